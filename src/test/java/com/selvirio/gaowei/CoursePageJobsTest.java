/*
 * Covers the course page, the player, the order and its payment against the backend. The logged-in
 * phone sets the purchase state: 13900000004 owns course 101 and 13900000001 does not. Screens are
 * built directly through open with a CustomCourseBean under courseBean, so no list has to be
 * navigated. Taps are checked through visibility and the next started activity. Payment runs
 * through AlipayActivity and PayTask, whose outcome PayTask.setPaidForTest switches; the result is
 * then read back through checkCoursePay and the Mine lists.
 */
package com.selvirio.gaowei;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;
import android.widget.ImageView;

import com.alipay.sdk.app.PayTask;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.selvirio.baselib.base.config.AppConfig;
import com.selvirio.baselib.base.config.UserSession;
import com.selvirio.baselib.base.entity.course.CustomCourseBean;
import com.selvirio.baselib.base.network.RetrofitClient;
import com.selvirio.gaowei.activity.course.CourseDetailsActivity;
import com.selvirio.gaowei.activity.course.CourseOrderDetailsActivity;
import com.selvirio.gaowei.activity.course.CoursePlayerActivity;
import com.selvirio.gaowei.activity.login.LoginActivity;
import com.selvirio.gaowei.activity.mine.MyCourseActivity;
import com.selvirio.gaowei.activity.mine.MyOrderActivity;
import com.selvirio.gaowei.alipay.AlipayActivity;

import com.tencent.liteav.demo.play.SuperPlayerModel;
import com.tencent.liteav.demo.play.SuperPlayerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The course page, the player, the order and its payment. */
public class CoursePageJobsTest extends AppTest {

    /**
     * Fills only the id and name per call; the subtitle and the price 99.0 are the same for every
     * course built here.
     */
    static CustomCourseBean course(String id, String name) {
        CustomCourseBean c = new CustomCourseBean();
        c.setCourse_id(id);
        c.setName(name);
        c.setSubtitle("从一句话写到一段话");
        c.setMoney(99.0);
        return c;
    }

    static <T extends Activity> T open(Class<T> type, CustomCourseBean c) {
        T a = Robolectric.buildActivity(type, new Intent().putExtra("courseBean", c)).setup().get();
        // setup runs create through resume; the extra idle lets work posted during startup finish
        // before the test looks.
        shadowOf(getMainLooper()).idle();
        return a;
    }

    private static boolean shown(Activity a, int id) {
        // Only VISIBLE counts as shown; INVISIBLE and GONE both read as hidden.
        return a.findViewById(id).getVisibility() == View.VISIBLE;
    }

    @Test
    public void coursePageButtonsFollowLoginAndPurchase() {
        CourseDetailsActivity page = open(CourseDetailsActivity.class, course("101", "三年级作文起步课"));
        // The introduction URL is built from the server setting plus course_id and is_shared=0.
        assertEquals(AppConfig.serverUrl("") + "/course/introduce?course_id=101&is_shared=0",
                shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl());
        click(page.findViewById(R.id.btn_buy));
        // When logged out, buy leads to LoginActivity instead of the order.
        assertEquals(LoginActivity.class.getName(), started(page));

        login("13900000004");
        CourseDetailsActivity bought = open(CourseDetailsActivity.class, course("101", "三年级作文起步课"));
        // For an owner, the page switches to the study button only after the purchase reply
        // arrives, hence the wait.
        idleUntil(() -> shown(bought, R.id.btn_study));
        assertEquals(false, shown(bought, R.id.btn_buy) || shown(bought, R.id.btn_shiting));
        click(bought.findViewById(R.id.btn_study));
        assertEquals(CoursePlayerActivity.class.getName(), started(bought));

        login("13900000001");
        CourseDetailsActivity unbought = open(CourseDetailsActivity.class, course("101", "三年级作文起步课"));
        // For a phone that has not bought the course, buy and btn_shiting show and study stays
        // hidden.
        idleUntil(() -> shown(unbought, R.id.btn_buy) && shown(unbought, R.id.btn_shiting) && !shown(unbought, R.id.btn_study));
        click(unbought.findViewById(R.id.btn_buy));
        assertEquals(CourseOrderDetailsActivity.class.getName(), started(unbought));
        click(unbought.findViewById(R.id.btn_shiting));
        // started consumed the order intent above, so this check sees only the btn_shiting tap.
        assertEquals(CoursePlayerActivity.class.getName(), started(unbought));
    }

