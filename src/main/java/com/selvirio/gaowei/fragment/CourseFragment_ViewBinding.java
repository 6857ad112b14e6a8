/*
 * Binds CourseFragment's four view fields by id from the source view and routes clicks on
 * grade_select through a debouncing listener to target.onClick. unbind nulls those fields and
 * detaches the click listener; it may run only once, since it clears target first and throws on a
 * second call.
 */
package com.selvirio.gaowei.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selvirio.gaowei.R;

public class CourseFragment_ViewBinding implements Unbinder {
  private CourseFragment target;

  private View gradeSelectView;

  @UiThread
  public CourseFragment_ViewBinding(CourseFragment target, View source) {
    this.target = target;

    View view;
    // The findRequired helpers throw if the id is absent or the view has the wrong type, naming
    // the field in the message.
    target.tab_course = Utils.findRequiredViewAsType(source, R.id.tab_course, "field 'tab_course'", TabLayout.class);
    target.vp_content = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'vp_content'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.grade_select, "field 'grade_select' and method 'onClick'");
    target.grade_select = Utils.castView(view, R.id.grade_select, "field 'grade_select'", TextView.class);
    // Kept so unbind can remove the click listener after target's fields are cleared.
    gradeSelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.img_sanjiao = Utils.findRequiredView(source, R.id.img_sanjiao, "field 'img_sanjiao'");
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tab_course = null;
    target.vp_content = null;
    target.grade_select = null;
    target.img_sanjiao = null;

    gradeSelectView.setOnClickListener(null);
    gradeSelectView = null;
  }
}
