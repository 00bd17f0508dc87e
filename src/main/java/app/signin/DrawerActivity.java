/*
 * Base activity that wires a drawer layout, its toolbar toggle, a navigation view and back
 * handling; subclasses only name the menu item shown as checked. setupDrawer installs the toolbar
 * as action bar, registers a new toggle as drawer listener, and syncs the toggle's arrow progress
 * and toolbar description to whether the start drawer is open. It then hooks item selection and
 * back presses to the drawer.
 */
package app.signin;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.graphics.drawable.DrawerArrowDrawable;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import appbase.DrawerToggle;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.navigation.NavigationView;

import navigation.DrawerBackCallback;
import navigation.DrawerItemListener;

import support.Delegate;

public abstract class DrawerActivity extends AppCompatActivity {
   public DrawerToggle drawerToggle;
   public DrawerLayout drawerLayout;

   public abstract int getCheckedMenuItemId();

   public final void setupDrawer(DrawerLayout drawer, NavigationView navigation, MaterialToolbar toolbar) {
      this.drawerLayout = drawer;
      this.setSupportActionBar(toolbar);
      DrawerToggle newToggle = new DrawerToggle(this, drawer, toolbar);
      this.drawerToggle = newToggle;
      drawer.addDrawerListener(newToggle);
      DrawerToggle toggle = this.drawerToggle;
      DrawerLayout layout = toggle.drawer;
      // The toggle starts at progress 1 when a START drawer exists and is open, and at 0
      // otherwise. The same check chooses openText or closedText.
      View startDrawer = DrawerToggle.findDrawer(layout, GravityCompat.START);
      boolean openIfMissing = false;
      boolean openAtStart;
      if (startDrawer != null) {
         openAtStart = layout.isDrawerOpen(startDrawer);
      } else {
         openAtStart = false;
      }

      if (openAtStart) {
         toggle.setProgress(1.0F);
      } else {
         toggle.setProgress(0.0F);
      }

      DrawerArrowDrawable icon = toggle.icon;
      // The start drawer is looked up again; when none exists, the closed text is used.
      startDrawer = DrawerToggle.findDrawer(layout, GravityCompat.START);
      boolean open = openIfMissing;
      if (startDrawer != null) {
         open = layout.isDrawerOpen(startDrawer);
      }

      int description;
      if (open) {
         description = toggle.openText;
      } else {
         description = toggle.closedText;
      }

      Delegate toolbarDelegate = toggle.delegate;
      // The toggle's arrow drawable becomes the toolbar's navigation icon.
      toolbarDelegate.target.setNavigationIcon(icon);
      toolbarDelegate.setDescription(description);
      navigation.setNavigationItemSelectedListener(new DrawerItemListener(this, drawer));
      navigation.setCheckedItem(this.getCheckedMenuItemId());
      // Registered with this activity as lifecycle owner, so the dispatcher drops the callback
      // when the activity is destroyed.
      this.getOnBackPressedDispatcher().addCallback(this, new DrawerBackCallback(this));
   }
}
