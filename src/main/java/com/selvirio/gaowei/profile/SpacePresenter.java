/*
 * Drives a profile page: it loads any user's page by username and sends like, unlike and delete
 * requests for that page's works. The load shows the page only on status 200, delete passes the
 * whole reply to the view, and like and unlike report completion whatever the status. Every write
 * names UserSession.userId as the acting user.
 */
package com.selvirio.gaowei.profile;

import com.google.gson.JsonObject;
import com.selvirio.baselib.base.config.UserSession;
import com.selvirio.baselib.base.entity.BaseResponseBean;
import com.selvirio.baselib.base.entity.mine.MyZhuyeBean;
import com.selvirio.baselib.base.http.BaseObserver;
import com.selvirio.baselib.base.presenter.BasePresenter;
import com.selvirio.gaowei.contract.mine.MineProfileContract;

/**
 * Backs a user's profile page: profile load, and likes, unlikes and deletes of its works, keyed
 * by the session user.
 */
public class SpacePresenter extends BasePresenter<MineProfileContract.MineProfileView> implements MineProfileContract.MineProfilePresenter {

    @Override
    public void loadProfile(String username) {
        // The username comes from the caller, so this can load another user's page as well as the
        // session user's own.
        JsonObject object = new JsonObject();
        object.addProperty("username", username);

        subscribeUi(api.getXueyuanSelf(object), new BaseObserver<MyZhuyeBean>(true) {
            @Override
            public void onNext(MyZhuyeBean myZhuyeBeanBaseBean) {
                super.onNext(myZhuyeBeanBaseBean);
                if (myZhuyeBeanBaseBean.getStatus() == 200) {
                    view.showProfile(myZhuyeBeanBaseBean);
                }
            }
        });
    }

    @Override
    public void likeWork(String composeId, String nickname) {
        // The acting user comes from the session, but the nickname is whatever the caller passes;
        // the two are not checked against each other here.
        JsonObject object = new JsonObject();
        object.addProperty("username", UserSession.userId);
        object.addProperty("nickname", nickname);
        object.addProperty("compose_id", composeId);

        // Any reply, whatever its status, ends in showLiked.
        subscribeUi(api.thumbsXueyuan(object), new BaseObserver<BaseResponseBean>(true) {
            @Override
            public void onNext(BaseResponseBean baseResponseBean) {
                super.onNext(baseResponseBean);
                view.showLiked();
            }
        });
    }

    @Override
    public void deleteWork(String composeId) {
        JsonObject object = new JsonObject();
        object.addProperty("username", UserSession.userId);
        object.addProperty("compose_id", composeId);

        // The reply goes to the view unfiltered, so showResponse has to read the status itself to
        // tell a failed delete from a completed one.
        subscribeUi(api.deleteXueyuanWork(object), new BaseObserver<BaseResponseBean>(true) {
            @Override
            public void onNext(BaseResponseBean baseResponseBean) {
                super.onNext(baseResponseBean);
                view.showResponse(baseResponseBean);
            }
        });
    }

    @Override
    public void unlikeWork(String composeId) {
        JsonObject object = new JsonObject();
        object.addProperty("username", UserSession.userId);
        // Only the session user id and the work id are sent; no nickname goes with an unlike.
        object.addProperty("compose_id", composeId);

        // Any reply ends in showUnliked.
        subscribeUi(api.dropThumbsXueyuan(object), new BaseObserver<BaseResponseBean>(true) {
            @Override
            public void onNext(BaseResponseBean baseResponseBean) {
                super.onNext(baseResponseBean);
                view.showUnliked();
            }
        });
    }
}
