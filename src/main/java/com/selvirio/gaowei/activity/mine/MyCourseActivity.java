/*
 * Lists the user's custom courses and opens one in CoursePlayerActivity when tapped. initView
 * shows a loading dialog and asks CourseListPresenter for the courses. They come back through
 * showCustomCourses and are appended to the adapter. A pull refresh empties the courses list,
 * redraws, and requests the list again. The adapter is built on that same list, so its positions
 * index courses directly.
 */
package com.selvirio.gaowei.activity.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.selvirio.baselib.base.activity.BaseMvpActivity;
import com.selvirio.baselib.base.entity.course.CustomCourseBean;
import com.selvirio.baselib.base.presenter.BasePresenter;
import com.selvirio.baselib.base.view.LoadingDialogUtil;
import com.selvirio.gaowei.R;
import com.selvirio.gaowei.activity.course.CoursePlayerActivity;
import com.selvirio.gaowei.contract.mine.MineCustomCourseContract;
import com.selvirio.gaowei.profile.CourseListPresenter;

import java.util.ArrayList;
import java.util.List;

public class MyCourseActivity extends BaseMvpActivity implements MineCustomCourseContract.MineCustomCourseView {
    
    @BindView(R.id.fresh_view)
    SmartRefreshLayout fresh_view;
    @BindView(R.id.rv_content)
    RecyclerView rv_content;
    MyCourseAdapter adapter;
    /**
     * Backing list shared with the adapter; showCustomCourses appends to it and a refresh clears
     * it.
     */
    List<CustomCourseBean> courses = new ArrayList<>();
    
    public static void startMyCourse(Context context, Bundle bundle){
        Intent intent = new Intent(context,MyCourseActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }
    
    @Override
    protected void initView() {
         // First load of the list; after this, loads come only from pulling to refresh.
         LoadingDialogUtil.showLoading(this);
         ((CourseListPresenter) presenter).loadCustomCourses();
    }
    
    private void initRefresh() {
        fresh_view.setEnableLoadMore(false);
        // Pulling down is enabled here, while load-more stays off.
        fresh_view.setEnableRefresh(true);
        fresh_view.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                courses.clear();
                // The adapter is told right after the clear, so old rows are not drawn over an
                // emptied list while the request is pending.
                adapter.notifyDataSetChanged();
                fresh_view.setNoMoreData(false);
                ((CourseListPresenter) presenter).loadCustomCourses();
                // Closes the header after 5000 ms if showCustomCourses never runs.
                fresh_view.finishRefresh(5000);
            }
        });
    }
    
    private void initList() {
        rv_content.setLayoutManager(new LinearLayoutManager(context));
        adapter = new MyCourseAdapter(courses);
        rv_content.setAdapter(adapter);
        adapter.bindToRecyclerView(rv_content);
        adapter.setEmptyView(R.layout.layout_adapter_empty);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Passes the tapped course under "courseBean" in the inherited bundle, which
                // CoursePlayerActivity.start receives.
                bundle.putSerializable("courseBean",courses.get(position));
                CoursePlayerActivity.start(context,bundle);
            }
        });
    }
    
    @Override
    protected int getLayoutId() {
        return R.layout.activity_mycourse;
    }
    
    @Override
    protected void initData(Bundle savedInstanceState) {
        initTitleBar("我的课程");
        initRefresh();
        initList();
    }
    
    @Override
    public void showCustomCourses(List<CustomCourseBean> list) {
        // Finishes the refresh at once rather than at the 5000 ms fallback.
        if(fresh_view.isRefreshing()){
            fresh_view.finishRefresh();
        }
        // A null or empty reply leaves the list as it is and sets the no-more-data footer.
        // Otherwise the reply is added after any current rows.
        if(list == null || list.size() == 0){
            fresh_view.finishLoadMoreWithNoMoreData();
        }else {
            adapter.addData(list);
        }
    }
    
    /**
     * Raw-typed, so convert casts each Object item to CustomCourseBean; anything else in the list
     * would throw.
     */
    public class MyCourseAdapter  extends BaseQuickAdapter{
    
        public MyCourseAdapter(@Nullable List<CustomCourseBean> data) {
            super(R.layout.adapter_mycourse,data);
        }
    
        protected void fillCourse(BaseViewHolder helper, CustomCourseBean item){
            // Each row shows only the course name and subtitle.
            helper.setText(R.id.tv_title,item.getName());
            helper.setText(R.id.tv_subtitle,item.getSubtitle());
        }
        @Override
        protected void convert(BaseViewHolder helper, Object item) {
            fillCourse(helper, (CustomCourseBean) item);
        }
    }
    
    @Override
    public BasePresenter createPresenter() {
        // Must stay a CourseListPresenter, since both loads cast presenter to that type.
        return newPresenter();
    }
    
    public CourseListPresenter newPresenter() {
        return new CourseListPresenter();
    }
}
