/*
 * Butter Knife binder that finds fresh_view and rv_content by id in the inflated layout, checks
 * their types, and assigns them to the fragment. unbind sets both fields to null, and a second
 * unbind throws.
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

public class CustomCourseContentFragment_ViewBinding implements Unbinder {
  private CustomCourseContentFragment target;

  @UiThread
  public CustomCourseContentFragment_ViewBinding(CustomCourseContentFragment target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has a different class.
    target.fresh_view = Utils.findRequiredViewAsType(source, R.id.fresh_view, "field 'fresh_view'", SmartRefreshLayout.class);
    target.rv_content = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rv_content'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomCourseContentFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fresh_view = null;
    target.rv_content = null;
  }
}
