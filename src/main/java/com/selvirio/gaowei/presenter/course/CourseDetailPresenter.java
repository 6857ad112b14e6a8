/*
 * Loads three things for one course screen and passes each to its own view callback: the course's
 * info, its payment state, and a file record for a class. Each method builds a JSON body and
 * subscribes an observer to its api call. The observer's onNext forwards to handleResponse, which
 * runs the base onNext first. All three pass data to the view only when the response status is
 * 200.
 */
package com.selvirio.gaowei.presenter.course;

import com.google.gson.JsonObject;
import com.selvirio.baselib.base.config.UserSession;
import com.selvirio.baselib.base.entity.BaseResponseBean;
import com.selvirio.baselib.base.entity.course.CourseInfoBean;
import com.selvirio.baselib.base.entity.course.CoursePayBean;
import com.selvirio.baselib.base.entity.course.FileBean;
import com.selvirio.baselib.base.http.BaseObserver;
import com.selvirio.baselib.base.presenter.BasePresenter;
import com.selvirio.gaowei.contract.course.CourseInfoContract;

public class CourseDetailPresenter extends BasePresenter<CourseInfoContract.CourseInfoView> implements CourseInfoContract.CourseInfoPresenter {
    @Override
    public void loadCourseInfo(String courseId) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("token", UserSession.token);
        jsonObject.addProperty("course_id", courseId);
        BaseObserver<BaseResponseBean<CourseInfoBean>> observer = new BaseObserver<BaseResponseBean<CourseInfoBean>>(true) {
            public void handleResponse(BaseResponseBean<CourseInfoBean> courseInfoBeanBaseResponseBean) {
                super.onNext(courseInfoBeanBaseResponseBean);
                // Apart from whatever the base onNext does, a non-200 status leads to no view
                // call, so the screen keeps what it showed before.
                if (courseInfoBeanBaseResponseBean.getStatus() == 200) {
                    view.showCourseInfo(courseInfoBeanBaseResponseBean.getData());
                }

            }

            @Override
            public void onNext(BaseResponseBean<CourseInfoBean> response) {
                handleResponse(response);
            }
        };
        // The course info is read through api.checkCourseBought, so showCourseInfo receives that
        // call's data.
        subscribeUi(api.checkCourseBought(jsonObject), observer);
    }

    @Override
    public void loadCoursePay(String courseId) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("token", UserSession.token);
        jsonObject.addProperty("course_id", courseId);
        BaseObserver<BaseResponseBean<CoursePayBean>> observer = new BaseObserver<BaseResponseBean<CoursePayBean>>(true) {
            public void handleResponse(BaseResponseBean<CoursePayBean> courseInfoBeanBaseResponseBean) {
                super.onNext(courseInfoBeanBaseResponseBean);
                if (courseInfoBeanBaseResponseBean.getStatus() == 200) {
                    view.showPayState(courseInfoBeanBaseResponseBean.getData());
                }

            }

            @Override
            public void onNext(BaseResponseBean<CoursePayBean> response) {
                handleResponse(response);
            }
        };
        // Same body as loadCourseInfo, but sent to api.checkCoursePay, whose data feeds
        // showPayState.
        subscribeUi(api.checkCoursePay(jsonObject), observer);
    }

    @Override
    public void loadFile(String classId) {
        JsonObject jsonObject = new JsonObject();
        // Unlike the other two methods, this body carries only classId, with no session token,
        // under a camel-case key.
        jsonObject.addProperty("classId", classId);
        BaseObserver<BaseResponseBean<FileBean>> observer = new BaseObserver<BaseResponseBean<FileBean>>(true) {
            public void handleResponse(BaseResponseBean<FileBean> coursePayBeanBaseResponseBean) {
                super.onNext(coursePayBeanBaseResponseBean);
                if (coursePayBeanBaseResponseBean.getStatus() == 200) {
                    view.showFile(coursePayBeanBaseResponseBean.getData());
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
