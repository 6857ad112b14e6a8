package com.selvirio.gaowei.contract.course;

import com.selvirio.baselib.base.entity.BaseResponseBean;
import com.selvirio.baselib.base.entity.course.PublicClassDetailBean;

/**
 * Class detail screen contract; joinClass, unlike collectClass, takes no user id.
 */
public class PublicClassDetailContract {

    public interface PublicClassDetailView{
        void showResponse(BaseResponseBean baseBeanResponse);

        void showClassDetail(PublicClassDetailBean publicClassDetailBean);
    }

    public interface PublicClassDetailPresenter{
        void loadClassDetail(String class_id);
        void collectClass(String user_id,String class_id);
        void joinClass(String class_id);
    }
}
