package tabservice;

import android.net.Uri;
import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

import tabs.TabCallback;

/** A browser's custom-tabs service (android.support.customtabs.ICustomTabsService), as CustomTabsConnection calls it. */
public interface TabService extends IInterface {
    String descriptor = "android.support.customtabs.ICustomTabsService";

    /** Warms the browser up. */
    boolean prepare() throws RemoteException;

    /** Opens a session that reports to callback. */
    boolean openSession(TabCallback callback) throws RemoteException;

    /** Tells the browser that the session may open uri soon. */
    boolean prepareUrl(TabCallback callback, Uri uri, Bundle extras) throws RemoteException;
}
