/*
 * The ranking list is loaded without arguments and shown through showRanking.
 */
package com.selvirio.gaowei.contract.ranking;

import com.selvirio.baselib.base.entity.works.RankingBean;

import java.util.List;

public class RankingContract {
    public interface RankingView{
        void showRanking(List<RankingBean> rankingBeanList);
    }

    public interface RankingPresenter{
        void loadRanking();
    }
}
