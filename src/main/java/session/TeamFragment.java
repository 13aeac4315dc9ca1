/*
 * Follows the match document only while the fragment is started. onCreate resolves the reference
 * from the activity's intent, onStart registers the listener and onStop removes it, so no updates
 * arrive while the screen is hidden. The adapter wraps inningsHistories itself, so whoever refills
 * that list only has to notify the adapter and call setContentVisible.
 */
package session;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.ListenerRegistration;

import java.util.ArrayList;

import app.databinding.RecyclerTextBindingBase;
import app.listeners.FirestoreSnapshotListener;
import base.BaseFragment;
import model.InningsHistory;
import utils.AppConstants.AdsConfig;

/**
 * The Session tab: one session table per innings of the match named by the activity's
 * "documentId" extra, rebuilt by FirestoreSnapshotListener on every snapshot of the match
 * document, or a no-data text when the match has no session history.
 */
public class TeamFragment extends BaseFragment {

    public RecyclerTextBindingBase binding;
    public String documentId;
    public DocumentReference matchRef;
    public ListenerRegistration matchRegistration;
    public String team1;
    public String team2;
    /**
     * Final, so the adapter and every writer share one list object for the fragment's life.
     */
    public final ArrayList<InningsHistory> inningsHistories = new ArrayList<>();
    public final long delayMillis = 150L;
    public SessionHistoryAdapter adapter;

    @Override
    public int getLayoutId() {
        return com.telbevel.khailagailine.R.layout.fragment_score_board;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The id is read from the hosting activity's intent. The activity must supply documentId
        // so that matchRef is set before onStart registers the listener.
        documentId = requireActivity().getIntent().getStringExtra("documentId");
        if (documentId != null) {
            matchRef = FirebaseFirestore.getInstance().document(AdsConfig.Paths.INSTANCE.matchInfoPath(documentId));
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // A new registration on each start pairs with the remove in onStop, so a stop and start
        // cycle never leaves two listeners.
        matchRegistration = matchRef.addSnapshotListener(new FirestoreSnapshotListener(this));
    }

    @Override
    public void onStop() {
        super.onStop();
        matchRegistration.remove();
    }

    @Override
    public void initViews() {
        binding = (RecyclerTextBindingBase) getBinding();
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // initViews runs after onCreate but before onStart, so the adapter exists before the first
        // snapshot can arrive.
        adapter = new SessionHistoryAdapter(requireContext(), inningsHistories);
        binding.recyclerView.setAdapter(adapter);
    }

    @Override
    public void setupClickListeners() {
    }

    /** true shows the tables and hides the no-data text, false the reverse. */
    public final void setContentVisible(boolean isVisible) {
        binding.recyclerView.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        binding.textMessage.setVisibility(isVisible ? View.GONE : View.VISIBLE);
    }
}
