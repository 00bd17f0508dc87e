/*
 * Wraps the toolbar a drawer toggle works through. setDescription sets the accessibility
 * description of the toolbar's navigation button from a string resource.
 */
package support;

import androidx.appcompat.widget.Toolbar;

/**
 * The drawer toggle's hold on its toolbar: target is the toolbar whose navigation button the toggle
 * draws and describes.
 */
public final class Delegate {
    public final Toolbar target;

    public Delegate(Toolbar target) {
        this.target = target;
    }

    public void setDescription(int resId) {
        target.setNavigationContentDescription(resId);
    }
}
