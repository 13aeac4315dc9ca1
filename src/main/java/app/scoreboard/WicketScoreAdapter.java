/*
 * Feeds a RecyclerView with rows of name, score and over from a list of WicketInfoModel, using
 * BatsmanNameViewHolder for both the header at position 0 and every later row. The header position
 * is bound from the first list element like any other, so the header layout must contain the same
 * four ids the holder looks up. A single inflater created in the constructor serves every row.
 */
package app.scoreboard;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.telbevel.khailagailine.R;

import java.util.ArrayList;

import model.WicketInfoModel;
import kotlin.jvm.internal.Intrinsics;
import kotlin.math.MathKt;
import kotlin.text.StringsKt;
import androidx.core.widget.TextViewCompat;

public final class WicketScoreAdapter extends RecyclerView.Adapter {

    public final Context context;

    public final ArrayList<WicketInfoModel> wickets;
    public final LayoutInflater inflater;

    public WicketScoreAdapter(Context context,
                       ArrayList<WicketInfoModel> wicketsInfoModelArrayList2) {
        super();
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(wicketsInfoModelArrayList2, "wicketsInfoModelArrayList2");
        this.context = context;
        this.wickets = wicketsInfoModelArrayList2;
        LayoutInflater from = LayoutInflater.from(context);
        Intrinsics.checkNotNullExpressionValue(from, "from(context)");
        this.inflater = from;
    }

    @Override
    public int getItemCount() {
        return this.wickets.size();
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? 0 : 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup childViewGroup, int viewType) {
        Intrinsics.checkNotNullParameter(childViewGroup, "childViewGroup");
        LayoutInflater layoutInflater;
        int n;
        View view;
        // Only the layout id differs between the two view types; one inflate call and one holder
        // type serve both.
        if (viewType == 0) {
            layoutInflater = this.inflater;
            n = R.layout.row_score_board_child_batsman_name;
        }else {
            layoutInflater = this.inflater;
            n = R.layout.row_score_board_child_batsman;
        }
        view = layoutInflater.inflate(n, childViewGroup, false);
        Intrinsics.checkNotNullExpressionValue(view, "{\n            mInflater.…ewGroup, false)\n        }");
        return new BatsmanNameViewHolder(view);
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        Context context =this.context;
        // Every position, including 0, reads its own element, so wickets.get(0) supplies the
        // header's text.
        WicketInfoModel wicket = this.wickets.get(position);
        Intrinsics.checkNotNullParameter(context, "context");

        BatsmanNameViewHolder batsmanNameViewHolder = (BatsmanNameViewHolder) holder;
        // A null element skips binding entirely, leaving a recycled holder's earlier text and
        // alpha in place.
        if (wicket != null) {
            batsmanNameViewHolder.nameText.setText(wicket.name);
            batsmanNameViewHolder.scoreText.setText(wicket.score);
            batsmanNameViewHolder.overText.setText(wicket.over);

            // Names marked with "*" are dimmed
            if (StringsKt.contains(wicket.name,"*",false))
                batsmanNameViewHolder.nameLayout.setAlpha(0.4f);
            else
            batsmanNameViewHolder.nameLayout.setAlpha(1.0f);

            // The score cell's pixel size, divided by scaledDensity and rounded, becomes the name
            // cell's auto-size ceiling. For example, 48 px at a scaledDensity of 3.0 gives 16, so
            // the name shrinks between 5 and 16 in steps of 2.
            float size = batsmanNameViewHolder.scoreText.getTextSize();
            int sp = MathKt.roundToInt((size / context.getResources().getDisplayMetrics().scaledDensity));
            TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(batsmanNameViewHolder.nameText,5,sp,
                    2, 1);
        }
    }
}
