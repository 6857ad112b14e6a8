/*
 * Fetches the ranking list with no request body and hands the response's data list to
 * RankingView.showRanking.
 */
package com.selvirio.gaowei.presenter.work;

import com.selvirio.baselib.base.entity.BaseResponseBean;
import com.selvirio.baselib.base.entity.works.RankingBean;
import com.selvirio.baselib.base.http.BaseObserver;
import com.selvirio.baselib.base.presenter.BasePresenter;
import com.selvirio.gaowei.contract.ranking.RankingContract;

import java.util.List;

public class RankingPresenter extends BasePresenter<RankingContract.RankingView> implements RankingContract.RankingPresenter {
    @Override
    public void loadRanking() {
        subscribeUi(api.getRankings(), new BaseObserver<BaseResponseBean<List<RankingBean>>>(true) {
            @Override
            public void onNext(BaseResponseBean<List<RankingBean>> listBaseResponseBean) {
                super.onNext(listBaseResponseBean);
                // Runs after the base observer's onNext; the data list is passed on as is,
                // including when it is null or empty.
                view.showRanking(listBaseResponseBean.getData());
            }
        });
    }
}
