/*
 * Exercises the Mine tab and the screens it opens against the backend reached through
 * RetrofitClient, with a tall window qualifier so long lists lay out more rows. mineTab builds a
 * new MainActivity each time and keeps it in main, where started(main) reads the screen it
 * launched. Each test logs in with login(phone) before building screens that need a user, and
 * builds new screens after logging in so they load that user's data. nickname and the direct
 * getSelfInfo calls read the server's copy of the profile, proving a change left the device, while
 * open lets a test build the screen named by an intent another screen started.
 */
package com.selvirio.gaowei;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.luck.picture.lib.PictureSelector;
import com.selvirio.baselib.base.config.UserSession;
import com.selvirio.baselib.base.entity.course.CustomCourseBean;
import com.selvirio.baselib.base.network.RetrofitClient;
import com.selvirio.gaowei.activity.course.CoursePlayerActivity;
import com.selvirio.gaowei.activity.home.ContentDataActivity;
import com.selvirio.gaowei.activity.login.LoginActivity;
import com.selvirio.gaowei.activity.mine.AboutOurActivity;
import com.selvirio.gaowei.activity.mine.MineInfoActivity;
import com.selvirio.gaowei.activity.mine.MyCollectActivity;
import com.selvirio.gaowei.activity.mine.MyCourseActivity;
import com.selvirio.gaowei.activity.mine.MyOrderActivity;
import com.selvirio.gaowei.activity.mine.NicknameSettingActivity;
import com.selvirio.gaowei.activity.mine.SettingActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Collections;

import static com.selvirio.gaowei.WorksJobsTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The Mine tab and its screens, against the backend stand-in. */
@Config(qualifiers = "w360dp-h3000dp")
public class MineJobsTest extends AppTest {

    /**
     * The last MainActivity built by mineTab; calling mineTab again replaces it, so started(main)
     * always reads the newest one.
     */
    MainActivity main;

