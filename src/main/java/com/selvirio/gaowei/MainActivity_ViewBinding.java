/*
 * Binds MainActivity's btn_group and main_content_frame from a source view, which defaults to the
 * window's decor view, and clears them again on unbind. Each lookup is required and typed.
 */
package com.selvirio.gaowei;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    target.btn_group = Utils.findRequiredViewAsType(source, R.id.btn_group, "field 'btn_group'", RadioGroup.class);
    target.main_content_frame = Utils.findRequiredViewAsType(source, R.id.main_content_frame, "field 'main_content_frame'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // Unbinding may happen only once; a second call throws because the target was cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btn_group = null;
    target.main_content_frame = null;
  }
}
