/*
 * Sends a course payment check for the current session and hands the server's reply to the pay
 * view. requestPay builds a JSON body from the session token and its three arguments, then
 * subscribes an observer to api.payCourse. The observer's onNext goes through handleResponse,
 * which runs the base onNext first and then calls view.onResponse with every response, whatever
 * its status.
 */
package com.selvirio.gaowei.presenter.course;

import com.google.gson.JsonObject;
import com.selvirio.baselib.base.config.UserSession;
import com.selvirio.baselib.base.entity.BaseResponseBean;
import com.selvirio.baselib.base.http.BaseObserver;
import com.selvirio.baselib.base.presenter.BasePresenter;
import com.selvirio.gaowei.contract.course.PayContract;

public class CourseCheckPresenter extends BasePresenter<PayContract.PayView> implements PayContract.PayPresenter {
    @Override
    public void requestPay(String courseId, String courseType, String modelType) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("token", UserSession.token);
        jsonObject.addProperty("course_id", courseId);
        jsonObject.addProperty("check_type", courseType);
        // modelType is sent under the order_id key, and courseType under check_type.
        jsonObject.addProperty("order_id", modelType);
        BaseObserver<BaseResponseBean> observer = new BaseObserver<BaseResponseBean>(true) {
            public void handleResponse(BaseResponseBean baseResponseBean) {
                super.onNext(baseResponseBean);
                view.onResponse(baseResponseBean);
            }

            @Override
            public void onNext(BaseResponseBean response) {
                handleResponse(response);
            }
        };
        subscribeUi(api.payCourse(jsonObject), observer);
    }
}
