/*
 * Supplies the saved-state bundle for the host activity when the registry saves state. saveState
 * reads the host's delegate and returns a new, empty Bundle.
 */
package app.status;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.savedstate.SavedStateRegistry;

public final class StateBundleProvider implements SavedStateRegistry.SavedStateProvider {
    public final AppCompatActivity host;

    public StateBundleProvider(AppCompatActivity host) {
        this.host = host;
    }

    @Override // androidx.savedstate.SavedStateRegistry.SavedStateProvider
    public final Bundle saveState() {
        Bundle bundle = new Bundle();
        this.host.getDelegate();
        return bundle;
    }
}
