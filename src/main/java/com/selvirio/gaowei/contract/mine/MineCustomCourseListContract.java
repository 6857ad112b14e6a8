package com.selvirio.gaowei.contract.mine;

import com.selvirio.baselib.base.entity.course.CustomCourseBean;

import java.util.List;

/**
 * Same view shape as MineCustomCourseContract, with its own presenter method name.
 */
public class MineCustomCourseListContract {
    public interface MineCustomCourseListView{
        void showCustomCourses(List<CustomCourseBean> customCourseBeanList);
    }

    public interface MineCustomCourseListPresenter{
        void loadCustomCourseList();
    }
}
