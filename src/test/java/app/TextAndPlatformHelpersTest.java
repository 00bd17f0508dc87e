/*
 * Checks text and platform helpers under Robolectric: bidi wrapping with Unicode direction
 * controls, TextLayoutParams equality, and the keyguard and biometric crypto wrappers over
 * platform services.
 */
package app;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.KeyguardManager;
import android.text.TextPaint;
import app.auth.BiometricCrypto;
import app.auth.KeyguardHelper;
import app.text.BidiFormatter;
import app.text.TextLayoutParams;
import javax.crypto.Cipher;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Bidi wrapping, text layout parameters and the keyguard and crypto helpers. */
@RunWith(RobolectricTestRunner.class)
public class TextAndPlatformHelpersTest {

  @Test
  public void bidiFormatterWrapsTextOfTheOtherDirection() {
    // In a left-to-right context Hebrew text is wrapped in U+202B…U+202C and fenced by U+200E
    // marks; in a right-to-left context Latin text gets U+202A…U+202C and U+200F marks. Text
    // already in the context's direction comes back unchanged.
    assertEquals("\u200E\u202B\u05d0\u05d1\u202C\u200E", BidiFormatter.LTR.unicodeWrap("\u05d0\u05d1").toString());
    assertEquals("\u200F\u202Aabc\u202C\u200F", BidiFormatter.RTL.unicodeWrap("abc").toString());
    assertEquals("abc", BidiFormatter.LTR.unicodeWrap("abc").toString());
    // The Latin letters sit inside an embedding that U+202B opens and U+202C closes, and the
    // expected exit direction is 1.
    assertEquals(1, BidiFormatter.getExitDirection("\u202Babc\u202C"));
  }

  @Test
  public void layoutParamsCompareByLayoutAttributes() {
    TextLayoutParams params = new TextLayoutParams(new TextPaint(), android.text.TextDirectionHeuristics.LTR, 1, 1);
    // Two separate TextPaint objects still compare equal, while changing only the last int breaks
    // equality.
    assertEquals(params, new TextLayoutParams(new TextPaint(), params.textDirection, 1, 1));
    assertNotEquals(params, new TextLayoutParams(new TextPaint(), params.textDirection, 1, 0));
  }

  @Test
  public void keyguardAndCryptoHelpersUseThePlatform() throws Exception {
    KeyguardManager keyguard = KeyguardHelper.getKeyguardManager(RuntimeEnvironment.getApplication());
    // Robolectric's keyguard reports an insecure device until the shadow says otherwise.
    assertFalse(KeyguardHelper.isDeviceSecure(keyguard));
    shadowOf(keyguard).setIsDeviceSecure(true);
    assertTrue(KeyguardHelper.isDeviceSecure(keyguard));
    Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
    // The cipher is never initialised, and the crypto object must hold that very instance.
    assertSame(cipher, BiometricCrypto.createCryptoObject(cipher).getCipher());
  }
}
