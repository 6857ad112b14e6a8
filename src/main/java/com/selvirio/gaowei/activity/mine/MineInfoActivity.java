/*
 * Profile screen that loads the user's info through ProfilePresenter and lets the user change the
 * avatar and the nickname. Both changes leave the screen for a result: the photo picker once
 * storage permission is granted, and NicknameSettingActivity. onActivityResult passes the chosen
 * file or name to the presenter. The presenter's reply arrives in showStatus, and on status 200 it
 * starts another refreshMineInfo, whose result fills the views through showMineInfo.
 */
package com.selvirio.gaowei.activity.mine;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.selvirio.baselib.base.activity.BaseMvpActivity;
import com.selvirio.baselib.base.config.AppConfig;
import com.selvirio.baselib.base.entity.BaseResponseBean;
import com.selvirio.baselib.base.entity.mine.MineInfoBean;
import com.selvirio.baselib.base.image.ImageLoader2;
import com.selvirio.baselib.base.utils.CommonUtils;
import com.selvirio.baselib.base.utils.PictureUtils;
import com.selvirio.gaowei.R;
import com.selvirio.gaowei.contract.mine.MineContract;
import com.selvirio.gaowei.profile.ProfilePresenter;

import java.util.List;

/**
 * 功能描述:个人信息（头像、昵称）
 */
public class MineInfoActivity extends BaseMvpActivity<ProfilePresenter> implements MineContract.MineView {

    // 修改昵称的请求码，头像用 AppConfig.REQUEST_CODE_PHOTO
    private static final int REQUEST_CODE_NICKNAME = 1003;

    /**
     * These views are looked up in initData, and showMineInfo writes to them, so they must be
     * found before any refresh result arrives.
     */
    ImageView img_user;
    TextView tv_nickname;
    TextView tv_sex;
    TextView tv_grade;
    TextView tv_scores;

    /**
     * The last info loaded. /user/modify is sent with its sex and grade, so only the nickname
     * changes.
     */
    MineInfoBean mineInfo = new MineInfoBean();

    /**
     * Copies the given bundle into the intent's extras; this screen never reads those extras.
     */
    public static void startActivity(Context context, Bundle bundle) {
        Intent intent = new Intent(context, MineInfoActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mine_info;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        initTitleBar("个人信息");
        img_user = findViewById(R.id.img_user);
        tv_nickname = findViewById(R.id.tv_nickname);
        tv_sex = findViewById(R.id.tv_sex);
        tv_grade = findViewById(R.id.tv_grade);
        tv_scores = findViewById(R.id.tv_scores);
        // Only the two row containers take clicks, which the activity itself handles in onClick.
        findViewById(R.id.view_photo).setOnClickListener(this);
        findViewById(R.id.view_nickname).setOnClickListener(this);
    }

    @Override
    protected void initView() {
        // Starts loading the info once the view is set up; the answer comes back through
        // showMineInfo.
        presenter.refreshMineInfo();
    }

    @Override
    public ProfilePresenter createPresenter() {
        return new ProfilePresenter();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.view_photo:
                // Storage permission is requested on every photo tap, and the answer arrives
                // asynchronously in the subscriber.
                rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .subscribe(granted -> {
                            if (granted) {
                                PictureUtils.pickImage(MineInfoActivity.this, AppConfig.REQUEST_CODE_PHOTO);
                            } else {
                                // Passing true gives a short toast.
                                CommonUtils.showToast("没有获取相册权限，请在设置中打开授权", true);
                            }
                        });
                break;

            case R.id.view_nickname:
                // Uses this activity's own request code, so the result can be told apart from the
                // photo picker's.
                startActivityForResult(new Intent(context, NicknameSettingActivity.class), REQUEST_CODE_NICKNAME);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled screen or a result without data changes nothing.
        if (resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        switch (requestCode) {
            case AppConfig.REQUEST_CODE_PHOTO:
                // Only the first picked item is used; an empty or null list uploads nothing.
                List<LocalMedia> medias = PictureSelector.obtainMultipleResult(data);
                if (medias != null && medias.size() > 0) {
                    // 优先上传压缩后的图片
                    LocalMedia media = medias.get(0);
                    String path = TextUtils.isEmpty(media.getCompressPath()) ? media.getPath() : media.getCompressPath();
                    presenter.uploadAvatar(path);
                }
                break;

            case REQUEST_CODE_NICKNAME:
                // NicknameSettingActivity only returns a non-empty nickname
                String nickname = data.getStringExtra("nickname");
                if (!TextUtils.isEmpty(nickname)) {
                    // If no info has loaded yet, mineInfo is still the bean created with the
                    // field, so sex and grade come from its defaults.
                    presenter.updateMineInfo(nickname, mineInfo.getSex(), mineInfo.getGrade());
                }
                break;
        }
    }

    @Override
    public void showResponse(BaseResponseBean baseBeanResponse) {

    }

    /**
     * A null result leaves the views as they were. The photo path is relative to the server.
     */
    @Override
    public void showMineInfo(MineInfoBean data) {
        if (data != null) {
            mineInfo = data;
            tv_nickname.setText(data.getNickname());
            // The photo path is appended to the base URL that AppConfig.serverUrl returns.
            ImageLoader2.getInstance().loadImage(context, AppConfig.serverUrl("http://203.0.113.10:8004") + data.getPhoto(), img_user);
            tv_sex.setText(data.getSex());
            tv_grade.setText(data.getGrade());
            // Points are shown as the number followed by 积分; for example, 120 becomes "120积分".
            tv_scores.setText(data.getIntegral() + "积分");
        }
    }

    /**
     * Reply to an avatar upload or a nickname change. On success the info is reloaded, so the new
     * value shows as the server stored it.
     */
    @Override
    public void showStatus(BaseResponseBean baseResponseBean) {
        // Any status other than 200, including 201 and 202, counts as a failure and does not
        // reload.
        if (baseResponseBean.getStatus() == 200) {
            CommonUtils.showToast("修改成功", true);
            presenter.refreshMineInfo();
        } else {
            CommonUtils.showToast("修改失败", true);
        }
    }
}
