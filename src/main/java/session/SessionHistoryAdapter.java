/*
 * Turns each InningsHistory into one card whose lines are inflated by hand into a LinearLayout,
 * not a nested list. Every bind therefore rebuilds all of that innings' lines. The lines have no
 * recycling of their own, which is why the container is emptied first. The first row of each
 * innings is inflated but keeps the layout's default text.
 */
package session;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telbevel.khailagailine.R;

import java.util.ArrayList;

import model.InningsHistory;
import model.ScoreRow;

/**
 * One session table per innings: the team name, then one line per session row. The first row is
 * the blank header row and shows the column titles.
 */
public class SessionHistoryAdapter extends RecyclerView.Adapter<SessionHistoryAdapter.HistoryViewHolder> {

    public final Context context;
    public final ArrayList<InningsHistory> histories;

    public SessionHistoryAdapter(Context context, ArrayList<InningsHistory> histories) {
        this.context = context;
        this.histories = histories;
    }

    @Override
    public int getItemCount() {
        return histories.size();
    }

    @Override
    public HistoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new HistoryViewHolder(LayoutInflater.from(context).inflate(R.layout.row_session_history, parent, false));
    }

    @Override
    public void onBindViewHolder(HistoryViewHolder holder, int position) {
        InningsHistory history = histories.get(position);
        holder.teamName.setText(history.teamName);
        // Without this, a recycled card would keep the previous innings' lines and add the new
        // ones after them; for example, 4 old lines plus 3 new ones.
        holder.rows.removeAllViews();
        // rows must not be null. An innings with only the header row shows just the column titles.
        for (int i = 0; i < history.rows.size(); i++) {
            ScoreRow row = history.rows.get(i);
            // Inflating with the container as parent, but not attached, gives the line the
            // container's layout params before addView.
            View line = LayoutInflater.from(context).inflate(R.layout.row_session, holder.rows, false);
            // The header row keeps the layout's own texts, the column titles.
            if (i > 0) {
                ((TextView) line.findViewById(R.id.txtRowName)).setText(row.name);
                ((TextView) line.findViewById(R.id.txtRowOpen)).setText(row.open);
                ((TextView) line.findViewById(R.id.txtRowMin)).setText(row.min);
                ((TextView) line.findViewById(R.id.txtRowMax)).setText(row.max);
                ((TextView) line.findViewById(R.id.txtRowComplete)).setText(row.complete);
            }
            holder.rows.addView(line);
        }
    }

    public static class HistoryViewHolder extends RecyclerView.ViewHolder {
        public final TextView teamName;
        public final LinearLayout rows;

        public HistoryViewHolder(View itemView) {
            super(itemView);
            teamName = itemView.findViewById(R.id.txtSessionTeamName);
            rows = itemView.findViewById(R.id.linearSessionRows);
        }
    }
}
