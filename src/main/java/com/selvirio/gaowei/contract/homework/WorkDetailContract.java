package com.selvirio.gaowei.contract.homework;

import com.selvirio.baselib.base.entity.works.XueyuanWorkDetailEntity;

public class WorkDetailContract {
    /**
     * Besides the content callback, the view hears of a sent comment, a sent reply, a like and an
     * unlike.
     */
    public interface WorkDetailView{
        void showWorkContent(XueyuanWorkDetailEntity.XycontentBean xycontentBean);
        void showCommented();
        void showReplied();
        void showLiked();
        void showUnliked();
    }

    public interface WorkDetailPresenter{
        void loadWorkDetail(String composeId);

        void likeWork(String composeId,String nickname);

        void replyComment(String commentId,String content,String toUserId);

        void commentWork(String composeId,int composeType,String content);

        void unlikeWork(String composeId);
    }
}
