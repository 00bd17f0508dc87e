/*
 * Connects a sign-in code activity to a Custom Tabs browser service. On connection it warms the
 * browser, opens a session with a new callback and stores it on the activity, or null if opening
 * failed. When the activity holds a code, it then hints that the device-login URL may be launched
 * soon. appContext must be set before the connection arrives, and disconnecting clears the
 * activity's session.
 */
package app.signin;

import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;
import android.support.customtabs.ICustomTabsService;

import androidx.browser.customtabs.CustomTabsCallback;

import net.quavomex.Quavomex.SignInCodeActivity;

import records.SessionRecord;

import tabs.TabCallback;

public final class CustomTabsConnection implements ServiceConnection {
   public final SignInCodeActivity activity;
   public Context appContext;

   public CustomTabsConnection(SignInCodeActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onServiceConnected(ComponentName name, IBinder binder) {
      if (this.appContext == null) {
         // appContext is checked for null here and not otherwise used in this method.
         throw new IllegalStateException("Custom Tabs Service connected before an applicationcontext has been provided.");
      } else {
         SessionRecord session = null;
         // A binder in the same process gives its local interface. Otherwise calls go through a
         // proxy on the remote binder.
         ICustomTabsService service = ICustomTabsService.Stub.asInterface(binder);

         // A RemoteException from warmup is ignored, and opening a session is still attempted.
         try {
            service.warmup(0L);
         } catch (RemoteException ignored) {
         }

         SignInCodeActivity owner = this.activity;
         CustomTabsCallback tabsCallback = new CustomTabsCallback();
         TabCallback callback = new TabCallback(tabsCallback);
         boolean opened;
         try {
            opened = service.newSession(callback);
         } catch (RemoteException e) {
            opened = false;
         }

         // If newSession fails or throws, tabSession is set to null.
         if (opened) {
            session = new SessionRecord(service, callback, name, 15);
         }

         owner.tabSession = session;
         String code = owner.code;
         String compactCode = "";
         if (code != null) {
            // Dashes are removed, so code AB12-CD34 gives baseUrl followed by
            // /auth/login/device?code=AB12CD34.
            compactCode = code.replace("-", "");
         }

         // A null code, or one made only of dashes, skips the hint.
         if (compactCode.length() > 0) {
            StringBuilder url = new StringBuilder();
            url.append(owner.baseUrl);
            url.append("/auth/login/device?code=");
            url.append(compactCode);
            String launchUrl = url.toString();
            session = owner.tabSession;
            if (session != null) {
               Uri uri = Uri.parse(launchUrl);
               Bundle extras = new Bundle();

               try {
                  // Lets the browser prepare the URL ahead of time; a failure here is ignored.
                  session.service.mayLaunchUrl(session.callback, uri, extras, null);
               } catch (RemoteException ignored) {
               }
            }
         }
      }

   }

   @Override
   public final void onServiceDisconnected(ComponentName name) {
      SignInCodeActivity owner = this.activity;
      // Clears the session so the activity no longer holds one tied to the lost service.
      owner.tabSession = null;
   }
}
