/*
 * Fetches one page of compositions of a given type for a list view. loadCompositions builds a body
 * from type and page and subscribes to api.getCompostionList. The observer's onNext runs
 * handleResponse, which calls the base onNext before branching on the status.
 */
package com.selvirio.gaowei.presenter.home;

import com.google.gson.JsonObject;
import com.selvirio.baselib.base.entity.BaseResponseBean;
import com.selvirio.baselib.base.entity.home.CompostionEntity;
import com.selvirio.baselib.base.http.BaseObserver;
import com.selvirio.baselib.base.presenter.BasePresenter;
import com.selvirio.baselib.base.utils.ResponseToastUtils;
import com.selvirio.gaowei.contract.home.HomeCompositionContract;

import java.util.List;

public class CompositionListPresenter extends BasePresenter<HomeCompositionContract.HomeCompositionView> implements HomeCompositionContract.HomeCompositionPresenter {
    @Override
    public void loadCompositions(String type, int page) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("type", type);
        // page is sent as a number without a check, and no session token is included.
        jsonObject.addProperty("page", page);

        BaseObserver<BaseResponseBean<List<CompostionEntity>>> observer = new BaseObserver<BaseResponseBean<List<CompostionEntity>>>(true) {
            public void handleResponse(BaseResponseBean<List<CompostionEntity>> baseResponseBean) {
                super.onNext(baseResponseBean);
                // A 200 status passes the list to showCompositions. Any other status shows the
                // server's error through ResponseToastUtils and leaves the view untouched.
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
}
