package app.signin;

import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

import appbase.BaseActivity;
import appbase.DrawerToggle;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.navigation.NavigationView;

import icon.ToggleIcon;

import navigation.DrawerBackCallback;
import navigation.DrawerItemListener;

import support.Delegate;

public abstract class DrawerActivity extends BaseActivity {
   public DrawerToggle drawerToggle;
   public DrawerLayout drawerLayout;

   public abstract int getCheckedMenuItemId();

   /**
    * Each call registers another item listener and another back callback.
    */
   public final void setupDrawer(DrawerLayout var1, NavigationView var2, MaterialToolbar var3) {
      this.drawerLayout = var1;
      this.setToolbar(var3);
      DrawerToggle var5 = new DrawerToggle(this, var1, var3);
      this.drawerToggle = var5;
      var1.addDrawerListener(var5);
      DrawerToggle var6 = this.drawerToggle;
      // 8388611 is Gravity.START.
      DrawerLayout var10 = var6.drawer;
      // The toggle starts at progress 1 when a START drawer exists and DrawerLayout.n holds for
      // it, and at 0 otherwise. The same check chooses openText or closedText.
      View var7 = DrawerToggle.findDrawer(var10, 8388611);
      boolean var4 = false;
      boolean var9;
      if (var7 != null) {
         var9 = var10.isDrawerOpen(var7);
      } else {
         var9 = false;
      }

      if (var9) {
         var6.setProgress(1.0F);
      } else {
         var6.setProgress(0.0F);
      }

      ToggleIcon var8 = var6.icon;
      var7 = DrawerToggle.findDrawer(var10, 8388611);
      boolean var12 = var4;
      if (var7 != null) {
         var12 = var10.isDrawerOpen(var7);
      }

      int var13;
      if (var12) {
         var13 = var6.openText;
      } else {
         var13 = var6.closedText;
      }

      Delegate var11 = var6.delegate;
      ((MaterialToolbar)var11.target).setNavigationIcon(var8);
      var11.setDescription(var13);
      var2.setNavigationItemSelectedListener(new DrawerItemListener(this, var1));
      // getCheckedMenuItemId should name an item in this navigation view's menu.
      var2.setCheckedItem(this.getCheckedMenuItemId());
      this.getBackHandler().addCallback(this, new DrawerBackCallback(this));
   }
}
