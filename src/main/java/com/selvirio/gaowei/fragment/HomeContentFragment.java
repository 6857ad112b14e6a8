/*
 * Shows a paged, pull-to-refresh list of CompostionEntity items for one type string passed in the
 * arguments. initData loads page 0 through CompositionListPresenter. Load-more increments page;
 * refresh clears the list and resets page to 0. Each response comes back through showCompositions,
 * which closes the indicators and either appends items or marks the end of data. Tapping a row
 * opens ContentDataActivity with that entity.
 */
package com.selvirio.gaowei.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.selvirio.baselib.base.presenter.BasePresenter;
import com.selvirio.baselib.base.entity.home.CompostionEntity;
import com.selvirio.baselib.base.fragment.BaseMvpFragment;
import com.selvirio.gaowei.R;
import com.selvirio.gaowei.contract.home.HomeCompositionContract;
import com.selvirio.gaowei.activity.home.ContentDataActivity;
import com.selvirio.gaowei.adapter.home.HomeAdapter;
import com.selvirio.gaowei.presenter.home.CompositionListPresenter;

import java.util.ArrayList;
import java.util.List;

public class HomeContentFragment extends BaseMvpFragment implements HomeCompositionContract.HomeCompositionView{

    @BindView(R.id.rv_content)
    RecyclerView rv_content;

    @BindView(R.id.fresh_view)
    SmartRefreshLayout fresh_view;

    HomeAdapter adapter;

    /**
     * The same list is handed to HomeAdapter, which appends to it in addData, so items stays
     * index-aligned with the adapter's rows and clearing it empties the adapter.
     */
    List<CompostionEntity> items = new ArrayList<>();

    /**
     * Zero-based page index sent with each request: after two load-mores it is 2, and a refresh
     * sets it back to 0.
     */
    int page = 0;

    String type = "";

    /**
     * One Bundle is reused for every row tap, and its contentData entry is overwritten each time.
     */
    Bundle args = new Bundle();

    public static HomeContentFragment newInstance(String type) {
        HomeContentFragment fragment = new HomeContentFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type",type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_homecontent;
    }

    @Override
    public void initView(View view) {

    }

    @Override
    public void initData(Bundle bundle) {
        // Expects the same "type" key that newInstance writes.
        type = bundle.getString("type");
        initRefresh();
        // initRecycler must run before the load below, because showCompositions appends through
        // adapter.
        initRecycler();
        ((CompositionListPresenter)presenter).loadCompositions(type,page);
    }

    @Override
    public void showCompositions(List<CompostionEntity> compostionEntities) {
        if(fresh_view.isRefreshing()){
            fresh_view.finishRefresh();
        }
        if(fresh_view.isLoading()){
            fresh_view.finishLoadMore();
        }
        // A null or empty page means the end: the footer switches to no-more-data and load-more
        // stays blocked until a refresh calls setNoMoreData(false).
        if(compostionEntities == null || compostionEntities.size() == 0){
            fresh_view.finishLoadMoreWithNoMoreData();
        }else{
            adapter.addData(compostionEntities);
        }
    }
    private void initRecycler() {
        rv_content.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new HomeAdapter(items);
        rv_content.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                args.putSerializable("contentData",items.get(position));
                ContentDataActivity.start(getContext(),args);
            }
        });
    }

    private void initRefresh() {
        fresh_view.setEnableLoadMore(true);
        fresh_view.setEnableRefresh(true);
        fresh_view.setEnableScrollContentWhenLoaded(true);
        fresh_view.setEnableFooterFollowWhenLoadFinished(true);
        fresh_view.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Clears the shared list before reloading page 0, so fresh results are not
                // appended after old ones; finishRefresh(5000) closes the header after five
                // seconds if showCompositions has not closed it first.
                items.clear();
                adapter.notifyDataSetChanged();
                fresh_view.setNoMoreData(false);
                page = 0;
                ((CompositionListPresenter)presenter).loadCompositions(type,page);
                fresh_view.finishRefresh(5000);
            }
        });
        fresh_view.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Increments before the request, so the first load-more asks for page 1.
                page++;
                ((CompositionListPresenter)presenter).loadCompositions(type,page);
            }
        });
    }

    @Override
    public void initListener() {

    }

    public CompositionListPresenter newPresenter(){
        return new CompositionListPresenter();
    }

    @Override
    public BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    public void onClick(View view) {

    }
}
