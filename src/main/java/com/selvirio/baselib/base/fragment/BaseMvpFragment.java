/*
 * Base fragment that does all of its setup inside onCreateView. It inflates getLayoutId, binds
 * views with ButterKnife and attaches an optional presenter, then runs the subclass hooks in a
 * fixed order. Subclasses must supply the layout and initData, and the other hooks default to
 * empty. The presenter is attached to the fragment itself and is detached in onDestroy, before the
 * ButterKnife binding is released.
 */
package com.selvirio.baselib.base.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.selvirio.baselib.base.presenter.BasePresenter;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * 布局绑定后先创建 presenter，再依次调用 initView、initData（参数为空时传入空 Bundle）、
 * initListener、initEvent、loadData。
 */
public abstract class BaseMvpFragment<P extends BasePresenter> extends Fragment implements View.OnClickListener {

    /**
     * Null when createPresenter returns null, in which case both attach and detach are skipped.
     */
    public P presenter;

    private Unbinder unbinder;

    public abstract int getLayoutId();

    public abstract void initData(Bundle arguments);

    public void initView(View view) {}

    public void initListener() {}

    public void initListener(View view) {}

    public void initEvent() {}

    protected void loadData() {}

    protected void onLazyLoad() {}

    protected void lazyLoad() {}

    /**
     * The one factory to override: getPresenter and initPresenter just delegate here, and the
     * default null means the fragment has no presenter.
     */
    public BasePresenter createPresenter() {
        return null;
    }

    public BasePresenter getPresenter() {
        return createPresenter();
    }

    /**
     * Chain initPresenter → getPresenter → createPresenter, so every call returns whatever
     * createPresenter produces at that moment.
     */
    public BasePresenter initPresenter() {
        return getPresenter();
    }

    @Override
    public void onClick(View v) {}

    @Nullable
    @Override
    @SuppressWarnings("unchecked")
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, view);
        // The cast is unchecked, so a createPresenter of another BasePresenter type fails only
        // where a subclass uses presenter as P.
        presenter = (P) initPresenter();
        if (presenter != null) presenter.attachView(this);
        // Hooks run after binding and attaching, so they can use the bound views and, when one was
        // created, the attached presenter.
        initView(view);
        initData(getArguments() != null ? getArguments() : new Bundle());
        initListener();
        // Both initListener overloads always run, the plain one first, so a subclass can override
        // either.
        initListener(view);
        initEvent();
        loadData();
        return view;
    }

    @Override
    public void onDestroy() {
        // The presenter is detached first, then the views are unbound, and super runs last.
        if (presenter != null) presenter.detachView();
        if (unbinder != null) unbinder.unbind();
        super.onDestroy();
    }
}
