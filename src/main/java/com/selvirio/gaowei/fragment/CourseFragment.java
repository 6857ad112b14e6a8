/*
 * Hosts a two-page course screen: a TabLayout wired to a ViewPager holding a custom-course page
 * and a public-course page, plus a grade selector shown only while the first tab is selected.
 * Tapping the selector opens a dimmed drop-down list of grades read from a string-array resource.
 * Picking a grade updates the label, writes it into UserSession, records its index and posts a
 * shared GradeEvent on the default EventBus. The pager adapter reads the same fragments list the
 * fragment fills.
 */
package com.selvirio.gaowei.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selvirio.baselib.base.config.UserSession;
import com.selvirio.baselib.base.app.MyApplication;
import com.selvirio.baselib.base.presenter.BasePresenter;
import com.selvirio.baselib.base.entity.course.GradeEvent;
import com.selvirio.baselib.base.fragment.BaseMvpFragment;
import com.selvirio.baselib.base.utils.DensityUtils;
import com.selvirio.gaowei.R;
import com.selvirio.gaowei.fragment.course.CustomCourseFragment;
import com.selvirio.gaowei.fragment.course.PublicCourseFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class CourseFragment extends BaseMvpFragment {

    @BindView(R.id.tab_course)
    TabLayout tab_course;

    @BindView(R.id.vp_content)
    ViewPager vp_content;

    /**
     * Filled once by initViewPager and shared by reference with CustomPagerAdapter, so its order
     * is the page order.
     */
    List<Fragment> fragments = new ArrayList<>();

    CustomPagerAdapter pagerAdapter;

    @BindView(R.id.grade_select)
    TextView grade_select;

    @BindView(R.id.img_sanjiao)
    View img_sanjiao;

    private PopupWindow gradePopup;

    /**
     * getPageTitle indexes this with the page position, so it needs one entry per element of
     * fragments; a third page with only these two titles would throw
     * ArrayIndexOutOfBoundsException.
     */
    private String[] tabTitles = {"课程", "公开课"};

    /**
     * Read from resources when the fragment object is constructed, so MyApplication.context must
     * already be set by then.
     */
    String[] grades = MyApplication.context.getResources().getStringArray(R.array.gradeList);

    /**
     * One instance is mutated and reposted on every grade pick, so a subscriber that keeps the
     * event object sees its grade change on later picks.
     */
    GradeEvent gradeEvent = new GradeEvent();

    /**
     * Index into grades of the highlighted row; it starts at 2, and if grades had fewer than three
     * entries no row would be highlighted until the user picks one.
     */
    int selectedGrade = 2;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_course;
    }

    @Override
    public void initView(View view) {
        
    }

    CustomCourseFragment customFragment;

    @Override
    public void initData(Bundle bundle) {
        // Paired with the EventBus.getDefault().unregister(this) call in onDestroy, which runs after super.onDestroy.
        EventBus.getDefault().register(this);
        initViewPager();
    }

    private void initViewPager() {
        customFragment = new CustomCourseFragment();
        fragments.add(customFragment);
        fragments.add(new PublicCourseFragment());
        pagerAdapter = new CustomPagerAdapter(getChildFragmentManager(),fragments);
        vp_content.setAdapter(pagerAdapter);
        // A limit equal to the page count (2 here) keeps both pages alive, so neither is rebuilt
        // when the user switches tabs.
        vp_content.setOffscreenPageLimit(fragments.size());
        tab_course.setupWithViewPager(vp_content);
        tab_course.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Only position 0, the CustomCourseFragment page, shows grade_select and
                // img_sanjiao; any other position hides both with GONE, which also frees their
                // layout space. Before the first tab change their visibility comes from the
                // layout.
                if(tab.getPosition() == 0){
                    grade_select.setVisibility(View.VISIBLE);
                    img_sanjiao.setVisibility(View.VISIBLE);
                }
                else{
                    grade_select.setVisibility(View.GONE);
                    img_sanjiao.setVisibility(View.GONE);
                }
            }
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    @Override
    public void initListener() {

    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void lazyLoad() {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGradeEvent(GradeEvent event) {
    }

    @Override
    @OnClick({R.id.grade_select})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.grade_select:
                showGradePopup();
                break;
            default:
                break;
        }
    }

    /**
     * 年级选择弹窗
     */
    private void showGradePopup() {
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.popupwindow_grade, null);
        RecyclerView gradeList = (RecyclerView) contentView.findViewById(R.id.rv_list);
        gradeList.setLayoutManager(new LinearLayoutManager(getContext()));
        GradeAdapter gradeAdapter = new GradeAdapter(Arrays.asList(grades));
        gradeAdapter.setSelectedPosition(selectedGrade);
        gradeList.setAdapter(gradeAdapter);
        gradeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                grade_select.setText(grades[position]);
                gradeEvent.setGrade(grades[position]);
                UserSession.grade = grades[position];
                selectedGrade = position;
                EventBus.getDefault().post(gradeEvent);
                gradeAdapter.notifyDataSetChanged();
                gradePopup.dismiss();
            }
        });
        // Dims the host activity to 60% before showing; the dismiss listener restores full opacity
        // however the popup closes.
        DensityUtils.setBackgroundAlpha(getActivity(), 0.6f);
        gradePopup = new PopupWindow(contentView, DensityUtils.dp2px(getContext(), 150), ViewGroup.LayoutParams.WRAP_CONTENT, true);
        gradePopup.setContentView(contentView);
        gradePopup.showAsDropDown(grade_select);
        gradePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                DensityUtils.setBackgroundAlpha(getActivity(), 1.0f);

            }
        });
    }

    /**
     * Highlights the row whose adapter position equals selectedPosition. showGradePopup sets it
     * once per popup from selectedGrade, and row clicks do not change it; the new choice shows up
     * in the fresh adapter built on the next open.
     */
    public class GradeAdapter extends BaseQuickAdapter<String,BaseViewHolder>{

        public int selectedPosition;

        public GradeAdapter(@Nullable List<String> data) {
            super(R.layout.adapter_popupwindow_grade,data);
        }

        public int getSelectedPosition() {
            return selectedPosition;
        }

        public void setSelectedPosition(int selectedPosition) {
            this.selectedPosition = selectedPosition;
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            bindGrade(helper,item);
        }

        protected void bindGrade(BaseViewHolder helper, String item) {
            helper.setText(R.id.tv_grade,item);
            // A match gets the selected background and white text. Every other row is reset to the
            // plain style, because recycled holders keep whatever styling they had before.
            if(helper.getAdapterPosition() == getSelectedPosition()){
                helper.setBackgroundRes(R.id.tv_grade,R.drawable.shape_grade_select_corner);
                helper.setTextColor(R.id.tv_grade,getResources().getColor(R.color.white));
            }else{
                helper.setBackgroundRes(R.id.tv_grade,R.drawable.shape_grade_corner);
                helper.setTextColor(R.id.tv_grade,getResources().getColor(R.color.grade_gray));
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Serves the pre-built fragments instead of creating them in getItem. FragmentPagerAdapter
     * calls getItem only when the child FragmentManager holds no fragment for that page, and it
     * uses the id from getItemId (here the position) for that lookup.
     */
    public class CustomPagerAdapter extends FragmentPagerAdapter {

        private List<Fragment> fragments;
        public CustomPagerAdapter(FragmentManager fm,List<Fragment> fragments) {
            super(fm);
            this.fragments = fragments;
            fm.beginTransaction().commitAllowingStateLoss();
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabTitles[position];
        }
    }
}