    /**
     * Tapping btn_mine swaps the Mine fragment into main_content_frame; the frame is returned so
     * its views can be looked up.
     */
    View mineTab() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main.findViewById(R.id.btn_mine));
        return main.findViewById(R.id.main_content_frame);
    }

    /**
     * Used with intents captured from getNextStartedActivity, so the next screen runs with exactly
     * the extras the first one put.
     */
    static <T extends Activity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Casts to BaseQuickAdapter, so it only works on lists backed by that adapter; the list
     * returned is its loaded rows, not the drawn children.
     */
    static java.util.List<?> data(RecyclerView rv) {
        return ((BaseQuickAdapter) rv.getAdapter()).getData();
    }

    /**
     * Asks the server directly, with blockingFirst, for the current user's nickname, independent
     * of anything drawn on screen.
     */
    static String nickname() {
        JsonObject body = new JsonObject();
        body.addProperty("token", UserSession.token);
        return RetrofitClient.getInstance().init().getApiService().getSelfInfo(body).blockingFirst().getNickname();
    }

    @Test
    public void mineTabNeedsLoginForEveryEntryThenShowsSelfInfo() {
        View tab = mineTab();
        // A fresh MainActivity with no session shows the log-in prompt in the header.
        assertEquals(View.VISIBLE, tab.findViewById(R.id.view_login).getVisibility());
        // 点击登录 lies over the name and score, so a logged-out header shows no earlier user
        View login = tab.findViewById(R.id.view_login), names = (View) tab.findViewById(R.id.tv_user_name).getParent();
        // Same parent and same height as the name-and-score block, so the prompt fully covers it.
        assertEquals(names.getParent(), login.getParent());
        assertEquals(names.getHeight(), login.getHeight());
        // Every entry, including the edit and settings buttons, must lead to LoginActivity while
        // logged out.
        for (int id : new int[]{R.id.view_login, R.id.btn_bianji, R.id.view_myzhuye, R.id.view_myshezhi,
                R.id.view_mycourse, R.id.view_mycollect, R.id.view_myorder}) {
            click(tab.findViewById(id));
            assertEquals(LoginActivity.class.getName(), started(main));
        }

        login("13900000001");
        // A new tab is built after log-in because the first one was built without a session.
        tab = mineTab();
        // An effectively final copy of tab for the lambda, since tab itself is reassigned above.
        View shown = tab;
        idleUntil(() -> text(shown.findViewById(R.id.tv_user_name)).equals("小明"));
        assertEquals(View.GONE, tab.findViewById(R.id.view_login).getVisibility());
        assertTrue(text(tab.findViewById(R.id.tv_scores)).endsWith("积分"));
        click(tab.findViewById(R.id.view_myorder));
        assertEquals(MyOrderActivity.class.getName(), started(main));
    }

    @Test
    public void collectionListsCollectedCompositionsAndOpensThem() {
        login("13900000001");
        ActivityController<MyCollectActivity> list = Robolectric.buildActivity(MyCollectActivity.class).setup();
        RecyclerView rv = list.get().findViewById(R.id.rv_content);
        // This user has one collected composition.
        idleUntil(() -> data(rv).size() == 1);
        assertEquals("我的妈妈", text(row(rv, 0, R.id.tv_title)));
        click(row(rv, 0, 0));
        Intent next = shadowOf(list.get()).getNextStartedActivity();
        ContentDataActivity content = open(ContentDataActivity.class, next);
        // The composition is already collected, so this tap removes it from the collection.
        click(content.findViewById(R.id.btn_collect));
        idleUntil(() -> "取消成功".equals(ShadowToast.getTextOfLatestToast()));
        // Cycling the list screen through stop and restart makes it load again, which is how it
        // picks up the removal.
        list.pause().stop().restart().start().resume();
        idleUntil(() -> data(rv).isEmpty());
    }

    @Test
    public void coursesListBoughtCoursesAndOrdersListOrders() {
        login("13900000002");
        MyCourseActivity courses = Robolectric.buildActivity(MyCourseActivity.class).setup().get();
        RecyclerView rv = courses.findViewById(R.id.rv_content);
        // This user has two bought courses.
        idleUntil(() -> data(rv).size() == 2);
        assertEquals("三年级作文起步课", text(row(rv, 0, R.id.tv_title)));
        click(row(rv, 0, 0));
        Intent player = shadowOf(courses).getNextStartedActivity();
        assertEquals(CoursePlayerActivity.class.getName(), player.getComponent().getClassName());
        // The player receives the tapped row's course as a serializable extra; the first row
        // carries course id "101".
        assertEquals("101", ((CustomCourseBean) player.getSerializableExtra("courseBean")).getCourse_id());
        // a row still drawn while a pull's reload is on its way opens nothing
        pull((View) rv.getParent(), 10, 600);
        rv.getChildAt(0).performClick();
        assertNull(shadowOf(courses).getNextStartedActivity());
        // Waits for the reload to finish so no request is left running into the next steps.
        idleUntil(() -> data(rv).size() == 2);

        MyOrderActivity orders = Robolectric.buildActivity(MyOrderActivity.class).setup().get();
        RecyclerView rows = orders.findViewById(R.id.rv_content);
        idleUntil(() -> data(rows).size() == 2);
        // Rows keep the order the orders call returned them in.
        assertEquals("XGY202005031015405678", text(row(rows, 0, R.id.tv_order_number)));
        assertEquals("XGY202005011200004321", text(row(rows, 1, R.id.tv_order_number)));
    }

    @Test
    public void settingsCacheAboutProfileAndLogout() throws Exception {
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // A 300 KiB file is put in the cache directory after the first screen exists, then a
        // second screen is built so it starts with the file present.
        Files.write(new File(settings.getCacheDir(), "big").toPath(), new byte[300 * 1024]);
        settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        View size = settings.findViewById(R.id.tv_total_cache);
        assertFalse(text(size).equals("0"));
        assertEquals("V1.0", text(settings.findViewById(R.id.tv_version)));
        click(settings.findViewById(R.id.view_clear));
        AlertDialog clear = ShadowAlertDialog.getLatestAlertDialog();
        // Confirming the clear dialog resets the shown total to "0" right away, with no idling.
        click(clear.getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals("0", text(size));

        click(settings.findViewById(R.id.view_about));
        assertEquals(AboutOurActivity.class.getName(), started(settings));
        click(settings.findViewById(R.id.view_bianji));
        assertEquals(MineInfoActivity.class.getName(), started(settings));
        // Logged out, logout opens no dialog: the latest dialog is still the clear dialog.
        click(settings.findViewById(R.id.btn_logout));
        assertEquals(clear, ShadowDialog.getLatestDialog());

        login("13900000001");
        click(settings.findViewById(R.id.btn_logout));
        // btn_ok lives in the logout dialog's own layout, looked up from the latest dialog.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok));
        assertEquals("", UserSession.token);
        assertEquals("退出成功", ShadowToast.getTextOfLatestToast());
        assertTrue(settings.isFinishing());
    }

    @Test
    public void profileShowsInfoAndChangesAvatarAndNickname() throws Exception {
        login("13900000001");
        MineInfoActivity info = Robolectric.buildActivity(MineInfoActivity.class).setup().get();
        idleUntil(() -> text(info.findViewById(R.id.tv_nickname)).equals("小明"));
        assertTrue(text(info.findViewById(R.id.tv_scores)).endsWith("积分"));

        File picture = new File(info.getCacheDir(), "face.png");
        Files.write(picture.toPath(), new byte[]{1, 2, 3});
        // The picker hands back this path in place of a user pick, so the tap below runs straight
        // to upload.
        PictureSelector.setPickerResultForTest(Collections.singletonList(picture.getPath()));
        // The permission is granted first so the tap goes to the picker without a permission
        // request.
        shadowOf(info.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(info.findViewById(R.id.view_photo));
        idleUntil(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));
        JsonObject body = new JsonObject();
        body.addProperty("token", UserSession.token);
        // The server now stores a photo path under /upload/photo/, proving the upload reached it.
        assertTrue(RetrofitClient.getInstance().init().getApiService().getSelfInfo(body).blockingFirst().getPhoto().startsWith("/upload/photo/"));

        click(info.findViewById(R.id.view_nickname));
        Intent asked = shadowOf(info).getNextStartedActivityForResult().intent;
        NicknameSettingActivity edit = open(NicknameSettingActivity.class, asked);
        // With the field empty, the right-hand button keeps the screen open.
        click(edit.findViewById(R.id.tv_right));
        assertFalse(edit.isFinishing());
        ((EditText) edit.findViewById(R.id.et_content)).setText("明明");
        click(edit.findViewById(R.id.tv_right));
        assertTrue(edit.isFinishing());
        // Robolectric does not route results between activities, so the edit screen's result is
        // handed to the profile screen by hand.
        shadowOf(info).receiveResult(asked, shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
        idleUntil(() -> text(info.findViewById(R.id.tv_nickname)).equals("明明"));
        assertEquals("明明", nickname());

        // A new Mine tab reads the changed nickname from the server.
        View tab = mineTab();
        idleUntil(() -> text(tab.findViewById(R.id.tv_user_name)).equals("明明"));
    }
}
