/*
 * The presenter loads the public course list with no arguments and hands the result to
 * showPublicCourses.
 */
package com.selvirio.gaowei.contract.course;

import com.selvirio.baselib.base.entity.course.PublicCourseBean;

import java.util.List;

public class PublicCourseContract {

    public interface PublicCourseView{
        void showPublicCourses(List<PublicCourseBean> publicCourses);
    }

    public interface PublicCoursePresenter{
        void loadPublicCourses();
    }
}
