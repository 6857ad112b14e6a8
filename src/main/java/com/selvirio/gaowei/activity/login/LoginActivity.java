/*
 * Phone-number login screen driven by SMS verification codes. The next button is enabled once the
 * input reaches 11 characters, and tapping it asks SMSSDK for a code. SDK callbacks are turned
 * into Messages on smsHandler and handled in handleSmsResult. A successful send opens a
 * full-screen popup; its login button submits the code. A successful check asks PhoneUserPresenter
 * for user info, which arrives in showUserInfo; that method fills UserSession, saves the phone,
 * posts the user on EventBus and closes the screen. currentPhone carries the number from the send
 * step to the check.
 */
package com.selvirio.gaowei.activity.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.smssdk.EventHandler;
import cn.smssdk.SMSSDK;

import com.mob.MobSDK;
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

public class LoginActivity extends BaseMvpActivity implements UserInfoContract.UserInfoView {


    @BindView(R.id.et_number)
    EditText et_number;

    @BindView(R.id.btn_next)
    Button btn_next;

    /**
     * The Message.what tag smsHandler uses to recognise forwarded SMSSDK callbacks.
     */
    public static final int MSG_SMS_LOGIN = 123;

    VerifyCodeView verifyCodeView;
    private PopupWindow verifyPopup;
    /**
     * Set only in sendVerifyCode. The popup text, code submission and user lookup all read it, so
     * edits made to the field after sending are not used.
     */
    private String currentPhone;


    String phoneNumber = "";

