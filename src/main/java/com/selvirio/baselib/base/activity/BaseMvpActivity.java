/*
 * Adds a presenter to BaseActivity, attached after the base setup and before initView, and
 * detached before the base teardown.
 */
package com.selvirio.baselib.base.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.selvirio.baselib.base.presenter.BasePresenter;

public abstract class BaseMvpActivity<P extends BasePresenter> extends BaseActivity {

    public P presenter;

    protected abstract void initView();

    protected abstract P createPresenter();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter is still null while BaseActivity.onCreate runs initData, so initData must
        // not use it.
        presenter = createPresenter();
        if (presenter != null) presenter.attachView(this);
        initView();
    }

    @Override
    protected void onDestroy() {
        if (presenter != null) presenter.detachView();
        super.onDestroy();
    }
}
