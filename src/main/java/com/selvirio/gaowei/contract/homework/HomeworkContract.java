package com.selvirio.gaowei.contract.homework;

import com.selvirio.baselib.base.entity.BaseResponseBean;

import java.util.List;

public class HomeworkContract
{
    public interface HomeworkView
    {
        void showResponse(BaseResponseBean baseBeanResponse);
    }

    public interface HomeworkPresenter
    {
        /**
         * content and the image paths go out in one request; the result arrives through showResponse.
         */
        void submitHomework(String userId, String content, List<String> paths);
    }
}
