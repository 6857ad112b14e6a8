/*
 * Drives the works feed, work detail, publishing, ranking and user pages through real activities
 * against a running BackendServer. The very tall screen qualifier makes RecyclerViews lay out
 * enough rows that rows can be fetched by adapter position. Helpers open MainActivity on a bottom
 * tab, read rows by position, and post or like works straight through the RetrofitClient API so
 * the screens see new server data on their next load. Tests log in through the inherited login
 * helper before steps that need a user. Because screen requests finish asynchronously, each check
 * first waits with idleUntil for the result to appear.
 */
package com.selvirio.gaowei;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.luck.picture.lib.PictureSelector;
import com.selvirio.baselib.base.config.AppConfig;
import com.selvirio.baselib.base.entity.works.RankingBean;
import com.selvirio.baselib.base.entity.works.XueyuanWorkEntity;
import com.selvirio.baselib.base.network.RetrofitClient;
import com.selvirio.gaowei.activity.login.LoginActivity;
import com.selvirio.gaowei.activity.mine.MyZhuyeActivity;
import com.selvirio.gaowei.activity.works.WorkFabuActivity;
import com.selvirio.gaowei.activity.works.WorksDetailActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import stub.backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Works, ranking and user pages, through the screens against the backend stand-in. */
@Config(qualifiers = "w360dp-h3000dp")
public class WorksJobsTest extends AppTest {

    /**
     * The MainActivity built by the latest tab call. The detail, page and like tests read the
     * intents it started, so tab (or feed) must run before them.
     */
    MainActivity main;

    /** Opens the app and switches to a bottom tab as a user does. */
    View tab(int id) {
        // A fresh MainActivity is built on every call, replacing the previous one in main. The
        // content frame returned is where the chosen tab's page is shown.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main.findViewById(id));
        return main.findViewById(R.id.main_content_frame);
    }

    static View row(RecyclerView rv, int position, int id) {
        // Idling first applies pending adapter and layout work. findViewHolderForAdapterPosition
        // returns null for a position that is not laid out, which would fail here with a
        // NullPointerException. An id of 0 returns the whole row view, which is how tests tap a
        // row itself.
        shadowOf(Looper.getMainLooper()).idle();
        View item = rv.findViewHolderForAdapterPosition(position).itemView;
        return id == 0 ? item : item.findViewById(id);
    }

    /** Posts a work as a phone would, straight to the stand-in. */
    static void post(String phone, String text) {
        // blockingFirst waits for the server's answer, so the new work exists before the screen is
        // next refreshed.
        RetrofitClient.getInstance().init().getApiService().uploadPublicPost(phone, text, new HashMap<>()).blockingFirst();
    }

    static XueyuanWorkEntity.XycontentBean work(BaseQuickAdapter adapter, int position) {
        // Data items are cast to XycontentBean, so this only suits adapters that hold works.
        return (XueyuanWorkEntity.XycontentBean) adapter.getData().get(position);
    }

    RecyclerView feed() {
        RecyclerView rv = tab(R.id.btn_xueyuan).findViewById(R.id.rv_xueyuan);
        // Four is the number of works the server starts with, as the first test asserts. Waiting
        // for at least four means the first load has landed.
        idleUntil(() -> rv.getAdapter().getItemCount() >= 4);
        return rv;
    }

