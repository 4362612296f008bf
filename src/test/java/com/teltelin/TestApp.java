package com.teltelin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.pm.Signature;
import android.os.Looper;
import android.widget.EditText;

import com.teltelin.bahaquotespanish.MyApp;
import com.teltelin.bahaquotespanish.R;
import com.teltelin.bahaquotespanish.SignUp;
import com.teltelin.bahaquotespanish.SlidemenuActivity;
import com.teltelin.stubserver.StubServer;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.concurrent.Callable;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * What the job tests share: the server stand-in, waiting for the app's background answers, and a
 * store signed up through the app's own screens, so that a test starts behind the login.
 */
public final class TestApp {
    public static final String PASSWORD = "secret1";

    private TestApp() {
    }

    private static Application started;

    /**
     * Starts the server stand-in (once); call it first, before the app reads its addresses. Each
     * test is a new start of the app (a new Application), so the process-wide MyApp starts empty too.
     */
    public static StubServer server() {
        try {
            if (started != app()) {
                started = app();
                Field instance = MyApp.class.getDeclaredField("instance");
                instance.setAccessible(true);
                instance.set(null, null);
            }
            return StubServer.start();
        } catch (IOException | ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Grants the permissions that the screens ask for before they act. */
    public static void grantPermissions() {
        shadowOf(app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.GET_ACCOUNTS);
    }

    /**
     * Runs the main looper until the condition holds: AsyncTasks and HTTP calls run on real
     * background threads and post their answers to it.
     */
    public static void waitFor(String what, Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 20000;
        try {
            while (true) {
                shadowOf(Looper.getMainLooper()).idle();
                try {
                    if (condition.call()) {
                        return;
                    }
                } catch (NullPointerException notYet) {
                    // what the condition looks at (an adapter, a row) is not there yet
                }
                if (System.currentTimeMillis() > end) {
                    fail("timed out waiting for " + what);
                }
                Thread.sleep(20);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Waits until the activity starts another of the given type, then creates and shows that one. */
    public static <T extends Activity> T waitForStart(Activity from, Class<T> type) {
        waitFor(type.getSimpleName() + " to start", () -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Starts the launcher activity as the system does, through the manifest's MAIN/LAUNCHER intent,
     * with the app signed as it is when installed on a phone (SignupNew logs its signatures' hashes).
     */
    public static Activity launch() {
        shadowOf(app().getPackageManager()).getInternalMutablePackageInfo(app().getPackageName()).signatures =
                new Signature[]{new Signature("0102")};
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app().getPackageName());
        ResolveInfo info = app().getPackageManager().resolveActivity(intent, 0);
        assertNotNull("no launcher activity", info);
        intent.setClassName(info.activityInfo.packageName, info.activityInfo.name);
        try {
            return Robolectric.buildActivity(Class.forName(info.activityInfo.name).asSubclass(Activity.class), intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    public static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * Signs up a new store through SignUp, opened as the login screen opens it, and shows the home
     * that it starts: the preferences and the settings row then hold the store, logged in.
     */
    public static SlidemenuActivity signUp(String email) {
        server();
        grantPermissions();
        SignUp signUp = Robolectric.buildActivity(SignUp.class, new Intent(app(), SignUp.class)).setup().get();
        type(signUp, R.id.signupname, "Ann");
        type(signUp, R.id.signupcompony_name, "Ann's Shop");
        type(signUp, R.id.signupemail, email);
        type(signUp, R.id.signuppassword, PASSWORD);
        type(signUp, R.id.signupconfirmpassword, PASSWORD);
        signUp.findViewById(R.id.signup).performClick();
        SlidemenuActivity home = waitForStart(signUp, SlidemenuActivity.class);
        // the home has opened the new store's setup wizard; the tests start from the home
        shadowOf(home).clearNextStartedActivities();
        return home;
    }
}