    public static void start(Context pContext, Bundle pBundle) {
        Intent tIntent = new Intent(pContext, LoginActivity.class);
        tIntent.putExtras(pBundle);
        pContext.startActivity(tIntent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        MobSDK.init(this);
        registerSmsCallback();
        // Starts disabled; watchPhoneInput enables it only once the field holds at least 11
        // characters.
        btn_next.setEnabled(false);
        watchPhoneInput();

        // Needed for PopEvent and LoingEvent to receive posts; onDestroy unregisters.
        org.greenrobot.eventbus.EventBus.getDefault().register(this);

    }

    EventHandler smsCallback;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void LoingEvent(UserInfoEntity event) {

    }


    /**
     * Receives the Messages built in registerSmsCallback; messages with any other what value are
     * ignored.
     */
    private Handler smsHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            switch (msg.what) {

                case MSG_SMS_LOGIN:

                    handleSmsResult(msg);

                    break;
            }
        }
    };

    /**
     * arg1 holds the SDK event and arg2 its result. A result of -1 is the only one treated as
     * success; for any other result, obj is cast to Throwable.
     */
    private void handleSmsResult(Message message) {
        int event = message.arg1;
        int result = message.arg2;
        Object data = message.obj;

        // Only on a successful outcome of event 2 does the code-entry popup open.
        if (event == 2) {

            if (result == -1) {
                // 短信发送成功
                ToastUtils.showToast("验证码已发送", true);
                showVerifyPopup();
            } else {
                // 短信发送失败
                ToastUtils.showToast("发送过于频繁", true);
                ((Throwable) data).printStackTrace();
            }

        } else if (message.arg1 == 3) {

            // On success, user info is loaded for the number the code was sent to; the presenter's
            // reply comes back through showUserInfo.
            if (result == -1) {
                // 短信验证成功
                ((PhoneUserPresenter) presenter).loadUserInfo(currentPhone);
            } else {
                // 短信验证失败
                ToastUtils.showToast("验证码错误", true);
                ((Throwable) data).printStackTrace();
            }
        }
    }

    private void showVerifyPopup() {
        // Each call inflates a fresh content view and PopupWindow and overwrites verifyPopup and
        // verifyCodeView, which onClick and showUserInfo read later.
        View contentView = LayoutInflater.from(context).inflate(R.layout.activity_verifycode, null);
        verifyPopup = new PopupWindow(contentView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, true);
        verifyPopup.setContentView(contentView);

        // The popup's login button shares onClick with the bound buttons and lands in the
        // btn_login case.
        contentView.findViewById(R.id.btn_login).setOnClickListener(this::onClick);
        verifyCodeView = contentView.findViewById(R.id.code_number);
        TextView tv_phone = contentView.findViewById(R.id.tv_phone);
        tv_phone.setText("验证码已发送到" + currentPhone);

        View rootview = LayoutInflater.from(context).inflate(R.layout.activity_main, null);
        verifyPopup.showAtLocation(rootview, Gravity.CENTER, 0, 0);
    }

    @Override
    protected void initView() {

    }


    private void sendVerifyCode() {
        currentPhone = et_number.getText().toString();

        // Rejects empty input and any length other than 11. For example, a 12-character entry
        // passes the watcher's >= 11 check but stops here.
        if (TextUtils.isEmpty(currentPhone) || currentPhone.length() != 11) {
            ToastUtils.showToast("请输入正确手机号", true);
            return;
        }

        // The outcome comes back asynchronously through smsCallback, not as a return value.
        SMSSDK.getVerificationCode("86", currentPhone);
    }


    private void registerSmsCallback() {
        smsCallback = new EventHandler() {
            @Override
            public void afterEvent(int event, int result, Object data) {

                // Packs event, result and data into a Message so that handleSmsResult runs on
                // smsHandler rather than inside the SDK callback.
                Message message = new Message();
                message.arg1 = event;
                message.arg2 = result;
                message.obj = data;
                message.what = MSG_SMS_LOGIN;
                smsHandler.sendMessage(message);

            }
        };

        SMSSDK.registerEventHandler(smsCallback);
    }

    private void watchPhoneInput() {
        et_number.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only the length is checked here; the exact 11-character rule is applied later in
                // sendVerifyCode.
                if (s.length() >= 11) {
                    btn_next.setTextColor(context.getResources().getColor(R.color.white));
                    btn_next.setBackground(getResources().getDrawable(R.drawable.login_border));
                    btn_next.setEnabled(true);
                } else {
                    btn_next.setTextColor(context.getResources().getColor(R.color.gray_next));
                    btn_next.setBackground(getResources().getDrawable(R.drawable.login_border0));
                    btn_next.setEnabled(false);
                }
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void PopEvent(String event) {
        // Every String posted on EventBus reaches this method; only "pop" reopens the popup.
        if (event.equals("pop")) {
            showVerifyPopup();
        }
    }

    @Override
    public void showUserInfo(UserInfoEntity userInfo) {
        // These session fields are static and shared across the app. userId is taken from the
        // input field, not from currentPhone.
        UserSession.userInfo = userInfo;
        UserSession.token = userInfo.getToken();
        UserSession.userId = et_number.getText().toString();
        UserSession.status = 0;
        SpUtils.put(context, "login_phone", et_number.getText().toString());
        CommonUtils.showToast("登录成功", true);
        // Because this activity is still registered, its own empty LoingEvent subscriber also
        // receives this post.
        org.greenrobot.eventbus.EventBus.getDefault().post(userInfo);
        finish();
        // finish() only schedules teardown, so the popup may still be showing here and is
        // dismissed explicitly.
        if (verifyPopup != null && verifyPopup.isShowing()) {
            verifyPopup.dismiss();
        }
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
        // Removes every registered SMSSDK handler, not only smsCallback.
        SMSSDK.unregisterAllEventHandler();
    }


    @Override
    @OnClick({R.id.btn_next, R.id.img_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_next:
                sendVerifyCode();
                break;
            case R.id.img_back:
                finish();
                break;
            // btn_login is not listed in @OnClick; showVerifyPopup attaches it.
            case R.id.btn_login:
                // the login button lives in the verification popup
                String verifyCode = verifyCodeView.getEditContent();
                if (TextUtils.isEmpty(verifyCode)) {
                    CommonUtils.showToast("验证码不能为空", true);
                    return;
                }

                // The result arrives as the event-3 callback in handleSmsResult.
                SMSSDK.submitVerificationCode("86", currentPhone, verifyCode);
                break;
            default:
                break;
        }

    }
}
