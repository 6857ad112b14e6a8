/*
 * Injects the player screen's views into a CoursePlayerActivity by resource id. Taps on the live
 * tab, the on-demand tab, the image and the buy button all go to the activity's onClick. The
 * constructor looks up each view under one root view and throws if an id is missing or has the
 * wrong type. It keeps the four clicked views in its own fields so that unbind can detach their
 * listeners. unbind clears every injected field and listener, and a binding can be unbound only
 * once.
 */
package com.selvirio.gaowei.activity.course;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selvirio.gaowei.R;

public class CoursePlayerActivity_ViewBinding implements Unbinder {
  /**
   * This is the bound activity. unbind sets it to null, and a null value is how a second unbind
   * call is detected.
   */
  private CoursePlayerActivity target;

  /**
   * These are the views that got click listeners, kept so unbind can remove them. The activity has
   * no field for the buy button, so buyClickView is the only reference to it.
   */
  private View textLiveClickView;

  private View textVodClickView;

  private View viewImgClickView;

  private View buyClickView;

  @UiThread
  public CoursePlayerActivity_ViewBinding(CoursePlayerActivity target) {
    // Binds against the window's decor view, so every id is searched in the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CoursePlayerActivity_ViewBinding(final CoursePlayerActivity target, View source) {
    this.target = target;

    View view;
    target.view_web = Utils.findRequiredView(source, R.id.view_web, "field 'view_web'");
    target.web_introduce = Utils.findRequiredViewAsType(source, R.id.web_introduce, "field 'web_introduce'", WebView.class);
    // The view found here has two uses: it is stored on the activity as a TextView and it also
    // gets a click listener. The description names both uses so that a missing id gives a clear
    // error.
    view = Utils.findRequiredView(source, R.id.text_live, "field 'text_live' and method 'onClick'");
    target.text_live = Utils.castView(view, R.id.text_live, "field 'text_live'", TextView.class);
    textLiveClickView = view;
    // After a click, DebouncingOnClickListener ignores further clicks until a reset it posts to
    // the main thread has run, so fast repeated taps reach onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_vod, "field 'text_vod' and method 'onClick'");
    target.text_vod = Utils.castView(view, R.id.text_vod, "field 'text_vod'", TextView.class);
    textVodClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.view_list = Utils.findRequiredView(source, R.id.view_list, "field 'view_list'");
    target.view_bottom = Utils.findRequiredView(source, R.id.view_bottom, "field 'view_bottom'");
    target.layout_player = Utils.findRequiredViewAsType(source, R.id.layout_player, "field 'layout_player'", CardView.class);
    target.view_root = Utils.findRequiredView(source, R.id.view_root, "field 'view_root'");
    target.tv_order_price = Utils.findRequiredViewAsType(source, R.id.tv_order_price, "field 'tv_order_price'", TextView.class);
    target.coverImg = Utils.findRequiredViewAsType(source, R.id.coverImg, "field 'coverImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.view_img, "field 'view_img' and method 'onClick'");
    target.view_img = Utils.castView(view, R.id.view_img, "field 'view_img'", ImageView.class);
    viewImgClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tab_1 = Utils.findRequiredViewAsType(source, R.id.tab_1, "field 'tab_1'", ImageView.class);
    target.tab_2 = Utils.findRequiredViewAsType(source, R.id.tab_2, "field 'tab_2'", ImageView.class);
    // btn_buy must exist in the layout even though only its click is bound and no activity field
    // receives it.
    view = Utils.findRequiredView(source, R.id.btn_buy, "method 'onClick'");
    buyClickView = view;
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
    CoursePlayerActivity target = this.target;
    // Calling unbind a second time throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.view_web = null;
    target.web_introduce = null;
    target.text_live = null;
    target.text_vod = null;
    target.view_list = null;
    target.view_bottom = null;
    target.layout_player = null;
    target.view_root = null;
    target.tv_order_price = null;
    target.coverImg = null;
    target.view_img = null;
    target.tab_1 = null;
    target.tab_2 = null;

    // The listeners are cleared so that these views no longer hold callbacks into the activity
    // after unbinding.
    textLiveClickView.setOnClickListener(null);
    textLiveClickView = null;
    textVodClickView.setOnClickListener(null);
    textVodClickView = null;
    viewImgClickView.setOnClickListener(null);
    viewImgClickView = null;
    buyClickView.setOnClickListener(null);
    buyClickView = null;
  }
}
