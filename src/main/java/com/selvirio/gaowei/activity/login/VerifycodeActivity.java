/*
 * Standalone code-entry screen for a phone number passed in the start bundle under "phoneNumber".
 * SMSSDK callbacks registered in initData are forwarded as Messages to smsHandler and handled in
 * handleSmsResult. The login button submits the entered code; a successful check asks
 * PhoneUserPresenter for user info. showUserInfo then stores it in UserSession, saves the number,
 * posts it on EventBus and closes the screen. This screen never requests a code itself; it only
 * reports send outcomes that reach its callback.
 */
package com.selvirio.gaowei.activity.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import cn.smssdk.EventHandler;
import cn.smssdk.SMSSDK;

import com.selvirio.baselib.base.activity.BaseMvpActivity;
import com.selvirio.baselib.base.config.UserSession;
import com.selvirio.baselib.base.entity.UserInfoEntity;
import com.selvirio.baselib.base.presenter.BasePresenter;
import com.selvirio.baselib.base.utils.CommonUtils;
import com.selvirio.baselib.base.utils.SpUtils;
import com.selvirio.baselib.base.utils.ToastUtils;
import com.selvirio.baselib.base.view.VerifyCodeView;
import com.selvirio.gaowei.R;
import com.selvirio.gaowei.contract.user.UserInfoContract;
import com.selvirio.gaowei.login.PhoneUserPresenter;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.Subscribe;

public class VerifycodeActivity extends BaseMvpActivity implements UserInfoContract.UserInfoView {


    @BindView(R.id.code_number)
    VerifyCodeView code_number;

    /**
     * Kept distinct from LoginActivity's tag; only messages with this what reach handleSmsResult.
     */
    public static final int MSG_SMS_VERIFY = 789;


    public static void start(Context pContext, Bundle pBundle) {
        Intent tIntent = new Intent(pContext, VerifycodeActivity.class);
        tIntent.putExtras(pBundle);
        pContext.startActivity(tIntent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_verifycode;
    }

    @Override
    protected void initData(Bundle bundle) {
        org.greenrobot.eventbus.EventBus.getDefault().register(this);
        // Read from the Bundle passed to initData; every later SDK call and session field uses
        // this number.
        phoneNumber = bundle.getString("phoneNumber");
        registerSmsCallback();
    }

    EventHandler smsCallback;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void LoingEvent(UserInfoEntity event) {

    }

    private Handler smsHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            switch (msg.what) {

                case MSG_SMS_VERIFY:

                    handleSmsResult(msg);

                    break;
            }
        }
    };

    private void handleSmsResult(Message message) {
        int event = message.arg1;
        int result = message.arg2;
        Object data = message.obj;

        // Send outcomes only show a toast here; no popup is needed because the code field is
        // already on screen.
        if (event == 2) {

            if (result == -1) {
                // 短信发送成功
                ToastUtils.showToast("验证码已发送", true);
            } else {
                // 短信发送失败
                ToastUtils.showToast("发送过于频繁", true);
                ((Throwable) data).printStackTrace();
            }

        } else if (message.arg1 == 3) {

            // On success, the presenter's reply arrives in showUserInfo.
            if (result == -1) {
                // 短信验证成功
                ((PhoneUserPresenter) presenter).loadUserInfo(phoneNumber);
            } else {
                // 短信验证失败
                ToastUtils.showToast("验证码错误", true);
                ((Throwable) data).printStackTrace();
            }
        }
    }

    @Override
    protected void initView() {

    }


    private void registerSmsCallback() {
        smsCallback = new EventHandler() {
            @Override
            public void afterEvent(int event, int result, Object data) {

                // Forwards the callback values to smsHandler instead of acting on them inside the
                // SDK callback.
                Message message = new Message();
                message.arg1 = event;
                message.arg2 = result;
                message.obj = data;
                message.what = MSG_SMS_VERIFY;
                smsHandler.sendMessage(message);
            }
        };

        SMSSDK.registerEventHandler(smsCallback);
    }

    /**
     * Assigned once in initData and only read afterwards.
     */
    private String phoneNumber;

    @Override
    public void showUserInfo(UserInfoEntity userInfo) {
        UserSession.userInfo = userInfo;
        UserSession.token = userInfo.getToken();
        // The session id and the saved login phone come from the passed-in number, not from an
        // input field.
        UserSession.userId = phoneNumber;
        UserSession.status = 0;
        SpUtils.put(context, "login_phone", phoneNumber);
        CommonUtils.showToast("登录成功", true);
        org.greenrobot.eventbus.EventBus.getDefault().post(userInfo);
        finish();
    }

    @Override
    public BasePresenter createPresenter() {
        return createUserPresenter();
    }

    public PhoneUserPresenter createUserPresenter() {
        return new PhoneUserPresenter();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
        // Unregisters every SMSSDK handler at once, not just smsCallback.
        SMSSDK.unregisterAllEventHandler();
    }

    @Override
    @OnClick({R.id.btn_login})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_login:
                String verifyCode = code_number.getEditContent();
                // An empty code is stopped before any SDK call; a non-empty code of any length is
                // submitted.
                if (TextUtils.isEmpty(verifyCode)) {
                    CommonUtils.showToast("验证码不能为空",true);
                    return;
                }

                SMSSDK.submitVerificationCode("86", phoneNumber, verifyCode);

                break;
            default:
                break;
        }

    }

}
