/*
 * Serves a search screen. loadKeywords fetches suggestions for the typed word, and
 * loadCompositions fetches a page of matching compositions. Both send the word under searchword
 * and subscribe an observer whose onNext runs through handleResponse, which calls the base onNext
 * before the view.
 */
package com.selvirio.gaowei.presenter.home;

import com.google.gson.JsonObject;
import com.selvirio.baselib.base.entity.BaseResponseBean;
import com.selvirio.baselib.base.entity.home.CompostionEntity;
import com.selvirio.baselib.base.http.BaseObserver;
import com.selvirio.baselib.base.presenter.BasePresenter;
import com.selvirio.baselib.base.utils.ResponseToastUtils;
import com.selvirio.gaowei.contract.home.HomeTypeContract;

import java.util.List;

public class SearchPresenter extends BasePresenter<HomeTypeContract.HomeTypeView> implements HomeTypeContract.HomeTypePresenter {
    @Override
    public void loadKeywords(String searchWord) {
        JsonObject jsonObject = new JsonObject();
        // No token or page is sent for suggestions, and the word is forwarded as given, even when
        // it is empty.
        jsonObject.addProperty("searchword", searchWord);
        BaseObserver<BaseResponseBean<List<String>>> observer = new BaseObserver<BaseResponseBean<List<String>>>(true) {
            public void handleResponse(BaseResponseBean<List<String>> listBaseResponseBean) {
                super.onNext(listBaseResponseBean);
                // Suggestions are shown only on status 200. Unlike loadCompositions, any other
                // status gets neither a view call nor an error toast here.
                if (listBaseResponseBean.getStatus() == 200) {
                    view.showKeywords(listBaseResponseBean.getData());
                }
            }

            @Override
            public void onNext(BaseResponseBean<List<String>> response) {
                handleResponse(response);
            }
        };

        subscribeUi(api.searchSuggest(jsonObject), observer);
    }

    @Override
    public void loadCompositions(String searchWord, int page) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("searchword", searchWord);
        // page is sent as given alongside the word, with no bounds check.
        jsonObject.addProperty("page", page);

        BaseObserver<BaseResponseBean<List<CompostionEntity>>> observer = new BaseObserver<BaseResponseBean<List<CompostionEntity>>>(true) {
            public void handleResponse(BaseResponseBean<List<CompostionEntity>> baseResponseBean) {
                super.onNext(baseResponseBean);
                // A non-200 reply shows the server's error through ResponseToastUtils and skips
                // showCompositions.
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
        // This uses searchCompostion rather than getCompostionList, although the view callback is
        // the same showCompositions.
        subscribeUi(api.searchCompostion(jsonObject), observer);
    }
}
