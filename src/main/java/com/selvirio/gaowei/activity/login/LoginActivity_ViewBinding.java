/*
 * Binds LoginActivity's phone field and next button into its fields, and sends clicks on the next
 * button and back image to onClick. unbind clears all of them once and throws if it is called
 * again.
 */
package com.selvirio.gaowei.activity.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selvirio.gaowei.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;
  
  private View viewBtnNext;
  
  private View viewImgBack;
  
  @UiThread
  public LoginActivity_ViewBinding(LoginActivity activity) {
    this(activity, activity.getWindow().getDecorView());
  }
  
  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;
    // One lookup serves both the field and the click handler. castView then checks that the view
    // is a Button and fails with this description if it is not.
    View view = Utils.findRequiredView(source, R.id.btn_next, "field 'btn_next' and method 'onClick'");
    target.btn_next = Utils.castView(view, R.id.btn_next, "field 'btn_next'", Button.class);
    this.viewBtnNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View clickedView) {
            target.onClick(clickedView);
          }
        });
    target.et_number = Utils.findRequiredViewAsType(source, R.id.et_number, "field 'et_number'", EditText.class);
    // source is reassigned here, so any lookup from the root must stay above this line.
    source = Utils.findRequiredView(source, R.id.img_back, "method 'onClick'");
    this.viewImgBack = source;
    source.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View clickedView) {
            target.onClick(clickedView);
          }
        });
  }
  
  @Override
  @CallSuper
  public void unbind() {
    LoginActivity loginActivity = this.target;
    if (loginActivity != null) {
      // Clearing target first makes a repeat call fall through to the exception.
      this.target = null;
      loginActivity.btn_next = null;
      loginActivity.et_number = null;
      this.viewBtnNext.setOnClickListener(null);
      this.viewBtnNext = null;
      this.viewImgBack.setOnClickListener(null);
      this.viewImgBack = null;
      return;
    } 
    throw new IllegalStateException("Bindings already cleared.");
  }
}
