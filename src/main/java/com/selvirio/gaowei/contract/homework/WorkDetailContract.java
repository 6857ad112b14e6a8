package com.selvirio.gaowei.contract.homework;

import com.selvirio.baselib.base.entity.works.XueyuanWorkDetailEntity;

public class WorkDetailContract {
    /**
     * Besides the content callback, the view has loading, empty and error states to switch
     * between.
     */
    public interface WorkDetailView{
        void showWorkContent(XueyuanWorkDetailEntity.XycontentBean xycontentBean);
        void showLoading();
        void hideLoading();
        void showEmpty();
        void showError();
    }

    public interface WorkDetailPresenter{
        void loadWorkDetail(String worker_id);

        void likeWork(String worker_id,String user_id);

        void commentWork(String worker_id,String user_id,String comment);

        void loadWorkPage(String class_id,int pageNum,String keywords);

        void deleteWork(String work_id);
    }
}
