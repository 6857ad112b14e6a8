/*
 * Finds the refresh layout and the list of PublicCourseFragment in its inflated view and assigns
 * them to its fields, then sets them back to null on unbind.
 */
package com.selvirio.gaowei.fragment.course;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.selvirio.gaowei.R;

public class PublicCourseFragment_ViewBinding implements Unbinder {
  private PublicCourseFragment target;

  @UiThread
  public PublicCourseFragment_ViewBinding(PublicCourseFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing from the layout or the view has another
    // type, so a layout mismatch fails at bind time.
    target.fresh_view = Utils.findRequiredViewAsType(source, R.id.fresh_view, "field 'fresh_view'", SmartRefreshLayout.class);
    target.rv_content = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rv_content'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PublicCourseFragment target = this.target;
    // A second unbind call throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fresh_view = null;
    target.rv_content = null;
  }
}
