package app.signin;

import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import androidx.browser.customtabs.CustomTabsCallback;

import net.quavomex.Quavomex.SignInCodeActivity;

import records.SessionRecord;

import tabs.TabCallback;

import tabservice.TabService;
import tabservice.TabServiceProxy;

public final class CustomTabsConnection implements ServiceConnection {
   public final SignInCodeActivity activity;
   public Context appContext;

   public CustomTabsConnection(SignInCodeActivity var1) {
      this.activity = var1;
   }

   @Override
   public final void onServiceConnected(ComponentName var1, IBinder var2) {
      // appContext must be set before the service connects; otherwise this throws.
      if (this.appContext == null) {
         throw new IllegalStateException("Custom Tabs Service connected before an applicationcontext has been provided.");
      } else {
         SessionRecord var13 = null;
         TabService var5;
         if (var2 == null) {
            var5 = null;
         } else {
            // A binder in the same process returns its local interface. Otherwise calls go through
            // a proxy on the remote binder.
            IInterface var6 = var2.queryLocalInterface(TabService.descriptor);
            if (var6 != null && var6 instanceof TabService) {
               var5 = (TabService)var6;
            } else {
               TabServiceProxy var14 = new TabServiceProxy();
               var5 = var14;
               var14.remote = var2;
            }
         }

         // A RemoteException from prepare is ignored, and opening a session is still attempted.
         try {
            ((TabServiceProxy)var5).prepare();
         } catch (RemoteException var12) {
         }

         SignInCodeActivity var3 = this.activity;
         CustomTabsCallback var9 = new CustomTabsCallback();
         TabCallback var15 = new TabCallback(var9);
         boolean var20;
         try {
            var20 = ((TabServiceProxy)var5).openSession(var15);
         } catch (RemoteException var11) {
            var20 = false;
         }

         // If openSession fails or throws, tabSession is set to null.
         if (var20) {
            var13 = new SessionRecord(var5, var15, var1, 15);
         }

         var3.tabSession = var13;
         String var10 = var3.code;
         String var16 = "";
         if (var10 != null) {
            // Dashes are removed, so "ABCD-EFGH" becomes "ABCDEFGH". A null or empty code skips
            // URL preparation.
            var16 = var10.replace("-", "");
         }

         if (var16.length() > 0) {
            StringBuilder var11 = new StringBuilder();
            var11.append(var3.baseUrl);
            var11.append("/auth/login/device?code=");
            var11.append(var16);
            var10 = var11.toString();
            var13 = var3.tabSession;
            // The URL is prepared only when a session exists, and a RemoteException here is
            // ignored.
            if (var13 != null) {
               Uri var17 = Uri.parse(var10);
               Bundle var18 = new Bundle();

               try {
                  TabService var19 = (TabService)var13.service;
                  TabCallback var21 = (TabCallback)var13.callback;
                  ((TabServiceProxy)var19).prepareUrl(var21, var17, var18);
               } catch (RemoteException var22) {
               }
            }
         }
      }

   }

   @Override
   public final void onServiceDisconnected(ComponentName var1) {
      SignInCodeActivity var3 = this.activity;
      // Dropping the session means the next connection builds a fresh one.
      var3.tabSession = null;
   }
}
