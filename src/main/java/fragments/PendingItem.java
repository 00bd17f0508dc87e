/*
 * An immutable pair of a fragment and the state its view should take, kept until that state is
 * applied.
 */
package fragments;

import androidx.fragment.app.Fragment;

/**
 * A fragment whose view waits for a state: 0 removed from its parent, 1 visible, 2 gone,
 * 3 invisible (see viewcompat.ViewCompatHelper.applyState).
 */
public final class PendingItem {
    public final Fragment owner;
    public final int state;

    public PendingItem(Fragment owner, int state) {
        this.owner = owner;
        this.state = state;
    }
}
