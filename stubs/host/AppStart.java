// Part of the Android host stand-in (Robolectric), not of the app and not a test: the start command. It starts
// the server stand-in (stubs/server) on 127.0.0.1, opens the app's launcher activity as a person does and writes
// what the screen shows to target/app-start-login.png; with -Dstart.email=<email> it signs in through the real
// screens (the stand-in's URL, its approval page approved for that email) and writes target/app-start-main.png.
// Robolectric's native graphics draw the screens. Run with
//   mvn -q test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false [-Dstart.email=dana@example.com] [-Dstub.port=0]
package stubs.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import api.model.AuthManager;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import net.quavomex.Quavomex.MainActivity;
import net.quavomex.Quavomex.R;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import stubs.server.StubServer;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class AppStart {
    private final OkHttpClient http = new OkHttpClient();

    @Test
    public void start() throws Exception {
        StubServer server = new StubServer().start();
        System.out.println("server stand-in listening on " + server.getBaseUrl());
        try {
            Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
            Activity launcher = open(launch);
            // With no account signed in, the launcher hands on to the login screen.
            Activity login = launcher.isFinishing() ? open(shadowOf(launcher).getNextStartedActivity()) : launcher;
            write(login, "target/app-start-login.png");
            String email = System.getProperty("start.email");
            if (email == null || email.isEmpty()) return;

            ((EditText) login.requireViewById(R.id.serverUrlInput)).setText(server.getBaseUrl());
            login.requireViewById(R.id.continueButton).performClick();
            Activity code = open(shadowOf(login).getNextStartedActivity());
            // The screen opens the server's approval page in the browser: approve there as the person would.
            waitUntil(() -> shadowOf(code).peekNextStartedActivity() != null);
            approve(shadowOf(code).getNextStartedActivity().getDataString(), email);
            waitUntil(() -> shadowOf(code).peekNextStartedActivity() != null);
            MainActivity main = (MainActivity) open(shadowOf(code).getNextStartedActivity());
            waitUntil(() -> main.contentBinding.mainContent.getVisibility() == View.VISIBLE
                && main.contentBinding.tvOrganizationName.getText().length() > 0);
            write(main, "target/app-start-main.png");
            main.tunnelManager.close();
        } finally {
            AuthManager.getInstance(RuntimeEnvironment.getApplication()).close();
            server.stop();
        }
    }

    private static Activity open(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    // Fetches the approval page, then posts its form with the page's code and the email.
    private void approve(String pageUrl, String email) throws IOException {
        String page;
        try (Response response = http.newCall(new Request.Builder().url(pageUrl).build()).execute()) {
            page = response.body().string();
        }
        Matcher action = Pattern.compile("action=\"([^\"]+)\"").matcher(page);
        Matcher code = Pattern.compile("name=\"code\" value=\"([^\"]*)\"").matcher(page);
        if (!action.find() || !code.find()) throw new IllegalStateException("No approval form on " + pageUrl);
        FormBody form = new FormBody.Builder().add("code", code.group(1)).add("email", email).build();
        String target = pageUrl.substring(0, pageUrl.indexOf('/', "http://".length())) + action.group(1);
        try (Response response = http.newCall(new Request.Builder().url(target).post(form).build()).execute()) {
            if (!response.isSuccessful()) throw new IllegalStateException("Approval refused: " + response.code());
        }
    }

    // Runs the main looper, and lets the app's IO and the stand-in go on, until done holds.
    private static void waitUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 600; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (done.getAsBoolean()) return;
            Thread.sleep(20);
        }
        throw new IllegalStateException("The screen did not get there in time");
    }

    private static void write(Activity activity, String path) throws IOException {
        shadowOf(Looper.getMainLooper()).idle();
        View screen = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        File file = new File(path);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("wrote " + file.getPath() + " (" + activity.getClass().getSimpleName() + ", "
            + bitmap.getWidth() + "x" + bitmap.getHeight() + ")");
    }
}
