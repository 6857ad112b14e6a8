/*
 * Links NicknameSettingActivity's et_content field to its view, and sends taps on btn_back,
 * tv_right and btn_close to the activity's onClick. The constructor stores each clickable view so
 * unbind can detach its listener. Unbind can run only once; it then nulls the field and the three
 * stored views.
 */
package com.selvirio.gaowei.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selvirio.gaowei.R;

public class NicknameSettingActivity_ViewBinding implements Unbinder {
  private NicknameSettingActivity target;

  /**
   * The back button is kept here so unbind can later remove its listener.
   */
  private View viewBtnBack;

  private View viewTvRight;

  private View viewBtnClose;

  /**
   * Uses the window's decor view as the search root for all lookups.
   */
  @UiThread
  public NicknameSettingActivity_ViewBinding(NicknameSettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NicknameSettingActivity_ViewBinding(final NicknameSettingActivity target, View source) {
    this.target = target;

    View view;
    // Throws, naming et_content, if the layout has no such EditText.
    target.et_content = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'et_content'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");
    viewBtnBack = view;
    // All three buttons share one onClick method, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_right, "method 'onClick'");
    viewTvRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_close, "method 'onClick'");
    viewBtnClose = view;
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
    NicknameSettingActivity target = this.target;
    // Guards against a second unbind; after the first one, target is null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_content = null;

    // Detaching the listeners stops the views from calling into the activity once it is unbound.
    viewBtnBack.setOnClickListener(null);
    viewBtnBack = null;
    viewTvRight.setOnClickListener(null);
    viewTvRight = null;
    viewBtnClose.setOnClickListener(null);
    viewBtnClose = null;
  }
}
