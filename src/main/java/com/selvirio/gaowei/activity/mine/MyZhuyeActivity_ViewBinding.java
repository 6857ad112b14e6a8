/*
 * Links MyZhuyeActivity's annotated fields to the views in its layout, and routes taps on btn_back
 * to the activity's onClick. The constructor looks up each view by id and stores it in the
 * matching field. unbind undoes all of this once: it nulls those fields and detaches the
 * back-button listener.
 */
package com.selvirio.gaowei.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selvirio.gaowei.R;

public class MyZhuyeActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind. A second call to unbind detects that and throws.
   */
  private MyZhuyeActivity target;

  /**
   * Kept so that unbind can remove the click listener it set.
   */
  private View viewBtnBack;

  @UiThread
  public MyZhuyeActivity_ViewBinding(MyZhuyeActivity target) {
    // With no root given, views are looked up from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyZhuyeActivity_ViewBinding(final MyZhuyeActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with an exception naming the field if the view is missing or has another
    // type, so a layout change surfaces here.
    target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
    target.ctl_title = Utils.findRequiredViewAsType(source, R.id.ctl_title, "field 'ctl_title'", CollapsingToolbarLayout.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.img_user = Utils.findRequiredViewAsType(source, R.id.img_user, "field 'img_user'", ImageView.class);
    target.tv_work_count = Utils.findRequiredViewAsType(source, R.id.tv_work_count, "field 'tv_work_count'", TextView.class);
    target.tv_like_count = Utils.findRequiredViewAsType(source, R.id.tv_like_count, "field 'tv_like_count'", TextView.class);
    target.tv_score_count = Utils.findRequiredViewAsType(source, R.id.tv_score_count, "field 'tv_score_count'", TextView.class);
    target.rv_conent = Utils.findRequiredViewAsType(source, R.id.rv_conent, "field 'rv_conent'", RecyclerView.class);
    // view_tool is typed as a plain View, so no type check is needed.
    target.view_tool = Utils.findRequiredView(source, R.id.view_tool, "field 'view_tool'");
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");
    viewBtnBack = view;
    // Taps go through a debouncing listener to the activity's onClick, which closes the screen for
    // btn_back.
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
    MyZhuyeActivity target = this.target;
    // Throws on a second call, so each binding can be cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.appbar = null;
    target.ctl_title = null;
    target.tv_name = null;
    target.img_user = null;
    target.tv_work_count = null;
    target.tv_like_count = null;
    target.tv_score_count = null;
    target.rv_conent = null;
    target.view_tool = null;
    target.tv_title = null;

    // Removing the listener stops the view from keeping a reference to the activity after unbind.
    viewBtnBack.setOnClickListener(null);
    viewBtnBack = null;
  }
}
