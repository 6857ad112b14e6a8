package com.selvirio.gaowei.contract.user;

import com.selvirio.baselib.base.entity.UserInfoEntity;

/**
 * Loads one user's data by phone number into showUserInfo.
 */
public class UserInfoContract {
    public interface UserInfoView{
        void showUserInfo(UserInfoEntity userInfoEntity);
    }

    public interface UserInfoPresenter{
        void loadUserInfo(String phone);
    }
}
