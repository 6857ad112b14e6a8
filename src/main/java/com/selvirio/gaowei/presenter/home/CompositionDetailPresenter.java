package com.selvirio.gaowei.presenter.home;

import com.google.gson.JsonObject;
import com.selvirio.baselib.base.config.UserSession;
import com.selvirio.baselib.base.entity.BaseResponseBean;
import com.selvirio.baselib.base.entity.home.ContentDataEntity;
import com.selvirio.baselib.base.http.BaseObserver;
import com.selvirio.baselib.base.presenter.BasePresenter;
import com.selvirio.gaowei.contract.home.HomeContract;

/**
 * Presenter for a single composition. All three requests send composition_id plus the session
 * token.
 */
public class CompositionDetailPresenter extends BasePresenter<HomeContract.HomeView> implements HomeContract.HomePresenter {
    @Override
    public void loadContent(String id) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("composition_id", id);
        jsonObject.addProperty("token", UserSession.token);

        BaseObserver<BaseResponseBean<ContentDataEntity>> hotContentObserver = new BaseObserver<BaseResponseBean<ContentDataEntity>>(true) {

            public void handleResponse(BaseResponseBean<ContentDataEntity> baseResponseBean) {
                super.onNext(baseResponseBean);
                // This is gated on non-null data, not on status. A 200 with no data shows nothing,
                // and an error carrying data still shows.
                if (baseResponseBean.getData() != null) {
                    view.showContent(baseResponseBean.getData());
                }
            }

            @Override
            public void onNext(BaseResponseBean<ContentDataEntity> response) {
                handleResponse(response);
            }
        };

        subscribeUi(api.getCompostionState(jsonObject), hotContentObserver);
    }

    @Override
    public void loadMore(String id) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("composition_id", id);
        jsonObject.addProperty("token", UserSession.token);

        BaseObserver<BaseResponseBean> observer = new BaseObserver<BaseResponseBean>(true) {
            public void handleResponse(BaseResponseBean responseBean) {
                super.onNext(responseBean);
                // The view receives the full response, including non-200 ones, and must read the
                // status itself.
                view.showResponse(responseBean);
            }

            @Override
            public void onNext(BaseResponseBean response) {
                handleResponse(response);
            }
        };

        subscribeUi(api.collectCompostion(jsonObject), observer);
    }

    @Override
    public void loadRecommend(String id) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("composition_id", id);
        jsonObject.addProperty("token", UserSession.token);
        BaseObserver<BaseResponseBean> observer = new BaseObserver<BaseResponseBean>(true) {
            public void handleResponse(BaseResponseBean responseBean) {
                super.onNext(responseBean);
                // As with loadMore, showStatus gets every response, whatever its status.
                view.showStatus(responseBean);
            }

            @Override
            public void onNext(BaseResponseBean response) {
                handleResponse(response);
            }
        };
        subscribeUi(api.likeCompostion(jsonObject), observer);
    }
}
