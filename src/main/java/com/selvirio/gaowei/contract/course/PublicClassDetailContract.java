package com.selvirio.gaowei.contract.course;

import com.selvirio.baselib.base.entity.BaseResponseBean;
import com.selvirio.baselib.base.entity.course.PublicClassDetailBean;

/**
 * Class detail screen contract: the class detail, comments on the class and its file downloads.
 */
public class PublicClassDetailContract {

    public interface PublicClassDetailView{
        void showResponse(BaseResponseBean baseBeanResponse);

        void showClassDetail(PublicClassDetailBean publicClassDetailBean);
    }

    public interface PublicClassDetailPresenter{
        void loadClassDetail(String class_id);
        void addComment(String class_id,String content);
        void downloadFile(String url);
    }
}
