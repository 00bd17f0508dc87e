/*
 * Receives a custom-tabs session's events from the browser over binder and forwards each one
 * unchanged to the CustomTabsCallback given at construction. Where the interface expects a result,
 * it returns that callback's result. The browser process makes these calls, so they can arrive on
 * a binder thread rather than the main thread.
 */
package tabs;

import android.net.Uri;
import android.os.Bundle;
import android.support.customtabs.ICustomTabsCallback;

import androidx.browser.customtabs.CustomTabsCallback;

/** The binder a browser reports a custom-tabs session's events to; hands them to a CustomTabsCallback. */
public final class TabCallback extends ICustomTabsCallback.Stub {
    public final CustomTabsCallback callback;

    public TabCallback(CustomTabsCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onNavigationEvent(int event, Bundle extras) {
        callback.onNavigationEvent(event, extras);
    }

    @Override
    public void extraCallback(String name, Bundle args) {
        callback.extraCallback(name, args);
    }

    @Override
    public Bundle extraCallbackWithResult(String name, Bundle args) {
        // Returns whatever the callback returns, which may be null.
        return callback.extraCallbackWithResult(name, args);
    }

    @Override
    public void onMessageChannelReady(Bundle extras) {
        callback.onMessageChannelReady(extras);
    }

    @Override
    public void onPostMessage(String message, Bundle extras) {
        callback.onPostMessage(message, extras);
    }

    @Override
    public void onRelationshipValidationResult(int relation, Uri origin, boolean result, Bundle extras) {
        callback.onRelationshipValidationResult(relation, origin, result, extras);
    }
}
