/*
 * Checks two small helpers under Robolectric, FingerprintHelper reading the fingerprint feature
 * from the PackageManager and NoUnderlineUrlSpan's drawing state, and that the app's string
 * resources resolve.
 */
package app.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextPaint;
import org.robolectric.RuntimeEnvironment;
import app.signin.NoUnderlineUrlSpan;
import net.quavomex.Quavomex.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The Android host (Robolectric) and the app's resource table work through first-commit code. */
@RunWith(RobolectricTestRunner.class)
public class HostTest {

  @Test
  public void fingerprintFeatureFollowsThePackageManager() {
    Context context = RuntimeEnvironment.getApplication();
    PackageManager pm = context.getPackageManager();
    assertFalse(FingerprintHelper.hasFingerprintFeature(pm));
    // Robolectric reports no fingerprint feature until the shadow adds it.
    shadowOf(pm).setSystemFeature(PackageManager.FEATURE_FINGERPRINT, true);
    assertTrue(FingerprintHelper.hasFingerprintFeature(pm));
    assertEquals("Quavomex", context.getString(R.string.app_name));
  }

  @Test
  public void linkSpanDropsTheUnderline() {
    TextPaint paint = new TextPaint();
    // Link spans normally turn underlining on in updateDrawState; this one must leave it off.
    new NoUnderlineUrlSpan("https://example.org").updateDrawState(paint);
    assertFalse(paint.isUnderlineText());
  }
}
