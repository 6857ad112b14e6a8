/*
 * Serves a work detail screen with one read of the work's content and four writes: comment, like,
 * reply and unlike. The read shows only the xycontent part, and only on status 200. Each write
 * ends in its own view callback whatever the reply's status. The writes take the acting user from
 * UserSession.userId, and comment and reply also read the nickname from UserSession.userInfo, so
 * that must be set before either is called.
 */
package com.selvirio.gaowei.works;

import com.google.gson.JsonObject;
import com.selvirio.baselib.base.config.UserSession;
import com.selvirio.baselib.base.entity.BaseResponseBean;
import com.selvirio.baselib.base.entity.works.XueyuanWorkDetailEntity;
import com.selvirio.baselib.base.http.BaseObserver;
import com.selvirio.baselib.base.presenter.BasePresenter;
import com.selvirio.gaowei.contract.homework.WorkDetailContract;

/**
 * Loads a work's content and sends comments, replies, likes and unlikes for it as the session
 * user.
 */
public class WorkDetailPresenter extends BasePresenter<WorkDetailContract.WorkDetailView> implements WorkDetailContract.WorkDetailPresenter {
    @Override
    public void loadWorkDetail(String composeId) {
        JsonObject object = new JsonObject();
        // Only the work id is sent, with no token or user id, so this read does not touch
        // UserSession at all.
        object.addProperty("compose_id", composeId);

        // The observer is typed to XueyuanWorkDetailEntity directly, so getStatus is read from
        // that entity rather than from a BaseResponseBean wrapper.
        subscribeUi(api.getXueyuanWorkDetail(object), new BaseObserver<XueyuanWorkDetailEntity>(true) {
            @Override
            public void onNext(XueyuanWorkDetailEntity xueyuanWorkDetailEntityBaseBean) {
                super.onNext(xueyuanWorkDetailEntityBaseBean);

                if (xueyuanWorkDetailEntityBaseBean.getStatus() == 200) {
                    view.showWorkContent(xueyuanWorkDetailEntityBaseBean.getXycontent());
                }

            }
        });
    }

    @Override
    public void commentWork(String composeId, int composeType, String content) {
        JsonObject object = new JsonObject();
        object.addProperty("username", UserSession.userId);
        object.addProperty("compose_id", composeId);
        // compose_type goes into the JSON as a number, because the int is boxed into the Number
        // overload of addProperty; the other fields go in as strings.
        object.addProperty("compose_type", composeType);
        object.addProperty("content", content);
        // A null UserSession.userInfo throws a NullPointerException here, before the request is
        // sent.
        object.addProperty("nickname", UserSession.userInfo.getNickname());

        subscribeUi(api.addXueyuanComment(object), new BaseObserver<BaseResponseBean>(true) {
            @Override
            public void onNext(BaseResponseBean baseResponseBean) {
                super.onNext(baseResponseBean);
                // Every reply, whatever its status, ends in showCommented.
                view.showCommented();
            }
        });
    }

    @Override
    public void likeWork(String composeId, String nickname) {
        JsonObject object = new JsonObject();
        object.addProperty("username", UserSession.userId);
        // The nickname is the caller's, not the session's, while username is the session user id.
        object.addProperty("nickname", nickname);
        object.addProperty("compose_id", composeId);

        subscribeUi(api.thumbsXueyuan(object), new BaseObserver<BaseResponseBean>(true) {
            @Override
            public void onNext(BaseResponseBean baseResponseBean) {
                super.onNext(baseResponseBean);
                // Any reply, whatever its status, ends in showLiked.
                view.showLiked();
            }
        });
    }

    @Override
    public void replyComment(String commentId, String content, String toUserId) {
        JsonObject object = new JsonObject();
        object.addProperty("username", UserSession.userId);
        object.addProperty("comment_id", commentId);
        // from_userid carries the session user's nickname, while to_userid takes the caller's
        // toUserId exactly as given.
        object.addProperty("from_userid", UserSession.userInfo.getNickname());
        object.addProperty("content", content);
        object.addProperty("to_userid", toUserId);

        subscribeUi(api.replyXueyuan(object), new BaseObserver<BaseResponseBean>(true) {
            @Override
            public void onNext(BaseResponseBean baseResponseBean) {
                super.onNext(baseResponseBean);
                // The view only gets showReplied. The reply's status is never read.
                view.showReplied();
            }
        });
    }

    /**
     * Sends the session user id with the work id, so the server can check who is unliking.
     */
    @Override
    public void unlikeWork(String composeId) {
        JsonObject object = new JsonObject();
        object.addProperty("username", UserSession.userId);
        object.addProperty("compose_id", composeId);

        subscribeUi(api.dropThumbsXueyuan(object), new BaseObserver<BaseResponseBean>(true) {
            @Override
            public void onNext(BaseResponseBean baseResponseBean) {
                super.onNext(baseResponseBean);
                // Every reply, whatever its status, ends in showUnliked.
                view.showUnliked();
            }
        });
    }
}
