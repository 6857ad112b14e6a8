/*
 * Connects ContentDataActivity's eight view fields to the views with matching ids. It routes
 * clicks on the back, collect and like views to the activity's single onClick. Each click goes
 * through a Butterknife debouncing listener, which filters out rapid repeat taps. The three
 * clickable views are kept in fields so unbind can detach their listeners. unbind must run at most
 * once.
 */
package com.selvirio.gaowei.activity.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selvirio.baselib.base.view.MyTextView;
import com.selvirio.gaowei.R;

public class ContentDataActivity_ViewBinding implements Unbinder {
  private ContentDataActivity target;

  /**
   * Held only so unbind can remove the listener; the same holds for collectView and likeView.
   */
  private View backView;

  private View collectView;

  private View likeView;

  @UiThread
  public ContentDataActivity_ViewBinding(ContentDataActivity target) {
    // Without an explicit root, views are looked up from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ContentDataActivity_ViewBinding(final ContentDataActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails if the layout lacks the id or the view is not of the given type. The
    // quoted text names the field in that failure message.
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", MyTextView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_describe = Utils.findRequiredViewAsType(source, R.id.tv_describe, "field 'tv_describe'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.img_collect = Utils.findRequiredViewAsType(source, R.id.img_collect, "field 'img_collect'", ImageView.class);
    target.tv_browsed = Utils.findRequiredViewAsType(source, R.id.tv_browsed, "field 'tv_browsed'", TextView.class);
    target.btn_like = Utils.findRequiredViewAsType(source, R.id.btn_like, "field 'btn_like'", ImageView.class);
    target.like_count = Utils.findRequiredViewAsType(source, R.id.like_count, "field 'like_count'", TextView.class);
    // Here the quoted text names the handler method instead of a field, for the same failure
    // message.
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // All three listeners call the same onClick, which tells them apart by view id.
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_collect, "method 'onClick'");
    collectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_like, "method 'onClick'");
    likeView = view;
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
    ContentDataActivity target = this.target;
    // Calling unbind twice throws, because the target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_content = null;
    target.tv_title = null;
    target.tv_describe = null;
    target.title = null;
    target.img_collect = null;
    target.tv_browsed = null;
    target.btn_like = null;
    target.like_count = null;

    // Removing the listeners stops the views from keeping the anonymous listeners, and through
    // them the activity, reachable.
    backView.setOnClickListener(null);
    backView = null;
    collectView.setOnClickListener(null);
    collectView = null;
    likeView.setOnClickListener(null);
    likeView = null;
  }
}
