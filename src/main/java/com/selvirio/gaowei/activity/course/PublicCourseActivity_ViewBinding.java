/*
 * Injects the public course page's banner, message and comment lists, input field, scroll view and
 * top view into a PublicCourseActivity by resource id. Taps on the send button go to the
 * activity's onClick. Each lookup searches under the given root and throws if an id is missing or
 * has the wrong type. The send button is kept only here so that unbind can detach its listener,
 * and unbind may run once.
 */
package com.selvirio.gaowei.activity.course;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selvirio.baselib.base.view.AutoScrollRecyclerView;
import com.selvirio.gaowei.R;

public class PublicCourseActivity_ViewBinding implements Unbinder {
  private PublicCourseActivity target;

  private View sendClickView;

  @UiThread
  public PublicCourseActivity_ViewBinding(PublicCourseActivity target) {
    // Searches the whole window's decor view for the ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PublicCourseActivity_ViewBinding(final PublicCourseActivity target, View source) {
    this.target = target;

    View view;
    target.top_banner = Utils.findRequiredViewAsType(source, R.id.top_banner, "field 'top_banner'", ImageView.class);
    target.rv_message = Utils.findRequiredViewAsType(source, R.id.rv_message, "field 'rv_message'", RecyclerView.class);
    target.tv_person = Utils.findRequiredViewAsType(source, R.id.tv_person, "field 'tv_person'", TextView.class);
    target.et_content = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'et_content'", EditText.class);
    target.view_topp = Utils.findRequiredView(source, R.id.view_topp, "field 'view_topp'");
    target.scrollview = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollview'", NestedScrollView.class);
    // The layout must declare this view as an AutoScrollRecyclerView, because the lookup checks
    // that type.
    target.rv_comment = Utils.findRequiredViewAsType(source, R.id.rv_comment, "field 'rv_comment'", AutoScrollRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_send, "method 'onClick'");
    sendClickView = view;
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
    PublicCourseActivity target = this.target;
    // A second call to unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.top_banner = null;
    target.rv_message = null;
    target.tv_person = null;
    target.et_content = null;
    target.view_topp = null;
    target.scrollview = null;
    target.rv_comment = null;

    // Removing the listener ends the button's reference back to the activity.
    sendClickView.setOnClickListener(null);
    sendClickView = null;
  }
}
