package com.lanvalio.alpaca.app;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.simple.eventbus.EventBus;
import com.alibaba.android.arouter.launcher.ARouter;
import com.lanvalio.alpaca.app.module.login.LoginSpeedyPhoneActivity;
import com.lanvalio.alpaca.app.utils.ActivitySkipUtils;
import com.lanvalio.comment.app.model.objectbox.BoxStoreUtils;
import com.lanvalio.comment.app.net.manager.UserManager;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;
import timber.log.Timber;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Runs the app under Robolectric against the stand-in backend on 127.0.0.1. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    /** One server for the whole run: the app builds its Retrofit client once per process. */
    protected static StubServer server;

    /** Runs before Robolectric creates the Application, whose start builds the Retrofit client. */
    @BeforeClass
    public static void startServer() {
        if (server != null) return;
        server = StubServer.start();
        System.setProperty("alpaca.api.url", server.url());
        Timber.plant(new Timber.DebugTree());
    }

    @Before
    public void freshServer() {
        server.reset();
    }

    /**
     * Robolectric keeps one class loader, so static state outlives a test: end each test as a process would end
     * (event-bus subscribers, ARouter's init with the old Application, the in-memory stores, the signed-in user).
     */
    @After
    public void endProcess() throws Exception {
        ((List<?>) field(EventBus.class, "mSubscribers").get(EventBus.getDefault())).clear();
        field(ARouter.class, "hasInit").set(null, false);
        field(Class.forName("com.alibaba.android.arouter.launcher._ARouter"), "hasInit").set(null, false);
        ((Map<?, ?>) field(BoxStoreUtils.class, "stores").get(null)).clear();
        field(UserManager.class, "user").set(null, null);
    }

    private static Field field(Class<?> type, String name) throws NoSuchFieldException {
        Field f = type.getDeclaredField(name);
        f.setAccessible(true);
        return f;
    }

    protected static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Lets the main looper run (network answers and timers arrive on it) until the condition holds. */
    protected static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        fail("timed out waiting for " + what);
    }

    /** Starts the activity that the app asked for last, as the system would. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T follow(Class<T> expected) {
        Intent[] next = new Intent[1];
        waitFor("start of " + expected.getSimpleName(), () -> {
            Intent i = shadowOf(app()).getNextStartedActivity();
            if (i != null && i.getComponent() != null && i.getComponent().getClassName().equals(expected.getName())) next[0] = i;
            return next[0] != null;
        });
        return Robolectric.buildActivity(expected, next[0]).setup().get();
    }

    /** The texts a user sees under a view. */
    protected static String texts(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) out.append(((TextView) view).getText()).append('\n');
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), out);
        }
    }

    protected static <T extends View> T view(Activity activity, int id) {
        T v = activity.findViewById(id);
        assertNotNull(v);
        return v;
    }
    /** Taps the view showing exactly this text, or its nearest clickable ancestor, as a user taps a row or tab. */
    protected static void click(View root, String text) {
        View v = find(root, text);
        if (v == null) fail("no view shows " + text);
        while (!v.isClickable() && v.getParent() instanceof View) v = (View) v.getParent();
        v.performClick();
    }

    private static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The texts of the visible text views with this id under a view, in order, e.g. "[a, b]". */
    protected static String textsOf(View root, int id) {
        List<String> out = new java.util.ArrayList<>();
        textsOf(root, id, out);
        return out.toString();
    }

    private static void textsOf(View view, int id, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view.getId() == id && view instanceof TextView) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) textsOf(((ViewGroup) view).getChildAt(i), id, out);
        }
    }
    /** Waits until the supplier gives the expected text; on time-out fails showing what it gives. */
    protected static void expect(String expected, java.util.function.Supplier<String> actual) {
        try {
            waitFor(expected, () -> expected.equals(actual.get()));
        } catch (AssertionError e) {
            org.junit.Assert.assertEquals(expected, actual.get());
        }
    }

    /** Signs in on the phone login screen (already open, or opened here) with the SMS code the server sends. */
    protected static void signIn(Activity login, String phone) {
        if (login == null) {
            ActivitySkipUtils.INSTANCE.skipLogin(false);
            login = follow(LoginSpeedyPhoneActivity.class);
        }
        ((EditText) view(login, R.id.etPhoneNumber)).setText(phone);
        view(login, R.id.getPhoneCode).performClick();
        waitFor("SMS code", () -> server.lastCodeFor(phone) != null);
        ((EditText) view(login, R.id.etPhoneCode)).setText(server.lastCodeFor(phone));
        view(login, R.id.btnLogin).performClick();
        waitFor("sign-in", UserManager.INSTANCE::isLogin);
    }

    /** Lets the main looper run for a while (throttled clicks, timers that run on real time). */
    protected static void idle(long millis) {
        long end = System.currentTimeMillis() + millis;
        waitFor(millis + " ms", () -> System.currentTimeMillis() >= end);
    }
}
