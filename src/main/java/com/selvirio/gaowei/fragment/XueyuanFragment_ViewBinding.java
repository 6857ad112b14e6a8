/*
 * Butter Knife binder for XueyuanFragment. The constructor finds each view by id in source,
 * assigns it to the fragment's fields, and sends clicks on btn_add, tv_tab1 and tv_tab2 to
 * target.onClick. unbind clears those fields and listeners and may run only once per binder.
 */
package com.selvirio.gaowei.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selvirio.gaowei.R;

public class XueyuanFragment_ViewBinding implements Unbinder {
  private XueyuanFragment target;

  private View btnAddView;

  private View tvTab1View;

  private View tvTab2View;

  @UiThread
  public XueyuanFragment_ViewBinding(final XueyuanFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent from the layout; the description string names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.btn_add, "field 'btn_add' and method 'onClick'");
    target.btn_add = view;
    btnAddView = view;
    // DebouncingOnClickListener filters rapid repeat clicks before doClick forwards the view to
    // the fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tab1, "field 'tv_tab1' and method 'onClick'");
    // castView checks that the found view is a TextView, because the fragment field is typed as
    // one.
    target.tv_tab1 = Utils.castView(view, R.id.tv_tab1, "field 'tv_tab1'", TextView.class);
    // The raw view is kept so unbind can remove its listener later.
    tvTab1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tab2, "field 'tv_tab2' and method 'onClick'");
    target.tv_tab2 = Utils.castView(view, R.id.tv_tab2, "field 'tv_tab2'", TextView.class);
    tvTab2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views without click handling are found and cast in a single call.
    target.frame_content = Utils.findRequiredViewAsType(source, R.id.frame_content, "field 'frame_content'", FrameLayout.class);
    target.view_tab = Utils.findRequiredViewAsType(source, R.id.view_tab, "field 'view_tab'", RelativeLayout.class);
    target.img_tab1 = Utils.findRequiredViewAsType(source, R.id.img_tab1, "field 'img_tab1'", ImageView.class);
    target.img_tab2 = Utils.findRequiredViewAsType(source, R.id.img_tab2, "field 'img_tab2'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    XueyuanFragment target = this.target;
    // A second call throws, because target was set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btn_add = null;
    target.tv_tab1 = null;
    target.tv_tab2 = null;
    target.frame_content = null;
    target.view_tab = null;
    target.img_tab1 = null;
    target.img_tab2 = null;

    // Removing the listeners drops the anonymous classes that hold the fragment.
    btnAddView.setOnClickListener(null);
    btnAddView = null;
    tvTab1View.setOnClickListener(null);
    tvTab1View = null;
    tvTab2View.setOnClickListener(null);
    tvTab2View = null;
  }
}
