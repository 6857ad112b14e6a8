package com.selvirio.gaowei;

import android.os.Looper;
import android.view.MotionEvent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.luck.picture.lib.PictureSelector;
import com.selvirio.baselib.base.config.AppConfig;
import com.selvirio.baselib.base.entity.works.XueyuanWorkEntity;
import com.selvirio.baselib.base.network.RetrofitClient;
import com.selvirio.gaowei.activity.login.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.HashMap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Works, ranking and user pages (issue 7, jobs 1–12), through the screens against the backend stand-in. */
@Config(qualifiers = "w360dp-h3000dp")
public class WorksJobsTest extends AppTest {

    MainActivity main;

    /** Opens the app and switches to a bottom tab as a user does. */
    View tab(int id) {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return main.findViewById(R.id.main_content_frame);
    }

    static View row(RecyclerView rv, int position, int id) {
        rv.measure(0, 0);
        rv.layout(0, 0, 1080, 9000);
        View item = rv.findViewHolderForAdapterPosition(position).itemView;
        return id == 0 ? item : item.findViewById(id);
    }

    static String text(View v) {
        return ((TextView) v).getText().toString();
    }

    /** A finger drag on a view, from one height to another (pull to refresh, pull to load more). */
    static void pull(View v, float fromY, float toY) {
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, fromY, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 10, (fromY + toY) / 2, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, toY, 0));
    }

    /** Posts a work as a phone would, straight to the stand-in. */
    static void post(String phone, String text) {
        RetrofitClient.getInstance().init().getApiService().uploadPublicPost(phone, text, new HashMap<>()).blockingFirst();
    }

    static XueyuanWorkEntity.XycontentBean work(BaseQuickAdapter adapter, int position) {
        return (XueyuanWorkEntity.XycontentBean) adapter.getData().get(position);
    }

    RecyclerView feed() {
        RecyclerView rv = tab(R.id.btn_xueyuan).findViewById(R.id.rv_xueyuan);
        idleUntil(() -> rv.getAdapter().getItemCount() >= 4);
        return rv;
    }

    // J1
    @Test
    public void feedPagesWithLikeFlagsRefreshesAndLoadsMore() {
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
        pull(fresh, 10, 600);
        idleUntil(() -> adapter.getData().size() == 5);
        assertEquals("第六篇", text(row(rv, 0, R.id.tv_describe)));
        pull(fresh, 600, 10);
        idleUntil(() -> adapter.getData().size() == 6);
        assertEquals("1", work(adapter, 5).getCompose_id());
    }

    // J2
    @Test
    public void likeFromFeedNeedsLoginThenTogglesAndStays() {
        RecyclerView rv = feed();
        row(rv, 0, R.id.tv_like).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        login("13900000002");
        BaseQuickAdapter adapter = (BaseQuickAdapter) rv.getAdapter();
        row(rv, 0, R.id.tv_like).performClick();
        idleUntil(() -> work(adapter, 0).isThumbs_flag());
        TextView like = (TextView) row(rv, 0, R.id.tv_like);
        assertEquals("1", text(like));
        assertEquals(main.getResources().getColor(R.color.red_like), like.getCurrentTextColor());
        pull((View) rv.getParent(), 10, 600);
        idleUntil(() -> adapter.getData().size() == 4);
        assertTrue(work(adapter, 0).isThumbs_flag());

        row(rv, 0, R.id.tv_like).performClick();
        idleUntil(() -> !work(adapter, 0).isThumbs_flag());
        assertEquals("0", text(row(rv, 0, R.id.tv_like)));
        pull((View) rv.getParent(), 10, 600);
        idleUntil(() -> adapter.getData().size() == 4);
        assertEquals(0, work(adapter, 0).getThumbs_count());
    }

    // J3 (feed)
    @Test
    public void pictureFromFeedOpensPreviewAtIt() {
        RecyclerView rv = feed();
        RecyclerView images = (RecyclerView) row(rv, 1, R.id.rv_image);
        row(images, 1, 0).performClick();
        assertEquals(1, PictureSelector.getLastPreviewPosition());
        assertEquals(Arrays.asList(AppConfig.serverUrl("") + "/static/images/work2.png",
                AppConfig.serverUrl("") + "/static/images/work3.png"), PictureSelector.getLastPreviewPaths());
    }
}
