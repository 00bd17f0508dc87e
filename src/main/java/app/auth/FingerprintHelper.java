package app.auth;

import android.content.pm.PackageManager;

/**
 * Wraps PackageManager feature queries.
 */
public abstract class FingerprintHelper {

  /**
   * Returns true if the device reports the fingerprint system feature.
   */
  public static boolean hasFingerprintFeature(PackageManager packageManager) {
    // Reports only that the hardware feature exists, not whether any fingerprints are enrolled.
    return packageManager.hasSystemFeature(PackageManager.FEATURE_FINGERPRINT);
  }
}
