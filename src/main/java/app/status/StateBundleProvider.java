package app.status;

import android.os.Bundle;

import savedstate.StateProvider;

public final class StateBundleProvider implements StateProvider {
    public final ComponentHost host;

    public StateBundleProvider(ComponentHost host) {
        this.host = host;
    }

    @Override // savedstate.StateProvider
    public final Bundle saveState() {
        // The returned bundle is always empty.
        Bundle bundle = new Bundle();
        this.host.getDelegate();
        return bundle;
    }
}
