/*
 * Hooks AppCompat setup into the activity's context-available callback: the delegate's view
 * factory is installed first, then the delegate's onCreate receives the state saved under the
 * "androidx:appcompat" key. Consuming that key removes it, so a repeated callback gets null.
 */
package app.status;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

public final class AppCompatRegistrar implements OnContextAvailableListener {
    public final AppCompatActivity host;

    public AppCompatRegistrar(AppCompatActivity host) {
        this.host = host;
    }

    @Override // androidx.activity.contextaware.OnContextAvailableListener
    public final void onContextAvailable(Context context) {
        AppCompatActivity host = this.host;
        AppCompatDelegate delegate = host.getDelegate();
        delegate.installViewFactory();
        Bundle savedState = host.getSavedStateRegistry().consumeRestoredStateForKey("androidx:appcompat");
        delegate.onCreate(savedState);
    }
}
