/*
 * Connects CourseOrderDetailsActivity to its layout. The constructor looks up each bound view in
 * the source view, checks its type, stores it in the activity's fields and routes btn_buy clicks
 * to the activity's onClick. unbind reverses this exactly once, clearing the fields and the click
 * listener so neither the views nor the activity stay reachable from here.
 */
package com.selvirio.gaowei.activity.course;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selvirio.gaowei.R;

public class CourseOrderDetailsActivity_ViewBinding implements Unbinder {
  private CourseOrderDetailsActivity target;

  private View btnBuyView;

  @UiThread
  public CourseOrderDetailsActivity_ViewBinding(CourseOrderDetailsActivity target) {
    // With no explicit source view, every lookup searches the window's decor view, which holds the
    // whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CourseOrderDetailsActivity_ViewBinding(final CourseOrderDetailsActivity target, View source) {
    this.target = target;

    View view;
    target.tv_order_number = Utils.findRequiredViewAsType(source, R.id.tv_order_number, "field 'tv_order_number'", TextView.class);
    target.tv_course_title = Utils.findRequiredViewAsType(source, R.id.tv_course_title, "field 'tv_course_title'", TextView.class);
    target.tv_course_subtitle = Utils.findRequiredViewAsType(source, R.id.tv_course_subtitle, "field 'tv_course_subtitle'", TextView.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    target.tv_order_price = Utils.findRequiredViewAsType(source, R.id.tv_order_price, "field 'tv_order_price'", TextView.class);
    // The button is fetched as a plain view first because it serves both the btn_buy field and the
    // click wiring.
    view = Utils.findRequiredView(source, R.id.btn_buy, "field 'btn_buy' and method 'onClick'");
    target.btn_buy = Utils.castView(view, R.id.btn_buy, "field 'btn_buy'", Button.class);
    // Kept so unbind can still remove the listener after the target's btn_buy field has been
    // cleared.
    btnBuyView = view;
    // The debouncing listener drops repeat clicks that arrive while one is being handled, then
    // passes the clicked view to onClick.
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
    CourseOrderDetailsActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of silently running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_order_number = null;
    target.tv_course_title = null;
    target.tv_course_subtitle = null;
    target.tv_price = null;
    target.tv_order_price = null;
    target.btn_buy = null;

    btnBuyView.setOnClickListener(null);
    btnBuyView = null;
  }
}
