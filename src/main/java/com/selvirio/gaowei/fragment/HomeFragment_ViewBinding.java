/*
 * Connects HomeFragment's annotated fields to views found under the given root, and sends clicks
 * on btn_fresh, gaowei and btn_search to the fragment's onClick. The constructor keeps each
 * clickable view, so unbind can later detach its listener and clear the fragment's fields.
 */
package com.selvirio.gaowei.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.youth.banner.Banner;
import com.selvirio.gaowei.R;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind. That marks these bindings as cleared.
   */
  private HomeFragment target;

  private View viewBtnFresh;

  private View viewGaowei;

  private View viewBtnSearch;

  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has the wrong type.
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.tab_title = Utils.findRequiredViewAsType(source, R.id.tab_title, "field 'tab_title'", TabLayout.class);
    target.frameLayout = Utils.findRequiredViewAsType(source, R.id.frameLayout, "field 'frameLayout'", FrameLayout.class);
    // btn_fresh is both assigned to a field and wired for clicks, so the same view is cast and
    // also kept for unbind.
    view = Utils.findRequiredView(source, R.id.btn_fresh, "field 'btn_fresh' and method 'onClick'");
    target.btn_fresh = Utils.castView(view, R.id.btn_fresh, "field 'btn_fresh'", Button.class);
    viewBtnFresh = view;
    // The debouncing listener ignores further clicks until the current one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.gaowei, "method 'onClick'");
    viewGaowei = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_search, "method 'onClick'");
    viewBtnSearch = view;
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
    HomeFragment target = this.target;
    // A second unbind throws instead of clearing anything twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.banner = null;
    target.tab_title = null;
    target.frameLayout = null;
    target.btn_fresh = null;

    // Detaches each click listener so the views no longer call into the fragment.
    viewBtnFresh.setOnClickListener(null);
    viewBtnFresh = null;
    viewGaowei.setOnClickListener(null);
    viewGaowei = null;
    viewBtnSearch.setOnClickListener(null);
    viewBtnSearch = null;
  }
}
