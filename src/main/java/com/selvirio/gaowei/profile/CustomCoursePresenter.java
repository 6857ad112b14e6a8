/*
 * Fetches the session user's orders using the stored token, and shows them through showOrders when
 * the reply's status is 200; each order is typed as a custom course bean.
 */
package com.selvirio.gaowei.profile;

import com.google.gson.JsonObject;
import com.selvirio.baselib.base.config.UserSession;
import com.selvirio.baselib.base.entity.BaseResponseBean;
import com.selvirio.baselib.base.entity.course.CustomCourseBean;
import com.selvirio.baselib.base.http.BaseObserver;
import com.selvirio.baselib.base.presenter.BasePresenter;
import com.selvirio.gaowei.contract.mine.MineCustomCourseListContract;

import java.util.List;

/**
 * Loads the user's orders (/user/orderlist) for the list view contract.
 */
public class CustomCoursePresenter extends BasePresenter<MineCustomCourseListContract.MineCustomCourseListView> implements MineCustomCourseListContract.MineCustomCourseListPresenter {    @Override
public void loadOrders() {
    JsonObject object = new JsonObject();
    object.addProperty("token", UserSession.token);

    subscribeUi(api.getOrderList(object), new BaseObserver<BaseResponseBean<List<CustomCourseBean>>>(true) {
        @Override
        public void onNext(BaseResponseBean<List<CustomCourseBean>> listBaseBean) {
            super.onNext(listBaseBean);

            // A reply with any other status stops here after the base observer has seen it, so
            // showOrders is not called for it and the view gets no signal from this method.
            if (listBaseBean.getStatus() == 200) {
                view.showOrders(listBaseBean.getData());
            }

        }
    });
}



}
