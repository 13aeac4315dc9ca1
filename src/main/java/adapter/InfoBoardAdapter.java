/*
 * Each row binds one TeamInfoItem: its name goes into one text view, and its players, trimmed, are
 * joined with newlines into the other. The adapter holds the very list object the fragment passed
 * in, not a copy, so getItemCount and onBindViewHolder always read its current contents, and a
 * refill shows only after the fragment notifies the adapter.
 */
package adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textview.MaterialTextView;
import com.telbevel.khailagailine.R;

import java.util.ArrayList;
import java.util.List;

import model.TeamInfoItem;

/**
 * The Info tab's squad list: one row per team with its name and its players, one to a line. It
 * shows the fragment's own list, which the fragment refills in place.
 */
public class InfoBoardAdapter extends RecyclerView.Adapter<InfoBoardAdapter.TeamViewHolder> {

    public final Context context;
    public final ArrayList<TeamInfoItem> items;
    public final String documentId;

    public InfoBoardAdapter(Context context, ArrayList<TeamInfoItem> items, String documentId) {
        this.context = context;
        this.items = items;
        this.documentId = documentId;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public TeamViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against parent supplies the row's layout params, and attachToRoot is false
        // because RecyclerView attaches the row itself.
        return new TeamViewHolder(LayoutInflater.from(context).inflate(R.layout.row_info_board, parent, false));
    }

    @Override
    public void onBindViewHolder(TeamViewHolder holder, int position) {
        TeamInfoItem item = items.get(position);
        holder.teamName.setText(item.getName());
        // The squad string is split on "," without trimming, so each name is trimmed here.
        List<String> names = new ArrayList<>();
        // For players [Rohit, " Virat"] the text becomes Rohit, a newline, then Virat; a team with
        // no players gets empty text.
        for (String player : item.getPlayers()) {
            names.add(player.trim());
        }
        holder.players.setText(TextUtils.join("\n", names));
    }

    public static class TeamViewHolder extends RecyclerView.ViewHolder {
        public final MaterialTextView teamName;
        public final MaterialTextView players;

        public TeamViewHolder(View itemView) {
            super(itemView);
            // Both ids must exist in row_info_board, or findViewById returns null and
            // onBindViewHolder throws when it sets text.
            teamName = itemView.findViewById(R.id.txtTeamNameInfo);
            players = itemView.findViewById(R.id.txtPlayersInfo);
        }
    }
}
