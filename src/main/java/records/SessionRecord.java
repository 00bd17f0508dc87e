package records;

import android.content.ComponentName;

import tabs.TabCallback;

import tabservice.TabService;

/** An open custom-tabs session: the browser's service, the callback it reports to, the browser's component and an id. */
public final class SessionRecord {
    public final TabService service;
    public final TabCallback callback;
    public final ComponentName componentName;
    public final int id;

    public SessionRecord(TabService service, TabCallback callback, ComponentName componentName, int id) {
        this.service = service;
        this.callback = callback;
        this.componentName = componentName;
        this.id = id;
    }
}
