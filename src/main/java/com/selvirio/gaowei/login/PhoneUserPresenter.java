/*
 * Sends a phone number to the register call and, when the reply's status is 200, hands its user
 * info to the view; any other status leaves the view untouched.
 */
package com.selvirio.gaowei.login;

import com.google.gson.JsonObject;
import com.selvirio.baselib.base.entity.BaseResponseBean;
import com.selvirio.baselib.base.entity.UserInfoEntity;
import com.selvirio.baselib.base.http.BaseObserver;
import com.selvirio.baselib.base.presenter.BasePresenter;
import com.selvirio.gaowei.contract.user.UserInfoContract;

public class PhoneUserPresenter extends BasePresenter<UserInfoContract.UserInfoView> implements UserInfoContract.UserInfoPresenter {

    @Override
    public void loadUserInfo(String phone) {
        JsonObject object = new JsonObject();
        object.addProperty("phone", phone);
        subscribeUi(api.register(object), new BaseObserver<BaseResponseBean<UserInfoEntity>>(true) {
            @Override
            public void onNext(BaseResponseBean<UserInfoEntity> userInfoEntityBaseBean) {
                super.onNext(userInfoEntityBaseBean);

                // The base observer's onNext has already run by this point, so it sees every
                // reply, including the ones this check drops.
                if (userInfoEntityBaseBean.getStatus() == 200) {
                    view.showUserInfo(userInfoEntityBaseBean.getData());
                }

            }
        });
    }
}
