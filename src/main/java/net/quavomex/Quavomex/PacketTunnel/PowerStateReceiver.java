/*
 * Listens for Android Doze and Power Save broadcasts, copies each mode into the VPN service's
 * flags, and calls its onPowerStateChanged only when a flag actually flips.
 */
package net.quavomex.Quavomex.PacketTunnel;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.PowerManager;

public final class PowerStateReceiver extends BroadcastReceiver {
    public final GoBackend.VpnService vpnService;

    public PowerStateReceiver(GoBackend.VpnService vpnService) {
        this.vpnService = vpnService;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // Actionless broadcasts are dropped here, since switching on a null String would throw
        // NullPointerException.
        if (intent == null || intent.getAction() == null) return;

        String action = intent.getAction();

        switch (action) {
            case PowerManager.ACTION_DEVICE_IDLE_MODE_CHANGED: {
                // Without a power manager the mode can't be read, so the stored flag is left
                // unchanged.
                if (vpnService.powerManager != null) {
                    boolean isIdle = vpnService.powerManager.isDeviceIdleMode();
                    // A repeated broadcast with the same state, such as idle true twice, skips the
                    // callback, so it runs once per transition.
                    if (vpnService.deviceIdleMode != isIdle) {
                        vpnService.deviceIdleMode = isIdle;

                        android.util.Log.i("VpnService/PowerState", isIdle ? "Device ENTERED Doze mode" : "Device EXITED Doze mode");

                        vpnService.onPowerStateChanged();
                    }
                }
                break;
            }

            case PowerManager.ACTION_POWER_SAVE_MODE_CHANGED: {
                if (vpnService.powerManager != null) {
                    boolean powerSave = vpnService.powerManager.isPowerSaveMode();
                    // Power save going from false to true updates the flag first, then notifies
                    // once.
                    if (vpnService.powerSaveMode != powerSave) {
                        vpnService.powerSaveMode = powerSave;

                        android.util.Log.i("VpnService/PowerState", powerSave ? "Device ENTERED Power Save mode" : "Device EXITED Power Save mode");

                        vpnService.onPowerStateChanged();
                    }
                }
                break;
            }
        }
    }
}
