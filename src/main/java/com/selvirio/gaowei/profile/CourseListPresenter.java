/*
 * Requests the session user's custom course list using the stored token, and passes the list to
 * the view only when the reply's status is 200.
 */
package com.selvirio.gaowei.profile;

import com.google.gson.JsonObject;
import com.selvirio.baselib.base.config.UserSession;
import com.selvirio.baselib.base.entity.BaseResponseBean;
import com.selvirio.baselib.base.entity.course.CustomCourseBean;
import com.selvirio.baselib.base.http.BaseObserver;
import com.selvirio.baselib.base.presenter.BasePresenter;
import com.selvirio.gaowei.contract.mine.MineCustomCourseContract;

import java.util.List;

public class CourseListPresenter extends BasePresenter<MineCustomCourseContract.MineCustomCourseView> implements MineCustomCourseContract.MineCustomCoursePresenter {


    @Override
    public void loadCustomCourses() {
        JsonObject object = new JsonObject();
        // The token is read from UserSession when the call is made, not when the presenter is
        // built, so a token set by a later login is picked up.
        object.addProperty("token", UserSession.token);
        subscribeUi(api.getCourseSeeList(object), new BaseObserver<BaseResponseBean<List<CustomCourseBean>>>(true) {
            @Override
            public void onNext(BaseResponseBean<List<CustomCourseBean>> listBaseBean) {
                super.onNext(listBaseBean);

                if (listBaseBean.getStatus() == 200) {
                    view.showCustomCourses(listBaseBean.getData());
                }

            }
        });
    }
}
