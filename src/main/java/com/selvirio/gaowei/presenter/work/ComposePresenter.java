/*
 * Sends work-list requests for WorkListView: liking a work, unliking it and paging a user's works.
 * Each method builds a Gson JsonObject body and subscribes through subscribeUi with a BaseObserver
 * constructed with true. Each onNext calls the base onNext first and then pushes the outcome to
 * view.
 */
package com.selvirio.gaowei.presenter.work;

import com.google.gson.JsonObject;
import com.selvirio.baselib.base.config.UserSession;
import com.selvirio.baselib.base.entity.BaseResponseBean;
import com.selvirio.baselib.base.entity.works.XueyuanWorkEntity;
import com.selvirio.baselib.base.http.BaseObserver;
import com.selvirio.baselib.base.presenter.BasePresenter;
import com.selvirio.gaowei.contract.ranking.WorkListContract;

public class ComposePresenter extends BasePresenter<WorkListContract.WorkListView> implements WorkListContract.WorkListPresenter {

    @Override
    public void unlikeWork(String compose_id) {
        // The acting user here is the session's userId, not a parameter.
        JsonObject jsonObject  = new JsonObject();
        jsonObject.addProperty("username",UserSession.userId);
        jsonObject.addProperty("compose_id",compose_id);
        // showUnliked runs for any response passed to onNext, whatever its content.
        subscribeUi(api.dropThumbsXueyuan(jsonObject), new BaseObserver<BaseResponseBean>(true) {
            @Override
            public void onNext(BaseResponseBean baseResponseBean) {
                super.onNext(baseResponseBean);
                view.showUnliked();
            }
        });
    }

    @Override
    public void loadWorksByPage(String username, int pageNum) {
        // Where unlikeWork takes the session user, the user here comes from the caller. "pages"
        // carries pageNum as a JSON number.
        JsonObject jsonObject  = new JsonObject();
        jsonObject.addProperty("username",username);
        jsonObject.addProperty("pages",pageNum);
        subscribeUi(api.loadXueyuanWork(jsonObject), new BaseObserver<XueyuanWorkEntity>(true) {
            @Override
            public void onNext(XueyuanWorkEntity xueyuanWorkEntity) {
                super.onNext(xueyuanWorkEntity);
                // Only a status of 200 reaches showWorks; any other status leaves the view
                // unchanged for this page.
                if(xueyuanWorkEntity.getStatus() == 200){
                    view.showWorks(xueyuanWorkEntity.getXycontent());
                }
            }
        });
    }

    @Override
    public void likeWork(String compose_id, String nickname) {
        // Unlike unlikeWork, the body also carries nickname; showLiked is called on every response
        // delivered to onNext, without reading its status.
        JsonObject jsonObject  = new JsonObject();
        jsonObject.addProperty("username",UserSession.userId);
        jsonObject.addProperty("nickname",nickname);
        jsonObject.addProperty("compose_id",compose_id);
        subscribeUi(api.thumbsXueyuan(jsonObject), new BaseObserver<BaseResponseBean>(true) {
            @Override
            public void onNext(BaseResponseBean baseResponseBean) {
                super.onNext(baseResponseBean);
                view.showLiked();
            }
        });
    }
}
