/*
 * Drives MainActivity's course tab against the backend: the subject sub-tabs with their paged
 * course lists, the grade picker that reloads those lists, the public-class tab with its refresh
 * and failure, and the tab surviving a recreate. Each test first calls openCourseTab, which stores
 * the activity in main. The finder helpers then walk the fragment managers from CourseFragment
 * down to the content fragment that owns each subject's RecyclerView. Expected titles and row
 * counts are the data the backend serves for the selected grade.
 */
package com.selvirio.gaowei;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonObject;

import com.selvirio.baselib.base.config.UserSession;
import com.selvirio.baselib.base.entity.course.CustomCourseBean;
import com.selvirio.baselib.base.network.RetrofitClient;
import com.selvirio.gaowei.activity.course.CourseDetailsActivity;
import com.selvirio.gaowei.activity.course.PublicCourseActivity;
import com.selvirio.gaowei.fragment.CourseFragment;
import com.selvirio.gaowei.fragment.course.CustomCourseFragment;
import com.selvirio.gaowei.fragment.course.PublicCourseFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Courses by subject and grade, the grade change, the public classes. */
public class CourseJobsTest extends AppTest {

    /**
     * Set by openCourseTab; subjectList and pickGrade read it, so they must run after it.
     */
    private MainActivity main;

