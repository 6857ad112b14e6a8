/*
 * Connects XueyuanRankFragment to its inflated layout: the constructor looks up eleven views and
 * assigns them to the fragment's fields, then wires three podium views to the fragment's onClick.
 * Those three views are kept here so unbind can detach their listeners after it sets the
 * fragment's fields back to null. unbind can run only once and throws if called again.
 */
package com.selvirio.gaowei.fragment.xueyuan;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selvirio.gaowei.R;

public class XueyuanRankFragment_ViewBinding implements Unbinder {
  private XueyuanRankFragment target;

  /**
   * Held only so unbind can remove the click listener from this view.
   */
  private View viewTop1;

  private View viewTop2;

  private View viewTop3;

  @UiThread
  public XueyuanRankFragment_ViewBinding(final XueyuanRankFragment target, View source) {
    this.target = target;

    // One local is reused for each of the three click views in turn.
    View view;
    target.img_user1 = Utils.findRequiredViewAsType(source, R.id.img_user1, "field 'img_user1'", ImageView.class);
    target.img_user2 = Utils.findRequiredViewAsType(source, R.id.img_user2, "field 'img_user2'", ImageView.class);
    target.img_user3 = Utils.findRequiredViewAsType(source, R.id.img_user3, "field 'img_user3'", ImageView.class);
    target.tv_rank2 = Utils.findRequiredViewAsType(source, R.id.tv_rank2, "field 'tv_rank2'", TextView.class);
    target.tv_rank1 = Utils.findRequiredViewAsType(source, R.id.tv_rank1, "field 'tv_rank1'", TextView.class);
    target.tv_rank3 = Utils.findRequiredViewAsType(source, R.id.tv_rank3, "field 'tv_rank3'", TextView.class);
    target.tv_count3 = Utils.findRequiredViewAsType(source, R.id.tv_count3, "field 'tv_count3'", TextView.class);
    target.tv_count2 = Utils.findRequiredViewAsType(source, R.id.tv_count2, "field 'tv_count2'", TextView.class);
    target.tv_count1 = Utils.findRequiredViewAsType(source, R.id.tv_count1, "field 'tv_count1'", TextView.class);
    target.rv_rank = Utils.findRequiredViewAsType(source, R.id.rv_rank, "field 'rv_rank'", RecyclerView.class);
    target.swipe_view = Utils.findRequiredViewAsType(source, R.id.swipe_view, "field 'swipe_view'", SwipeRefreshLayout.class);
    // The "method 'onClick'" text is only used in the exception message if view_top1 is missing
    // from the layout.
    view = Utils.findRequiredView(source, R.id.view_top1, "method 'onClick'");
    viewTop1 = view;
    // DebouncingOnClickListener drops a repeat click that arrives before the previous one is
    // handled, then passes the view on to onClick, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_top2, "method 'onClick'");
    viewTop2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_top3, "method 'onClick'");
    viewTop3 = view;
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
    XueyuanRankFragment target = this.target;
    // Guards against a second unbind, which would otherwise touch views already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img_user1 = null;
    target.img_user2 = null;
    target.img_user3 = null;
    target.tv_rank2 = null;
    target.tv_rank1 = null;
    target.tv_rank3 = null;
    target.tv_count3 = null;
    target.tv_count2 = null;
    target.tv_count1 = null;
    target.rv_rank = null;
    target.swipe_view = null;

    // Removing the listeners means these views no longer reach the fragment through the anonymous
    // listener classes.
    viewTop1.setOnClickListener(null);
    viewTop1 = null;
    viewTop2.setOnClickListener(null);
    viewTop2 = null;
    viewTop3.setOnClickListener(null);
    viewTop3 = null;
  }
}
