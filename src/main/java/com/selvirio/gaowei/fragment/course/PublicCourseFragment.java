/*
 * Shows a vertical list of public courses kept in courseList, which the presenter fills through
 * showPublicCourses. Pulling to refresh empties the list and asks the presenter again, so each new
 * result is appended to an empty list. Load-more is switched off, so the list does no paging.
 * Tapping a row puts that course's cloud id and state into the shared extras bundle and opens
 * PublicCourseActivity.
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
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.selvirio.baselib.base.entity.course.PublicCourseBean;
import com.selvirio.baselib.base.fragment.BaseMvpFragment;
import com.selvirio.baselib.base.presenter.BasePresenter;
import com.selvirio.gaowei.R;
import com.selvirio.gaowei.activity.course.PublicCourseActivity;
import com.selvirio.gaowei.adapter.course.PublicCourseAdapter;
import com.selvirio.gaowei.contract.course.PublicCourseContract;
import com.selvirio.gaowei.presenter.course.PublicCoursePresenter;

import java.util.ArrayList;
import java.util.List;

public class PublicCourseFragment extends BaseMvpFragment implements PublicCourseContract.PublicCourseView {

    /**
     * The adapter is built on this same list in setupList, so changes made here show up after a
     * notify call.
     */
    List<PublicCourseBean> courseList = new ArrayList<>();
    PublicCourseAdapter adapter;
    /**
     * One bundle is reused for every tap, and each tap overwrites the same two keys.
     */
    Bundle extras = new Bundle();


    @BindView(R.id.fresh_view)
    SmartRefreshLayout fresh_view;

    @BindView(R.id.rv_content)
    RecyclerView rv_content;

    @Override
    public void showPublicCourses(List<PublicCourseBean> list) {
        // Appends rather than replaces; the refresh listener clears the list first, so a refresh
        // does not duplicate rows.
        courseList.addAll(list);
        // Ends the pull animation only when this result answers a pull.
        if (fresh_view.isRefreshing()) {
            fresh_view.finishRefresh();
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public BasePresenter initPresenter() {
        return createPresenter();
    }

    @Override
    protected void loadData() {
        ((PublicCoursePresenter) presenter).loadPublicCourses();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_public_course;
    }

    @Override
    public void initView(View view) {

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setupRefresh();
        setupList();
    }

    @Override
    public void initEvent() {

    }

    private void setupRefresh() {
        // With load-more off, the only way to fetch again is the pull-to-refresh below.
        fresh_view.setEnableLoadMore(false);
        fresh_view.setEnableRefresh(true);
        fresh_view.setEnableScrollContentWhenLoaded(true);
        fresh_view.setEnableFooterFollowWhenLoadFinished(true);
        fresh_view.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Clearing and notifying before the request makes the old rows disappear while the
                // new ones are loading.
                courseList.clear();
                adapter.notifyDataSetChanged();
                ((PublicCoursePresenter) presenter).loadPublicCourses();
            }
        });
    }

    private void setupList() {
        rv_content.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new PublicCourseAdapter(getContext(),courseList);
        rv_content.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes courseList, the list the adapter shows, and the keys are
                // written exactly as spelled here.
                extras.putString("could_id",courseList.get(position).getCloud_id());
                extras.putInt("state",courseList.get(position).getState());

                PublicCourseActivity.start(getContext(),extras);
            }
        });
    }



    public PublicCoursePresenter createPresenter() {
        return new PublicCoursePresenter();
    }
}
