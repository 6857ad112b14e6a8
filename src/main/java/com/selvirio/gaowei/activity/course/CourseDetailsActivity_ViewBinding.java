/*
 * Connects CourseDetailsActivity's annotated fields and its onClick method to views in a layout,
 * and removes those links again in unbind. The constructor finds each required view by id and
 * casts it into the activity's field. For the five clickable views it also installs a listener
 * that forwards to onClick and keeps the view in a field. unbind clears the target's fields and
 * those listeners, and it may run only once.
 */
package com.selvirio.gaowei.activity.course;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selvirio.gaowei.R;

public class CourseDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which makes a second unbind throw.
   */
  private CourseDetailsActivity target;

  /**
   * Each of these view fields holds one clickable view so that unbind can remove its listener.
   */
  private View view2131361868;

  private View view2131361877;

  private View view2131361881;

  private View view2131361887;

  private View view2131361853;

  @UiThread
  public CourseDetailsActivity_ViewBinding(CourseDetailsActivity target) {
    // Binding from the activity alone searches its whole decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CourseDetailsActivity_ViewBinding(final CourseDetailsActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an IllegalStateException that names the field if the id is not
    // found in source, so the layout must contain every bound id.
    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
    target.progress_web = Utils.findRequiredViewAsType(source, R.id.progress_web, "field 'progress_web'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.btn_right, "field 'btn_right' and method 'onClick'");
    target.btn_right = Utils.castView(view, R.id.btn_right, "field 'btn_right'", ImageView.class);
    view2131361868 = view;
    // DebouncingOnClickListener ignores clicks that arrive in quick succession, so a fast double
    // tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_study, "field 'btn_study' and method 'onClick'");
    target.btn_study = Utils.castView(view, R.id.btn_study, "field 'btn_study'", TextView.class);
    view2131361877 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_shiting, "field 'btn_shiting' and method 'onClick'");
    target.btn_shiting = Utils.castView(view, R.id.btn_shiting, "field 'btn_shiting'", Button.class);
    view2131361881 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_buy, "field 'btn_buy' and method 'onClick'");
    target.btn_buy = Utils.castView(view, R.id.btn_buy, "field 'btn_buy'", Button.class);
    view2131361853 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // btn_kefu has no field; only its click is bound.
    view = Utils.findRequiredView(source, R.id.btn_kefu, "method 'onClick'");
    view2131361887 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseDetailsActivity target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webview = null;
    target.progress_web = null;
    target.btn_right = null;
    target.btn_study = null;
    target.btn_shiting = null;
    target.btn_buy = null;

    // Removing the listeners drops their references to the target.
    view2131361868.setOnClickListener(null);
    view2131361868 = null;
    view2131361877.setOnClickListener(null);
    view2131361877 = null;
    view2131361881.setOnClickListener(null);
    view2131361881 = null;
    view2131361853.setOnClickListener(null);
    view2131361853 = null;
    view2131361887.setOnClickListener(null);
    view2131361887 = null;
  }
}
