/*
 * Covers the composition detail screen, opened with a "contentData" extra, and the search screen,
 * against the backend reached through RetrofitClient. composition fetches page 0 of a type
 * straight from the API, so each call returns a separate entity as a list would hand it to the
 * detail screen. The detail tests check read counts, like counts and icons as they change across
 * taps, logged in or not, and a second opening shows the server's updated counts. The search tests
 * trace typed suggestions, keyboard and button searches, paging by scroll, saved history in
 * SpUtils and its cut to five tags.
 */
package com.selvirio.gaowei;

import android.app.Application;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.selvirio.baselib.base.entity.home.CompostionEntity;
import com.selvirio.baselib.base.network.RetrofitClient;
import com.selvirio.baselib.base.utils.SpUtils;
import com.selvirio.gaowei.activity.home.ContentDataActivity;
import com.selvirio.gaowei.activity.home.SearchActivity;
import com.selvirio.gaowei.activity.login.LoginActivity;
import com.zhy.view.flowlayout.TagFlowLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import cn.smssdk.SMSSDK;

import static com.selvirio.gaowei.HomeJobsTest.settle;
import static com.selvirio.gaowei.HomeJobsTest.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs of the composition screen and the search screen. */
public class SearchJobsTest extends AppTest {

    /**
     * Used to read and seed the "search_history" entry through SpUtils.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Each call fetches anew, so two calls give two independent objects even for the same row.
     */
    private static CompostionEntity composition(String type, int index) {
        JsonObject body = new JsonObject();
        body.addProperty("type", type);
        body.addProperty("page", 0);
        return RetrofitClient.getInstance().init().getApiService().getCompostionList(body).blockingFirst().getData().get(index);
    }

    private ContentDataActivity open(CompostionEntity c) {
        ContentDataActivity a = Robolectric.buildActivity(ContentDataActivity.class,
                new Intent(app, ContentDataActivity.class).putExtra("contentData", c)).setup().get();
        // The read-count line only gets its prefix once the screen's detail has loaded, so this
        // marks the screen as ready.
        idleUntil(() -> text(a, R.id.tv_browsed).startsWith("阅读"));
        return a;
    }

