/*
 * Keeps the four parts of an open custom-tabs session together. All are final and set once by the
 * constructor. The service is the browser's side of the session, and the TabCallback carries the
 * browser's events back to the app.
 */
package records;

import android.content.ComponentName;
import android.support.customtabs.ICustomTabsService;

import tabs.TabCallback;

/** An open custom-tabs session: the browser's service, the callback it reports to, the browser's component and an id. */
public final class SessionRecord {
    public final ICustomTabsService service;
    public final TabCallback callback;
    public final ComponentName componentName;
    public final int id;

    public SessionRecord(ICustomTabsService service, TabCallback callback, ComponentName componentName, int id) {
        this.service = service;
        this.callback = callback;
        this.componentName = componentName;
        this.id = id;
    }
}
