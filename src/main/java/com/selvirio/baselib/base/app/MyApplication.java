package com.selvirio.baselib.base.app;

import android.content.Context;
import android.net.ConnectivityManager;
import android.support.multidex.MultiDex;
import android.support.multidex.MultiDexApplication;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.a.d;
import com.scwang.smartrefresh.layout.a.h;
import com.scwang.smartrefresh.layout.a.i;
import com.scwang.smartrefresh.layout.a.l;
import com.scwang.smartrefresh.layout.d.b_2;

public class MyApplication extends MultiDexApplication {

    private static MyApplication instance;

    public static Context context;

    public static ConnectivityManager connectivityManager;

    public MyApplication() {

    }

    public static MyApplication getInstance() {
        return instance;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        connectivityManager = (ConnectivityManager) getApplicationContext().getSystemService(CONNECTIVITY_SERVICE);
        context = this;
        instance = this;
    }

    static {
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(new d() {

            @Override
            public i a(Context context, l layout) {
                b_2 header = new b_2(context);
                header.a(14);
                return header;
            }

        });
        SmartRefreshLayout.setDefaultRefreshFooterCreator(new com.scwang.smartrefresh.layout.a.b_2() {
            @Override
            public h a(Context context, l layout) {
                com.scwang.smartrefresh.layout.c.b_2 footer = new com.scwang.smartrefresh.layout.c.b_2(context);
                footer.a(14);//字体大小
                return footer;
            }
        });
    }
}
