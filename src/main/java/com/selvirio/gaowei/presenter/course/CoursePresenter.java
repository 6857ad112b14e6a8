/*
 * Drives a course detail view through three requests: the course's payment state, a payment
 * action, and a file record for a class. Each method builds a JSON body, with the session token in
 * the first two, and subscribes an observer to its api call. The observer's onNext hands off to
 * handleResponse, which calls the base onNext before the view. Only loadCourseFile filters by
 * status 200; the other two pass every response on.
 */
package com.selvirio.gaowei.presenter.course;

import com.google.gson.JsonObject;
import com.selvirio.baselib.base.config.UserSession;
import com.selvirio.baselib.base.entity.BaseResponseBean;
import com.selvirio.baselib.base.entity.course.CoursePayBean;
import com.selvirio.baselib.base.entity.course.FileBean;
import com.selvirio.baselib.base.http.BaseObserver;
import com.selvirio.baselib.base.presenter.BasePresenter;
import com.selvirio.gaowei.contract.course.CourseDetailContract;

public class CoursePresenter extends BasePresenter<CourseDetailContract.CourseDetailView> implements CourseDetailContract.CourseDetailPresenter {
    @Override
    public void loadCourseInfo(String courseId) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("token", UserSession.token);
        jsonObject.addProperty("course_id", courseId);
        BaseObserver<BaseResponseBean<CoursePayBean>> observer = new BaseObserver<BaseResponseBean<CoursePayBean>>(true) {
            public void handleResponse(BaseResponseBean<CoursePayBean> coursePayBeanBaseResponseBean) {
                super.onNext(coursePayBeanBaseResponseBean);
                // CourseDetailPresenter.loadCoursePay checks the status before calling
                // showPayState on this same endpoint; this method does not, so the view also gets
                // the data of a non-200 reply.
                view.showPayState(coursePayBeanBaseResponseBean.getData());
            }

            @Override
            public void onNext(BaseResponseBean<CoursePayBean> response) {
                handleResponse(response);
            }
        };
        subscribeUi(api.checkCoursePay(jsonObject), observer);
    }

    @Override
    public void loadCoursePay(String courseId, String payType) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("token", UserSession.token);
        jsonObject.addProperty("course_id", courseId);
        // payType goes under check_type. CourseCheckPresenter uses the same payCourse endpoint but
        // also sends an order_id.
        jsonObject.addProperty("check_type", payType);
        BaseObserver<BaseResponseBean> observer = new BaseObserver<BaseResponseBean>(true) {
            public void handleResponse(BaseResponseBean baseResponseBean) {
                super.onNext(baseResponseBean);
                // The whole response goes to the view, not just its data, so the view has to read
                // the status itself.
                view.showResponse(baseResponseBean);
            }

            @Override
            public void onNext(BaseResponseBean response) {
                handleResponse(response);
            }
        };
        subscribeUi(api.payCourse(jsonObject), observer);
    }

    @Override
    public void loadCourseFile(String classId) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("classId", classId);
        BaseObserver<BaseResponseBean<FileBean>> observer = new BaseObserver<BaseResponseBean<FileBean>>(true) {
            public void handleResponse(BaseResponseBean<FileBean> bean) {
                super.onNext(bean);
                if (bean.getStatus() == 200) {
                    view.showFile(bean.getData());
                }
            }

            @Override
            public void onNext(BaseResponseBean<FileBean> response) {
                handleResponse(response);
            }
        };

        subscribeUi(api.getCourseVideoId(jsonObject), observer);

    }
}
