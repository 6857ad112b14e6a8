/*
 * Loads one composition's content and toggles its collect and like states, reporting each result
 * to the home view. Every method sends the composition id with the session token and subscribes an
 * observer to its api call. The observer's onNext goes through handleResponse, which runs the base
 * onNext before the view. The two toggles send the same body to different endpoints and leave it
 * to the view to read the result.
 */
package com.selvirio.gaowei.presenter.home;

import com.google.gson.JsonObject;
import com.selvirio.baselib.base.config.UserSession;
import com.selvirio.baselib.base.entity.BaseResponseBean;
import com.selvirio.baselib.base.entity.home.ContentDataEntity;
import com.selvirio.baselib.base.http.BaseObserver;
import com.selvirio.baselib.base.presenter.BasePresenter;
import com.selvirio.gaowei.contract.home.HomeContract;

public class CompositionDetailPresenter extends BasePresenter<HomeContract.HomeView> implements HomeContract.HomePresenter {
    @Override
    public void loadContent(String compositionId) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("composition_id", compositionId);
        jsonObject.addProperty("token", UserSession.token);

        BaseObserver<BaseResponseBean<ContentDataEntity>> contentObserver = new BaseObserver<BaseResponseBean<ContentDataEntity>>(true) {

            public void handleResponse(BaseResponseBean<ContentDataEntity> baseResponseBean) {
                super.onNext(baseResponseBean);
                // Content is shown whenever data is non-null, whatever the status field says. A
                // reply with no data leads to no view call.
                if (baseResponseBean.getData() != null) {
                    view.showContent(baseResponseBean.getData());
                }
            }

            @Override
            public void onNext(BaseResponseBean<ContentDataEntity> response) {
                handleResponse(response);
            }
        };

        // The content is read through getCompostionState, so showContent receives that call's
        // data.
        subscribeUi(api.getCompostionState(jsonObject), contentObserver);
    }

    @Override
    public void toggleCollect(String compositionId) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("composition_id", compositionId);
        jsonObject.addProperty("token", UserSession.token);

        BaseObserver<BaseResponseBean> observer = new BaseObserver<BaseResponseBean>(true) {
            public void handleResponse(BaseResponseBean responseBean) {
                super.onNext(responseBean);
                // This class keeps no collected flag, so the view must take the new state from the
                // response.
                view.showCollectResult(responseBean);
            }

            @Override
            public void onNext(BaseResponseBean response) {
                handleResponse(response);
            }
        };

        subscribeUi(api.collectCompostion(jsonObject), observer);
    }

    @Override
    public void toggleLike(String compositionId) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("composition_id", compositionId);
        jsonObject.addProperty("token", UserSession.token);
        BaseObserver<BaseResponseBean> observer = new BaseObserver<BaseResponseBean>(true) {
            public void handleResponse(BaseResponseBean responseBean) {
                super.onNext(responseBean);
                // As with toggleCollect, showLikeResult gets every response, whatever its status.
                view.showLikeResult(responseBean);
            }

            @Override
            public void onNext(BaseResponseBean response) {
                handleResponse(response);
            }
        };
        subscribeUi(api.likeCompostion(jsonObject), observer);
    }
}
