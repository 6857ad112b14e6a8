/*
 * Shows the user's collected compositions in a vertical list and opens one in ContentDataActivity
 * when tapped. Each onStart clears the entities list, shows a loading dialog and asks
 * HomeCompositionPresenter to load collections. The presenter answers through showCollections,
 * which appends the results to the adapter. The adapter is built on that same entities list, so
 * clearing it and adding through the adapter both change what the rows show. Pull-to-refresh is
 * wired but switched off, so onStart is the path that reloads.
 */
package com.selvirio.gaowei.activity.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.selvirio.baselib.base.activity.BaseMvpActivity;
import com.selvirio.baselib.base.entity.home.CompostionEntity;
import com.selvirio.baselib.base.presenter.BasePresenter;
import com.selvirio.baselib.base.view.LoadingDialogUtil;
import com.selvirio.gaowei.R;
import com.selvirio.gaowei.activity.home.ContentDataActivity;
import com.selvirio.gaowei.contract.mine.MineCollectionContract;
import com.selvirio.gaowei.profile.HomeCompositionPresenter;

import java.util.ArrayList;
import java.util.List;

public class MyCollectActivity extends BaseMvpActivity implements MineCollectionContract.MineCollectionView {
    
    @BindView(R.id.fresh_view)
    SmartRefreshLayout fresh_view;
    @BindView(R.id.rv_content)
    RecyclerView rv_content;
    MyCollectAdapter adapter;
    /**
     * Backing list for the adapter, and row positions index into it. It is emptied before each
     * reload because results are appended, not replaced.
     */
    List<CompostionEntity> entities = new ArrayList<>();
    
    public static void startMyCollect(Context context,Bundle bundle){
        Intent intent = new Intent(context,MyCollectActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }
    
    @Override
    protected void initView() {
    
    }
    
    private void initRefresh() {
        // Both gestures are disabled, so a pull does not fire the listener below while this stays
        // false; the list reloads from onStart instead.
        fresh_view.setEnableLoadMore(false);
        fresh_view.setEnableRefresh(false);
        fresh_view.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                entities.clear();
                fresh_view.setNoMoreData(false);
                ((HomeCompositionPresenter) presenter).loadCollections();
                // The delayed finish closes the header after 5000 ms if no reply arrives;
                // showCollections ends it sooner when data comes back.
                fresh_view.finishRefresh(5000);
            }
        });
    }
    
    private void initList() {
        rv_content.setLayoutManager(new LinearLayoutManager(context));
        adapter = new MyCollectAdapter(entities);
        rv_content.setAdapter(adapter);
        // Binding lets the adapter own the empty view set next, which it shows while the list has
        // no items.
        adapter.bindToRecyclerView(rv_content);
        adapter.setEmptyView(R.layout.layout_adapter_empty);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Stores the tapped entity under "contentData" in the inherited bundle. That
                // bundle is reused, so keys put into it earlier remain.
                bundle.putSerializable("contentData",entities.get(position));
                ContentDataActivity.start(context,bundle);
            }
        });
    }
    
    @Override
    protected int getLayoutId() {
        return R.layout.activity_mycourse;
    }
    
    @Override
    protected void initData(Bundle savedInstanceState) {
        initTitleBar("我的收藏");
        initRefresh();
        initList();
    }
    
    @Override
    public void showCollections(List<CompostionEntity> compostionEntities) {
        // Ends a running refresh at once instead of waiting out the 5000 ms delay.
        if(fresh_view.isRefreshing()){
            fresh_view.finishRefresh();
        }
        // A null or empty reply adds nothing and marks the footer as having no more data.
        // Otherwise the items are appended; for example, 3 items after a clear give 3 rows.
        if(compostionEntities == null || compostionEntities.size() == 0){
            fresh_view.finishLoadMoreWithNoMoreData();
        }else {
            adapter.addData(compostionEntities);
        }
    }
    
    /**
     * The adapter is raw-typed, so convert receives Object and casts it; any item that is not a
     * CompostionEntity makes the cast throw ClassCastException.
     */
    public class MyCollectAdapter  extends BaseQuickAdapter{
    
        public MyCollectAdapter(@Nullable List<CompostionEntity> data) {
            super(R.layout.adapter_home_content,data);
        }
    
        /**
         * Reuses the home content row: fills title, content and source, hides the two collect
         * views, and gives the source text a label background.
         */
        protected void fillEntity(BaseViewHolder helper,CompostionEntity item){
            helper.setText(R.id.tv_title,item.getTitle());
            helper.setText(R.id.tv_content,item.getContent());
            helper.setText(R.id.tv_source,item.getSource());
            TextView tv_label = helper.getView(R.id.tv_source);
            
            View tv_shoucang = helper.getView(R.id.tv_shoucang);
            tv_shoucang.setVisibility(View.GONE);
            View tv_collect = helper.getView(R.id.tv_collect);
            tv_collect.setVisibility(View.GONE);
            tv_label.setBackground(helper.itemView.getContext().getResources().getDrawable(R.drawable.shape_text_label));
        }
        @Override
        protected void convert(BaseViewHolder helper, Object item) {
            fillEntity(helper, (CompostionEntity) item);
        }
    }
    
    @Override
    public BasePresenter createPresenter() {
        // The casts to HomeCompositionPresenter elsewhere in this class depend on this returning
        // that type.
        return newPresenter();
    }
    
    public HomeCompositionPresenter newPresenter() {
        return new HomeCompositionPresenter();
    }
    
    @Override
    protected void onStart() {
        super.onStart();
        // Runs each time the screen comes to the foreground, including on return from the detail
        // screen, so the list is reloaded. Without the clear, the appended reply would duplicate
        // earlier rows.
        entities.clear();
        LoadingDialogUtil.showLoading(this);
        ((HomeCompositionPresenter) presenter).loadCollections();

    }
}
