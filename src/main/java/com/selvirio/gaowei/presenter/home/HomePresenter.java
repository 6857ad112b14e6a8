/*
 * Feeds the home screen with three loads: a page of compositions, the composition types and the
 * banners. Each method subscribes an observer to its api call, and onNext goes through
 * handleResponse. handleResponse runs the base onNext, then either hands the data to the view on
 * status 200 or shows the server's error through ResponseToastUtils. loadTypes and loadBanners
 * send no request body.
 */
package com.selvirio.gaowei.presenter.home;

import com.google.gson.JsonObject;
import com.selvirio.baselib.base.entity.BaseResponseBean;
import com.selvirio.baselib.base.entity.home.CompostionEntity;
import com.selvirio.baselib.base.entity.home.CompostypeEntity;
import com.selvirio.baselib.base.entity.home.HomeBannerEntity;
import com.selvirio.baselib.base.http.BaseObserver;
import com.selvirio.baselib.base.presenter.BasePresenter;
import com.selvirio.baselib.base.utils.ResponseToastUtils;
import com.selvirio.gaowei.contract.home.HomeBannerContract;

import java.util.List;

public class HomePresenter extends BasePresenter<HomeBannerContract.HomeBannerView> implements HomeBannerContract.HomeBannerPresenter {

    @Override
    public void loadCompositions(String type, int page) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("type", type);
        jsonObject.addProperty("page", page);
        // This uses the same body and endpoint as CompositionListPresenter.loadCompositions; only
        // the view contract differs.
        BaseObserver<BaseResponseBean<List<CompostionEntity>>> observer = new BaseObserver<BaseResponseBean<List<CompostionEntity>>>(true) {
            public void handleResponse(BaseResponseBean<List<CompostionEntity>> baseResponseBean) {
                super.onNext(baseResponseBean);
                if (baseResponseBean.getStatus() == 200)
                    view.showCompositions(baseResponseBean.getData());
                else
                    ResponseToastUtils.showResponseError(baseResponseBean);
            }

            @Override
            public void onNext(BaseResponseBean<List<CompostionEntity>> response) {
                handleResponse(response);
            }
        };
        subscribeUi(api.getCompostionList(jsonObject), observer);
    }

    @Override
    public void loadTypes() {
        // The three loads share no field of this class, so each can be called on its own and in
        // any order.
        BaseObserver<BaseResponseBean<List<CompostypeEntity>>> typeObserver = new BaseObserver<BaseResponseBean<List<CompostypeEntity>>>(true) {
            public void handleResponse(BaseResponseBean<List<CompostypeEntity>> baseResponseBean) {
                super.onNext(baseResponseBean);
                // Only the status is checked, not the data, so a 200 reply with null data is still
                // passed to showTypes.
                if (baseResponseBean.getStatus() == 200)
                    view.showTypes(baseResponseBean.getData());
                else
                    ResponseToastUtils.showResponseError(baseResponseBean);
            }

            @Override
            public void onNext(BaseResponseBean<List<CompostypeEntity>> response) {
                handleResponse(response);
            }
        };
        subscribeUi(api.getCompostypes(), typeObserver);

    }

    @Override
    public void loadBanners() {
        BaseObserver<BaseResponseBean<List<HomeBannerEntity>>> bannersObserver = new BaseObserver<BaseResponseBean<List<HomeBannerEntity>>>(true) {
            public void handleResponse(BaseResponseBean<List<HomeBannerEntity>> baseResponseBean) {
                super.onNext(baseResponseBean);
                // On a non-200 banner reply the view gets no showBanners call, only the error
                // toast.
                if (baseResponseBean.getStatus() == 200)
                    view.showBanners(baseResponseBean.getData());
                else
                    ResponseToastUtils.showResponseError(baseResponseBean);
            }

            @Override
            public void onNext(BaseResponseBean<List<HomeBannerEntity>> response) {
                handleResponse(response);
            }
        };
        subscribeUi(api.getSlideshow(), bannersObserver);

    }
}
