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
         * image and imageList are passed separately; the result arrives through showResponse.
         */
        void submitHomework(String user_id, String image, List<String> imageList);
    }
}
