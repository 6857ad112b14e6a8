/*
 * Drives a search screen with three parts: saved history tags, live keyword suggestions while
 * typing, and paged results. initData wires history, pull-to-refresh and load-more, the result
 * list, a text watcher, the suggestion list and the keyboard search action. The listeners use
 * homeAdapter and suggestAdapter only when they fire, by which time initData has created both.
 * doSearch starts every new search: it takes the edit text, resets paging, stores the term in
 * saved history, shows a loading dialog and asks SearchPresenter for page 0. Presenter replies
 * arrive in showCompositions, which appends pages and closes the refresh states, and in
 * showKeywords, which replaces the suggestions. keyword and pageIndex are shared between doSearch
 * and the refresh and load-more listeners.
 */
package com.selvirio.gaowei.activity.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.selvirio.baselib.base.activity.BaseMvpActivity;
import com.selvirio.baselib.base.entity.home.CompostionEntity;
import com.selvirio.baselib.base.presenter.BasePresenter;
import com.selvirio.baselib.base.utils.CommonUtils;
import com.selvirio.baselib.base.utils.DensityUtils;
import com.selvirio.baselib.base.utils.SpUtils;
import com.selvirio.baselib.base.view.LoadingDialogUtil;
import com.selvirio.gaowei.R;
import com.selvirio.gaowei.adapter.home.HomeAdapter;
import com.selvirio.gaowei.contract.home.HomeTypeContract;
import com.selvirio.gaowei.presenter.home.SearchPresenter;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

public class SearchActivity extends BaseMvpActivity implements TextView.OnEditorActionListener, HomeTypeContract.HomeTypeView {
    @BindView(R.id.fresh_search)
    SmartRefreshLayout fresh_search;

    @BindView(R.id.rv_suggest)
    RecyclerView rv_suggest;
    @BindView(R.id.rv_search)
    RecyclerView rv_search;

    @BindView(R.id.view_history)
    View view_history;
    @BindView(R.id.frame_content)
    View frame_content;
    @BindView(R.id.tag_search)
    TagFlowLayout tag_search;
    @BindView(R.id.et_search)
    EditText et_search;

