/*
 * Looks up the RecyclerView and SmartRefreshLayout by id from the source view and assigns them to
 * HomeContentFragment's fields, throwing if either is missing; unbind nulls both and throws if it
 * is called a second time.
 */
package com.selvirio.gaowei.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.selvirio.gaowei.R;

public class HomeContentFragment_ViewBinding implements Unbinder {
  private HomeContentFragment target;

  @UiThread
  public HomeContentFragment_ViewBinding(HomeContentFragment target, View source) {
    this.target = target;

    target.rv_content = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rv_content'", RecyclerView.class);
    target.fresh_view = Utils.findRequiredViewAsType(source, R.id.fresh_view, "field 'fresh_view'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeContentFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is what makes a repeat unbind fail the null check above.
    this.target = null;

    target.rv_content = null;
    target.fresh_view = null;
  }
}
