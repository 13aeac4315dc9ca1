/*
 * Feeds a RecyclerView with batting rows: position 0 is a header with its own layout, and each
 * later position binds one BatsmanScore into seven text cells. Positions map straight onto list
 * indexes, so the element at index 0 only fills the header slot and is never read; a list of n
 * entries shows a header plus n-1 batsmen. Binding resets per-row visibility and background,
 * because a recycled holder keeps whatever the previous row set, and it caps auto-sized text at a
 * cell's current size.
 */
package app.scoreboard;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textview.MaterialTextView;
import com.telbevel.khailagailine.R;

import java.util.ArrayList;

import model.BatsmanScore;
import kotlin.jvm.internal.Intrinsics;
import kotlin.math.MathKt;
import kotlin.text.StringsKt;
import androidx.core.widget.TextViewCompat;

public final class BatsmanScoreAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Context context;
    public ArrayList<BatsmanScore> items;

    /**
     * The list is stored by reference, not copied, so counting and binding see whatever it holds
     * when RecyclerView asks.
     */
    public BatsmanScoreAdapter(Context context, ArrayList<BatsmanScore> scoreDataModelArrayList) {
        super();
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(scoreDataModelArrayList, "scoreDataModelArrayList");
        this.context = context;
        this.items = scoreDataModelArrayList;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Only the first position gets view type 0, the header, and both onCreateViewHolder and
        // onBindViewHolder branch on this value.
        return (position == 0) ? 0 : 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        final RecyclerView.ViewHolder viewHolder;

        // The header and the data rows come from different layouts and different holder classes.
        if (viewType == 0) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            // Inflate the custom layout
            View view2 = inflater.inflate(R.layout.row_score_board_child_name, parent, false);

            viewHolder = new NameRowViewHolder(view2);
        } else {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            View view2 = inflater.inflate(R.layout.row_score_board_child, parent, false);
            viewHolder = new BatsmanRowViewHolder(view2);
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");

        // The header row has nothing to bind
        if (holder.getItemViewType() == 0) {
            // Returning early means items.get(0) is never read, so that element only keeps the
            // count right.
            return;
        } else {

            // For position 3 this reads items.get(3). The cast to BatsmanRowViewHolder holds
            // because every non-zero position was given type 1.
            BatsmanScore data = items.get(position);
            BatsmanRowViewHolder mHolder = ((BatsmanRowViewHolder) holder);

            mHolder.nameText.setText(data.name);
            mHolder.otherInfoText.setText(data.otherInfo);
            mHolder.ballsText.setText(data.ball);
            mHolder.runsText.setText(data.run);
            mHolder.foursText.setText(data.fours);
            mHolder.sixesText.setText(data.sixes);
            mHolder.strikeRateText.setText(data.strikeRate);

            // TextUtils.isEmpty treats null and "" alike and hides the cell. The VISIBLE branch is
            // needed because a recycled holder may still carry GONE from an earlier row.
            if (TextUtils.isEmpty(data.otherInfo))
                mHolder.otherInfoText.setVisibility(View.GONE);
            else
                mHolder.otherInfoText.setVisibility(View.VISIBLE);

            // Any name containing "*" gets the flat colorBgNo colour, and every other row gets the
            // bg_card_color drawable. Both branches set a background, so a recycled row never
            // keeps the previous one's.
            if (StringsKt.contains(data.name, "*", false)) {
                mHolder.layout.setBackgroundColor(this.context.getColor(R.color.colorBgNo));
            } else {
                mHolder.layout.setBackgroundResource(R.drawable.bg_card_color);
            }

            // Converts the name cell's current size from pixels to scaled pixels, rounds it, and
            // uses it as the auto-size ceiling, with a floor of 5, a step of 2 and unit code 1. At
            // 42 px and a scaledDensity of 3.0 this gives 14, so the name shrinks from 14 toward 5
            // to fit.
            float sizeOne = mHolder.nameText.getTextSize();
            int spOne = MathKt.roundToInt((sizeOne / this.context
                    .getResources().getDisplayMetrics().scaledDensity));
            TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(mHolder.nameText, 5, spOne,
                    2, 1);

            // The strike-rate cell takes its ceiling from the sixes cell's current size, not its
            // own; the arithmetic is the same as for the name cell.
            float sizeThree = mHolder.sixesText.getTextSize();
            int spThree = MathKt.roundToInt((sizeThree / this.context
                    .getResources().getDisplayMetrics().scaledDensity));
            TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(mHolder.strikeRateText, 5, spThree,
                    2, 1);

        }
    }

    /**
     * Caches the row container and the seven stat cells of a batting row from
     * row_score_board_child. Any missing id throws a NullPointerException during construction.
     */
    public static final class BatsmanRowViewHolder extends RecyclerView.ViewHolder {

        public MaterialTextView nameText;
        public MaterialTextView otherInfoText;
        public MaterialTextView runsText;
        public MaterialTextView ballsText;
        public MaterialTextView foursText;
        public MaterialTextView sixesText;
        public MaterialTextView strikeRateText;
        public LinearLayout layout;

        public BatsmanRowViewHolder(View itemView) {
            super(itemView);

            View view = itemView.findViewById(R.id.linearBatsMan1ScoreBoard);
            Intrinsics.checkNotNullExpressionValue(view, "itemView!!.findViewById(…linearBatsMan1ScoreBoard)");
            layout = ((LinearLayout) view);

            view = itemView.findViewById(R.id.txtBatsmanNameScoreBoard);
            Intrinsics.checkNotNullExpressionValue(view, "itemView!!.findViewById(…txtBatsmanNameScoreBoard)");
            nameText = ((MaterialTextView) view);

            view = itemView.findViewById(R.id.txtBatsmanOtherInfoScoreBoard);
            Intrinsics.checkNotNullExpressionValue(view, "itemView!!.findViewById(…tsmanOtherInfoScoreBoard)");
            otherInfoText = ((MaterialTextView) view);

            view = itemView.findViewById(R.id.txtRScoreBoard);
            Intrinsics.checkNotNullExpressionValue(view, "itemView!!.findViewById(R.id.txtRScoreBoard)");
            runsText = ((MaterialTextView) view);

            view = itemView.findViewById(R.id.txtBScoreBoard);
            Intrinsics.checkNotNullExpressionValue(view, "itemView!!.findViewById(R.id.txtBScoreBoard)");
            ballsText = ((MaterialTextView) view);

            view = itemView.findViewById(R.id.txt4sScoreBoard);
            Intrinsics.checkNotNullExpressionValue(view, "itemView!!.findViewById(R.id.txt4sScoreBoard)");
            foursText = ((MaterialTextView) view);

            view = itemView.findViewById(R.id.txt6sScoreBoard);
            Intrinsics.checkNotNullExpressionValue(view, "itemView!!.findViewById(R.id.txt6sScoreBoard)");
            sixesText = ((MaterialTextView) view);

            view = itemView.findViewById(R.id.txtSRScoreBoard);
            Intrinsics.checkNotNullExpressionValue(view, "itemView!!.findViewById(R.id.txtSRScoreBoard)");
            strikeRateText = ((MaterialTextView) view);

        }
    }

    /**
     * Header holder, which binding never touches. Its single lookup means the header layout must
     * contain linearBatsMan1ScoreBoard, or construction throws a NullPointerException.
     */
    public static final class NameRowViewHolder extends RecyclerView.ViewHolder {

        public NameRowViewHolder(View itemView) {
            super(itemView);

            View view = itemView.findViewById(R.id.linearBatsMan1ScoreBoard);
            Intrinsics.checkNotNullExpressionValue(view, "itemView!!.findViewById(…linearBatsMan1ScoreBoard)");
            LinearLayout layout = ((LinearLayout) view);

        }
    }

}
