package com.selvirio.gaowei.contract.mine;

import com.selvirio.baselib.base.entity.course.CustomCourseBean;

import java.util.List;

/**
 * Takes no arguments; the user's orders arrive through showOrders.
 */
public class MineCustomCourseListContract {
    public interface MineCustomCourseListView{
        void showOrders(List<CustomCourseBean> orders);
    }

    public interface MineCustomCourseListPresenter{
        void loadOrders();
    }
}
