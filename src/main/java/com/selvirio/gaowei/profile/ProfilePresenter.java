/*
 * Backs the profile screen with three independent calls: an avatar upload, an info update and a
 * profile refresh. Each takes its identity from UserSession: the token for the upload and the
 * refresh, the user id for the update. Each one forwards the reply to the view without checking
 * its status.
 */
package com.selvirio.gaowei.profile;

import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.selvirio.baselib.base.config.UserSession;
import com.selvirio.baselib.base.entity.BaseResponseBean;
import com.selvirio.baselib.base.entity.mine.MineInfoBean;
import com.selvirio.baselib.base.http.BaseObserver;
import com.selvirio.baselib.base.presenter.BasePresenter;
import com.selvirio.gaowei.contract.mine.MineContract;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class ProfilePresenter extends BasePresenter<MineContract.MineView> implements MineContract.MinePresenter {

    @Override
    public void uploadAvatar(String path) {
        Map<String, RequestBody> avatar = new HashMap<>();
        // TextUtils.isEmpty is true for both null and an empty path; either way the map stays
        // empty, and the upload call is still made with no image part.
        if (!TextUtils.isEmpty(path)) {
            File file = new File(path);
            // The key embeds quotes so that, once written into a form-data name header, it closes
            // the name and adds a filename; for /sdcard/a.jpg the key is images"; filename="a.jpg.
            avatar.put("images\"; filename=\"" + file.getName(), RequestBody.create(MediaType.parse("image/jpg"), file));
        }

        subscribeUi(api.uploadUserPhoto(UserSession.token, avatar), new BaseObserver<BaseResponseBean>(true) {
            @Override
            public void onNext(BaseResponseBean tBaseBean) {
                super.onNext(tBaseBean);
                view.showStatus(tBaseBean);
            }
        });

    }

    @Override
    public void updateMineInfo(String nickName, String sex, String labels) {
        JsonObject object = new JsonObject();
        // The username field comes from UserSession.userId rather than from a parameter, so the
        // request always names the session user, not one the caller chooses.
        object.addProperty("username", UserSession.userId);
        object.addProperty("nickname", nickName);
        object.addProperty("sex", sex);
        object.addProperty("lables", labels);

        subscribeUi(api.modifyUserInfo(object), new BaseObserver<BaseResponseBean>(true) {
            @Override
            public void onNext(BaseResponseBean tBaseBean) {
                super.onNext(tBaseBean);
                view.showStatus(tBaseBean);
            }
        });
    }

    @Override
    public void refreshMineInfo() {
        JsonObject object = new JsonObject();
        object.addProperty("token", UserSession.token);
        subscribeUi(api.getSelfInfo(object), new BaseObserver<MineInfoBean>(true) {
            @Override
            public void onNext(MineInfoBean mineInfoBeanBaseBean) {
                super.onNext(mineInfoBeanBaseBean);
                view.showMineInfo(mineInfoBeanBaseBean);
            }
        });
    }
}
