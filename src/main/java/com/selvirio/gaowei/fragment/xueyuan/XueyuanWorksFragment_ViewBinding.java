/*
 * Finds the refresh layout and the RecyclerView of XueyuanWorksFragment in its inflated view and
 * assigns them to its fields; unbind sets both back to null and throws if called a second time.
 */
package com.selvirio.gaowei.fragment.xueyuan;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.selvirio.gaowei.R;

public class XueyuanWorksFragment_ViewBinding implements Unbinder {
  private XueyuanWorksFragment target;

  @UiThread
  public XueyuanWorksFragment_ViewBinding(XueyuanWorksFragment target, View source) {
    this.target = target;

    // A missing or wrongly typed view throws here, when binding happens.
    target.fresh_view = Utils.findRequiredViewAsType(source, R.id.fresh_view, "field 'fresh_view'", SmartRefreshLayout.class);
    target.rv_xueyuan = Utils.findRequiredViewAsType(source, R.id.rv_xueyuan, "field 'rv_xueyuan'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    XueyuanWorksFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fresh_view = null;
    target.rv_xueyuan = null;
  }
}
