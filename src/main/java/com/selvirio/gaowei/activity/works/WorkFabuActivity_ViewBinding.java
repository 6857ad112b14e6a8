/*
 * Binds WorkFabuActivity's picture list, image button and content box, and sends clicks on the add
 * button and the title bar's right view to the activity's onClick. There the right view submits
 * and the add button picks pictures, and unbind releases all of these again.
 */
package com.selvirio.gaowei.activity.works;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selvirio.gaowei.R;

public class WorkFabuActivity_ViewBinding implements Unbinder {
  private WorkFabuActivity target;
  private View viewAdd;
  private View viewRight;

  @UiThread
  public WorkFabuActivity_ViewBinding(WorkFabuActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WorkFabuActivity_ViewBinding(WorkFabuActivity target, View source) {
    this.target = target;

    View view;
    target.rv_picture = Utils.findRequiredViewAsType(source, R.id.rv_picture, "field 'rv_picture'", RecyclerView.class);
    target.btn_img = Utils.findRequiredViewAsType(source, R.id.btn_img, "field 'btn_img'", ImageView.class);
    target.et_content = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'et_content'", EditText.class);
    // Each click goes through a debouncing listener, so quick repeated taps on the right view are
    // collapsed instead of each one submitting.
    view = Utils.findRequiredView(source, R.id.btn_add, "method 'onClick'");
    viewAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_right, "method 'onClick'");
    viewRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WorkFabuActivity target = this.target;
    // Clearing target first makes a repeat call throw; the field views and the listeners are then
    // dropped, so they no longer hold references to the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_picture = null;
    target.btn_img = null;
    target.et_content = null;

    viewAdd.setOnClickListener(null);
    viewAdd = null;
    viewRight.setOnClickListener(null);
    viewRight = null;
  }
}
