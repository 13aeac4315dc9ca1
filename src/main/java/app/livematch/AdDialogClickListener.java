/*
 * The constructor fixes kind, and onClick casts owner and target back by it: a listener and a view
 * holder for kind 0, a fragment and the dialog for kind 1. The row's position is read from the
 * holder at click time, so it reflects moves made since the row was bound. The sponsor card starts
 * a view intent on AdsConfig.urlName, using the fragment's context.
 */
package app.livematch;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.livescore.LiveScoreBoardFragment;
import utils.AppConstants.AdsConfig;

/**
 * One click listener for two owners. Kind 0 (a match row) hands the row's position to the
 * adapter's ItemClickListener, if one is set. Kind 1 (the sponsor card of the ad dialog) opens the
 * ad link and closes the dialog.
 */
public final class AdDialogClickListener implements View.OnClickListener {
    public final int kind;
    public final Object owner;
    public final Object target;

    public AdDialogClickListener(LiveMatchAdapter.ItemClickListener listener, LiveMatchAdapter.LiveMatchViewHolder holder) {
        this.kind = 0;
        this.owner = listener;
        this.target = holder;
    }

    public AdDialogClickListener(Dialog dialog, LiveScoreBoardFragment fragment) {
        this.kind = 1;
        this.owner = fragment;
        this.target = dialog;
    }

    @Override
    public void onClick(View view) {
        switch (this.kind) {
            case 0:
                LiveMatchAdapter.ItemClickListener listener = (LiveMatchAdapter.ItemClickListener) this.owner;
                // A null listener means row clicks do nothing. getAdapterPosition returns -1 while
                // a row has no position, and the listener receives that value as it is.
                if (listener != null) {
                    listener.onItemClick(((LiveMatchAdapter.LiveMatchViewHolder) this.target).getAdapterPosition());
                }
                return;
            default:
                LiveScoreBoardFragment fragment = (LiveScoreBoardFragment) this.owner;
                try {
                    fragment.requireContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(AdsConfig.urlName)));
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
                ((Dialog) this.target).dismiss();
                return;
        }
    }
}
