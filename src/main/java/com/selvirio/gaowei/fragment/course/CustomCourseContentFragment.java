/*
 * Shows a paged list of courses for one category type and a grade, with pull-to-refresh and
 * load-more from SmartRefreshLayout. The page field is shared state. Refresh and a grade change
 * clear the data and reset it to 0, load-more increments it, and showCustomCourses uses page == 0
 * to choose between building a new adapter and appending. The fragment registers with EventBus in
 * initData and unregisters in onDestroy. Tapping an item puts its bean into a shared bundle and
 * opens course details.
 */
package com.selvirio.gaowei.fragment.course;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.selvirio.baselib.base.config.UserSession;
import com.selvirio.baselib.base.presenter.BasePresenter;
import com.selvirio.baselib.base.entity.course.CustomCourseBean;
import com.selvirio.baselib.base.entity.course.GradeEvent;
import com.selvirio.baselib.base.fragment.BaseMvpFragment;
import com.selvirio.gaowei.R;
import com.selvirio.gaowei.activity.course.CourseDetailsActivity;
import com.selvirio.gaowei.adapter.course.CustomCourseAdapter;
import com.selvirio.gaowei.contract.course.CustomCourseContract;
import com.selvirio.gaowei.presenter.course.CustomCoursePresenter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class CustomCourseContentFragment extends BaseMvpFragment implements CustomCourseContract.CustomCourseView {

    @BindView(R.id.fresh_view)
    SmartRefreshLayout fresh_view;
    @BindView(R.id.rv_content)
    RecyclerView rv_content;
    CustomCourseAdapter adapter;
    List<CustomCourseBean> courseList = new ArrayList<>();
    int page;
    String type;
    String grade;
    Bundle bundle = new Bundle();


    /**
     * The type is stored under "type_1st", the key initData reads back.
     */
    public static CustomCourseContentFragment newInstance(String type_1st) {
        CustomCourseContentFragment fragment = new CustomCourseContentFragment();
        Bundle args = new Bundle();
        args.putString("type_1st", type_1st);
        fragment.setArguments(args);
        return fragment;
    }


    private void initRecyclerView() {

        rv_content.setLayoutManager(new LinearLayoutManager(getContext()));
        // The first adapter wraps courseList and shows layout_adapter_empty while it has no items.
        adapter = new CustomCourseAdapter(courseList);
        rv_content.setAdapter(adapter);
        adapter.bindToRecyclerView(rv_content);
        adapter.setEmptyView(R.layout.layout_adapter_empty);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The shared bundle is reused on every tap, so "courseBean" is simply overwritten.
                bundle.putSerializable("courseBean",courseList.get(position));
                CourseDetailsActivity.start(getContext(),bundle);
            }
        });
    }


    private void initRefreshLayout() {
        // 下拉刷新与上拉加载的设置
        fresh_view.setEnableLoadMore(true);
        fresh_view.setEnableRefresh(true);
        fresh_view.setEnableScrollContentWhenLoaded(true);
        fresh_view.setEnableFooterFollowWhenLoadFinished(true);

        fresh_view.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // 清空集合，清空分页页码，调用接口初始化第一页数据，并停止加载更多
                adapter.getData().clear();
                adapter.notifyDataSetChanged();
                // Resets the no-more-data state, so load-more works again after the end was
                // reached.
                fresh_view.setNoMoreData(false);
                page = 0;
                ((CustomCoursePresenter)presenter).loadCustomCourses(type,grade,page);
                // Waits 5000 ms before ending the refresh animation; if data arrives first,
                // showCustomCourses ends it at once.
                fresh_view.finishRefresh(5000);
            }
        });
        fresh_view.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                //页码自增，调用接口加载更多数据
                page++;
                ((CustomCoursePresenter)presenter).loadCustomCourses(type,grade,page);
            }
        });

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGradeEvent(GradeEvent event) {
        // The grade from the event replaces the session grade used at start, and then the same
        // reset as a pull refresh follows.
        grade = event.getGrade();
        page = 0;
        adapter.getData().clear();
        adapter.notifyDataSetChanged();
        fresh_view.setNoMoreData(false);
        ((CustomCoursePresenter)presenter).loadCustomCourses(type,grade,page);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_homecontent;
    }

    @Override
    public void initData(Bundle arguments) {
        // Registering before any load lets onGradeEvent receive grade changes from now on;
        // onDestroy unregisters.
        EventBus.getDefault().register(this);
        // The category string given to newInstance.
        type = arguments.getString("type_1st");
        grade = UserSession.grade;
        // The listeners are wired before the first request; page still holds its default of 0
        // here.
        initRefreshLayout();
        ((CustomCoursePresenter)presenter).loadCustomCourses(type,grade,page);
    }

    @Override
    public void initView(View rootView) {
        initRecyclerView();
    }

    @Override
    public void showCustomCourses(List<CustomCourseBean> list) {
        // Whichever indicator is running is stopped before the result is applied.
        if (fresh_view.isRefreshing()) {
            fresh_view.finishRefresh();
        }
        if (fresh_view.isLoading()) {
            fresh_view.finishLoadMore();
        }
        // A null or empty result means the end of the data, so the footer shows no more data and
        // the adapter is left as it is.
        if (list == null || list.size() == 0) {
//            无更多数据，显示没有更多数据标志
            fresh_view.finishLoadMoreWithNoMoreData();
        } else {
//            第一次加载，有数据，放置数据，绑定单击
            if (page == 0) {
                // For page 0, a new adapter is built over the returned list, replacing the one
                // from initRecyclerView.
                rv_content.setLayoutManager(new LinearLayoutManager(getContext()));
                adapter = new CustomCourseAdapter(list);
                rv_content.setAdapter(adapter);
                adapter.bindToRecyclerView(rv_content);
                adapter.setEmptyView(R.layout.layout_adapter_empty);
                adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        // The bean is read from the clicked adapter, so it matches the row shown.
                        bundle.putSerializable("courseBean",(Serializable)adapter.getItem(position));
                        CourseDetailsActivity.start(getContext(),bundle);
                    }
                });
            } else { //不是第一次了，添加数据
                // Later pages are appended to the current adapter's data.
                adapter.addData(list);
            }
        }
    }

    @Override
    public void initListener() {

    }

    @Override
    public BasePresenter createPresenter() {
        // The casts to CustomCoursePresenter in this class depend on this method returning that
        // type.
        return newPresenter();
    }

    @Override
    protected void onLazyLoad() {

    }

    public CustomCoursePresenter newPresenter() {
        return new CustomCoursePresenter();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initData, so the destroyed fragment gets no more events.
        EventBus.getDefault().unregister(this);
    }
}
