/*
 * A plain holder with public mutable fields: the caller fills them and they are read when the
 * dialog is built.
 */
package app.status;

import android.graphics.drawable.Drawable;

/** What DialogBuilder.show() puts on the dialog; a field left null is not set. */
public final class DialogParams {
    public CharSequence title;
    public CharSequence message;
    public Drawable icon;
}
