/*
 * Declares what the course detail screen receives (a generic response, the pay state and a file)
 * and what its presenter can load. CourseDetailsActivity implements the view side.
 */
package com.selvirio.gaowei.contract.course;

import com.selvirio.baselib.base.entity.BaseResponseBean;
import com.selvirio.baselib.base.entity.course.CoursePayBean;
import com.selvirio.baselib.base.entity.course.FileBean;

public class CourseDetailContract {
    public interface CourseDetailView{
        void showResponse(BaseResponseBean baseBeanResponse);

        void showPayState(CoursePayBean coursePayBean);
        void showFile(FileBean fileBean);
    }

    public interface CourseDetailPresenter{
        void loadCourseInfo(String course_id);
        void loadCoursePay(String course_id,String user_id);
        void loadCourseFile(String class_id);
    }
}
