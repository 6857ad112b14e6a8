package com.selvirio.gaowei.contract.course;

import com.selvirio.baselib.base.entity.course.CustomCourseBean;

import java.util.List;

public class CustomCourseContract {

    public interface CustomCourseView{
        void showCustomCourses(List<CustomCourseBean> customCourses);
    }

    public interface CustomCoursePresenter{
        /**
         * type, grade and page are passed through as given; the list arrives through
         * showCustomCourses.
         */
        void loadCustomCourses(String type,String grade,int page);


    }
}
