package app.auth;

import android.hardware.biometrics.BiometricPrompt;

import javax.crypto.Cipher;

/**
 * Creates biometric CryptoObject instances.
 */
public abstract class BiometricCrypto {

  /**
   * Create a CryptoObject wrapping the given cipher.
   */
  public static BiometricPrompt.CryptoObject createCryptoObject(Cipher cipher) {
    // BiometricPrompt exists from API 28; the cipher is wrapped as given, without initializing it.
    return new BiometricPrompt.CryptoObject(cipher);
  }
}