    /**
     * A local overload taking an Activity, kept private and static for the lookups below.
     */
    private static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Compares icons by the drawable resource they came from, read through the drawable's shadow.
     */
    private static int icon(android.app.Activity a, int id) {
        return shadowOf(((ImageView) a.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void compositionShowsStateAndTogglesWhenLoggedIn() {
        login("13900000001"); // has collected composition 1, not liked it
        CompostionEntity mother = composition("写人", 0);
        // Fetched before the first screen changes anything, so it still holds the counts the list
        // had.
        CompostionEntity listRow = composition("写人", 0); // the row as the list loaded it, count 12
        ContentDataActivity a = open(mother);
        assertEquals("我的妈妈", text(a, R.id.tv_title));
        assertEquals("阅读 87", text(a, R.id.tv_browsed));
        assertEquals("12", text(a, R.id.like_count));
        assertEquals(R.drawable.collect, icon(a, R.id.img_collect));
        assertEquals(R.drawable.hasliked, icon(a, R.id.btn_like));

        // This user has the composition collected, so the first tap removes it.
        click(a.findViewById(R.id.btn_collect));
        idleUntil(() -> "取消成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(R.drawable.nocollect, icon(a, R.id.img_collect));
        click(a.findViewById(R.id.view_like));
        idleUntil(() -> "点赞成功".equals(ShadowToast.getTextOfLatestToast()));
        // A like raises the count from 12 to 13.
        assertEquals("13", text(a, R.id.like_count));
        click(a.findViewById(R.id.btn_collect));
        idleUntil(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        click(a.findViewById(R.id.view_like));
        // Waits for both the toast and the count back at 12, since the count changes after the
        // reply.
        idleUntil(() -> "取消成功".equals(ShadowToast.getTextOfLatestToast()) && text(a, R.id.like_count).equals("12"));
        click(a.findViewById(R.id.view_like));
        idleUntil(() -> "点赞成功".equals(ShadowToast.getTextOfLatestToast()));

        // Opened from the entity fetched before any taps; the count 13 and the collect icon come
        // from the server, not from the stale entity.
        ContentDataActivity again = open(listRow);
        // The first opening added one read, so 87 becomes 88.
        assertEquals("阅读 88", text(again, R.id.tv_browsed));
        assertEquals("13", text(again, R.id.like_count));
        assertEquals(R.drawable.collect, icon(again, R.id.img_collect));
        assertEquals(R.drawable.btn_like, icon(again, R.id.btn_like));
        click(again.findViewById(R.id.view_like));
        idleUntil(() -> "取消成功".equals(ShadowToast.getTextOfLatestToast()));
        // This screen sees the like already made and cancels it, 13 back to 12.
        assertEquals("12", text(again, R.id.like_count));
    }

    @Test
    public void loggedOutLikeAndCollectOpenLoginAndStateReloadsAfterLogin() {
        ContentDataActivity a = open(composition("写人", 0));
        assertEquals(R.drawable.nocollect, icon(a, R.id.img_collect));
        click(a.findViewById(R.id.view_like));
        // Logged out, both like and collect open LoginActivity instead of calling the server.
        assertEquals(LoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        click(a.findViewById(R.id.btn_collect));
        Intent toLogin = shadowOf(a).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), toLogin.getComponent().getClassName());

        // Only the log-in screen built below may react to the issued code.
        SMSSDK.unregisterAllEventHandler();
        // Built from the intent the detail screen started, so it runs with that screen's extras.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, toLogin).setup().get();
        ((EditText) login.findViewById(R.id.et_number)).setText("13900000001");
        LoginJobsTest.enterCode(LoginJobsTest.askCode(login), SMSSDK.issueCodeForTest("13900000001"));
        // The still-open detail screen reloads after log-in: a second read gives 88 and the user's
        // collection shows.
        idleUntil(() -> text(a, R.id.tv_browsed).equals("阅读 88"));
        assertEquals(R.drawable.collect, icon(a, R.id.img_collect));
    }

    @Test
    public void searchBySuggestionAndKeyboardPagesSavesHistoryAndOpens() {
        SearchActivity a = Robolectric.buildActivity(SearchActivity.class).setup().get();
        EditText box = a.findViewById(R.id.et_search);
        RecyclerView suggest = a.findViewById(R.id.rv_suggest);
        RecyclerView results = a.findViewById(R.id.rv_search);
        box.setText("我的");
        // Typing alone asks for suggestions; four come back for this prefix.
        idleUntil(() -> suggest.getAdapter().getItemCount() == 4);
        settle();
        assertEquals(View.VISIBLE, suggest.getVisibility());
        // Picking suggestion 1 fills the box, hides the list and runs the search itself.
        click(suggest.findViewHolderForAdapterPosition(1).itemView);
        assertEquals("我的同桌", box.getText().toString());
        assertEquals(View.GONE, suggest.getVisibility());
        idleUntil(() -> results.getAdapter().getItemCount() == 1);
        assertEquals(View.VISIBLE, a.findViewById(R.id.frame_content).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.view_history).getVisibility());

        box.setText("我");
        // The keyboard search action runs the search as the button does.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Pages hold five rows: the first page gives 5, the scroll adds 2 more to make 7, and a
        // further scroll finds no more.
        idleUntil(() -> results.getAdapter().getItemCount() == 5);
        settle();
        results.scrollBy(0, 100000);
        idleUntil(() -> results.getAdapter().getItemCount() == 7);
        settle();
        results.scrollBy(0, 100000);
        idleUntil(() -> shows(a.findViewById(R.id.fresh_search), "没有更多数据了"));
        // History is newest first and holds only searched words; the typed prefix that was never
        // searched is absent.
        assertEquals("[\"我\",\"我的同桌\"]", SpUtils.get(app, "search_history", ""));

        // Back at the top so row 0 is attached and can be tapped.
        results.scrollBy(0, -100000);
        settle();
        click(results.findViewHolderForAdapterPosition(0).itemView);
        Intent detail = shadowOf(a).getNextStartedActivity();
        assertEquals(ContentDataActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("我的妈妈", ((CompostionEntity) detail.getSerializableExtra("contentData")).getTitle());

        // Ten hits, so after the last search ran out, a new keyword must start paging again: 5
        // rows, then 10.
        box.setText("的"); // ten hits: a new keyword pages again after the last one ran out
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The row still drawn from the cleared results must open nothing while the new search is
        // on its way.
        results.getChildAt(0).performClick(); // a row of the cleared results, before the new ones come
        assertNull(started(a));
        idleUntil(() -> results.getAdapter().getItemCount() == 5);
        settle();
        results.scrollBy(0, 100000);
        idleUntil(() -> results.getAdapter().getItemCount() == 10);
    }

    @Test
    public void historyTagsCutToFiveNothingFoundShowsHistoryClearingDropsSuggestions() {
        // Seven saved words, more than the screen shows.
        SpUtils.put(app, "search_history", "[\"我的同桌\",\"秋天\",\"小河\",\"饺子\",\"运动会\",\"菜园\",\"老师\"]");
        SearchActivity a = Robolectric.buildActivity(SearchActivity.class).setup().get();
        EditText box = a.findViewById(R.id.et_search);
        RecyclerView suggest = a.findViewById(R.id.rv_suggest);
        TagFlowLayout tags = a.findViewById(R.id.tag_search);
        // Only the first five saved words become tags.
        assertEquals(5, tags.getChildCount());
        // Tapping a tag fills the box and searches at once.
        click(tags.getChildAt(0));
        assertEquals("我的同桌", box.getText().toString());
        idleUntil(() -> ((RecyclerView) a.findViewById(R.id.rv_search)).getAdapter().getItemCount() == 1);

        box.setText("没有这篇");
        click(a.findViewById(R.id.tv_search));
        // A search with no hits shows a toast, brings back the history and hides the results.
        idleUntil(() -> "暂无内容".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.VISIBLE, a.findViewById(R.id.view_history).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.frame_content).getVisibility());
        // The new word goes to the front of the history even though it found nothing.
        assertTrue(((String) SpUtils.get(app, "search_history", "")).startsWith("[\"没有这篇\",\"我的同桌\","));

        box.setText("我的");
        idleUntil(() -> suggest.getAdapter().getItemCount() == 4);
        settle();
        // Clearing empties the box and drops the suggestions shown for the typed text.
        click(a.findViewById(R.id.btn_clear));
        settle();
        assertEquals("", box.getText().toString());
        assertEquals(0, suggest.getChildCount());
        assertEquals(0, suggest.getHeight()); // the empty list leaves the history tags uncovered
    }
}