    private void openCourseTab() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.btn_course).performClick();
        // The click does not make the fragment findable at once, so the loop waits until
        // CourseFragment is attached; without the wait, later lookups would get null.
        idleUntil(() -> find(main.getSupportFragmentManager().getFragments(), CourseFragment.class) != null);
    }

    /**
     * Returns the first fragment of the type, or null when there is none; the callers dereference
     * the result, so they assume it exists.
     */
    private static <T> T find(java.util.List<Fragment> fragments, Class<T> type) {
        for (Fragment f : fragments) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        return null;
    }

    /** The course list of a subject tab: 0 全部, 1 作文, 2 文言文. */
    private RecyclerView subjectList(int tab, String name) {
        CourseFragment course = find(main.getSupportFragmentManager().getFragments(), CourseFragment.class);
        CustomCourseFragment custom = find(course.getChildFragmentManager().getFragments(), CustomCourseFragment.class);
        ((TabLayout) custom.getView().findViewById(R.id.tab_subcourse)).getTabAt(tab).select();
        // Selecting the tab creates or shows the subject's content fragment. Its view is null
        // until created, so the lookup is retried until one appears.
        idleUntil(() -> content(custom, name) != null);
        return content(custom, name).getView().findViewById(R.id.rv_content);
    }

    private static Fragment content(CustomCourseFragment custom, String name) {
        for (Fragment f : custom.getChildFragmentManager().getFragments()) {
            // A fragment that is added but has no view yet counts as absent. Every child fragment
            // is expected to carry arguments holding the subject under type_1st.
            if (name.equals(f.getArguments().getString("type_1st")) && f.getView() != null) {
                return f;
            }
        }
        return null;
    }

    private static String firstTitle(RecyclerView rv) {
        // Reads the row laid out at child 0, which is the first item only while the list sits at
        // the top.
        return ((TextView) rv.getChildAt(0).findViewById(R.id.tv_title)).getText().toString();
    }

    private static int rows(RecyclerView rv) {
        // -1 before an adapter is set lets idleUntil keep waiting instead of failing on a null
        // adapter.
        return rv.getAdapter() == null ? -1 : rv.getAdapter().getItemCount();
    }

    @Test
    public void subjectTabsListGradeCoursesPageByPageAndOpenCoursePage() {
        openCourseTab();
        RecyclerView all = subjectList(0, "全部");
        // Five rows is the first page of 全部 for 三年级.
        idleUntil(() -> rows(all) == 5);
        assertEquals("三年级作文起步课", firstTitle(all));
        all.setItemViewCacheSize(0); // rows scrolled off go straight back to the pool
        // Scrolling far past the end lays out the last rows. With the cache at zero, the holder
        // now at child 0 was rebound from the pool, so an enrolment count left from an earlier row
        // would show here.
        all.scrollBy(0, 100000);
        assertEquals("", text(all.getChildAt(0), R.id.tv_person)); // 古诗里的故事 has no one enrolled
        // An upward drag on the list's parent, from 300 to -700, asks for the next page and takes
        // the total from 5 to 6.
        pull((View) all.getParent(), 300, -700);
        idleUntil(() -> rows(all) == 6);
        RecyclerView prose = subjectList(2, "文言文");
        idleUntil(() -> rows(prose) == 2);
        assertEquals("小古文启蒙", firstTitle(prose));
        // A row tap starts CourseDetailsActivity with the tapped bean under courseBean; the first
        // 文言文 course carries id 102.
        prose.getChildAt(0).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(CourseDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("102", ((CustomCourseBean) next.getSerializableExtra("courseBean")).getCourse_id());
    }

    private void pickGrade(int position) {
        main.findViewById(R.id.grade_select).performClick();
        // The grade menu is a popup window, so its list is reached through the latest popup
        // Robolectric recorded, not the activity's views.
        RecyclerView grades = shadowOf(main.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.rv_list);
        // All six grade rows must be laid out before a position is tapped. In the test below,
        // position 3 gives 四年级 and 2 returns to the 三年级 lists.
        idleUntil(() -> grades.getChildCount() == 6);
        grades.getChildAt(position).performClick();
        // Runs what the tap posted, so UserSession.grade and the grade label are updated before
        // the caller asserts.
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void gradeChangeReloadsEveryCourseListForTheGrade() {
        openCourseTab();
        RecyclerView all = subjectList(0, "全部");
        idleUntil(() -> rows(all) == 5);
        pickGrade(3);
        assertEquals("四年级", UserSession.grade);
        assertEquals("四年级", ((TextView) main.findViewById(R.id.grade_select)).getText().toString());
        // Changing the grade also reloads the 全部 list that is already open, which drops from five
        // rows to the single 四年级 course.
        idleUntil(() -> rows(all) == 1 && HomeJobsTest.shows(all, "四年级作文提高课"));
        RecyclerView prose = subjectList(2, "文言文");
        // A grade without 文言文 courses shows a single 暂无数据 child instead of an empty list.
        idleUntil(() -> prose.getChildCount() == 1 && "暂无数据".equals(((TextView) prose.getChildAt(0)).getText().toString()));
        pickGrade(2);
        // Back at 三年级, both open lists reload to their first pages.
        idleUntil(() -> rows(prose) == 2 && rows(all) == 5);
        assertEquals("小古文启蒙", firstTitle(prose));
        pickGrade(4); // 五年级 has no courses: the 三年级 rows go
        idleUntil(() -> HomeJobsTest.shows(prose, "暂无数据"));
    }

    @Test
    public void publicClassesListStateCountsRefreshAndOpenTheRoom() {
        openCourseTab();
        ((TabLayout) main.findViewById(R.id.tab_course)).getTabAt(1).select();
        CourseFragment course = find(main.getSupportFragmentManager().getFragments(), CourseFragment.class);
        PublicCourseFragment fragment = find(course.getChildFragmentManager().getFragments(), PublicCourseFragment.class);
        RecyclerView list = fragment.getView().findViewById(R.id.rv_content);
        // Waits for both the three items and more than one laid-out child, because the assertions
        // read child 1.
        idleUntil(() -> list.getAdapter().getItemCount() == 3 && list.getChildCount() > 1);
        View live = list.getChildAt(1);
        assertEquals("作文开头的三种方法", ((TextView) live.findViewById(R.id.tv_content)).getText().toString());
        // Compares the resource the state badge was built from; this same row is later opened with
        // state 1.
        assertEquals(R.drawable.ic_zhibozhong, shadowOf(((ImageView) live.findViewById(R.id.img_kaike)).getDrawable()).getCreatedFromResId());
        assertEquals("18", ((TextView) live.findViewById(R.id.tv_st)).getText().toString());
        // The thumbnail arrives off the main thread, so it is waited for separately from the text
        // fields.
        idleUntil(() -> ((ImageView) live.findViewById(R.id.img_thumb)).getDrawable() != null);
        login("13900000001");
        JsonObject comment = new JsonObject();
        comment.addProperty("username", "13900000001");
        comment.addProperty("cloud_id", "2");
        comment.addProperty("content", "好");
        // One comment on cloud_id 2 is posted straight through the API, so the next refresh must
        // show a count of 1 on that row.
        RetrofitClient.getInstance().init().getApiService().addCloudComment(comment).blockingFirst();
        // A downward drag from 300 to 1300 refreshes. The count changes while the item count stays
        // at three.
        pull((View) list.getParent(), 300, 1300);
        idleUntil(() -> list.getChildCount() > 1 && "1".equals(text(list.getChildAt(1), R.id.tv_pl)));
        assertEquals(3, list.getAdapter().getItemCount());
        list.getChildAt(1).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(PublicCourseActivity.class.getName(), next.getComponent().getClassName());
        // The row's id travels under the key could_id and its state under state.
        assertEquals("2", next.getStringExtra("could_id"));
        assertEquals(1, next.getIntExtra("state", -1));
        backend.stop(); // a refresh that fails leaves no rows to tap
        pull((View) list.getParent(), 300, 1300);
        // The failed refresh is detected by its toast, and only then is the child count checked.
        idleUntil(() -> ShadowToast.shownToastCount() > 0);
        assertEquals(0, list.getChildCount());
    }

    @Test
    public void recreatedScreenShowsTheCoursePages() {
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
        click(screen.get().findViewById(R.id.btn_course));
        // recreate tears the activity down and rebuilds it from saved state. The restored
        // CourseFragment must still hold both course pages in vp_content.
        screen.recreate();
        shadowOf(getMainLooper()).idle();
        for (Fragment f : screen.get().getSupportFragmentManager().getFragments()) {
            if (f instanceof CourseFragment) {
                assertEquals(2, ((ViewGroup) f.getView().findViewById(R.id.vp_content)).getChildCount());
            }
        }
    }
}
