/*
 * Lists the user's orders, held as CustomCourseBean items, with no action on tap. initView shows a
 * loading dialog and calls loadOrders on CustomCoursePresenter. The reply arrives through
 * showOrders and is appended to an adapter built on the orders list. Pulling down clears that list
 * and requests it again.
 */
package com.selvirio.gaowei.activity.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.selvirio.baselib.base.activity.BaseMvpActivity;
import com.selvirio.baselib.base.entity.course.CustomCourseBean;
import com.selvirio.baselib.base.presenter.BasePresenter;
import com.selvirio.baselib.base.view.LoadingDialogUtil;
import com.selvirio.gaowei.R;
import com.selvirio.gaowei.adapter.mine.MyOrderAdapter;
import com.selvirio.gaowei.contract.mine.MineCustomCourseListContract;
import com.selvirio.gaowei.profile.CustomCoursePresenter;

import java.util.ArrayList;
import java.util.List;

public class MyOrderActivity extends BaseMvpActivity implements MineCustomCourseListContract.MineCustomCourseListView {

    @BindView(R.id.fresh_view)
    SmartRefreshLayout fresh_view;
    @BindView(R.id.rv_content)
    RecyclerView rv_content;
    MyOrderAdapter adapter;
    /**
     * Backing list passed to MyOrderAdapter, so clearing it here empties what the adapter shows
     * once it is notified.
     */
    List<CustomCourseBean> orders = new ArrayList<>();

    public static void startMyOrder(Context context, Bundle bundle){
        Intent intent = new Intent(context,MyOrderActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        // Initial load; pulling to refresh repeats it.
        LoadingDialogUtil.showLoading(this);
        ((CustomCoursePresenter) presenter).loadOrders();

    }

    private void initList() {
        rv_content.setLayoutManager(new LinearLayoutManager(context));
        adapter = new MyOrderAdapter(orders);
        rv_content.setAdapter(adapter);
        adapter.bindToRecyclerView(rv_content);
        // Shown while orders has no items.
        adapter.setEmptyView(R.layout.layout_adapter_empty);
    }

    private void initRefresh() {
        fresh_view.setEnableLoadMore(false);
        fresh_view.setEnableRefresh(true);
        fresh_view.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // showOrders appends, so the list is emptied first.
                orders.clear();
                // Redraws now, so the cleared list shows at once while loadOrders is pending.
                adapter.notifyDataSetChanged();
                fresh_view.setNoMoreData(false);
                ((CustomCoursePresenter) presenter).loadOrders();

                // Closes the header after 5000 ms as a fallback; showOrders finishes it earlier
                // when a reply comes.
                fresh_view.finishRefresh(5000);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mycourse;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        initTitleBar("我的订单");
        initRefresh();
        initList();
    }

    @Override
    public void showOrders(List<CustomCourseBean> list) {
        if(fresh_view.isRefreshing()){
            fresh_view.finishRefresh();
        }
        // A null or empty reply keeps the current rows and marks no more data. For example, after
        // a refresh that returns 0 orders, the empty view stays.
        if(list == null || list.size() == 0){
            fresh_view.finishLoadMoreWithNoMoreData();
        }else {
            adapter.addData(list);
        }
    }

    @Override
    public BasePresenter createPresenter() {
        // The casts in initView and in the refresh listener need a CustomCoursePresenter here.
        return newPresenter();
    }

    public CustomCoursePresenter newPresenter() {
        return new CustomCoursePresenter();
    }
}
