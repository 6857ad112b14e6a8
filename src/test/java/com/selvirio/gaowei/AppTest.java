/*
 * Gives every Robolectric job test a shared setup and a set of UI helpers. Before each test a
 * backend server is started from the setting, the static UserSession fields are reset to a
 * logged-out 三年级 state, and ButterKnife's static click flag is forced back on. After each test the
 * server is stopped and EventBus's default instance is dropped. The static helpers drive the UI
 * through the main looper: idleUntil polls a condition while draining the looper, click and pull
 * send taps and touch streams, started reads the next started intent, and login registers a phone
 * through the app's own Retrofit client and fills the session.
 */
package com.selvirio.gaowei;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.selvirio.baselib.base.activity.BaseActivity;
import com.selvirio.baselib.base.config.UserSession;
import com.selvirio.baselib.base.entity.BaseResponseBean;
import com.selvirio.baselib.base.entity.UserInfoEntity;
import com.selvirio.baselib.base.network.RetrofitClient;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.function.BooleanSupplier;

import stub.backend.BackendServer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Base of the job tests: a fresh backend stand-in at the server setting for each test, and a logged-out session. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    /**
     * Replaced before every test by startBackend; a subclass may stop it and assign a new server,
     * and stopBackend stops whichever one is current.
     */
    protected BackendServer backend;

    @Before
    public void startBackend() {
        // Each test gets a freshly started server; tests that need a dead network call stop on it
        // themselves.
        backend = BackendServer.startFromSetting();
        UserSession.token = "";
        UserSession.userId = "";
        UserSession.userInfo = new UserInfoEntity();
        // Every test begins at grade 三年级, which the course tests rely on when they expect that
        // grade's lists.
        UserSession.grade = "三年级";
        // Cleared so that no callback stored in this static by an earlier test carries into this
        // one.
        BaseActivity.networkCallback = null;
    }

    /** ButterKnife ignores clicks until its posted re-enable runs; a test may end before it does. */
    @Before
    public void enableClicks() throws Exception {
        java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        // The field is static, so the target object passed to set is null.
        enabled.set(null, true);
    }

    @After
    public void stopBackend() throws Exception {
        backend.stop();
        // screens left open by a test must not receive the next test's events
        java.lang.reflect.Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        // With the static set to null, EventBus.getDefault() builds a new bus on its next use, so
        // subscribers registered by this test's screens are dropped.
        bus.set(null, null);
    }

    /** Runs the main looper until done (Retrofit, Glide and the stand-ins answer on other threads). */
    public static void idleUntil(BooleanSupplier done) {
        // At most 500 rounds of one looper idle plus a 10 ms sleep, about five seconds in all. The
        // sleep gives background threads time to post their results to the main looper, and the
        // next idle runs them.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        // The condition is checked again after the loop. A condition met on the last round passes,
        // and one that is never met fails with "timed out" instead of returning silently.
        assertTrue("timed out", done.getAsBoolean());
    }

    /** Taps a view and lets the main looper run what the tap posted. */
    public static void click(View v) {
        v.performClick();
        // idle runs only tasks already due on the main looper, so work posted with a delay may
        // still be pending when click returns.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A finger drag on a view, from one height to another (pull to refresh, pull to load more). */
    public static void pull(View v, float fromY, float toY) {
        // All three events use down time and event time 0 and x 10. The move at the midpoint gives
        // the gesture its direction before the lift. For example, 300 to -700 passes -200 (an
        // upward drag that loads more), and 300 to 1300 passes 800 (a downward drag that
        // refreshes).
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, fromY, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 10, (fromY + toY) / 2, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, toY, 0));
    }

    /** The screen the activity started last: its class name, or the action and data of an implicit intent. */
    public static String started(Activity a) {
        Intent next = shadowOf(a).getNextStartedActivity();
        // Each call consumes one started intent and returns null when none is left. An implicit
        // intent reads as "action data", for example "android.intent.action.CALL tel:…".
        return next == null ? null : next.getComponent() == null ? next.getAction() + " " + next.getData() : next.getComponent().getClassName();
    }

    public static String text(View v) {
        // Throws ClassCastException when the view is not a TextView; in the two-argument form, an
        // id missing from the row gives a NullPointerException.
        return ((TextView) v).getText().toString();
    }

    public static String text(View row, int id) {
        return text(row.findViewById(id));
    }

    /** Logs a phone in on the stand-in and fills the session as the app's login screen does. */
    public static UserInfoEntity login(String phone) {
        JsonObject body = new JsonObject();
        body.addProperty("phone", phone);
        // blockingFirst waits on the test thread for the register reply, so login returns with the
        // session already filled; an error from the call is thrown into the test.
        BaseResponseBean<UserInfoEntity> r = RetrofitClient.getInstance().init().getApiService().register(body).blockingFirst();
        UserSession.userInfo = r.getData();
        UserSession.token = r.getData().getToken();
        // The phone doubles as the user id, which is what HomeJobsTest asserts after a silent
        // log-in.
        UserSession.userId = phone;
        return r.getData();
    }
}