    @Test
    public void feedPagesWithLikeFlagsRefreshesAndLoadsMore() {
        // Trace: the server starts with 4 works. Two more posts make 6. A refresh then shows 5,
        // with the newest on top, and loading more adds the sixth, the oldest with compose_id "1".
        // So a page holds 5 works.
        login("13900000001");
        RecyclerView rv = feed();
        BaseQuickAdapter adapter = (BaseQuickAdapter) rv.getAdapter();
        assertEquals(4, adapter.getData().size());
        assertEquals("我画的小河。", text(row(rv, 0, R.id.tv_describe)));
        assertTrue(work(adapter, 1).isThumbs_flag());
        assertFalse(work(adapter, 0).isThumbs_flag());
        assertEquals("3", text(row(rv, 1, R.id.tv_like)));
        assertEquals(View.VISIBLE, row(rv, 1, R.id.view_dianping).getVisibility());

        post("13900000002", "第五篇");
        post("13900000002", "第六篇");
        View fresh = (View) rv.getParent();
        // A drag from 10 down to 600 on the SwipeRefreshLayout starts a refresh. The later drag
        // from 600 up to 10 reaches the list end and loads the next page.
        pull(fresh, 10, 600);
        rv.getChildAt(0).performClick(); // a row still drawn while the first page is on its way
        // No activity may start from that tap, so a row whose data is being replaced must ignore
        // clicks.
        assertNull(shadowOf(main).getNextStartedActivity());
        idleUntil(() -> adapter.getData().size() == 5);
        assertEquals("第六篇", text(row(rv, 0, R.id.tv_describe)));
        pull(fresh, 600, 10);
        idleUntil(() -> adapter.getData().size() == 6);
        // Only the oldest work is left for the second page: 6 works with 5 per page leaves just
        // compose_id "1".
        assertEquals("1", work(adapter, 5).getCompose_id());
    }

    @Test
    public void likeFromFeedNeedsLoginThenTogglesAndStays() {
        RecyclerView rv = feed();
        click(row(rv, 0, R.id.tv_like));
        // Without a logged-in user, tapping like opens LoginActivity instead of sending anything.
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        login("13900000002");
        BaseQuickAdapter adapter = (BaseQuickAdapter) rv.getAdapter();
        click(row(rv, 0, R.id.tv_like));
        // The like request is asynchronous, so the check waits on the bean's flag before reading
        // the redrawn count and colour.
        idleUntil(() -> work(adapter, 0).isThumbs_flag());
        TextView like = (TextView) row(rv, 0, R.id.tv_like);
        assertEquals("1", text(like));
        assertEquals(main.getResources().getColor(R.color.red_like), like.getCurrentTextColor());
        // Reloading from the server shows the like was stored, not only drawn; the same is then
        // shown for the unlike, with the count back to 0.
        pull((View) rv.getParent(), 10, 600);
        idleUntil(() -> adapter.getData().size() == 4);
        assertTrue(work(adapter, 0).isThumbs_flag());

        click(row(rv, 0, R.id.tv_like));
        idleUntil(() -> !work(adapter, 0).isThumbs_flag());
        assertEquals("0", text(row(rv, 0, R.id.tv_like)));
        pull((View) rv.getParent(), 10, 600);
        idleUntil(() -> adapter.getData().size() == 4);
        assertEquals(0, work(adapter, 0).getThumbs_count());
    }

    @Test
    public void pictureFromFeedOpensPreviewAtIt() {
        RecyclerView rv = feed();
        // Row 1 holds two pictures in its own nested RecyclerView. Tapping the second one must
        // open the preview at index 1 with both full URLs, each built from AppConfig.serverUrl
        // plus the stored path.
        RecyclerView images = (RecyclerView) row(rv, 1, R.id.rv_image);
        click(row(images, 1, 0));
        assertEquals(1, PictureSelector.getLastPreviewPosition());
        assertEquals(Arrays.asList(AppConfig.serverUrl("") + "/static/images/work2.png",
                AppConfig.serverUrl("") + "/static/images/work3.png"), PictureSelector.getLastPreviewPaths());
    }

