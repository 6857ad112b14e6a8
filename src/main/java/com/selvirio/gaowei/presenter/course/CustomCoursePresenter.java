/*
 * Fetches one page of the custom course list for a type and a grade, and hands the list to the
 * view. loadCustomCourses builds the JSON body without a session token and subscribes to
 * api.getCourseShowList. The observer's onNext goes through handleResponse, which runs the base
 * onNext before the view call.
 */
package com.selvirio.gaowei.presenter.course;

import com.google.gson.JsonObject;
import com.selvirio.baselib.base.entity.BaseResponseBean;
import com.selvirio.baselib.base.entity.course.CustomCourseBean;
import com.selvirio.baselib.base.http.BaseObserver;
import com.selvirio.baselib.base.presenter.BasePresenter;
import com.selvirio.gaowei.contract.course.CustomCourseContract;

import java.util.List;

public class CustomCoursePresenter extends BasePresenter<CustomCourseContract.CustomCourseView> implements CustomCourseContract.CustomCoursePresenter {

    @Override
    public void loadCustomCourses(String type, String grade, int page) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("type_1st", type);
        // type_1st and type_2st carry type and grade. The page is forwarded as given, with no
        // bounds check.
        jsonObject.addProperty("type_2st", grade);
        jsonObject.addProperty("page", page);
        BaseObserver<BaseResponseBean<List<CustomCourseBean>>> observer = new BaseObserver<BaseResponseBean<List<CustomCourseBean>>>(true) {
            public void handleResponse(BaseResponseBean<List<CustomCourseBean>> listBaseResponseBean) {
                super.onNext(listBaseResponseBean);
                // There is no status check, so showCustomCourses gets getData() for every reply,
                // including a non-200 one.
                view.showCustomCourses(listBaseResponseBean.getData());
            }

            @Override
            public void onNext(BaseResponseBean<List<CustomCourseBean>> response) {
                handleResponse(response);
            }
        };
        subscribeUi(api.getCourseShowList(jsonObject), observer);
    }
}
