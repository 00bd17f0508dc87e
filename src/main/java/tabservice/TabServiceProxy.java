package tabservice;

import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;
import android.support.customtabs.ICustomTabsService;

import tabs.TabCallback;

/** TabService on a browser's remote binder, through androidx.browser's ICustomTabsService. */
public final class TabServiceProxy implements TabService {
    public IBinder remote;

    private ICustomTabsService service() {
        return ICustomTabsService.Stub.asInterface(remote);
    }

    @Override
    public boolean prepare() throws RemoteException {
        return service().warmup(0);
    }

    @Override
    public boolean openSession(TabCallback callback) throws RemoteException {
        return service().newSession(callback);
    }

    @Override
    public boolean prepareUrl(TabCallback callback, Uri uri, Bundle extras) throws RemoteException {
        return service().mayLaunchUrl(callback, uri, extras, null);
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }
}
