package app.scoreboard;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.telbevel.khailagailine.R;

import java.util.ArrayList;

import app.model.BowlerScore;
import ja.Intrinsics;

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

        BowlerScore bowler=bowlers.get(position);
        BowlerStatsViewHolder threeViewHolder=((BowlerStatsViewHolder) holderViewHolder);
        if (bowler!=null){
            threeViewHolder.bowlerNameText.setText(bowler.name);

            threeViewHolder.openText.setText(bowler.overs);
            threeViewHolder.maidenText.setText(bowler.maidens);
            threeViewHolder.runsText.setText(bowler.runs);
            threeViewHolder.wicketsText.setText(bowler.wickets);
            threeViewHolder.econyText.setText(bowler.economy);

            // Names marked with "*" are dimmed
            if (xc.i_2.v(bowler.name,"*",false, 2)) {
                threeViewHolder.nameLayout.setAlpha(0.4f);
            }else {
                threeViewHolder.nameLayout.setAlpha(1.0f);
            }

            float size = threeViewHolder.openText.getTextSize();
            int sp = q8.c_2.U( (size / threeViewHolder.context.getResources().getDisplayMetrics().scaledDensity));

            k0.g_2.b(threeViewHolder.bowlerNameText,5,sp,
                    2, 1);
            k0.g_2.b(threeViewHolder.econyText,5,sp,
                    2, 1);

        }

    }


}
