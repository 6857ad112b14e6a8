/*
 * Binds VerifycodeActivity's code entry view and routes debounced clicks on the login button to
 * onClick. unbind clears both and throws on a second call.
 */
package com.selvirio.gaowei.activity.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selvirio.baselib.base.view.VerifyCodeView;
import com.selvirio.gaowei.R;

public class VerifycodeActivity_ViewBinding implements Unbinder {
  private VerifycodeActivity target;
  
  private View viewBtnLogin;
  
  @UiThread
  public VerifycodeActivity_ViewBinding(VerifycodeActivity activity) {
    this(activity, activity.getWindow().getDecorView());
  }
  
  @UiThread
  public VerifycodeActivity_ViewBinding(final VerifycodeActivity target, View source) {
    this.target = target;
    // Throws an error naming the field if the layout lacks this id or the view is not a
    // VerifyCodeView.
    target.code_number = Utils.findRequiredViewAsType(source, R.id.code_number, "field 'code_number'", VerifyCodeView.class);
    View view = Utils.findRequiredView(source, R.id.btn_login, "method 'onClick'");
    this.viewBtnLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View clickedView) {
            target.onClick(clickedView);
          }
        });
  }
  
  @Override
  @CallSuper
  public void unbind() {
    VerifycodeActivity verifycodeActivity = this.target;
    if (verifycodeActivity != null) {
      this.target = null;
      verifycodeActivity.code_number = null;
      // The listener is detached through the binding's own reference, because the activity holds
      // no field for this button.
      this.viewBtnLogin.setOnClickListener(null);
      this.viewBtnLogin = null;
      return;
    } 
    throw new IllegalStateException("Bindings already cleared.");
  }
}
