/*
 * Applies one of four numbered states to a view: it either detaches the view from its parent or
 * sets its visibility.
 */
package viewcompat;

import android.view.View;
import android.view.ViewGroup;

public final class ViewCompatHelper {
    private ViewCompatHelper() {
    }

    /** State 0 removes the view from its parent; 1, 2 and 3 make it visible, gone and invisible. */
    public static void applyState(View view, int state) {
        // Any other state number leaves the view unchanged.
        switch (state) {
            case 0:
                // The parent is cast to ViewGroup for removal. A view with no parent is left as it
                // is, so applying state 0 a second time does nothing.
                ViewGroup parent = (ViewGroup) view.getParent();
                if (parent != null) {
                    parent.removeView(view);
                }
                break;
            case 1:
                view.setVisibility(View.VISIBLE);
                break;
            case 2:
                view.setVisibility(View.GONE);
                break;
            case 3:
                view.setVisibility(View.INVISIBLE);
                break;
            default:
                break;
        }
    }
}
