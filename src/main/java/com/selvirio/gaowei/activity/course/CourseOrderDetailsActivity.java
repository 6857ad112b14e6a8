/*
 * Shows the order summary for one course and hands it to Alipay payment. initData registers with
 * EventBus, reads the CustomCourseBean passed under "courseBean" and fills the views through
 * showOrderInfo, which also creates the order number kept in orderNumber. The buy click packs
 * course fields and that number into an AliPayParamBean and starts AlipayActivity. Any
 * AliPayParamBean posted on the default EventBus closes this screen, and onDestroy unregisters so
 * the bus stops referencing the activity.
 */
package com.selvirio.gaowei.activity.course;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selvirio.baselib.base.activity.BaseMvpActivity;
import com.selvirio.baselib.base.entity.course.CustomCourseBean;
import com.selvirio.baselib.base.entity.pay.AliPayParamBean;
import com.selvirio.baselib.base.presenter.BasePresenter;
import com.selvirio.gaowei.R;
import com.selvirio.gaowei.alipay.AlipayActivity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CourseOrderDetailsActivity extends BaseMvpActivity {

    @BindView(R.id.tv_order_number)
    TextView tv_order_number;
    @BindView(R.id.tv_course_title)
    TextView tv_course_title;
    @BindView(R.id.tv_course_subtitle)
    TextView tv_course_subtitle;
    @BindView(R.id.tv_price)
    TextView tv_price;
    @BindView(R.id.tv_order_price)
    TextView tv_order_price;
    @BindView(R.id.btn_buy)
    Button btn_buy;

    /**
     * Set once by showOrderInfo and reused by the buy click, so the number shown on screen is the
     * same one sent to payment.
     */
    String orderNumber; // 订单号
    CustomCourseBean course; // 课程信息

    public static void start(Context context, Bundle bundle) {
        Intent intent = new Intent(context, CourseOrderDetailsActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_details;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData(Bundle bundle) {
        // Registration here is paired with unregister in onDestroy; until it runs, an
        // AliPayParamBean posted on the bus does not reach PayEvent.
        EventBus.getDefault().register(this);

        // Makes the status bar translucent so content can draw behind it, only on API 19 and up
        // where the flag exists.
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.KITKAT){
            getWindow(). addFlags(WindowManager.LayoutParams.
                    FLAG_TRANSLUCENT_STATUS);
        }
        // Null when the caller put nothing under "courseBean", and showOrderInfo would then fail
        // on course.getName(); CoursePlayerActivity puts the bean under this key before starting
        // this screen.
        course = (CustomCourseBean) bundle.getSerializable("courseBean"); // 课程信息
        initTitleBar("订单详情"); // 设置标题
        showOrderInfo(); // 显示订单信息
    }

    private void showOrderInfo() {
        orderNumber = generateOrderNumber(); // 生成订单号
        tv_order_number.setText(orderNumber);
        tv_course_title.setText(course.getName());
        tv_course_subtitle.setText(course.getSubtitle());
        tv_price.setText("\uFFE5" + course.getMoney());
        tv_order_price.setText("\uFFE5" + course.getMoney());
    }

    /**
     * 生成订单号
     */
    private String generateOrderNumber() {
        // "XGY" plus a 14-digit local timestamp gives 17 characters, and 0 to 9998 is appended
        // without zero padding, so the result is 18 to 21 characters long.
        String orderNo = "XGY" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
        int i = new Random().nextInt(9999);
        orderNo += i;
        return orderNo;
    }

    @OnClick({R.id.btn_buy})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_buy: // 购买课程
                AliPayParamBean payParamBean = new AliPayParamBean();
                payParamBean.setOrderTitle(course.getName()); // 订单标题(课程名字)
                payParamBean.setSubTitle(course.getSubtitle()); // 副标题(课程副标题)
                payParamBean.setPrice(0.01); // 支付价格
                payParamBean.setOrderNum(orderNumber); // 订单号
                payParamBean.setCourseId(course.getCourse_id()); // 课程ID
                // Adds "payParam" to the inherited bundle field, so AlipayActivity receives it
                // along with whatever that bundle already holds.
                bundle.putSerializable("payParam", payParamBean); // 封装支付参数
                AlipayActivity.start(context, bundle);
                break;
        }
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Called on the main thread for any AliPayParamBean posted to the default bus, whatever its
     * contents, and only finishes this screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void PayEvent(AliPayParamBean info){
        finish();
    }
}
