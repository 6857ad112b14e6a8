/*
 * Connects MineFragment's annotated fields to views found under the given root, and sends clicks
 * on the login view, edit button and five profile entries to the fragment's onClick. Each
 * clickable view is kept in its own field so unbind can remove its listener later. unbind clears
 * the fragment's bound fields and detaches all seven listeners. It may be called only once.
 */
package com.selvirio.gaowei.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selvirio.gaowei.R;

public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind, which makes a second unbind throw.
   */
  private MineFragment target;

  private View viewLogin;

  private View viewMycourse;

  private View viewMycollect;

  private View viewMyorder;

  private View viewMyzhuye;

  private View viewMyshezhi;

  private View viewBtnBianji;

  @UiThread
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing from the layout or the view has another
    // type.
    target.tv_user_name = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tv_user_name'", TextView.class);
    target.user_img = Utils.findRequiredViewAsType(source, R.id.user_img, "field 'user_img'", ImageView.class);
    target.tv_scores = Utils.findRequiredViewAsType(source, R.id.tv_scores, "field 'tv_scores'", TextView.class);
    // view_login is the only clickable view that is also stored in a fragment field. It is kept
    // both there and in viewLogin.
    view = Utils.findRequiredView(source, R.id.view_login, "field 'view_login' and method 'onClick'");
    target.view_login = view;
    viewLogin = view;
    // Each debouncing listener ignores further clicks until the current one has been handled, then
    // sends the view to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The remaining six views are bound for clicks only. The fragment gets no field for them.
    view = Utils.findRequiredView(source, R.id.view_mycourse, "method 'onClick'");
    viewMycourse = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_mycollect, "method 'onClick'");
    viewMycollect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_myorder, "method 'onClick'");
    viewMyorder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_myzhuye, "method 'onClick'");
    viewMyzhuye = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_myshezhi, "method 'onClick'");
    viewMyshezhi = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_bianji, "method 'onClick'");
    viewBtnBianji = view;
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
    MineFragment target = this.target;
    // Throws if the bindings have already been cleared, so repeated calls fail instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the fragment's bound fields so it no longer refers to these views after unbinding.
    target.tv_user_name = null;
    target.user_img = null;
    target.tv_scores = null;
    target.view_login = null;

    // Removes each click listener and drops the stored view. After this, clicks no longer reach
    // the fragment.
    viewLogin.setOnClickListener(null);
    viewLogin = null;
    viewMycourse.setOnClickListener(null);
    viewMycourse = null;
    viewMycollect.setOnClickListener(null);
    viewMycollect = null;
    viewMyorder.setOnClickListener(null);
    viewMyorder = null;
    viewMyzhuye.setOnClickListener(null);
    viewMyzhuye = null;
    viewMyshezhi.setOnClickListener(null);
    viewMyshezhi = null;
    viewBtnBianji.setOnClickListener(null);
    viewBtnBianji = null;
  }
}
