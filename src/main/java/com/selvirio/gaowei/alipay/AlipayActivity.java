/*
 * Runs one Alipay payment per screen. initData reads the order bean, and initView builds the order
 * string and calls the SDK off the main thread. The SDK result is then reported to the server
 * through CourseCheckPresenter, and every outcome ends the screen, with a failure toast on any
 * error.
 */
package com.selvirio.gaowei.alipay;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.alipay.sdk.app.PayTask;
import com.selvirio.baselib.base.activity.BaseMvpActivity;
import com.selvirio.baselib.base.config.AppConfig;
import com.selvirio.baselib.base.entity.BaseResponseBean;
import com.selvirio.baselib.base.entity.pay.AliPayParamBean;
import com.selvirio.baselib.base.utils.ToastUtils;
import com.selvirio.gaowei.R;
import com.selvirio.gaowei.contract.course.PayContract;
import com.selvirio.gaowei.presenter.course.CourseCheckPresenter;

import org.greenrobot.eventbus.EventBus;

import java.util.Map;

/**
 * 支付宝支付: the bundle must carry "payParam" (AliPayParamBean). A paid order is reported to the
 * server, and on its success the order is posted on EventBus.
 */
public class AlipayActivity extends BaseMvpActivity<CourseCheckPresenter> implements PayContract.PayView {

    AliPayParamBean payParam; // 支付参数

    public static void start(Context context, Bundle bundle) {
        Intent intent = new Intent(context, AlipayActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_alipay;
    }

    @Override
    protected void initData(Bundle bundle) {
        // initView reads payParam, so this must run before it.
        payParam = (AliPayParamBean) bundle.getSerializable("payParam");
    }

    @Override
    protected void initView() {
        // Order fields are joined as key=value pairs separated by &, in the order the SDK receives
        // them.
        final String orderInfo = "app_id=" + AppConfig.PAY_APP_ID + "&out_trade_no=" + payParam.getOrderNum()
                + "&subject=" + payParam.getOrderTitle() + "&body=" + payParam.getSubTitle()
                + "&total_amount=" + payParam.getPrice();
        // 支付须在子线程调用
        new Thread(new Runnable() {
            @Override
            public void run() {
                // payV2 blocks until the payment flow ends, then returns its result as a string
                // map.
                final Map<String, String> result = new PayTask(AlipayActivity.this).payV2(orderInfo, true);
                // Switches back to the main thread before touching the presenter, showing toasts
                // or calling finish.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // "9000" is the only resultStatus treated as paid; every other value,
                        // including a missing entry, goes to payFailed.
                        if ("9000".equals(result.get("resultStatus"))) {
                            presenter.requestPay(payParam.getCourseId(), "alipay", payParam.getOrderNum());
                        } else {
                            payFailed();
                        }
                    }
                });
            }
        }).start();
    }

    @Override
    public void onResponse(BaseResponseBean baseBeanResponse) {
        if (baseBeanResponse.getStatus() == 200) {
            // The same payParam bean is posted, so subscribers receive the paid order's details.
            EventBus.getDefault().post(payParam);
            finish();
        } else {
            payFailed();
        }
    }

    /**
     * Shared by SDK failure and server rejection, so both show the same toast and close the
     * screen.
     */
    private void payFailed() {
        ToastUtils.showToast("支付失败", true);
        finish();
    }

    @Override
    public CourseCheckPresenter createPresenter() {
        return new CourseCheckPresenter();
    }
}
