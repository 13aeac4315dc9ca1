/*
 * Feeds a RecyclerView with bowling rows from a list of BowlerScore, using BowlerStatsViewHolder
 * for both the header at position 0 and the data rows. Unlike the batting adapter, it binds the
 * header position too, so the first list element supplies the text shown in the header layout.
 * That layout therefore needs all seven ids the holder looks up. One inflater is created in the
 * constructor and reused for every row.
 */
package app.scoreboard;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.telbevel.khailagailine.R;

import java.util.ArrayList;

import model.BowlerScore;
import kotlin.jvm.internal.Intrinsics;
import kotlin.math.MathKt;
import kotlin.text.StringsKt;
import androidx.core.widget.TextViewCompat;

public final class BowlerScoreAdapter extends RecyclerView.Adapter {

    public final ArrayList<BowlerScore> bowlers;

    public final Context context;
    public final LayoutInflater inflater;

    public BowlerScoreAdapter(Context context, ArrayList<BowlerScore> bowlerInfoModelArrayList2) {
        super();
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(bowlerInfoModelArrayList2, "bowlerInfoModelArrayList2");
        this.bowlers=bowlerInfoModelArrayList2;
        this.context=context;
        LayoutInflater from = LayoutInflater.from(context);
        Intrinsics.checkNotNullExpressionValue(from, "from(context)");
        this.inflater = from;
    }


    @Override
    public int getItemCount() {
        return bowlers.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 selects the header layout, and every other position selects the regular
        // bowler row.
        return position == 0 ? 0 : 1;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup childViewGroup, int viewType) {
        BowlerStatsViewHolder threeHolder;
        Intrinsics.checkNotNullParameter(childViewGroup, "childViewGroup");

        if (viewType==0){
            View view = this.inflater.inflate(R.layout.row_score_board_child_bowler_name,
                            childViewGroup, false);
            Intrinsics.checkNotNullExpressionValue(view, "mInflater.inflate(R.layo…e, childViewGroup, false)");
            // Both branches build the same holder type and pass it the adapter's context, which
            // binding later uses for the density conversion.
            threeHolder=new BowlerStatsViewHolder(this.context, view);
        }else {
            View view = this.inflater.inflate(R.layout.row_score_board_child_bowler,
                            childViewGroup, false);
            Intrinsics.checkNotNullExpressionValue(view, "mInflater.inflate(R.layo…r, childViewGroup, false)");
            threeHolder= new BowlerStatsViewHolder(this.context, view);
        }
        return threeHolder;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holderViewHolder, int position) {
        Intrinsics.checkNotNullParameter(holderViewHolder, "holder");

        // There is no view-type check here, so position 0 is bound like any other row.
        BowlerScore bowler=bowlers.get(position);
        BowlerStatsViewHolder threeViewHolder=((BowlerStatsViewHolder) holderViewHolder);
        // A null element leaves the holder untouched, so a recycled holder keeps the text and
        // alpha of whichever row it showed before.
        if (bowler!=null){
            threeViewHolder.bowlerNameText.setText(bowler.name);

            threeViewHolder.openText.setText(bowler.over);
            threeViewHolder.maidenText.setText(bowler.maiden);
            threeViewHolder.runsText.setText(bowler.run);
            threeViewHolder.wicketsText.setText(bowler.wicket);
            threeViewHolder.econyText.setText(bowler.economyRate);

            // Names marked with "*" are dimmed
            if (StringsKt.contains(bowler.name,"*",false)) {
                // Alpha is set in both branches, so a recycled row never keeps the dimming of an
                // earlier starred bowler.
                threeViewHolder.nameLayout.setAlpha(0.4f);
            }else {
                threeViewHolder.nameLayout.setAlpha(1.0f);
            }

            // The overs cell's current pixel size, divided by scaledDensity and rounded, becomes
            // the auto-size ceiling for both the name and economy cells. For example, 36 px at a
            // scaledDensity of 3.0 gives 12, so both shrink between 5 and 12 in steps of 2.
            float size = threeViewHolder.openText.getTextSize();
            int sp = MathKt.roundToInt( (size / threeViewHolder.context.getResources().getDisplayMetrics().scaledDensity));

            TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(threeViewHolder.bowlerNameText,5,sp,
                    2, 1);
            TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(threeViewHolder.econyText,5,sp,
                    2, 1);

        }

    }


}
