package com.selvirio.gaowei.contract.mine;

import com.selvirio.baselib.base.entity.BaseResponseBean;
import com.selvirio.baselib.base.entity.mine.MyZhuyeBean;

public class MineProfileContract {
    /**
     * Profile view adds showLoading and hideLoading beside the profile and response callbacks.
     */
    public interface MineProfileView{
        void showResponse(BaseResponseBean baseBeanResponse);
        void showProfile(MyZhuyeBean myZhuyeBean);
        void showLoading();
        void hideLoading();
    }

    public interface MineProfilePresenter{
        void loadProfile(String user_id);
        void followUser(String user_id,String follow_to);
        void loadFollowers(String user_id);
        void loadFollowing(String user_id);
    }
}
