package app.auth;

import android.app.KeyguardManager;
import android.content.Context;

/**
 * Wraps KeyguardManager queries.
 */
public abstract class KeyguardHelper {

  /**
   * Returns the KeyguardManager system service.
   */
  public static KeyguardManager getKeyguardManager(Context context) {
    // getSystemService(Class) needs API 23.
    return context.getSystemService(KeyguardManager.class);
  }

  /**
   * Returns true if the device is secured with a lock screen.
   */
  public static boolean isDeviceSecure(KeyguardManager keyguardManager) {
    // True only for a PIN, pattern or password lock; needs API 23.
    return keyguardManager.isDeviceSecure();
  }
}
