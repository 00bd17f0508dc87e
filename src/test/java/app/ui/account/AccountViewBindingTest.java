/*
 * Inflates the main screen's content layout in the app theme, binds it with AccountViewBinding and
 * checks the visibilities the screen starts with.
 */
package app.ui.account;

import static org.junit.Assert.assertEquals;

import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import net.quavomex.Quavomex.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The main screen's content layout against the first commit's binding. */
@RunWith(RobolectricTestRunner.class)
public class AccountViewBindingTest {
  @Test
  public void contentLayoutBindsEveryViewAndStartsBehindTheLoadingOverlay() {
    ContextThemeWrapper context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
    // A null parent inflates the layout on its own, without attaching it anywhere.
    View root = LayoutInflater.from(context).inflate(R.layout.content_main, null);
    AccountViewBinding binding = AccountViewBinding.bind(root);
    // The loading overlay is shown first, with the main content hidden behind it.
    assertEquals(View.VISIBLE, binding.loadingOverlay.getVisibility());
    assertEquals(View.GONE, binding.mainContent.getVisibility());
  }
}
