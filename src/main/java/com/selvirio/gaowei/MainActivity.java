/*
 * Hosts the app's four tab fragments under a bottom RadioGroup and gates first launch behind a
 * privacy popup. initData colours the status bar and opens the transaction that initTabListener
 * uses to add the home fragment. After that, the tab listener hides the previous fragment, adds
 * the new one on its first visit and shows it, tracking the current tab in checkedId. initView
 * reads the stored login phone and asks the presenter for user info, which comes back through
 * showUserInfo into UserSession. Back must be pressed twice within two seconds to exit, and
 * touches are dropped while the privacy popup shows.
 */
package com.selvirio.gaowei;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.statusbar.helper.StatusBarHelper;
import com.selvirio.baselib.base.activity.BaseMvpActivity;
import com.selvirio.baselib.base.app.ActivityStack;
import com.selvirio.baselib.base.config.AppConfig;
import com.selvirio.baselib.base.config.UserSession;
import com.selvirio.baselib.base.entity.UserInfoEntity;
import com.selvirio.baselib.base.presenter.BasePresenter;
import com.selvirio.baselib.base.utils.DensityUtils;
import com.selvirio.baselib.base.utils.SpUtils;
import com.selvirio.gaowei.contract.user.UserInfoContract;
import com.selvirio.gaowei.fragment.CourseFragment;
import com.selvirio.gaowei.fragment.HomeFragment;
import com.selvirio.gaowei.fragment.MineFragment;
import com.selvirio.gaowei.fragment.XueyuanFragment;
import com.selvirio.gaowei.login.PhoneUserPresenter;

public class MainActivity extends BaseMvpActivity implements UserInfoContract.UserInfoView {

    @BindView(R.id.btn_group)
    RadioGroup btn_group;
    @BindView(R.id.main_content_frame)
    FrameLayout main_content_frame;
    private PopupWindow privacyPopup;
    FragmentManager fragmentManager;
    /**
     * Keyed by tab button id, so the id the RadioGroup reports picks the fragment directly.
     */
    private SparseArray<Fragment> fragments;
    /**
     * Used only for the first home add in initTabListener; later tab switches each open their own
     * transactions.
     */
    FragmentTransaction fragmentTransaction;
    /**
     * Read from preferences in initView and copied into UserSession.userId when user info arrives.
     */
    private String loginPhone;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            StatusBarHelper.setColor(this, getResources().getColor(R.color.white), 0);

        fragmentManager = getSupportFragmentManager();
        fragmentTransaction = fragmentManager.beginTransaction();