    /** Taps a feed row and opens the work detail it starts. */
    WorksDetailActivity detail(int position) {
        // An id of 0 taps the row itself. The detail is built from the very intent the feed
        // started, so its extras are the ones the feed put there.
        click(row(feed(), position, 0));
        Intent started = shadowOf(main).getNextStartedActivity();
        WorksDetailActivity detail = Robolectric.buildActivity(WorksDetailActivity.class, started).setup().get();
        // Some works have no comments, so either a comment row or a visible like button counts as
        // the detail having loaded.
        idleUntil(() -> ((RecyclerView) detail.findViewById(R.id.rv_comment)).getAdapter().getItemCount() > 0
                || detail.findViewById(R.id.view_btn_like).getVisibility() == View.VISIBLE);
        return detail;
    }

    static void send(WorksDetailActivity detail, String content) {
        ((EditText) detail.findViewById(R.id.et_comment)).setText(content);
        // Only types and taps; callers wait for the toast or the reloaded list themselves.
        click(detail.findViewById(R.id.btn_send));
    }

    @Test
    public void detailShowsWorkLikersCommentsRepliesAndPreviews() {
        // The work at feed position 2 has one picture, one liker, one comment with one reply, and
        // no teacher review, so the review view stays hidden.
        WorksDetailActivity detail = detail(2);
        assertEquals("今天学了观察日记，写了我家的小金鱼。", text(detail.findViewById(R.id.tv_describe)));
        assertEquals(1, ((RecyclerView) detail.findViewById(R.id.rv_image)).getAdapter().getItemCount());
        assertEquals("小红", text(detail.findViewById(R.id.tv_all_like)));
        RecyclerView comments = detail.findViewById(R.id.rv_comment);
        assertEquals("小金鱼写得好可爱！", text(row(comments, 0, R.id.tv_describe)));
        RecyclerView replies = (RecyclerView) row(comments, 0, R.id.rv_comment);
        assertEquals("谢谢你！", text(row(replies, 0, R.id.tv_content)));
        assertEquals(View.GONE, detail.findViewById(R.id.view_teacher).getVisibility());

        click(row((RecyclerView) detail.findViewById(R.id.rv_image), 0, 0));
        // Without storage permission, the picture tap only shows this toast and opens no preview.
        // After granting WRITE_EXTERNAL_STORAGE, the same tap previews the picture's full URL.
        idleUntil(() -> "请打开此应用读写权限".equals(ShadowToast.getTextOfLatestToast()));
        shadowOf(detail.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(row((RecyclerView) detail.findViewById(R.id.rv_image), 0, 0));
        idleUntil(() -> PictureSelector.getLastPreviewPaths() != null
                && PictureSelector.getLastPreviewPaths().equals(Arrays.asList(AppConfig.serverUrl("") + "/static/images/work1.png")));
    }

    @Test
    public void likeInDetailNeedsLoginThenTogglesLikersAndFeed() {
        WorksDetailActivity detail = detail(2);
        click(detail.findViewById(R.id.view_btn_like));
        Intent login = shadowOf(detail).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // The login intent carries the caller's name in the "activity" extra.
        assertEquals("WorksDetailActivity", login.getStringExtra("activity"));

        login("13900000004");
        click(detail.findViewById(R.id.view_btn_like));
        // Liking appends the new user's nickname to the comma-joined likers line. The main feed's
        // bean is updated in place without a refresh: its flag is set and its count goes from 1 to
        // 2.
        idleUntil(() -> text(detail.findViewById(R.id.tv_all_like)).equals("小红,小刚"));
        BaseQuickAdapter feed = (BaseQuickAdapter) ((RecyclerView) main.findViewById(R.id.rv_xueyuan)).getAdapter();
        assertTrue(work(feed, 2).isThumbs_flag());
        assertEquals(2, work(feed, 2).getThumbs_count());
        click(detail.findViewById(R.id.view_btn_like));
        idleUntil(() -> text(detail.findViewById(R.id.tv_all_like)).equals("小红"));
        assertFalse(work(feed, 2).isThumbs_flag());
    }

    /** The replies under the first comment, once the reloaded list shows this many. */
    static RecyclerView replies(RecyclerView comments, int count) {
        // The comment list is rebuilt after every comment or reply, so the holder at position 0
        // can be null in between. The loop polls until the first comment's reply list shows the
        // given count.
        idleUntil(() -> {
            RecyclerView.ViewHolder first = comments.findViewHolderForAdapterPosition(0);
            return first != null && ((RecyclerView) first.itemView.findViewById(R.id.rv_comment)).getAdapter().getItemCount() == count;
        });
        return (RecyclerView) row(comments, 0, R.id.rv_comment);
    }

    @Test
    public void commentsRepliesAndTeacherReviewShowOnNextRead() {
        login("13900000004");
        WorksDetailActivity detail = detail(2);
        RecyclerView comments = detail.findViewById(R.id.rv_comment);
        // An empty comment is not sent: no toast appears.
        send(detail, "");
        assertNull(ShadowToast.getTextOfLatestToast());

        TestScheduler requests = new TestScheduler(); // holds each request until triggered
        // Every Schedulers.io() use now goes to this TestScheduler. Requests wait in its queue
        // until triggerActions runs them, which lets the test look at the screen between the
        // comment request and the reload it causes.
        RxJavaPlugins.setIoSchedulerHandler(io -> requests);
        send(detail, "小金鱼真漂亮");
        // This releases the comment request only. The reload it starts is queued on the same
        // scheduler and stays held.
        requests.triggerActions();
        idleUntil(() -> "评论成功".equals(ShadowToast.getTextOfLatestToast()));
        // Later requests run normally again. The reload already queued on requests remains waiting
        // until the second trigger.
        RxJavaPlugins.reset();
        assertEquals(0, comments.getChildCount()); // while the list reloads, no emptied comment stays drawn
        // This releases the held reload, after which the new comment shows as the second row.
        requests.triggerActions();
        idleUntil(() -> comments.getAdapter().getItemCount() == 2);
        assertEquals("评论成功", ShadowToast.getTextOfLatestToast());
        assertEquals("小金鱼真漂亮", text(row(comments, 1, R.id.tv_describe)));
        // A successful send clears the input field.
        assertEquals("", text(detail.findViewById(R.id.et_comment)));

        // Tapping a comment row makes the next send a reply to that comment's author. The reply
        // list grows from 1 to 2, with from and goal names set.
        click(row(comments, 0, 0));
        send(detail, "我也觉得");
        RecyclerView replies = replies(comments, 2);
        assertEquals("回复成功", ShadowToast.getTextOfLatestToast());
        assertEquals("小刚", text(row(replies, 1, R.id.tv_from)));
        assertEquals("小红", text(row(replies, 1, R.id.tv_goal)));

        // Tapping a reply targets that reply's writer, whose name shows in tv_reply_name. The next
        // send lands as a third reply addressed to that writer.
        click(row(replies, 0, 0));
        assertEquals("小明", text(detail.findViewById(R.id.tv_reply_name)));
        send(detail, "你好小明");
        assertEquals("小明", text(row(replies(comments, 3), 2, R.id.tv_goal)));

        login("13900000003");
        // The target is cleared first, so this account's message is sent as a comment. For this
        // account it becomes the teacher review shown in view_teacher, not a comment row, and the
        // comment count stays 2.
        click(detail.findViewById(R.id.btn_reply_delete));
        send(detail, "观察仔细");
        idleUntil(() -> detail.findViewById(R.id.view_teacher).getVisibility() == View.VISIBLE);
        assertEquals("王老师：观察仔细", text(detail.findViewById(R.id.tv_ls)));
        assertEquals(2, comments.getAdapter().getItemCount());
    }

    /**
     * Controller of the user page opened last. It is kept so page() can pause, stop and destroy it
     * before building the next one, leaving only one page alive.
     */
    ActivityController<MyZhuyeActivity> lastPage;

    /** Opens the user page that an activity started (closing the last one), and waits for its works. */
    MyZhuyeActivity page(Activity from) {
        Intent started = shadowOf(from).getNextStartedActivity();
        // The activity must have started MyZhuyeActivity, or the test fails here before anything
        // is built.
        assertEquals(MyZhuyeActivity.class.getName(), started.getComponent().getClassName());
        if (lastPage != null) {
            lastPage.pause().stop().destroy();
        }
        lastPage = Robolectric.buildActivity(MyZhuyeActivity.class, started).setup();
        MyZhuyeActivity page = lastPage.get();
        // The work count is all digits only once the page's data has arrived, so this is the
        // page's load signal.
        idleUntil(() -> text(page.findViewById(R.id.tv_work_count)).matches("\\d+"));
        return page;
    }

    static List<?> works(MyZhuyeActivity page) {
        // Returns the works adapter's data, which holds only works. Row positions in that list are
        // offset by one, as the delete test shows.
        return ((BaseQuickAdapter) ((RecyclerView) page.findViewById(R.id.rv_conent)).getAdapter()).getData();
    }

    @Test
    public void authorPageFromDetailAndFeed() {
        WorksDetailActivity detail = detail(2);
        // Tapping the author's avatar in a detail opens that author's user page, with 2 works and
        // 1 like in total.
        click(detail.findViewById(R.id.img_user));
        MyZhuyeActivity page = page(detail);
        assertEquals("小明", text(page.findViewById(R.id.tv_name)));
        assertEquals("2", text(page.findViewById(R.id.tv_work_count)));
        assertEquals("1", text(page.findViewById(R.id.tv_like_count)));
        assertEquals(2, works(page).size());

        // a detail opened from the user page does not open it again
        click(row((RecyclerView) page.findViewById(R.id.rv_conent), 1, 0));
        WorksDetailActivity again = Robolectric.buildActivity(WorksDetailActivity.class,
                shadowOf(page).getNextStartedActivity()).setup().get();
        // A detail opened from a user page ignores the avatar tap, so no second user page starts.
        click(again.findViewById(R.id.img_user));
        assertNull(shadowOf(again).getNextStartedActivity());

        click(row((RecyclerView) main.findViewById(R.id.rv_xueyuan), 1, R.id.img_user));
        page = page(main);
        assertEquals("小红", text(page.findViewById(R.id.tv_name)));
        assertEquals("3", text(page.findViewById(R.id.tv_like_count)));
        // Nobody is logged in, so the delete control stays hidden on another user's works.
        assertEquals(View.GONE, row((RecyclerView) page.findViewById(R.id.rv_conent), 1, R.id.view_delete).getVisibility());
    }

    static String picture(String name) throws IOException {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        // Each file's content is its own name. Downloading an uploaded picture back therefore
        // tells which picked file it came from.
        Files.write(file.toPath(), name.getBytes(StandardCharsets.UTF_8));
        return file.getPath();
    }

    @Test
    public void postWorkWithPicturesShowsInFeedAndAuthorPage() throws IOException {
        RecyclerView rv = feed();
        click(main.findViewById(R.id.btn_add));
        // Both adding and publishing need a user. Without one, each opens LoginActivity and the
        // publish screen stays open.
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        WorkFabuActivity fabu = Robolectric.buildActivity(WorkFabuActivity.class).setup().get();
        ((EditText) fabu.findViewById(R.id.et_content)).setText("偷偷发");
        click(fabu.findViewById(R.id.tv_right));
        assertEquals(LoginActivity.class.getName(), shadowOf(fabu).getNextStartedActivity().getComponent().getClassName());
        assertFalse(fabu.isFinishing());

        login("13900000004");
        click(main.findViewById(R.id.btn_add));
        fabu = Robolectric.buildActivity(WorkFabuActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        List<String> ten = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            ten.add(picture("p" + i + ".png"));
        }
        // Ten picked files are offered, but the grid refuses more than nine pictures. Trace: p9 is
        // never sent, and the two deletes at position 0 remove p0 and then p1. That leaves p2 to
        // p8, the seven checked at the end.
        PictureSelector.setPickerResultForTest(ten);
        click(fabu.findViewById(R.id.btn_add));
        // The first pick fails without storage permission and only shows this toast.
        assertEquals("没有获取相册权限，请在设置中打开授权", ShadowToast.getTextOfLatestToast());
        shadowOf(fabu.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(fabu.findViewById(R.id.btn_add));
        RecyclerView grid = fabu.findViewById(R.id.rv_picture);
        assertEquals(10, grid.getAdapter().getItemCount());
        click(fabu.findViewById(R.id.btn_add));
        assertEquals("最多添加9张图片", ShadowToast.getTextOfLatestToast());
        click(row(grid, 0, R.id.btn_delete));
        click(row(grid, 0, R.id.btn_delete));
        click(fabu.findViewById(R.id.tv_right));
        // Pictures alone are not enough: an empty description is refused with this toast.
        assertEquals("请输入作业描述", ShadowToast.getTextOfLatestToast());

        // the first submit fails (no server), the second one sends each picture once
        backend.stop();
        ((EditText) fabu.findViewById(R.id.et_content)).setText("我的新作文");
        // With the server stopped, the first submit fails with a server error toast. The retry
        // must upload each picture exactly once, which the download check below proves.
        click(fabu.findViewById(R.id.tv_right));
        WorkFabuActivity first = fabu;
        idleUntil(() -> ShadowToast.getTextOfLatestToast().startsWith("服务器"));
        // The inherited backend field is replaced so it points at the running server again.
        backend = BackendServer.startFromSetting();
        click(fabu.findViewById(R.id.tv_right));
        // The publish screen finishes itself after a successful submit.
        idleUntil(first::isFinishing);
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        BaseQuickAdapter adapter = (BaseQuickAdapter) rv.getAdapter();
        idleUntil(() -> adapter.getData().size() == 5);
        assertEquals("我的新作文", work(adapter, 0).getContent().getText());
        List<String> sent = new ArrayList<>(); // the pictures, in the order they were picked
        OkHttpClient http = new OkHttpClient();
        for (String path : work(adapter, 0).getContent().getImages()) {
            // Each stored image path is fetched back from the server. Its body is the file name
            // picture() wrote, so the list shows which files arrived and in what order.
            sent.add(http.newCall(new Request.Builder().url(AppConfig.serverUrl("") + path).build()).execute().body().string());
        }
        assertEquals("[p2.png, p3.png, p4.png, p5.png, p6.png, p7.png, p8.png]", sent.toString());

        click(row(rv, 0, R.id.img_user));
        MyZhuyeActivity page = page(main);
        assertEquals("2", text(page.findViewById(R.id.tv_work_count)));
        assertEquals("我的新作文", text(row((RecyclerView) page.findViewById(R.id.rv_conent), 1, R.id.tv_describe)));
    }

    static void like(String phone, String composeId) {
        JsonObject body = new JsonObject();
        // A like is a JSON body with the user's phone as username and the work's compose_id. It is
        // sent straight to the API, so only the next load shows it.
        body.addProperty("username", phone);
        body.addProperty("compose_id", composeId);
        RetrofitClient.getInstance().init().getApiService().thumbsXueyuan(body).blockingFirst();
    }

    static String ranked(Intent started) {
        // The user page is started with a serialized RankingBean extra; its nickname tells which
        // ranked user was opened.
        return ((RankingBean) started.getSerializableExtra("rankingBean")).getNickname();
    }

    @Test
    public void rankingPodiumRowsRefreshAndUserPages() throws Exception {
        post("13900000003", "老师的范文");
        View tab = tab(R.id.btn_xueyuan);
        // Trace of the layout: the top three users fill the podium views, and the list below it
        // starts at rank 4.
        click(tab.findViewById(R.id.tv_tab2));
        RecyclerView rest = tab.findViewById(R.id.rv_rank);
        idleUntil(() -> rest.getAdapter() != null);
        assertEquals("小红", text(tab.findViewById(R.id.tv_rank1)));
        assertEquals("3", text(tab.findViewById(R.id.tv_count1)));
        assertEquals("小明", text(tab.findViewById(R.id.tv_rank2)));
        assertEquals("王老师", text(tab.findViewById(R.id.tv_rank3)));
        assertEquals("小刚", text(row(rest, 0, R.id.tv_name)));
        assertEquals("4", text(row(rest, 0, R.id.tv_rank)));
        click(tab.findViewById(R.id.view_top1));
        assertEquals("小红", ranked(shadowOf(main).getNextStartedActivity()));

        like("13900000001", "4");
        like("13900000002", "4");
        // SwipeRefreshLayout offers no getter for its listener, so the private mListener field is
        // read by reflection. Calling onRefresh on it runs the tab's own reload without a drag.
        Field refresh = SwipeRefreshLayout.class.getDeclaredField("mListener");
        refresh.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) refresh.get(tab.findViewById(R.id.swipe_view))).onRefresh();
        // Two extra likes on work 4 reorder the ranking. The user now in second place comes up
        // from the list, and the list's first row now holds the user who was third.
        idleUntil(() -> text(tab.findViewById(R.id.tv_rank2)).equals("小刚"));
        assertEquals("王老师", text(row(rest, 0, R.id.tv_name)));
        click(row(rest, 0, 0));
        assertEquals("王老师", ranked(shadowOf(main).getNextStartedActivity()));
    }