    /**
     * The term of the last search. Refresh and load-more reuse it rather than reading the edit
     * text again.
     */
    String keyword="";
    HomeAdapter homeAdapter;
    SuggestAdapter suggestAdapter;
    /**
     * Backing list of homeAdapter. Clearing it must be followed by notifyDataSetChanged so the
     * list view matches.
     */
    List<CompostionEntity> results =new ArrayList<>();
    List<String> suggestions =new ArrayList<>();
    /**
     * Zero-based page number. It is reset to 0 by doSearch and refresh and raised by load-more.
     * showCompositions treats an empty page 0 as "no results".
     */
    int pageIndex=0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    protected void initView() {

    }
    public static void start(Context context,Bundle bundle){
        Intent intent=new Intent(context,SearchActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected void initData(Bundle bundle) {
        initHistory();
        initRefresh();
        initResultList();
        initSearchWatcher();
        initSuggestList();
        et_search.setOnEditorActionListener(this);
    }

    private void initSuggestList(){
        rv_suggest.setLayoutManager(new LinearLayoutManager(context));
        suggestAdapter =new SuggestAdapter(suggestions);
        rv_suggest.setAdapter(suggestAdapter);
        suggestAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // setText fires the text watcher, which makes the suggestion list visible again,
                // so hiding it has to come after.
                et_search.setText(suggestions.get(position));
                rv_suggest.setVisibility(View.GONE);
                doSearch();
            }
        });
    }
    private void initRefresh(){
        fresh_search.setEnableLoadMore(true);
        fresh_search.setEnableRefresh(true);
        fresh_search.setEnableScrollContentWhenLoaded(true);
        fresh_search.setEnableFooterFollowWhenLoadFinished(true);
        fresh_search.setOnRefreshListener(new OnRefreshListener(){
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Refresh empties the results and reloads page 0 for the current keyword.
                // finishRefresh(5000) closes the indicator after 5000 ms even if no reply comes;
                // showCompositions closes it sooner when data arrives.
                results.clear();
                homeAdapter.notifyDataSetChanged();
                fresh_search.setNoMoreData(false);
                pageIndex=0;
                ((SearchPresenter) presenter).loadCompositions(keyword,pageIndex);
                fresh_search.finishRefresh(5000);
            }
        });
        fresh_search.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // The index rises before the request, so the first load-more after page 0 asks for
                // page 1.
                pageIndex++;
                ((SearchPresenter) presenter).loadCompositions(keyword,pageIndex);
            }
        });
    }
    private void initResultList(){
        rv_search.setLayoutManager(new LinearLayoutManager(context));
        homeAdapter =new HomeAdapter(results);
        rv_search.setAdapter(homeAdapter);
        homeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Stored under "contentData", the key ContentDataActivity reads, in the activity's
                // own reused bundle.
                bundle.putSerializable("contentData",results.get(position));
                ContentDataActivity.start(context,bundle);
            }
        });
    }
    private void initHistory(){
        // History is saved as a JSON array of strings under "search_history", the same key
        // doSearch writes.
        String historys = (String) SpUtils.get(context,"search_history","");
        if (!TextUtils.isEmpty(historys)) {
            Gson gson =new Gson();
            historyTags =gson.fromJson(historys,new TypeToken<List<String>>(){}.getType());
            // long histories are cut down to their first five entries
            if(historyTags.size()>5){
                historyTags =historyTags.subList(0,5);
            }
            // The tag layout only gets an adapter when saved history exists.
            tag_search.setAdapter(new TagAdapter<String>(historyTags) {
                @Override
                public View getView(FlowLayout parent, int position, String name) {
                    ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    lp.setMargins(DensityUtils.dp2px(context,0), DensityUtils.dp2px(context,5), DensityUtils.dp2px(context,5), 0);
                    TextView view = new TextView(context);
                    // The fixed id lets onSelected find this TextView inside the tag view it is
                    // given.
                    view.setId(R.id.tv_check);
                    view.setPadding(DensityUtils.dp2px(context,5), DensityUtils.dp2px(context,5), DensityUtils.dp2px(context,5), DensityUtils.dp2px(context,5));
                    view.setGravity(Gravity.CENTER);
                    view.setTextColor(context.getResources().getColor(R.color.gray_browser));
                    view.setBackground(context.getResources().getDrawable(R.drawable.shape_label_text_corner));
                    view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
                    view.setText(name);
                    return view;
                }
                @Override
                public void onSelected(int position, View view) {
                    super.onSelected(position, view);
                    TextView tx_check= view.findViewById(R.id.tv_check);
                    // Setting the text fires the watcher and shows the suggestions; doSearch hides
                    // them again.
                    et_search.setText(tx_check.getText());
                    keyword=tx_check.getText().toString();
                    doSearch();
                }

                @Override
                public void unSelected(int position, View view) {
                    super.unSelected(position, view);
                }
            });
        }
    }
    private void initSearchWatcher(){
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
            @Override
            public void afterTextChanged(Editable s) {
                // Old suggestions are dropped on every edit.
                rv_suggest.setVisibility(View.VISIBLE);
                suggestions.clear();
                suggestAdapter.notifyDataSetChanged();
                // Only non-empty text asks the presenter for suggestions. Clearing the field
                // leaves the list visible and empty.
                if (s.length() > 0) {
                    if (TextUtils.isEmpty(et_search.getText().toString())) {
                        suggestAdapter.notifyDataSetChanged();
                    } else {
                        ((SearchPresenter) presenter).loadKeywords(et_search.getText().toString());
                    }
                }
            }
        });
    }



    private void doSearch(){
        // Empty text does nothing: no history entry, no request.
        if(!TextUtils.isEmpty(et_search.getText())){
            if (rv_suggest.getVisibility()== View.VISIBLE)
                rv_suggest.setVisibility(View.GONE);
            keyword=et_search.getText().toString();
            results.clear();
            homeAdapter.notifyDataSetChanged();
            pageIndex=0;
            fresh_search.setNoMoreData(false);
            // store the keyword at the front of the saved search history
            Gson gson =new Gson();
            String history= (String) SpUtils.get(context,"search_history","");
            List<String> list;
            if (TextUtils.isEmpty(history)){
                list=new ArrayList<>();
            }else {
                list =gson.fromJson(history,new TypeToken<List<String>>(){}.getType());
            }
            // New terms go to the front and existing ones keep their place. For example, ["a","b"]
            // plus "c" becomes ["c","a","b"], while adding "b" changes nothing. The stored list is
            // not capped; initHistory shows only its first five entries.
            if (!list.contains(et_search.getText().toString())){
                list.add(0, et_search.getText().toString());
            }
            SpUtils.put(context,"search_history",gson.toJson(list));
            LoadingDialogUtil.showLoading(this);
            ((SearchPresenter) presenter).loadCompositions(et_search.getText().toString(),pageIndex);
        }
    }

    @OnClick({R.id.tv_search,R.id.btn_back,R.id.btn_clear})
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_clear:
                // Clearing the text fires the watcher, which empties the suggestions.
                if (!TextUtils.isEmpty(et_search.getText()))
                    et_search.setText("");
                break;
            case R.id.tv_search:
                doSearch();
                break;
        }
    }
    /**
     * Set only by initHistory, and stays null when no history has been saved.
     */
    List<String> historyTags;

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        switch (actionId){
            case EditorInfo.IME_ACTION_SEARCH:
                doSearch();
                break;
        }
        // Every editor action is reported as handled, including those other than search.
        return true;
    }

    @Override
    public void showCompositions(List<CompostionEntity> response) {
        // An empty first page means nothing matched: the history view returns and the result area
        // is hidden.
        if (response.size()==0&&pageIndex==0){
            CommonUtils.showToast("暂无内容",true);
            view_history.setVisibility(View.VISIBLE);
            frame_content.setVisibility(View.GONE);
        }else {
            if (view_history.getVisibility()==View.VISIBLE)
                view_history.setVisibility(View.GONE);
            if (frame_content.getVisibility()==View.GONE)
                frame_content.setVisibility(View.VISIBLE);
            // Closes whichever indicator started this request, refresh or load-more.
            if (fresh_search.isRefreshing()){
                fresh_search.finishRefresh();
            }
            if (fresh_search.isLoading()){
                fresh_search.finishLoadMore();
            }
            // An empty later page marks the end, so the footer stops offering more.
            if (response==null||response.size()==0){
                fresh_search.finishLoadMoreWithNoMoreData();
            }else {
                homeAdapter.addData(response);
            }
        }
    }

    @Override
    public void showKeywords(List<String> response) {
        // Replaces the list, so a late reply for an earlier edit is not mixed with a later one.
        suggestions.clear();
        suggestions.addAll(response);
        suggestAdapter.notifyDataSetChanged();
    }

    /**
     * Raw-typed adapter. convert casts each item to String, so only string lists may be passed in.
     */
    public class SuggestAdapter extends BaseQuickAdapter {
        public SuggestAdapter(@Nullable List<String> data) {
            super(R.layout.adapter_suggest,data);
        }

        @Override
        protected void convert(BaseViewHolder helper, Object item) {
            bindTitle(helper, (String) item);
        }
        protected void bindTitle(BaseViewHolder holder, String item) {
            holder.setText(R.id.tv_title,item);
        }
    }

    @Override
    public BasePresenter createPresenter() {
        // The casts to SearchPresenter elsewhere in the class depend on this factory.
        return newPresenter();
    }

    public SearchPresenter newPresenter() {
        return new SearchPresenter();
    }
}
