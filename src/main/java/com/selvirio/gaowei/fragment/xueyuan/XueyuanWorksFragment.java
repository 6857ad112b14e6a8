/*
 * Shows a paged list of works for the user in UserSession. Page 0 loads in initData; load-more
 * increments page and fetches the next one, while pull-to-refresh clears the list, resets page to
 * 0 and re-enables load-more. ComposePresenter answers through showWorks, showLiked, showUnliked
 * and showImages. A row tap or like tap sets clickPosition, and the like results and DianzanEvent
 * read it. EventBus is registered in initData and unregistered in onDestroy, and publish or login
 * events trigger a refresh.
 */
package com.selvirio.gaowei.fragment.xueyuan;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.luck.picture.lib.entity.LocalMedia;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.selvirio.baselib.base.config.AppConfig;
import com.selvirio.baselib.base.config.UserSession;
import com.selvirio.baselib.base.entity.UserInfoEntity;
import com.selvirio.baselib.base.entity.course.DianzanEvent;
import com.selvirio.baselib.base.entity.event.FabuEvent;
import com.selvirio.baselib.base.entity.works.CommentReplyBean;
import com.selvirio.baselib.base.entity.works.XueyuanWorkEntity;
import com.selvirio.baselib.base.fragment.BaseMvpFragment;
import com.selvirio.baselib.base.presenter.BasePresenter;
import com.selvirio.baselib.base.utils.PictureUtils;
import com.selvirio.gaowei.R;
import com.selvirio.gaowei.activity.login.LoginActivity;
import com.selvirio.gaowei.activity.mine.MyZhuyeActivity;
import com.selvirio.gaowei.activity.works.WorksDetailActivity;
import com.selvirio.gaowei.adapter.works.XueyuanWorkAdapter;
import com.selvirio.gaowei.contract.ranking.WorkListContract;
import com.selvirio.gaowei.comment.CommentCallback;
import com.selvirio.gaowei.presenter.work.ComposePresenter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class XueyuanWorksFragment extends BaseMvpFragment implements WorkListContract.WorkListView, CommentCallback {
    /**
     * Zero-based number of the last page requested; refresh sets it back to 0.
     */
    int page = 0;
    /**
     * The adapter is built on this list in setupList, and clickPosition indexes into it.
     */
    List<XueyuanWorkEntity.XycontentBean> works = new ArrayList<>();
    XueyuanWorkAdapter adapter;
    /**
     * Index of the work last opened or liked. The like events, showLiked and showUnliked all
     * change the work at this index.
     */
    int clickPosition;
    /**
     * One bundle is shared by every tap, so it may still carry keys from earlier taps, including
     * when it is passed to LoginActivity.
     */
    Bundle extras = new Bundle();

    @BindView(R.id.fresh_view)
    SmartRefreshLayout fresh_view;

    @BindView(R.id.rv_xueyuan)
    RecyclerView rv_xueyuan;

    public static XueyuanWorksFragment newInstance() {
        XueyuanWorksFragment fragment = new XueyuanWorksFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public BasePresenter initPresenter() {
        return createPresenter();
    }

    @Override
    protected void loadData() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_xueyuan_works;
    }

    @Override
    public void initView(View view) {

    }

    /**
     * Delivered on the main thread: true marks the work at clickPosition liked and adds one, so a
     * count of 7 becomes 8; false unmarks it and subtracts one. Only that row is rebound.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void DianzanEvent(DianzanEvent event) {
        if (event.isFlag()) {
            works.get(clickPosition).setThumbs_flag(true);
            works.get(clickPosition).setThumbs_count(works.get(clickPosition).getThumbs_count() + 1);
            adapter.notifyItemChanged(clickPosition);
        } else {
            works.get(clickPosition).setThumbs_flag(false);
            works.get(clickPosition).setThumbs_count(works.get(clickPosition).getThumbs_count() - 1);
            adapter.notifyItemChanged(clickPosition);
        }
    }

    /**
     * autoRefresh plays the pull animation and runs the refresh listener, so the list restarts
     * from page 0.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void FabuEvent(FabuEvent event) {
        fresh_view.autoRefresh();
    }

    /**
     * A login also reloads from page 0, and the request reads UserSession.userId at that moment.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void LoingEvent(UserInfoEntity event) {
        fresh_view.autoRefresh();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Paired with unregister in onDestroy; EventBus throws if the same instance is registered
        // twice.
        EventBus.getDefault().register(this);
        setupRefresh();
        setupList();
        ((ComposePresenter) presenter).loadWorksByPage(UserSession.userId, page);
    }

    @Override
    public void initEvent() {

    }

    private void setupRefresh() {
        // Both pull-to-refresh and load-more are on for this list.
        fresh_view.setEnableLoadMore(true);
        fresh_view.setEnableRefresh(true);
        fresh_view.setEnableScrollContentWhenLoaded(true);
        fresh_view.setEnableFooterFollowWhenLoadFinished(true);
        fresh_view.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                works.clear();
                adapter.notifyDataSetChanged();
                // An earlier empty page marked no more data, and this clears that mark so
                // load-more works again after a refresh.
                fresh_view.setNoMoreData(false);
                page = 0;
                ((ComposePresenter) presenter).loadWorksByPage(UserSession.userId, page);
                // Finishing with a 5000 ms delay closes the header after five seconds even if no
                // response comes; showWorks closes it sooner when data arrives.
                fresh_view.finishRefresh(5 * 1000);
            }
        });
        fresh_view.setOnLoadMoreListener(new com.scwang.smartrefresh.layout.listener.OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Incremented before the request, so the first load-more asks for page 1, the
                // second page.
                page++;
                ((ComposePresenter) presenter).loadWorksByPage(UserSession.userId, page);
            }
        });

    }

    private void setupList() {
        rv_xueyuan.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new XueyuanWorkAdapter(getContext(), works);
        // The adapter calls this fragment back through CommentCallback.
        adapter.setListener(this);
        rv_xueyuan.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Recorded so a DianzanEvent sent after returning from the detail screen updates
                // this row.
                clickPosition = position;
                extras.putSerializable("data", works.get(position));
                extras.putBoolean("isFirst", true);
                WorksDetailActivity.start(getContext(), extras);
            }
        });

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.tv_like:
                        // Liking requires a logged-in user
                        if (TextUtils.isEmpty(UserSession.token)) {
                            // The shared extras bundle is passed along as it stands.
                            LoginActivity.start(getContext(), extras);
                        } else {
                            // Stored before the request so showLiked or showUnliked updates this
                            // row.
                            clickPosition = position;
                            // A non-empty token is taken to mean UserSession.userInfo is set,
                            // because its nickname is read for a new like.
                            if (works.get(position).isThumbs_flag()) {
                                ((ComposePresenter) presenter).unlikeWork(works.get(position).getCompose_id());
                            } else {
                                ((ComposePresenter) presenter).likeWork(works.get(position).getCompose_id(), UserSession.userInfo.getNickname());
                            }

                        }

                        break;
                    case R.id.img_user:
                        // The bundle may still hold "data" and "isFirst" from an earlier row tap.
                        extras.putSerializable("xycontentBean", works.get(position));

                        MyZhuyeActivity.start(getContext(), extras);
                        break;
                }
            }
        });

    }


    @Override
    public void showWorks(List<XueyuanWorkEntity.XycontentBean> list) {
        // Any running header or footer animation is closed before the page is applied.
        if (fresh_view.isRefreshing()) {
            fresh_view.finishRefresh();
        }
        if (fresh_view.isLoading()) {
            fresh_view.finishLoadMore();
        }
        // A null or empty page ends paging; if page 3 comes back empty, the footer shows no more
        // data until the next refresh. An empty refresh result does the same.
        if (list == null || list.size() == 0) {
            fresh_view.finishLoadMoreWithNoMoreData();
        } else {
            // addData appends the page to the adapter's data and notifies it; nothing removes
            // duplicates.
            adapter.addData(list);
        }
    }

    @Override
    public void showReply(String commentId, CommentReplyBean commentReplyBean) {

    }

    /**
     * Prefixes each relative image path with the host from AppConfig.serverUrl, wraps it in a
     * LocalMedia, and opens the preview at the given position.
     */
    @Override
    public void showImages(int position, List<String> imgList) {
        List<LocalMedia> selectList = new ArrayList<>();
        LocalMedia mediaBean;
        for (String imgPath : imgList) {
            mediaBean = new LocalMedia();
            mediaBean.setPath(AppConfig.serverUrl("http://203.0.113.10:8004") + imgPath);
            selectList.add(mediaBean);
        }

        PictureUtils.previewMedia(getActivity(), position, selectList);
    }


    @Override
    public void showLiked() {
        // Answers likeWork and applies the same change as a true DianzanEvent.
        works.get(clickPosition).setThumbs_flag(true);
        works.get(clickPosition).setThumbs_count(works.get(clickPosition).getThumbs_count() + 1);
        adapter.notifyItemChanged(clickPosition);
    }

    @Override
    public void showUnliked() {
        // Answers unlikeWork; the count drops by one at clickPosition.
        works.get(clickPosition).setThumbs_flag(false);
        works.get(clickPosition).setThumbs_count(works.get(clickPosition).getThumbs_count() - 1);
        adapter.notifyItemChanged(clickPosition);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering stops like, publish and login events from reaching this fragment after it
        // is destroyed.
        EventBus.getDefault().unregister(this);
    }


    public ComposePresenter createPresenter() {
        return new ComposePresenter();
    }
}
