/*
 * Exercises MainActivity's start jobs: tab switches that keep their fragments, the double back
 * press that exits, the privacy prompt and its stored consent, silent log-in from a stored phone,
 * home banners and category tabs with their paged lists, the refresh button, the banner web page
 * and the lost-network toast. The static helpers are shared across tests. assertExits traps
 * System.exit with a SecurityManager, and settle drains the main looper over wall time. shows
 * searches a view tree for visible text, and tab finds a fragment by type while asserting it is
 * unique. CourseJobsTest reuses shows.
 */
package com.selvirio.gaowei;

import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.selvirio.baselib.base.config.AppConfig;
import com.selvirio.baselib.base.config.UserSession;
import com.selvirio.baselib.base.entity.home.CompostionEntity;
import com.selvirio.baselib.base.utils.SpUtils;
import com.selvirio.gaowei.activity.home.BannerWebActivity;
import com.selvirio.gaowei.activity.home.ContentDataActivity;
import com.selvirio.gaowei.activity.home.SearchActivity;
import com.selvirio.gaowei.fragment.HomeFragment;
import com.selvirio.gaowei.fragment.MineFragment;
import com.youth.banner.Banner;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.security.Permission;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import stub.backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Jobs of the start and home screens: tabs, privacy consent, silent log-in, home, category list, banner page, offline notice. */
public class HomeJobsTest extends AppTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The base that every expected web address is built on, from the same AppConfig call the app
     * uses.
     */
    private final String server = AppConfig.serverUrl("");

    static MainActivity launch() {
        // Every launch builds a new activity on the same application, so preferences written by
        // one launch are read by the next.
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Runs an action that must end the process, with System.exit refused for the test. */
    static void assertExits(Runnable action) {
        // The previous manager is kept and restored in finally, so code after the action runs
        // under the original one.
        SecurityManager old = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            // An empty checkPermission lets every other check pass while this manager is
            // installed; only exit is refused.
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                // Throwing here makes System.exit throw instead of stopping the JVM, so the action
                // unwinds to the catch below.
                throw new SecurityException("exit");
            }
        });
        try {
            action.run();
            // fail throws AssertionError, which the catch does not take, so an action that returns
            // normally fails the test.
            fail("the app did not exit");
        } catch (SecurityException e) {
            // The message check separates the trapped exit from any other SecurityException.
            assertEquals("exit", e.getMessage());
        } finally {
            System.setSecurityManager(old);
        }
    }

    static void settle() {
        // Thirty rounds, each advancing the looper clock by 10 ms and sleeping 10 ms, give about
        // 300 ms in which delayed posts and background replies can land.
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            sleep(10);
        }
    }

    static void sleep(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
    }

    static boolean shows(View v, String text) {
        // A TextView matches only when isShown holds, which needs it and every ancestor visible
        // and attached, and its text is exactly equal.
        if (v instanceof TextView && v.isShown() && text.equals(((TextView) v).getText().toString())) return true;
        // Depth-first over every child of a ViewGroup, returning on the first match.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            if (shows(((ViewGroup) v).getChildAt(i), text)) return true;
        }
        return false;
    }

    static Fragment tab(MainActivity a, Class<?> type) {
        List<Fragment> all = a.getSupportFragmentManager().getFragments();
        Fragment found = null;
        for (Fragment f : all) {
            if (type.isInstance(f)) {
                // Fails if two fragments of the type are attached, for example a second
                // HomeFragment added by a tab switch.
                assertTrue("one fragment a tab", found == null);
                found = f;
            }
        }
        return found;
    }

    @Test
    public void tabsSwitchKeepingFragmentsAndBackTwiceExits() {
        MainActivity a = launch();
        Fragment home = tab(a, HomeFragment.class);
        a.findViewById(R.id.btn_mine).performClick();
        settle();
        Fragment mine = tab(a, MineFragment.class);
        // Switching tabs hides the old fragment instead of removing it.
        assertTrue(mine.isVisible() && home.isHidden());
        a.findViewById(R.id.btn_home).performClick();
        settle();
        // assertSame shows that the home fragment was kept, not rebuilt.
        assertSame(home, tab(a, HomeFragment.class));
        assertTrue(home.isVisible() && mine.isHidden() && mine.isAdded());

        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // The first press is consumed and only warns.
        assertTrue(a.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        assertEquals("新国语:再按一次退出应用", ShadowToast.getTextOfLatestToast());
        sleep(2100); // the app measures the two seconds on the wall clock
        ShadowToast.reset();
        a.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        // A press more than two seconds after the warning counts as a first press again and warns
        // once more.
        assertEquals("a press after two seconds only warns again", 1, ShadowToast.shownToastCount());
        // A press within two seconds of that warning finishes the activity and calls System.exit,
        // which assertExits traps.
        assertExits(() -> a.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        assertTrue(a.isFinishing());
    }

    @Test
    public void privacyPromptUntilAgreedDecliningExits() {
        MainActivity a = launch();
        settle();
        // The prompt appears on launch while first_open has not been stored as true.
        PopupWindow prompt = shadowOf(app).getLatestPopupWindow();
        assertTrue(prompt.isShowing());
        TextView text = prompt.getContentView().findViewById(R.id.tv_content2);
        Spanned spanned = (Spanned) text.getText();
        // The first two clickable spans must cover the titles in pages[0] and pages[2].
        ClickableSpan[] links = spanned.getSpans(0, spanned.length(), ClickableSpan.class);
        String[] pages = {"《服务协议》", server + "/static/html/useragreement.html", "《隐私政策》", server + "/static/rules/APPPrivacyPolicy.html"};
        // Each round reads the title at 2*i and the URL at 2*i+1; for i = 1 that is 《隐私政策》 and the
        // privacy policy page, opened with ACTION_VIEW.
        for (int i = 0; i < 2; i++) {
            assertEquals(pages[2 * i], spanned.subSequence(spanned.getSpanStart(links[i]), spanned.getSpanEnd(links[i])).toString());
            links[i].onClick(text);
            Intent view = shadowOf(a).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, view.getAction());
            assertEquals(pages[2 * i + 1], view.getDataString());
        }
        // Declining with tv_nouse exits the process and dismisses the prompt, and first_open stays
        // false.
        assertExits(() -> prompt.getContentView().findViewById(R.id.tv_nouse).performClick());
        assertFalse(prompt.isShowing());
        assertEquals(false, SpUtils.get(app, "first_open", false));

        a = launch();
        settle();
        PopupWindow again = shadowOf(app).getLatestPopupWindow();
        // A fresh launch after declining shows a new prompt.
        assertNotSame(prompt, again);
        again.getContentView().findViewById(R.id.tv_ok).performClick();
        assertFalse(again.isShowing());
        // Agreeing with tv_ok stores first_open as true.
        assertEquals(true, SpUtils.get(app, "first_open", false));
        launch();
        settle();
        // The latest popup is still the one agreed to, so the third launch showed no prompt.
        assertSame("no prompt once agreed", again, shadowOf(app).getLatestPopupWindow());
        // With no login_phone stored, launch leaves the token empty.
        assertEquals("no stored phone, no log-in", "", UserSession.token);
    }

    @Test
    public void storedPhoneLogsInSilentlyAtLaunch() {
        // A stored login_phone makes launch log in without any screen.
        SpUtils.put(app, "login_phone", "13900000002");
        launch();
        idleUntil(() -> !UserSession.token.isEmpty());
        String token = UserSession.token;
        assertEquals("13900000002", UserSession.userId);
        assertEquals("小红", UserSession.userInfo.getNickname());
        // Registering the same phone again through the API gives the same token, so the silent
        // log-in used the server's reply.
        assertEquals(login("13900000002").getToken(), token);
    }

    @Test
    public void homeShowsBannersAndTabsAndOpensBannerPageAndSearch() {
        MainActivity a = launch();
        Banner banner = a.findViewById(R.id.banner);
        TabLayout tabs = a.findViewById(R.id.tab_title);
        // Waits for three category tabs, three banner children and the first banner image.
        idleUntil(() -> tabs.getTabCount() == 3 && banner.getChildCount() == 3
                && ((ImageView) banner.getChildAt(0)).getDrawable() != null);
        // Tapping banner child 1 opens banner2.html in BannerWebActivity under the url extra.
        banner.getChildAt(1).performClick();
        Intent web = shadowOf(a).getNextStartedActivity();
        assertEquals(BannerWebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(server + "/static/html/banner2.html", web.getStringExtra("url"));
        a.findViewById(R.id.btn_search).performClick();
        assertEquals(SearchActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void refreshButtonReloadsOnlyWhileNoCategories() {
        backend.stop();
        MainActivity a = launch();
        TabLayout tabs = a.findViewById(R.id.tab_title);
        View fresh = a.findViewById(R.id.btn_fresh);
        // With the server down at launch, the category load fails with a toast and leaves no tabs.
        idleUntil(() -> ShadowToast.shownToastCount() > 0);
        settle();
        assertEquals(0, tabs.getTabCount());
        // The new server is stored in backend so that stopBackend stops it.
        backend = BackendServer.startFromSetting();
        fresh.performClick();
        idleUntil(() -> tabs.getTabCount() == 3);
        // Once categories exist, the refresh button is hidden.
        assertEquals(View.GONE, fresh.getVisibility());
        // performClick still runs on a GONE view, yet nothing is reloaded and the three tabs stay.
        fresh.performClick();
        settle();
        assertEquals(3, tabs.getTabCount());
    }

    @Test
    public void emptyCategoryReplyLeavesNoTabs() {
        // The server is stopped so that no real reply races the direct showTypes call with an
        // empty list.
        backend.stop();
        MainActivity a = launch();
        ((HomeFragment) tab(a, HomeFragment.class)).showTypes(new ArrayList<>()); // a types reply with no categories
        settle();
        assertEquals(0, ((TabLayout) a.findViewById(R.id.tab_title)).getTabCount());
    }

    @Test
    public void categoryListPagesRefreshesAndOpensComposition() {
        MainActivity a = launch();
        TabLayout tabs = a.findViewById(R.id.tab_title);
        // rv_content belongs to the first category's list, which exists only once the categories
        // have arrived.
        idleUntil(() -> a.findViewById(R.id.rv_content) != null);
        RecyclerView rv = a.findViewById(R.id.rv_content);
        View list = (View) rv.getParent();
        idleUntil(() -> rv.getAdapter().getItemCount() == 5);
        settle();
        rv.scrollBy(0, 100000);
        // Scrolling to the end loads the next page, taking five rows to six.
        idleUntil(() -> rv.getAdapter().getItemCount() == 6);
        settle();
        rv.scrollBy(0, 100000);
        // A further scroll finds no more rows and shows the end notice.
        idleUntil(() -> shows(list, "没有更多数据了"));
        // An upward drag at the end loads nothing, and the count stays at six.
        pull(list, 400, 100);
        settle();
        assertEquals(6, rv.getAdapter().getItemCount());

        rv.scrollBy(0, -100000);
        // Back at the top, a downward drag refreshes, which clears the list first.
        pull(list, 400, 700);
        rv.getChildAt(0).performClick(); // a row of the cleared list, before the reload comes
        // Tapping a row while the list is cleared starts nothing.
        assertNull(started(a));
        // The reload restores the first page of five and removes the end notice.
        idleUntil(() -> rv.getAdapter().getItemCount() == 5 && !shows(list, "没有更多数据了"));
        settle();
        // findViewHolderForAdapterPosition takes the row bound to item 0, not whatever child is
        // laid out first.
        rv.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent detail = shadowOf(a).getNextStartedActivity();
        assertEquals(ContentDataActivity.class.getName(), detail.getComponent().getClassName());
        // Item 0 is passed whole under contentData.
        assertEquals("我的妈妈", ((CompostionEntity) detail.getSerializableExtra("contentData")).getTitle());

        tabs.getTabAt(2).select();
        settle();
        idleUntil(() -> shows(a.findViewById(R.id.frameLayout), "美丽的秋天"));
        // Category tab 2 shows its own list, and the first category's title is no longer shown
        // anywhere in frameLayout.
        assertFalse(shows(a.findViewById(R.id.frameLayout), "我的妈妈"));
    }

    @Test
    public void bannerPageLoadsItsUrlAndBackCloses() {
        String url = server + "/static/html/banner1.html";
        BannerWebActivity a = Robolectric.buildActivity(BannerWebActivity.class,
                new Intent(app, BannerWebActivity.class).putExtra("url", url)).setup().get();
        // The url extra is loaded exactly as given.
        assertEquals(url, shadowOf((WebView) a.findViewById(R.id.webview)).getLastLoadedUrl());
        a.findViewById(R.id.btn_back).performClick();
        assertTrue(a.isFinishing());
    }

    @Test
    public void lostConnectionIsToldOnTheFrontScreen() {
        launch();
        ConnectivityManager cm = app.getSystemService(ConnectivityManager.class);
        // Calls onLost with the active network on every callback registered with
        // ConnectivityManager.
        for (ConnectivityManager.NetworkCallback callback : shadowOf(cm).getNetworkCallbacks()) {
            callback.onLost(cm.getActiveNetwork());
        }
        settle();
        // The toast is shown by the screen in front.
        assertEquals("网络连接已断开", ShadowToast.getTextOfLatestToast());
    }
}
