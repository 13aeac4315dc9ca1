/*
 * Once posted, it casts owner back by kind and works only with fields the snapshot listeners
 * filled beforehand, then calls notifyDataSetChanged so the adapter redraws from its list.
 */
package app.listeners;

import app.scoreboard.ScoreBoardFragment;
import session.TeamFragment;

/**
 * The delayed step that shows what the snapshot listeners gathered, for two owners; the
 * constructor picks `kind`. 0 ScoreBoardFragment: puts both teams' score cards into the list.
 * 1 TeamFragment: shows the rebuilt session histories, or the no-data text when there are none.
 */
public final class ListUpdateRunnable implements Runnable {

    public final int kind;
    public final Object owner;

    public ListUpdateRunnable(ScoreBoardFragment owner) {
        this.kind = 0;
        this.owner = owner;
    }

    public ListUpdateRunnable(TeamFragment owner) {
        this.kind = 1;
        this.owner = owner;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                ScoreBoardFragment fragment = (ScoreBoardFragment) owner;
                // Both cards are appended, not swapped in; nothing here clears scoreCards, so each
                // run adds two more rows unless the caller has cleared the list first.
                fragment.scoreCards.add(fragment.scoreCard1);
                fragment.scoreCards.add(fragment.scoreCard2);
                fragment.adapter.notifyDataSetChanged();
                return;
            }
            default: {
                TeamFragment fragment = (TeamFragment) owner;
                fragment.adapter.notifyDataSetChanged();
                // Content is shown only when inningsHistories has at least one entry, and an empty
                // list gives the no-data state.
                fragment.setContentVisible(!fragment.inningsHistories.isEmpty());
            }
        }
    }
}
