/*
 * Lets the user edit a nickname and hands it back to the screen that opened this one. The text is
 * placed in the launching intent, returned with RESULT_OK, and the screen closes. Empty text is
 * not returned.
 */
package com.selvirio.gaowei.activity.mine;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.selvirio.baselib.base.activity.BaseMvpActivity;
import com.selvirio.baselib.base.presenter.BasePresenter;
import com.selvirio.gaowei.R;

public class NicknameSettingActivity extends BaseMvpActivity {

    @BindView(R.id.et_content)
    EditText et_content;

    /**
     * Set in initData to the launching intent, which is reused as the result intent.
     */
    Intent intent = null;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_nickname_setting;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        intent = getIntent();
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initView() {
        
    }

    @Override
    @OnClick({R.id.btn_back, R.id.btn_close, R.id.tv_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;

            case R.id.btn_close:
                // Only clears the field; the screen stays open.
                et_content.setText("");
                break;

            case R.id.tv_right:
                String content = et_content.getText().toString();
                // With empty text, pressing tv_right does nothing: no result is set and the screen
                // stays open.
                if (!TextUtils.isEmpty(content)) {
                    // The caller reads the new value from the "nickname" extra.
                    intent.putExtra("nickname", content);
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                }
                break;
        }
    }
}
