package com.selvirio.baselib.base.presenter;

import com.selvirio.baselib.base.network.ApiService;
import com.selvirio.baselib.base.network.RetrofitClient;
import com.selvirio.baselib.base.http.BaseObserver;

import io.a.c.b_2;
import io.a.y;

public abstract class BasePresenter<V> {

    public V view;

    b_2 disposables;

    public ApiService api;
    {
        api = RetrofitClient.getInstance().init().getApiService();
    }


    /**
     * 同步后台 -> ui
     * @param observable
     * @param observer
     */
    public void subscribeUi(y observable, BaseObserver observer) {
        disposables.a(observer);
        observable.subscribeOn(io.a.m.a_2.b())
                .unsubscribeOn(io.a.m.a_2.b())
                .observeOn(io.a.a.b.a_2.a())
                .subscribe(observer);
    }


    /**
     * 同步后台 同步后台
     * @param observable
     * @param observer
     */
    public void subscribeIo(y observable, BaseObserver observer) {
        disposables.a(observer);
        observable.subscribeOn(io.a.m.a_2.b())
                .unsubscribeOn(io.a.m.a_2.b())
                .subscribe(observer);
    }

    public void detachView() {
        this.view = null;
        if (disposables != null) {
            disposables.a();
        }
    }

    public void attachView(V view) {
        this.view = view;
        if (disposables == null) {
            disposables = new b_2();
        }
    }
}