    @Test
    public void shareGoesToWeChatAndSupportCallsWhenAllowed() {
        CourseDetailsActivity page = open(CourseDetailsActivity.class, course("101", "三年级作文起步课"));
        // btn_right opens the share popup.
        click(page.findViewById(R.id.btn_right));
        android.widget.PopupWindow share = shadowOf(page.getApplication()).getLatestPopupWindow();
        click(share.getContentView().findViewById(R.id.share_weixin_friend));
        // the real SDK got the request and answers that no WeChat is here to take it
        assertEquals(true, ShadowLog.getLogsForTag("MicroMsg.SDK.WXApiImplV10").stream().anyMatch(l -> l.msg.startsWith("sendReq failed")));
        // Sharing dismisses the popup and sets the window alpha back to 1.0, compared with zero
        // tolerance.
        assertEquals(false, share.isShowing());
        assertEquals(1.0f, page.getWindow().getAttributes().alpha, 0);

        click(page.findViewById(R.id.btn_kefu));
        // The support dialog is an AlertDialog whose custom layout holds btn_ok.
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        click(dialog.findViewById(R.id.btn_ok));
        assertEquals("请打开此权限", ShadowToast.getTextOfLatestToast());
        // Without CALL_PHONE, confirming only shows the toast and starts nothing.
        assertNull(started(page));
        shadowOf(page.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        click(dialog.findViewById(R.id.btn_ok));
        // After the grant, the same dialog starts ACTION_CALL to tel: followed by
        // UserSession.phone, which started renders as "action data".
        assertEquals(Intent.ACTION_CALL + " tel:" + UserSession.phone, started(page));
    }

    /** The first row of a Mine list screen (My courses, My orders), once its one row came. */
    private static CustomCourseBean firstRow(Class<? extends Activity> screen) {
        // Builds the screen fresh, and it loads its list for the current session.
        RecyclerView rows = Robolectric.buildActivity(screen).setup().get().findViewById(R.id.rv_content);
        // Waits for exactly one row, so a user with more than one row would time out here.
        idleUntil(() -> ((BaseQuickAdapter) rows.getAdapter()).getData().size() == 1);
        return (CustomCourseBean) ((BaseQuickAdapter) rows.getAdapter()).getData().get(0);
    }

    private static String playing(CoursePlayerActivity player) {
        SuperPlayerModel model = ((SuperPlayerView) player.findViewById(R.id.superVodPlayerView)).getCurrentModel();
        // null while the player holds no model, that is, before anything has been asked to play.
        return model == null ? null : model.videoId.fileId;
    }

    /**
     * The h900dp height is given so that the list rows tapped below are laid out.
     */
    @Test
    @Config(qualifiers = "h900dp")
    public void playerShowsTrialCoverPlaysItAndRefusesUnboughtPaidClasses() {
        // logged out: the trial needs no login
        CoursePlayerActivity player = open(CoursePlayerActivity.class, course("101", "三年级作文起步课"));
        RecyclerView free = player.findViewById(R.id.recycler_view1);
        RecyclerView paid = player.findViewById(R.id.recycler_view2);
        // text_vod shows the class lists; the cover image loads asynchronously, so its drawable is
        // waited for.
        click(player.findViewById(R.id.text_vod));
        idleUntil(() -> ((ImageView) player.findViewById(R.id.coverImg)).getDrawable() != null);
        // Child 1 of the free list is labelled 试听, and child 1 of the paid list is 第2课.
        assertEquals("试听", text(free.getChildAt(1), R.id.tv_course_type));
        assertEquals("第2课 写好一句话", text(paid.getChildAt(1), R.id.tv_course_title));
        // view_bottom shows while the course is not owned; the owner test below checks that it
        // hides.
        assertEquals(true, shown(player, R.id.view_bottom));
        assertNull(playing(player));
        click(paid.getChildAt(1));
        // A paid class tapped without a purchase only toasts, and playing stays null.
        assertEquals("您还未购买该课程", ShadowToast.getTextOfLatestToast());
        click(player.findViewById(R.id.view_img));
        // A tap on the cover plays the trial, identified by the file id of the current model.
        idleUntil(() -> "5285890799000000101".equals(playing(player)));
        click(player.findViewById(R.id.text_live));
        // text_live shows the web introduction, which loads the introduceurl page for the course.
        assertEquals(true, shown(player, R.id.view_web));
        assertEquals(AppConfig.serverUrl("") + "/course/introduceurl?course_id=101&is_shared=0",
                shadowOf((WebView) player.findViewById(R.id.web_introduce)).getLastLoadedUrl());
    }

    @Test
    @Config(qualifiers = "h900dp")
    public void boughtCoursePlaysTappedPaidClass() {
        login("13900000004");
        CoursePlayerActivity player = open(CoursePlayerActivity.class, course("101", "三年级作文起步课"));
        RecyclerView paid = player.findViewById(R.id.recycler_view2);
        click(player.findViewById(R.id.text_vod));
        idleUntil(() -> ((ImageView) player.findViewById(R.id.coverImg)).getDrawable() != null);
        // An owner gets no view_bottom.
        assertEquals(false, shown(player, R.id.view_bottom));
        click(paid.getChildAt(2));
        // Tapping paid child 2 plays its file directly.
        idleUntil(() -> "5285890799000000103".equals(playing(player)));
        click(player.findViewById(R.id.view_img));
        // A later tap on the cover keeps the same file playing instead of switching to the trial.
        idleUntil(() -> "5285890799000000103".equals(playing(player)));
    }

    /** Buys on the order page: returns the payment screen started from it. */
    private static AlipayActivity pay(CourseOrderDetailsActivity order) {
        click(order.findViewById(R.id.btn_buy));
        Intent payment = shadowOf(order).getNextStartedActivity();
        // The payment screen is built from the intent the order page started, so it runs with that
        // order's extras.
        return Robolectric.buildActivity(AlipayActivity.class, payment).setup().get();
    }

    private static int bought(String courseId) {
        JsonObject body = new JsonObject();
        body.addProperty("token", UserSession.token);
        body.addProperty("course_id", courseId);
        // Asks the server, with the current token, whether the course is bought; 0 means not
        // bought.
        return RetrofitClient.getInstance().init().getApiService().checkCoursePay(body).blockingFirst().getData().getIs_buyed();
    }

    @Test
    public void unpaidOrderLeavesTheCourseUnbought() {
        login("13900000001");
        CourseOrderDetailsActivity order = open(CourseOrderDetailsActivity.class, course("101", "三年级作文起步课"));
        assertEquals("三年级作文起步课", text(order.getWindow().getDecorView(), R.id.tv_course_title));
        // The order number shown starts with XGY.
        assertEquals(true, text(order.getWindow().getDecorView(), R.id.tv_order_number).startsWith("XGY"));
        AlipayActivity payment = pay(order);
        // With PayTask not switched to paid, the payment screen finishes on its own and toasts
        // 支付失败, while the order page stays open.
        idleUntil(payment::isFinishing);
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        assertEquals(false, order.isFinishing());
        assertEquals(0, bought("101"));
    }

    @Test
    public void paidOrderIsReportedAndTheCourseIsBought() {
        // The static switch makes PayTask report success, and the finally clears it so that later
        // tests get an unpaid result.
        PayTask.setPaidForTest(true);
        try {
            login("13900000001");
            // Both the page and the player stay alive across the payment, so their reaction on
            // returning can be checked.
            ActivityController<CourseDetailsActivity> page = Robolectric.buildActivity(CourseDetailsActivity.class,
                    new Intent().putExtra("courseBean", course("101", "三年级作文起步课"))).setup();
            ActivityController<CoursePlayerActivity> player = Robolectric.buildActivity(CoursePlayerActivity.class,
                    new Intent().putExtra("courseBean", course("101", "三年级作文起步课"))).setup();
            idleUntil(() -> ((ImageView) player.get().findViewById(R.id.coverImg)).getDrawable() != null);
            click(player.get().findViewById(R.id.btn_buy)); // the player's own buy bar
            CourseOrderDetailsActivity order = Robolectric.buildActivity(CourseOrderDetailsActivity.class,
                    shadowOf(player.get()).getNextStartedActivity()).setup().get();
            String number = text(order.getWindow().getDecorView(), R.id.tv_order_number);
            // Stopping them as if the user had left for the order; the purchase state is checked
            // only after restart and resume.
            page.pause().stop();
            player.pause().stop();
            pay(order);
            // A paid order is reported and the order page closes.
            idleUntil(order::isFinishing);
            page.restart().start().resume();
            player.restart().start().resume();
            // After resume, the page swaps buy for study and the player drops view_bottom, so the
            // purchase made while they were stopped is picked up on return.
            idleUntil(() -> shown(page.get(), R.id.btn_study) && !shown(page.get(), R.id.btn_buy));
            idleUntil(() -> !shown(player.get(), R.id.view_bottom));

            // The purchase appears as the one row of My courses and of My orders, and the order
            // carries the number shown on the order page.
            assertEquals("三年级作文起步课", firstRow(MyCourseActivity.class).getName());
            assertEquals(number, firstRow(MyOrderActivity.class).getOrder_id());
        } finally {
            PayTask.setPaidForTest(false);
        }
    }
}
