/*
 * Shows the user's profile: name, photo and points, plus entries that lead to the user's own
 * screens. Each onStart checks UserSession.token. If it is empty, the default photo and the login
 * view are shown. Otherwise the login view is hidden and the presenter is asked for fresh profile
 * data, which arrives in showMineInfo. On Android M and later, the status bar colour is set in
 * initData and switched in onHiddenChanged as the fragment is hidden or shown again.
 */
package com.selvirio.gaowei.fragment;

import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.statusbar.helper.StatusBarHelper;
import com.selvirio.baselib.base.config.AppConfig;
import com.selvirio.baselib.base.config.UserSession;
import com.selvirio.baselib.base.entity.BaseResponseBean;
import com.selvirio.baselib.base.entity.mine.MineInfoBean;
import com.selvirio.baselib.base.fragment.BaseMvpFragment;
import com.selvirio.baselib.base.image.ImageLoader2;
import com.selvirio.baselib.base.presenter.BasePresenter;
import com.selvirio.gaowei.R;
import com.selvirio.gaowei.activity.login.LoginActivity;
import com.selvirio.gaowei.activity.mine.MineInfoActivity;
import com.selvirio.gaowei.activity.mine.MyCollectActivity;
import com.selvirio.gaowei.activity.mine.MyCourseActivity;
import com.selvirio.gaowei.activity.mine.MyOrderActivity;
import com.selvirio.gaowei.activity.mine.MyZhuyeActivity;
import com.selvirio.gaowei.activity.mine.SettingActivity;
import com.selvirio.gaowei.contract.mine.MineContract;
import com.selvirio.gaowei.profile.ProfilePresenter;

public class MineFragment extends BaseMvpFragment<ProfilePresenter> implements MineContract.MineView{
    @BindView(R.id.view_login)
    View view_login;
    @BindView(R.id.user_img)
    ImageView user_img;
    @BindView(R.id.tv_scores)
    TextView tv_scores;
    @BindView(R.id.tv_user_name)
    TextView tv_user_name;

    /**
     * Holds the most recent profile data passed to showMineInfo.
     */
    MineInfoBean userInfo;
    /**
     * Passed to every screen started from here. Nothing in this class writes to it.
     */
    Bundle extras=new Bundle();
    public MineFragment() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_mine;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Sets the status bar colour only on Android M or later, and the same check guards
        // onHiddenChanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            StatusBarHelper.setStatusBarColor(getActivity(),getContext().getResources().getColor(R.color.bg_gradient_start),0);
    }

    @Override
    public void initListener(View v) {

    }

    @Override
    public void loadData() {
    }

    @Override
    protected void onLazyLoad() {

    }

    @Override
    public void showStatus(BaseResponseBean data) {

    }

    @Override
    public void showResponse(BaseResponseBean data) {

    }

    @Override
    public void showMineInfo(MineInfoBean data) {
        this.userInfo=data;
        // A null result leaves the name, photo and points already on screen unchanged.
        if (this.userInfo!=null){
            tv_user_name.setText(userInfo.getNickname());
            // The photo URL is the server base plus the photo path from the profile.
            ImageLoader2.getInstance().loadImage(getContext(),AppConfig.serverUrl("http://203.0.113.10:8004")+userInfo.getPhoto(),user_img);
            // Shows the points followed by the "积分" suffix, so 120 becomes "120积分".
            tv_scores.setText(userInfo.getIntegral()+"积分");
        }

    }
    @Override
    public BasePresenter getPresenter() {
        return createPresenter();
    }

    public ProfilePresenter createPresenter(){
        return new ProfilePresenter();
    }

    @OnClick({R.id.view_login,R.id.btn_bianji,R.id.view_myshezhi,R.id.view_myzhuye,R.id.view_mycourse,R.id.view_mycollect,R.id.view_myorder})
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            // The login view opens the login screen with no token check.
            case R.id.view_login:
                LoginActivity.start(getContext(),extras);
                break;
            case R.id.btn_bianji:
                // Every entry except the login view follows the same rule: with an empty token it
                // opens login, otherwise it opens its own screen.
                if (TextUtils.isEmpty(UserSession.token)) LoginActivity.start(getContext(),extras);
                else MineInfoActivity.startActivity(getContext(),extras);
                break;
            case R.id.view_myzhuye:
                if (TextUtils.isEmpty(UserSession.token)) LoginActivity.start(getContext(),extras);
                else MyZhuyeActivity.start(getContext(),extras);
                break;
            case R.id.view_myshezhi:
                if (TextUtils.isEmpty(UserSession.token)) LoginActivity.start(getContext(),extras);
                else SettingActivity.start(getContext(),extras);
                break;
            case R.id.view_mycourse:
                if (TextUtils.isEmpty(UserSession.token)) LoginActivity.start(getContext(),extras);
                else MyCourseActivity.startMyCourse(getContext(),extras);
                break;
            case R.id.view_mycollect:
                if (TextUtils.isEmpty(UserSession.token)) LoginActivity.start(getContext(),extras);
                else MyCollectActivity.startMyCollect(getContext(),extras);
                break;
            case R.id.view_myorder:
                if (TextUtils.isEmpty(UserSession.token)) LoginActivity.start(getContext(),extras);
                else MyOrderActivity.startMyOrder(getContext(),extras);
                break;
        }
    }
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // White while hidden, and the gradient start colour when shown again, matching what
        // initData sets.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
            if (hidden)
                StatusBarHelper.setStatusBarColor(getActivity(),getContext().getResources().getColor(R.color.white),0);
            else
                StatusBarHelper.setStatusBarColor(getActivity(),getContext().getResources().getColor(R.color.bg_gradient_start),0);
        }

    }

    @Override
    public void onStart() {
        super.onStart();

        // onStart runs every time the fragment is started again, so returning from the login
        // screen updates the header and fetches fresh data.
        if (TextUtils.isEmpty(UserSession.token)) {
            user_img.setImageResource(R.drawable.default_photo);
            view_login.setVisibility(View.VISIBLE);
        }
        else {
            view_login.setVisibility(View.GONE);
            presenter.refreshMineInfo();
        }
    }
}
