/*
 * A static lookup that searches each direct child's subtree in order and returns the first view
 * carrying the id.
 */
package binding;

import android.view.View;
import android.view.ViewGroup;

/**
 * Finds a view below a binding's root: the first match among the root's direct children and their
 * descendants, or null.
 */
public final class ViewBinder {
    private ViewBinder() {
    }

    public static View findChildView(View rootView, int id) {
        // A plain View has no children to search.
        if (!(rootView instanceof ViewGroup)) {
            return null;
        }
        ViewGroup group = (ViewGroup) rootView;
        for (int i = 0; i < group.getChildCount(); i++) {
            // findViewById on a child also checks the child itself. The root's own id is never
            // matched, because only its children are searched.
            View view = group.getChildAt(i).findViewById(id);
            if (view != null) {
                return view;
            }
        }
        return null;
    }
}
