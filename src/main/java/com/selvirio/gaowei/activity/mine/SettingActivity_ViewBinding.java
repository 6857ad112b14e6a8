/*
 * Binds SettingActivity's two text views and routes clicks on four views to its one onClick
 * method, then undoes all of it in unbind. The constructor looks up each required view under the
 * given root. It writes the text views straight into the activity's fields and keeps the clickable
 * views in private fields, so that unbind can later remove their listeners. unbind may run at most
 * once, after the constructor.
 */
package com.selvirio.gaowei.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selvirio.gaowei.R;

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;
  /**
   * Kept only so unbind can detach its listener; all four clickable views share target.onClick,
   * which tells them apart by view id.
   */
  private View viewBianji;
  private View viewClear;
  private View viewLogout;
  private View viewAbout;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target, View source) {
    this.target = target;

    View view;
    target.tv_total_cache = Utils.findRequiredViewAsType(source, R.id.tv_total_cache, "field 'tv_total_cache'", TextView.class);
    target.tv_version = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tv_version'", TextView.class);
    view = Utils.findRequiredView(source, R.id.view_bianji, "method 'onClick'");
    viewBianji = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_clear, "method 'onClick'");
    viewClear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_logout, "method 'onClick'");
    viewLogout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_about, "method 'onClick'");
    viewAbout = view;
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
    SettingActivity target = this.target;
    // A second call fails fast because target was set to null on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_total_cache = null;
    target.tv_version = null;

    viewBianji.setOnClickListener(null);
    viewBianji = null;
    viewClear.setOnClickListener(null);
    viewClear = null;
    viewLogout.setOnClickListener(null);
    viewLogout = null;
    viewAbout.setOnClickListener(null);
    viewAbout = null;
  }
}