    @Test
    public void likeOnUserPageTogglesAndStays() {
        login("13900000004");
        RecyclerView feed = feed();
        BaseQuickAdapter adapter = (BaseQuickAdapter) feed.getAdapter();
        click(row(feed, 2, R.id.img_user));
        // Position 0 of the user page list is not a work, so row 1 is the first work. Its like
        // count goes from 1 to 2 and back to 1.
        RecyclerView rv = page(main).findViewById(R.id.rv_conent);
        click(row(rv, 1, R.id.tv_like));
        idleUntil(() -> text(row(rv, 1, R.id.tv_like)).equals("2"));
        // The feed's refresh reads the server again, showing that a like made on the user page is
        // the same stored like the feed shows.
        pull((View) feed.getParent(), 10, 600);
        idleUntil(() -> adapter.getData().size() == 4);
        assertTrue(work(adapter, 2).isThumbs_flag());

        click(row(rv, 1, R.id.tv_like));
        idleUntil(() -> text(row(rv, 1, R.id.tv_like)).equals("1"));
        pull((View) feed.getParent(), 10, 600);
        idleUntil(() -> adapter.getData().size() == 4);
        assertFalse(work(adapter, 2).isThumbs_flag());
    }

    @Test
    public void deleteOwnWorkOnlyFromOwnPage() {
        login("13900000001");
        // The mine tab's view_myzhuye opens the logged-in user's own page, with its 2 works.
        click(tab(R.id.btn_mine).findViewById(R.id.view_myzhuye));
        MyZhuyeActivity page = page(main);
        RecyclerView rv = page.findViewById(R.id.rv_conent);
        assertEquals(2, works(page).size());
        click(row(rv, 1, R.id.view_delete));
        // Deleting needs the confirm dialog's OK. After that the list keeps only the work with
        // compose_id "1".
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok));
        idleUntil(() -> works(page).size() == 1);
        assertEquals("1", ((XueyuanWorkEntity.XycontentBean) works(page).get(0)).getCompose_id());

        login("13900000002");
        // With one work left, its row is still at position 1, since the list's position 0 is not a
        // work. Logged in as someone else, the delete is refused with a toast and the list keeps
        // its one work.
        click(row(rv, 1, R.id.view_delete));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok));
        idleUntil(() -> "删除失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, works(page).size());
    }
}
