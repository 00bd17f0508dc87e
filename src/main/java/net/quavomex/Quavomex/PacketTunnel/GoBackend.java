/*
 * Brings a packet tunnel up or down. setState starts or stops the tunnel library and starts or
 * stops VpnService. The service then polls the library until it reports network settings, and
 * builds the VPN interface from them. The Config passed to setState reaches the service through
 * the static config field, and establish reads it to choose between the user's DNS servers and the
 * ones the library reports. startService is called only after init and connect, so the service's
 * polling has a library that is already connecting. The service also passes the device's Doze and
 * power-save flags to the library, once when it is created and then whenever onPowerStateChanged
 * is called.
 */
package net.quavomex.Quavomex.PacketTunnel;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.ParcelFileDescriptor;
import android.os.PowerManager;
import android.util.Log;

import api.model.Config;
import api.model.TunnelInstance;
import app.network.InitConfig;
import app.network.TunnelState;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import tunnel.Tunnel;

/**
 * The backend that brings a tunnel up and down: the VPN service (the interface) and the tunnel library
 * (tunnel.Tunnel, whose stand-in is in stubs/tunnel) that carries it.
 */
public final class GoBackend {
    /** The settings of the tunnel brought up last; the service takes its DNS servers from them. */
    static volatile Config config;

    private final Context context;
    /**
     * What the last successful setState brought about. Only TOGGLE reads it, so the first toggle
     * of a new backend brings the tunnel UP.
     */
    private TunnelState current = TunnelState.DOWN;

    public GoBackend(Context context) {
        // Keeps the application context rather than the caller's, so the backend does not hold on
        // to an activity that creates it.
        this.context = context.getApplicationContext();
    }

    /**
     * UP starts the tunnel library with initConfig and the instance's client, then the VPN service;
     * DOWN stops both; TOGGLE does the other one. Returns the new state.
     */
    public Object setState(InitConfig initConfig, TunnelState state, Config config, TunnelInstance instance) {
        // TOGGLE is resolved against current: after UP it becomes DOWN, and in every other case it
        // becomes UP, so setState never stores or returns TOGGLE.
        if (state == TunnelState.TOGGLE) state = current == TunnelState.UP ? TunnelState.DOWN : TunnelState.UP;
        Intent service = new Intent(context, VpnService.class);
        if (state == TunnelState.UP) {
            // Written before the service starts, so that establish, which runs later on the
            // service's own thread, reads these settings; volatile makes this write visible to
            // that thread.
            GoBackend.config = config;
            try {
                Tunnel.init(initConfig.toJson());
            } catch (Exception e) {
                // When init fails, connect and startService are never reached, and current keeps
                // its previous value.
                throw new IllegalStateException("Tunnel library did not start", e);
            }
            Tunnel.connect(instance.serverUrl, instance.olmId, instance.secret);
            context.startService(service);
        } else {
            // DOWN stops the library first and then the service. If the service is running, its
            // onDestroy interrupts the settings wait and closes the interface.
            Tunnel.stop();
            context.stopService(service);
        }
        current = state;
        return state;
    }

    /**
     * The VPN service: builds the interface from what the tunnel library reports and passes the
     * device's Doze and power-save changes on to it.
     */
    public static class VpnService extends android.net.VpnService {
        /**
         * Doze and power-save flags read from PowerManager in onCreate and passed to the library
         * by onPowerStateChanged. They stay false when there is no PowerManager.
         */
        public PowerManager powerManager;
        public boolean deviceIdleMode;
        public boolean powerSaveMode;
        private PowerStateReceiver powerStateReceiver;
        /**
         * The interface that is currently established. It is replaced or closed only while holding
         * the service's lock, in establish and in onDestroy.
         */
        private ParcelFileDescriptor tun;
        /**
         * The thread waiting for settings. A new start command interrupts the previous one, so an
         * earlier wait stops before it builds an interface.
         */
        private Thread settingsWait;

