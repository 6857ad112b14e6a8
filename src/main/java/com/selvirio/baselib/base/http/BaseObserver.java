package com.selvirio.baselib.base.http;

import android.content.Context;
import android.util.Log;

import com.selvirio.baselib.base.entity.BaseResponseBean;
import com.selvirio.baselib.base.utils.CommonUtils;
import com.selvirio.baselib.base.utils.network.NetworkUtils;
import com.selvirio.baselib.base.view.LoadingDialogUtil;

import io.reactivex.observers.ResourceObserver;

import java.io.IOException;

import retrofit2.HttpException;

/**
 * Hides the loading dialog on completion or error, shows a toast for network failures and clears the
 * session when the response says the user is not logged in.
 */
public class BaseObserver<T> extends ResourceObserver<T> {

    private Context context;

    protected String errorMessage = "";

    private boolean showLoading = true;

    public BaseObserver(boolean showLoading) {
        this.setShowLoading(showLoading);
    }

    public void setShowLoading(boolean showLoading) {
        this.showLoading = showLoading;
    }

    @Override
    public void onComplete() {
        if (showLoading)
            LoadingDialogUtil.dismissLoading();
    }

    @Override
    public void onError(Throwable e) {
        // An error ends the request too, so the dialog goes as on completion.
        onComplete();
        // 网络问题等网络错误
        if (!NetworkUtils.isConnected()) {
            errorMessage = "网络连接出错,请检查网络";
        } else if (e instanceof HttpException) {
            errorMessage = "服务器访问异常";
        } else if (e instanceof IOException) {
            errorMessage = "服务器数据异常";
        }
        // Other exception types leave errorMessage unchanged; no toast is shown while it is still
        // empty.
        if (!"".equals(errorMessage))
            CommonUtils.showToast(errorMessage, true);
    }

    @Override
    public void onNext(T response) {
        if (response instanceof BaseResponseBean) {
            String message = ((BaseResponseBean) response).getMessage();
            // Appending "" turns a null message into "null" for the log.
            Log.e("TStatus", message + "");
            // Putting the constant first keeps a null message from throwing.
            if ("user have not login in".equals(message) ||
                    "user unlogin".equals(message)) {
                // 登录失效
                CommonUtils.clearSession();
            }
        }
    }
}
