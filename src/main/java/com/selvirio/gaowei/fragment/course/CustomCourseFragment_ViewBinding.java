/*
 * Butter Knife binder that finds tab_subcourse and frameLayout by id in the inflated layout,
 * checks their types, and stores them on the fragment. unbind sets both fields to null and throws
 * if it is called a second time.
 */
package com.selvirio.gaowei.fragment.course;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvirio.gaowei.R;

public class CustomCourseFragment_ViewBinding implements Unbinder {
  private CustomCourseFragment target;

  @UiThread
  public CustomCourseFragment_ViewBinding(CustomCourseFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is not a TabLayout.
    target.tab_subcourse = Utils.findRequiredViewAsType(source, R.id.tab_subcourse, "field 'tab_subcourse'", TabLayout.class);
    target.frameLayout = Utils.findRequiredViewAsType(source, R.id.frameLayout, "field 'frameLayout'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomCourseFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tab_subcourse = null;
    target.frameLayout = null;
  }
}
