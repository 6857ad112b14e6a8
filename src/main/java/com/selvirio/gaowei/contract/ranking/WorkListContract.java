package com.selvirio.gaowei.contract.ranking;

import com.selvirio.baselib.base.entity.works.XueyuanWorkEntity;

import java.util.List;

public class WorkListContract {
    public interface WorkListView{
        void showWorks(List<XueyuanWorkEntity.XycontentBean> works);
        void showLoading();
        void hideLoading();
    }

    /**
     * Two loads key on company_id; loadWorksByPage keys on class_id and class_level instead.
     */
    public interface WorkListPresenter{
        void loadWorks(String company_id);

        void searchWorks(String company_id,String user_id);

        void loadWorksByPage(String class_id,int class_level);
    }
}
