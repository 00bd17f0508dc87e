/*
 * Exercises view and UI-task helpers on real Material and AndroidX widgets under Robolectric. Each
 * test builds its own views in the app theme, drives one helper through its calls in order and
 * reads the effect back from the widget: padding, background, layer type, alpha, listener calls,
 * inflater factory, run order and visibility.
 */
package app;

import static org.junit.Assert.*;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.InsetDrawable;
import android.view.ContextThemeWrapper;
import android.view.View;
import androidx.appcompat.app.AppCompatActivity;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import app.card.CardViewHelper;
import app.status.AppCompatRegistrar;
import app.status.SerialExecutor;
import app.status.StateBundleProvider;
import app.status.UiUpdateTask;
import app.transition.ExpandableOnPreDrawListener;
import app.transition.TransitionAnimatorListener;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.shape.CutCornerTreatment;
import com.google.android.material.shape.RoundedCornerTreatment;
import com.google.android.material.transformation.ExpandableBehavior;
import fragments.PendingItem;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import net.quavomex.Quavomex.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The card, transition, AppCompat and UI-task helpers against the real Material and AndroidX classes. */
@RunWith(RobolectricTestRunner.class)
public class ViewHelpersTest {
  /**
   * Material widgets check for a Material theme when they are built, so they need this themed
   * context rather than the bare application.
   */
  private final Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);

  @Test
  public void cardHelperSetsCheckedIconPaddingAndBackground() {
    MaterialCardView card = new MaterialCardView(context);
    // With corner-overlap prevention off, the padding set below is expected on the card unchanged.
    card.setPreventCornerOverlap(false);
    CardViewHelper helper = new CardViewHelper(card, null);
    helper.setCheckedIcon(new ColorDrawable(0xFFFF0000));
    // A newly set checked icon starts hidden (alpha 0) while the card is unchecked; checking it
    // raises the alpha to 255.
    assertEquals(0, helper.checkedIcon.getAlpha());
    helper.setChecked(true, false);
    assertEquals(255, helper.checkedIcon.getAlpha());
    helper.cardPadding.set(1, 2, 3, 4);
    helper.updateContentPadding();
    // cardPadding reaches the card only through updateContentPadding, in left, top, right, bottom
    // order.
    assertEquals(Arrays.asList(1, 2, 3, 4), Arrays.asList(card.getPaddingLeft(), card.getPaddingTop(),
        card.getPaddingRight(), card.getPaddingBottom()));
    helper.updateBackground();
    assertTrue(card.getBackground() instanceof InsetDrawable);
    // For the same 16 radius the inset depends on the corner shape: about 4.686 for rounded,
    // checked to 0.001, and exactly 8 for cut.
    assertEquals(4.686f, CardViewHelper.cornerShadowInset(new RoundedCornerTreatment(), 16f), 0.001f);
    assertEquals(8f, CardViewHelper.cornerShadowInset(new CutCornerTreatment(), 16f), 0f);
  }

  @Test
  public void fadeListenerUsesAHardwareLayerAndRestoresAlpha() {
    View view = new View(context);
    // Alpha starts at 0.5, so the last check shows that the listener puts it back to 1.
    view.setTransitionAlpha(0.5f);
    TransitionAnimatorListener listener = new TransitionAnimatorListener(view);
    listener.onAnimationStart(null);
    assertEquals(View.LAYER_TYPE_HARDWARE, view.getLayerType());
    listener.onAnimationEnd(null);
    assertEquals(View.LAYER_TYPE_NONE, view.getLayerType());
    assertEquals(1f, view.getTransitionAlpha(), 0f);
  }

  @Test
  public void preDrawListenerAppliesTheExpandedStateOnlyWhileTheStateHolds() {
    List<Object> calls = new ArrayList<>();
    ExpandableBehavior behavior = new ExpandableBehavior() {
      @Override
      public boolean layoutDependsOn(CoordinatorLayout parent, View child, View dependency) {
        return false;
      }

      @Override
      protected boolean onExpandedStateChange(View dependency, View child, boolean expanded, boolean animated) {
        return calls.addAll(Arrays.asList(dependency, child, expanded, animated));
      }
    };
    FloatingActionButton fab = new FloatingActionButton(context);
    fab.setExpanded(true);
    View child = new View(context);
    // With 1 as the third argument, no state change reaches the behavior.
    new ExpandableOnPreDrawListener(behavior, child, 1, fab).onPreDraw();
    assertTrue(calls.isEmpty());
    // With 0 the change is applied once, not animated, and onPreDraw returns false, which cancels
    // that draw pass.
    assertFalse(new ExpandableOnPreDrawListener(behavior, child, 0, fab).onPreDraw());
    assertEquals(Arrays.asList(fab, child, true, false), calls);
  }

  @Test
  public void appCompatRegistrarRunsOnCreateAndStateProviderGivesAnEmptyBundle() {
    ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
    AppCompatActivity activity = controller.get();
    // Registered before create(), so it runs when the context becomes available during create.
    activity.addOnContextAvailableListener(new AppCompatRegistrar(activity));
    controller.create();
    assertNotNull(activity.getLayoutInflater().getFactory2());
    assertTrue(new StateBundleProvider(activity).saveState().isEmpty());
  }

  @Test
  public void serialExecutorRunsTasksInOrderAndGoesIdle() {
    List<Object> order = new ArrayList<>();
    // Runnable::run runs each task on the calling thread, so all the work below finishes before
    // execute returns.
    SerialExecutor executor = new SerialExecutor(Runnable::run);
    executor.execute(() -> {
      order.add(1);
      // Queued while the first task is still running, so it runs after that task ends, giving 1,
      // 2, 3 rather than 1, 3, 2.
      executor.execute(() -> order.add(3));
      order.add(2);
    });
    assertEquals(Arrays.asList(1, 2, 3), order);
    // Once the queue is drained, no task is left active.
    assertNull(executor.active);
  }

  @Test
  public void uiUpdateTaskDeliversTheFontAndAppliesAPendingItemOnce() {
    Typeface[] delivered = new Typeface[1];
    new UiUpdateTask(new ResourcesCompat.FontCallback() {
      @Override
      public void onFontRetrieved(Typeface typeface) {
        delivered[0] = typeface;
      }

      @Override
      public void onFontRetrievalFailed(int reason) {
      }
    }, 1, Typeface.MONOSPACE).run();
    assertSame(Typeface.MONOSPACE, delivered[0]);

    FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    Fragment fragment = new Fragment(R.layout.activity_login);
    // commitNow attaches the fragment at once, so its view exists before the task runs.
    activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
    PendingItem item = new PendingItem(fragment, 2);
    ArrayList<Object> pending = new ArrayList<>(Arrays.asList(item));
    // The list form of the task hides the item's fragment view and removes the item from the
    // pending list.
    UiUpdateTask task = new UiUpdateTask(pending, item, null);
    task.run();
    assertEquals(View.GONE, fragment.requireView().getVisibility());
    assertTrue(pending.isEmpty());
    fragment.requireView().setVisibility(View.VISIBLE);
    // The item is no longer pending, so a second run leaves the view alone.
    task.run();
    assertEquals(View.VISIBLE, fragment.requireView().getVisibility());
  }
}
