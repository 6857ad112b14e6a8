/*
 * Loads the session user's collected compositions by token and passes the list to showCollections
 * when the reply's status is 200.
 */
package com.selvirio.gaowei.profile;

import com.google.gson.JsonObject;
import com.selvirio.baselib.base.config.UserSession;
import com.selvirio.baselib.base.entity.BaseResponseBean;
import com.selvirio.baselib.base.entity.home.CompostionEntity;
import com.selvirio.baselib.base.http.BaseObserver;
import com.selvirio.baselib.base.presenter.BasePresenter;
import com.selvirio.gaowei.contract.mine.MineCollectionContract;

import java.util.List;

public class HomeCompositionPresenter extends BasePresenter<MineCollectionContract.MineCollectionView> implements MineCollectionContract.MineCollectionPresenter {

    @Override
    public void loadCollections() {
        JsonObject object = new JsonObject();
        // The token is the only field in the body; no user id or paging field is sent, so one call
        // returns whatever list the server gives for that token.
        object.addProperty("token", UserSession.token);

        subscribeUi(api.getSelfCollect(object), new BaseObserver<BaseResponseBean<List<CompostionEntity>>>(true) {
            @Override
            public void onNext(BaseResponseBean<List<CompostionEntity>> listBaseBean) {
                super.onNext(listBaseBean);

                if (listBaseBean.getStatus() == 200) {
                    view.showCollections(listBaseBean.getData());
                }

            }
        });
    }
}
