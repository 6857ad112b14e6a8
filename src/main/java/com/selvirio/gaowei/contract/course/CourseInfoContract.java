/*
 * Pairs a course info screen's callbacks with its presenter's loads of course info, pay state and
 * a file. Unlike CourseDetailContract, loadCoursePay here takes only the course id.
 */
package com.selvirio.gaowei.contract.course;

import com.selvirio.baselib.base.entity.course.CourseInfoBean;
import com.selvirio.baselib.base.entity.course.CoursePayBean;
import com.selvirio.baselib.base.entity.course.FileBean;

public class CourseInfoContract {

    public interface CourseInfoView {

        void showCourseInfo(CourseInfoBean courseInfoBean);

        void showPayState(CoursePayBean coursePayBean);
        void showFile(FileBean fileBean);

    }

    public interface CourseInfoPresenter {
        void loadCourseInfo(String course_id);

        void loadCoursePay(String course_id);

        void loadFile(String class_id);

    }
}
