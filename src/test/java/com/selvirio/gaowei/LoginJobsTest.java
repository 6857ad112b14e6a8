/*
 * Drives the two log-in screens under Robolectric: the phone screen, whose next button leads to a
 * code popup, and the code screen, opened with a "phoneNumber" extra. askCode and enterCode split
 * the popup flow into a send step and an entry step, and are package-visible so other tests can
 * log in through the real screens. Codes come from SMSSDK.issueCodeForTest for the given phone, so
 * each test learns the one code the screens accept. Posted listens on the default EventBus and
 * must be registered before the code is entered so it catches the user object published on log-in.
 */
package com.selvirio.gaowei;

import android.app.Application;
import android.content.Intent;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.selvirio.baselib.base.config.UserSession;
import com.selvirio.baselib.base.entity.UserInfoEntity;
import com.selvirio.baselib.base.utils.SpUtils;
import com.selvirio.gaowei.activity.login.LoginActivity;
import com.selvirio.gaowei.activity.login.VerifycodeActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import cn.smssdk.SMSSDK;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs of the log-in screens: phone log-in and the code screen. */
public class LoginJobsTest extends AppTest {

    /**
     * Used to read what the log-in screens saved through SpUtils, such as the "login_phone" entry.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Records the last UserInfoEntity posted on the default EventBus; user stays null until a post
     * arrives after register.
     */
    public static class Posted {
        public UserInfoEntity user;

        @Subscribe
        public void on(UserInfoEntity user) {
            this.user = user;
        }
    }

    /** Taps next on the log-in screen and returns the code popup it shows once the code is sent. */
    static PopupWindow askCode(LoginActivity a) {
        // The popup is only looked up after the expected toast appears, so the popup returned is
        // the one this tap produced.
        click(a.findViewById(R.id.btn_next));
        idleUntil(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        // The session token must still be empty here: only entering the code may log the user in.
        assertEquals("no log-in before the code", "", UserSession.token);
        return shadowOf(a.getApplication()).getLatestPopupWindow();
    }

    /**
     * Types the code into the popup's code field and taps its login button without waiting;
     * callers idle until the screen finishes.
     */
    static void enterCode(PopupWindow popup, String code) {
        ((EditText) popup.getContentView().findViewById(R.id.code_number)).setText(code);
        click(popup.getContentView().findViewById(R.id.btn_login));
    }

    @Test
    public void phoneLoginEnablesAtElevenRefusesWrongNumberAndLogsInWithTheCode() {
        // Clearing every handler first means only screens built in this test react to the code
        // issued below.
        SMSSDK.unregisterAllEventHandler(); // screens left open by earlier tests must not hear this test's codes
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        EditText number = a.findViewById(R.id.et_number);
        Posted posted = new Posted();
        EventBus.getDefault().register(posted);
        // The button is checked at ten digits, then at twelve, so both sides of the eleven-digit
        // length are seen.
        assertFalse(a.findViewById(R.id.btn_next).isEnabled());
        number.setText("1390000000");
        assertFalse(a.findViewById(R.id.btn_next).isEnabled());
        number.setText("139000000041");
        assertTrue(a.findViewById(R.id.btn_next).isEnabled());
        // Twelve digits enable the button yet are refused on tap, so length and number format are
        // checked separately.
        click(a.findViewById(R.id.btn_next));
        assertEquals("请输入正确手机号", ShadowToast.getTextOfLatestToast());

        number.setText("13900000004");
        PopupWindow popup = askCode(a);
        assertTrue(popup.isShowing());
        assertEquals("验证码已发送到13900000004", text(popup.getContentView(), R.id.tv_phone));
        enterCode(popup, SMSSDK.issueCodeForTest("13900000004"));
        // Log-in completes asynchronously; the activity finishing marks the end of the flow.
        idleUntil(a::isFinishing);
        assertFalse(popup.isShowing());
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        assertEquals("13900000004", SpUtils.get(app, "login_phone", ""));
        assertEquals("小刚", UserSession.userInfo.getNickname());
        assertEquals("13900000004", UserSession.userId);
        assertFalse(UserSession.token.isEmpty());
        // assertSame proves the posted object is the session's own instance, not a copy.
        assertSame(UserSession.userInfo, posted.user);
    }

    @Test
    public void codeScreenLogsInOnlyWithTheCodeIssuedForThePhone() {
        SMSSDK.unregisterAllEventHandler(); // screens left open by earlier tests must not hear this test's codes
        VerifycodeActivity a = Robolectric.buildActivity(VerifycodeActivity.class,
                new Intent(app, VerifycodeActivity.class).putExtra("phoneNumber", "13900000003")).setup().get();
        EditText code = a.findViewById(R.id.code_number);
        // An empty code is refused before any network call, so the toast is there without idling.
        click(a.findViewById(R.id.btn_login));
        assertEquals("验证码不能为空", ShadowToast.getTextOfLatestToast());

        String issued = SMSSDK.issueCodeForTest("13900000003");
        // Makes a code that surely differs from the issued one: for example "0420" gives "0421",
        // and "9999" wraps to 10000 % 10000 = 0, written as "0000".
        code.setText(String.format("%04d", (Integer.parseInt(issued) + 1) % 10000));
        click(a.findViewById(R.id.btn_login));
        idleUntil(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // A wrong code leaves the screen open so the user can retry.
        assertFalse(a.isFinishing());

        code.setText(issued);
        click(a.findViewById(R.id.btn_login));
        idleUntil(a::isFinishing);
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        assertEquals("13900000003", SpUtils.get(app, "login_phone", ""));
        assertEquals("王老师", UserSession.userInfo.getNickname());
    }
}
