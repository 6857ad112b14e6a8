/*
 * A pay request goes out with a user id, a course order id and a type, and its result returns
 * through onResponse.
 */
package com.selvirio.gaowei.contract.course;

import com.selvirio.baselib.base.entity.BaseResponseBean;

public class PayContract {
    public interface PayView{
        void onResponse(BaseResponseBean baseBeanResponse);
    }

    public interface PayPresenter{
        void requestPay(String user_id,String course_oid,String tpye);
    }
}
