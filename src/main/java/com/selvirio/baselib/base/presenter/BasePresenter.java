/*
 * Base for presenters. It holds the attached view, the shared ApiService, and a
 * CompositeDisposable that tracks every subscription so detachView can cancel them. attachView
 * must run before either subscribe method, because the composite is created there and adding to
 * null would throw.
 */
package com.selvirio.baselib.base.presenter;

import com.selvirio.baselib.base.network.ApiService;
import com.selvirio.baselib.base.network.RetrofitClient;
import com.selvirio.baselib.base.http.BaseObserver;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.Observable;

public abstract class BasePresenter<V> {

    public V view;

    CompositeDisposable disposables;

    public ApiService api;
    {
        // Runs each time a presenter is constructed; RetrofitClient's init builds the client only
        // once, so later presenters reuse it.
        api = RetrofitClient.getInstance().init().getApiService();
    }


    /**
     * 同步后台 -> ui
     * @param observable
     * @param observer
     */
    public void subscribeUi(Observable observable, BaseObserver observer) {
        disposables.add(observer);
        // Network work runs on the io scheduler and results reach the observer on the main thread,
        // where touching the view is allowed.
        observable.subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .unsubscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(observer);
    }


    /**
     * 同步后台 同步后台
     * @param observable
     * @param observer
     */
    public void subscribeIo(Observable observable, BaseObserver observer) {
        disposables.add(observer);
        observable.subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .unsubscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(observer);
    }

    public void detachView() {
        this.view = null;
        if (disposables != null) {
            disposables.dispose();
        }
    }

    public void attachView(V view) {
        this.view = view;
        if (disposables == null) {
            disposables = new CompositeDisposable();
        }
    }
}
