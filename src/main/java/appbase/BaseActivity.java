package appbase;

import androidx.activity.OnBackPressedDispatcher;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

/**
 * An AppCompatActivity with the two calls DrawerActivity makes under its own names.
 */
public abstract class BaseActivity extends AppCompatActivity {
    public final void setToolbar(Toolbar toolbar) {
        setSupportActionBar(toolbar);
    }

    public final OnBackPressedDispatcher getBackHandler() {
        return getOnBackPressedDispatcher();
    }
}
