/*
 * Shows a leaderboard where the first three entries of each response fill a podium of three photo,
 * name and count slots, and later entries fill a list underneath. rankings holds everything
 * received since the last pull, and restRankings is the list's backing data. Podium taps in
 * onClick read rankings, while list taps read restRankings. The first load starts in initData,
 * each swipe clears rankings and loads again, and RankingPresenter answers through showRanking.
 */
package com.selvirio.gaowei.fragment.xueyuan;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.selvirio.baselib.base.app.MyApplication;
import com.selvirio.baselib.base.config.AppConfig;
import com.selvirio.baselib.base.entity.works.RankingBean;
import com.selvirio.baselib.base.fragment.BaseMvpFragment;
import com.selvirio.baselib.base.image.ImageLoader2;
import com.selvirio.baselib.base.presenter.BasePresenter;
import com.selvirio.gaowei.R;
import com.selvirio.gaowei.activity.mine.MyZhuyeActivity;
import com.selvirio.gaowei.adapter.works.RankingAdapter;
import com.selvirio.gaowei.contract.ranking.RankingContract;
import com.selvirio.gaowei.presenter.work.RankingPresenter;

import java.util.ArrayList;
import java.util.List;

public class XueyuanRankFragment extends BaseMvpFragment implements RankingContract.RankingView {

    @BindView(R.id.img_user1)
    ImageView img_user1;

    @BindView(R.id.img_user2)
    ImageView img_user2;

    @BindView(R.id.img_user3)
    ImageView img_user3;

    @BindView(R.id.rv_rank)
    RecyclerView rv_rank;

    @BindView(R.id.swipe_view)
    SwipeRefreshLayout swipe_view;

    @BindView(R.id.tv_rank1)
    TextView tv_rank1;

    @BindView(R.id.tv_rank2)
    TextView tv_rank2;

    @BindView(R.id.tv_rank3)
    TextView tv_rank3;

    @BindView(R.id.tv_count1)
    TextView tv_count1;

    @BindView(R.id.tv_count2)
    TextView tv_count2;

    @BindView(R.id.tv_count3)
    TextView tv_count3;


    RankingAdapter adapter;

    /**
     * Appended to by showRanking and emptied only on swipe refresh; onClick reads its first three
     * entries.
     */
    List<RankingBean> rankings = new ArrayList<>();
    /**
     * Positions 3 and up of the latest response, refilled in place: the adapter shows this same
     * list and list clicks index into it, so position 0 here is overall rank four.
     */
    List<RankingBean> restRankings = new ArrayList<>();

    /**
     * One bundle is reused for every tap, and the "rankingBean" key is overwritten each time.
     */
    Bundle extras = new Bundle();


    /**
     * Built in initData from a font in the assets and applied to the three podium name labels.
     */
    Typeface typeface;

    public static XueyuanRankFragment newInstance() {
        XueyuanRankFragment fragment = new XueyuanRankFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Podium slots update only for as many entries as arrive; with two entries, slots one and two
     * change and slot three keeps what it showed before.
     */
    @Override
    public void showRanking(List<RankingBean> list) {

        // The podium below reads list, not rankings, so each response redraws the podium from its
        // own first entry.
        rankings.addAll(list);
        if (swipe_view.isRefreshing()) {
            swipe_view.setRefreshing(false);
        }
        if (list.size()>0){
            // Photo paths are relative and get the host prefix put in front. showImages in
            // XueyuanWorksFragment uses the same prefix.
            ImageLoader2.getInstance().loadImage(getContext(), AppConfig.serverUrl("http://203.0.113.10:8004")+list.get(0).getPhoto(), img_user1);
            tv_rank1.setText(list.get(0).getNickname());
            // Appending to "" turns the thumbs count into text for the label.
            tv_count1.setText(list.get(0).getThumbs() + "");
        }
        if (list.size()>1){
            ImageLoader2.getInstance().loadImage(getContext(), AppConfig.serverUrl("http://203.0.113.10:8004")+list.get(1).getPhoto(), img_user2);
            tv_rank2.setText(list.get(1).getNickname());
            tv_count2.setText(list.get(1).getThumbs() + "");
        }
        if (list.size()>2){
            ImageLoader2.getInstance().loadImage(getContext(), AppConfig.serverUrl("http://203.0.113.10:8004")+list.get(2).getPhoto(), img_user3);
            tv_rank3.setText(list.get(2).getNickname());
            tv_count3.setText(list.get(2).getThumbs() + "");
        }

        // Entries after the top three go into the list below the podium
        if (list.size()>3){
            restRankings.clear();
            restRankings.addAll(list.subList(3, list.size()));
            // The adapter, layout manager and click listener are set up on the first response that
            // has more than four entries' worth of rest, i.e. more than three entries; later
            // responses only notify, and until then the list has no adapter.
            if (adapter==null){
                // The adapter is given restRankings itself, so the clear and addAll above are what
                // it shows.
                adapter = new RankingAdapter(getContext(), restRankings);
                rv_rank.setLayoutManager(new LinearLayoutManager(getContext()));
                rv_rank.setAdapter(adapter);
                adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        // Reads restRankings rather than rankings so the position matches the
                        // tapped row.
                        extras.putSerializable("rankingBean",restRankings.get(position));
                        MyZhuyeActivity.start(getContext(), extras);
                    }
                });
            }else {
                adapter.notifyDataSetChanged();
            }

        }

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
        return R.layout.fragment_ranking;
    }

    @Override
    public void initView(View view) {
        tv_rank1.setTypeface(typeface);
        tv_rank2.setTypeface(typeface);
        tv_rank3.setTypeface(typeface);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Loaded through the application context before the refresh listener and first load are
        // set up.
        typeface = Typeface.createFromAsset(MyApplication.context.getAssets(),"fonts/shuzi.ttf");
        swipe_view.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Cleared before reloading so the next showRanking does not append to the old
                // entries; podium and list keep their old content until the response arrives.
                rankings.clear();
                ((RankingPresenter) presenter).loadRanking();
            }
        });

        // The list does not take part in nested scrolling, so it moves with its scrolling parent.
        rv_rank.setNestedScrollingEnabled(false);
        ((RankingPresenter) presenter).loadRanking();
    }

    @Override
    public void initEvent() {

    }

    /**
     * Each podium tap checks the size of rankings, so a tap before data arrives does nothing; with
     * two entries, tapping view_top3 does nothing.
     */
    @Override
    @OnClick({R.id.view_top1,R.id.view_top2,R.id.view_top3})
    public  void  onClick(View view){
        switch (view.getId()){
            case R.id.view_top1:
                if (rankings.size()>0){
                    extras.putSerializable("rankingBean",rankings.get(0));
                    MyZhuyeActivity.start(getContext(), extras);
                }
                break;
            case R.id.view_top2:
                if (rankings.size()>1){
                    extras.putSerializable("rankingBean",rankings.get(1));
                    MyZhuyeActivity.start(getContext(), extras);
                }

                break;
            case R.id.view_top3:
                if (rankings.size()>2){
                    extras.putSerializable("rankingBean",rankings.get(2));
                    MyZhuyeActivity.start(getContext(), extras);
                }
                break;
        }
    }


    @Override
    public void onStart() {
        super.onStart();
    }

    public RankingPresenter createPresenter() {
        return new RankingPresenter();
    }
}