        initFragments();

    }

    /**
     * Id of the tab now shown. The listener's parameter shadows it, so the listener reaches this
     * field through MainActivity.this.
     */
    int checkedId;
    int lastIndex = 0;

    @Override
    public void showUserInfo(UserInfoEntity userInfoEntity) {
        // The user id stored is the login phone from preferences, not a value taken from the
        // entity.
        UserSession.userInfo = userInfoEntity;
        UserSession.token = userInfoEntity.getToken();
        UserSession.userId = loginPhone;
    }

    @Override
    public BasePresenter createPresenter() {
        return createUserPresenter();
    }

    /**
     * initView casts the presenter back to this type to call loadUserInfo.
     */
    public PhoneUserPresenter createUserPresenter() {
        return new PhoneUserPresenter();
    }

    private void initFragments() {
        fragments = new SparseArray<>();

        fragments.append(R.id.btn_home, new HomeFragment());
        fragments.append(R.id.btn_xueyuan, new XueyuanFragment());
        fragments.append(R.id.btn_course, new CourseFragment());
        fragments.append(R.id.btn_mine, new MineFragment());

        initTabListener();

        // Posted to run after the current layout pass. The popup appears only while first_open is
        // still false, and the agree button sets it to true.
        btn_group.post(new Runnable() {
            @Override
            public void run() {
                if (!(boolean) SpUtils.get(context, "first_open", false))
                    showPrivacyPolicy();
            }
        });

    }


    private void initTabListener() {

        btn_group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override

            public void onCheckedChanged(RadioGroup group, int checkedId) {

                // Re-checking the current tab leaves the fragments untouched, though the
                // selected-state lines below still run.
                if (MainActivity.this.checkedId != checkedId) {

                    // A fragment is added only on its first visit and is hidden or shown after
                    // that, so it keeps its state. Example: home to course hides home, adds course
                    // and shows it; course back to home hides course and shows the home fragment,
                    // which was already added.
                    getSupportFragmentManager().beginTransaction().hide(fragments.get(MainActivity.this.checkedId)).commit();

                    if (!fragments.get(checkedId).isAdded()) {
                        getSupportFragmentManager().beginTransaction().add(R.id.main_content_frame, fragments.get(checkedId)).commit();
                    }
                    getSupportFragmentManager().beginTransaction().show(fragments.get(checkedId)).commit();
                }
                // Mirrors the checked tab into the selected state for drawables that depend on it.
                group.findViewById(MainActivity.this.checkedId).setSelected(false);
                group.findViewById(checkedId).setSelected(true);

                MainActivity.this.checkedId = checkedId;
            }

        });

        // Home is added here without going through the listener. checkedId then takes the
        // initially checked button, so the layout must check btn_home for the first switch to hide
        // the fragment added here.
        fragmentTransaction.add(R.id.main_content_frame, fragments.get(R.id.btn_home)).commit();
        btn_group.findViewById(R.id.btn_home).setSelected(true);
        checkedId = btn_group.getCheckedRadioButtonId();
    }


    private void showPrivacyPolicy() {
        //外部的布局view
        View contentView = LayoutInflater.from(context).inflate(R.layout.layout_yinsi, null);
        //popupwindow
        privacyPopup = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        privacyPopup.setContentView(contentView);
        contentView.setFocusable(true);
        contentView.setFocusableInTouchMode(true);

        privacyPopup.setOutsideTouchable(false);
        privacyPopup.setFocusable(false);

        // Back while the popup shows exits the app instead of closing it.
        contentView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    ActivityStack.getInstance().exitApp();
                    return true;
                }
                return false;
            }
        });
        TextView tv_content2 = contentView.findViewById(R.id.tv_content2);
        // Offsets count characters: 你0 可1 阅2 读3, so [4,10) covers 《服务协议》 and [11,17) covers
        // 《隐私政策》. Any edit to this text must move both ranges.
        SpannableStringBuilder spannableString = new SpannableStringBuilder("你可阅读《服务协议》和《隐私政策》了解详细信息。如你同意，请点击\"同意\"开始接受我们的服务");
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#357EF8")), 4, 10, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        // Overriding updateDrawState without calling super keeps the link coloured but leaves it
        // without an underline.
        ClickableSpan agreementSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                openUrl(AppConfig.serverUrl("http://203.0.113.10:8004") + "/static/html/useragreement.html");
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(getResources().getColor(R.color.blue_ef8));
            }
        };
        spannableString.setSpan(agreementSpan, 4, 10, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#357EF8")), 11, 17, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        ClickableSpan privacySpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                openUrl(AppConfig.serverUrl("http://203.0.113.10:8002") + "/static/rules/APPPrivacyPolicy.html");

            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(getResources().getColor(R.color.blue_ef8));
            }

        };
        spannableString.setSpan(privacySpan, 11, 17, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        // Without LinkMovementMethod, taps on the spans never reach onClick.
        tv_content2.setMovementMethod(LinkMovementMethod.getInstance());

        tv_content2.setText(spannableString);

        // Declining leaves first_open false, so the popup returns on the next launch.
        contentView.findViewById(R.id.tv_nouse).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                privacyPopup.dismiss();
                ActivityStack.getInstance().exitApp();
            }
        });

        contentView.findViewById(R.id.tv_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                privacyPopup.dismiss();
                SpUtils.put(context,"first_open",true);
            }
        });

        // Dims the window while the popup shows; the dismiss listener restores full opacity.
        DensityUtils.setBackgroundAlpha(this, 0.7f);

        View rootView = LayoutInflater.from(context).inflate(R.layout.activity_main, null, false);
        privacyPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                DensityUtils.setBackgroundAlpha(MainActivity.this, 1f);
            }
        });
        privacyPopup.showAtLocation(rootView, Gravity.CENTER, 0, 0);

    }

    /**
     * Hands the URL to whichever app handles ACTION_VIEW; startActivity throws
     * ActivityNotFoundException if none does.
     */
    private void openUrl(String url) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));
        startActivity(intent);
    }

    @Override
    protected void initView() {
        // An empty default means no stored login, so no user info is requested and UserSession is
        // left as it is.
        loginPhone = (String) SpUtils.get(context, "login_phone", "");
        if (!TextUtils.isEmpty(loginPhone)) {
            ((PhoneUserPresenter) presenter).loadUserInfo(loginPhone);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Every touch to the activity is dropped while the popup is up.
        if (privacyPopup != null && privacyPopup.isShowing())
            return false;

        return super.dispatchTouchEvent(ev);
    }

    /**
     * Starts at 0, so the first back press always shows the hint.
     */
    private long lastBackTime = 0;

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            // Example: a press at 10000 ms shows the toast; one at 11500 exits; one at 12500 shows
            // it again. A gap of exactly 2000 ms exits.
            if (System.currentTimeMillis() - lastBackTime > 2 * 1000) {
                Toast.makeText(this.getApplicationContext(), "新国语:再按一次退出应用", Toast.LENGTH_SHORT).show();
                lastBackTime = System.currentTimeMillis();
            } else {
                ActivityStack.getInstance().exitApp();
            }
            // Consuming back keeps super from finishing the activity.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
