package com.selvirio.gaowei.contract.ranking;

import com.selvirio.baselib.base.entity.works.XueyuanWorkEntity;

import java.util.List;

public class WorkListContract {
    public interface WorkListView{
        void showWorks(List<XueyuanWorkEntity.XycontentBean> works);
        void showLiked();
        void showUnliked();
    }

    /**
     * A like and an unlike key on compose_id; loadWorksByPage asks for one page as a given user.
     */
    public interface WorkListPresenter{
        void unlikeWork(String compose_id);

        void likeWork(String compose_id,String nickname);

        void loadWorksByPage(String username,int pageNum);
    }
}
