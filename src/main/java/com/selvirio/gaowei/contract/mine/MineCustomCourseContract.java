/*
 * The presenter loads the user's custom courses with no arguments and passes the list to
 * showCustomCourses.
 */
package com.selvirio.gaowei.contract.mine;

import com.selvirio.baselib.base.entity.course.CustomCourseBean;

import java.util.List;

public class MineCustomCourseContract {
    public interface  MineCustomCourseView{
        void showCustomCourses(List<CustomCourseBean> customCourseBeanList);
    }

    public interface MineCustomCoursePresenter{
        void loadCustomCourses();
    }
}