        @Override
        public void onCreate() {
            super.onCreate();
            powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
            if (powerManager != null) {
                deviceIdleMode = powerManager.isDeviceIdleMode();
                powerSaveMode = powerManager.isPowerSaveMode();
            }
            IntentFilter filter = new IntentFilter(PowerManager.ACTION_DEVICE_IDLE_MODE_CHANGED);
            filter.addAction(PowerManager.ACTION_POWER_SAVE_MODE_CHANGED);
            powerStateReceiver = new PowerStateReceiver(this);
            registerReceiver(powerStateReceiver, filter);
            // Passes the flags read above once at creation, so the library starts with the
            // device's current state.
            onPowerStateChanged();
        }

        /** Waits off the main thread for the library's network settings, then establishes the interface. */
        @Override
        public int onStartCommand(Intent intent, int flags, int startId) {
            if (settingsWait != null) settingsWait.interrupt();
            // Polls every 200 ms, because networkSettings returns null until the library has them.
            // An interrupt from onDestroy or from a later start ends the sleep with
            // InterruptedException.
            settingsWait = new Thread(() -> {
                try {
                    String settings;
                    while ((settings = Tunnel.networkSettings()) == null) Thread.sleep(200);
                    establish(new JSONObject(settings));
                } catch (InterruptedException e) {
                    // stopped before the tunnel registered
                } catch (Exception e) {
                    Log.e("VpnService", "Interface not built", e);
                }
            }, "vpn-interface");
            settingsWait.start();
            // START_NOT_STICKY: if the system kills the service, it is not restarted by itself.
            return START_NOT_STICKY;
        }

        /**
         * synchronized, so that establish and the close in onDestroy never replace or close tun at
         * the same time.
         */
        private synchronized void establish(JSONObject settings) throws Exception {
            Builder builder = new Builder().setSession("Quavomex").setMtu(settings.getInt("mtu"));
            String address = settings.getString("tunnelIP");
            // A single host address: prefix 128 when the text contains a colon (IPv6), otherwise
            // 32 (IPv4).
            builder.addAddress(InetAddress.getByName(address), address.contains(":") ? 128 : 32);
            JSONArray routes = settings.getJSONArray("routes");
            List<String> routeList = new ArrayList<>();
            for (int i = 0; i < routes.length(); i++) {
                routeList.add(routes.getString(i));
                String[] route = routes.getString(i).split("/");
                builder.addRoute(InetAddress.getByName(route[0]), Integer.parseInt(route[1]));
            }
            List<String> dnsServers = new ArrayList<>();
            Config config = GoBackend.config;
            // The user's servers replace the library's only when the override flag is explicitly
            // true, so a null flag counts as off. Null or empty entries are skipped, so with the
            // override on and both fields blank, no DNS server is added.
            if (config != null && Boolean.TRUE.equals(config.dnsOverrideEnabled)) {
                for (String server : new String[] {config.primaryDNSServer, config.secondaryDNSServer}) {
                    if (server != null && !server.isEmpty()) dnsServers.add(server);
                }
            } else {
                JSONArray dns = settings.getJSONArray("dns");
                for (int i = 0; i < dns.length(); i++) dnsServers.add(dns.getString(i));
            }
            for (String server : dnsServers) builder.addDnsServer(InetAddress.getByName(server));
            ParcelFileDescriptor established = builder.establish();
            // The new interface is established before the old one is closed. tun becomes null when
            // establish returns null.
            if (tun != null) tun.close();
            tun = established;
            // establish() gives null without the user's VPN consent (and on a host without a VPN).
            Log.i("VpnService", "Interface " + address + " routes " + routeList + " dns " + dnsServers
                    + (established == null ? ": not established" : ": up"));
        }

        @Override
        public void onDestroy() {
            if (settingsWait != null) settingsWait.interrupt();
            // Interrupting first ends a wait that is still polling for settings; then the receiver
            // registered in onCreate is unregistered.
            unregisterReceiver(powerStateReceiver);
            try {
                // Takes the same lock as establish, so a build already in progress finishes before
                // the interface is closed.
                synchronized (this) {
                    if (tun != null) tun.close();
                    tun = null;
                }
            } catch (Exception e) {
                Log.w("VpnService", "Closing the interface: " + e);
            }
            super.onDestroy();
        }

        /** Tells the tunnel library the device's current Doze and power-save state. */
        public void onPowerStateChanged() {
            Tunnel.setPowerState(deviceIdleMode, powerSaveMode);
        }
    }
}
