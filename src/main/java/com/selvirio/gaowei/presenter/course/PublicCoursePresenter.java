/*
 * Loads the public course list and hands it to the view. loadPublicCourses calls api.getCloudRoom
 * with no request body. The observer's onNext runs through handleResponse, which calls the base
 * onNext first.
 */
package com.selvirio.gaowei.presenter.course;

import com.selvirio.baselib.base.entity.BaseResponseBean;
import com.selvirio.baselib.base.entity.course.PublicCourseBean;
import com.selvirio.baselib.base.http.BaseObserver;
import com.selvirio.baselib.base.presenter.BasePresenter;
import com.selvirio.gaowei.contract.course.PublicCourseContract;

import java.util.List;

public class PublicCoursePresenter extends BasePresenter<PublicCourseContract.PublicCourseView> implements PublicCourseContract.PublicCoursePresenter {

    @Override
    public void loadPublicCourses() {
        BaseObserver<BaseResponseBean<List<PublicCourseBean>>> observer = new BaseObserver<BaseResponseBean<List<PublicCourseBean>>>(true) {
            public void handleResponse(BaseResponseBean<List<PublicCourseBean>> listBaseResponseBean) {
                super.onNext(listBaseResponseBean);
                // There is no status check, so showPublicCourses gets the data of every reply,
                // including a non-200 one.
                view.showPublicCourses(listBaseResponseBean.getData());
            }

            @Override
            public void onNext(BaseResponseBean<List<PublicCourseBean>> response) {
                handleResponse(response);
            }
        };
        subscribeUi(api.getCloudRoom(), observer);
    }
}
