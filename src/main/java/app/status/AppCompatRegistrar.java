package app.status;

import listeners.OnStartListener;
import registry.StateRegistry;

public final class AppCompatRegistrar implements OnStartListener {
    public final ComponentHost host;

    public AppCompatRegistrar(ComponentHost host) {
        this.host = host;
    }

    @Override // listeners.OnStartListener
    public final void onStart() {
        ComponentHost host = this.host;
        // The delegate is prepared before the "androidx:appcompat" saved state is consumed, and
        // created only afterwards.
        HostDelegate registry = host.getDelegate();
        registry.prepare();
        ((StateRegistry) host.savedState.registry).consume("androidx:appcompat");
        registry.create();
    }
}
