/*
 * Wires SearchActivity's views and click handlers from a root view, and undoes that wiring again.
 * The constructor looks up each required view by id and stores it in the activity's
 * package-visible fields. Clicks on the search text, back and clear views all go to the activity's
 * single onClick. The binding keeps its own references to those three views so unbind can detach
 * their listeners after it clears the activity fields.
 */
package com.selvirio.gaowei.activity.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.selvirio.gaowei.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class SearchActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; the null check there uses this to detect a second call.
   */
  private SearchActivity target;
  
  private View viewTvSearch;
  
  private View viewBtnBack;
  
  private View viewBtnClear;
  
  @UiThread
  public SearchActivity_ViewBinding(SearchActivity activity) {
    // Uses the window's decor view as the search root, so the activity's layout must already be
    // set, or the required lookups throw.
    this(activity, activity.getWindow().getDecorView());
  }
  
  @UiThread
  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    this.target = target;
    target.tag_search = Utils.findRequiredViewAsType(source, R.id.tag_search, "field 'tag_search'", TagFlowLayout.class);
    target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
    target.view_history = Utils.findRequiredView(source, R.id.view_history, "field 'view_history'");
    target.frame_content = Utils.findRequiredView(source, R.id.frame_content, "field 'frame_content'");
    target.fresh_search = Utils.findRequiredViewAsType(source, R.id.fresh_search, "field 'fresh_search'", SmartRefreshLayout.class);
    target.rv_search = Utils.findRequiredViewAsType(source, R.id.rv_search, "field 'rv_search'", RecyclerView.class);
    target.rv_suggest = Utils.findRequiredViewAsType(source, R.id.rv_suggest, "field 'rv_suggest'", RecyclerView.class);
    // The description string is used only in the error thrown when the layout lacks this id.
    View view = Utils.findRequiredView(source, R.id.tv_search, "method 'onClick'");
    this.viewTvSearch = view;
    // DebouncingOnClickListener collapses rapid repeated taps into one doClick, so onClick is not
    // re-entered by a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View clickedView) {
            target.onClick(clickedView);
          }
        });
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");
    this.viewBtnBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View clickedView) {
            target.onClick(clickedView);
          }
        });
    // Reassigns source to the clear button, so any lookup added below this line would search
    // inside that button instead of the root; keep new lookups above it.
    source = Utils.findRequiredView(source, R.id.btn_clear, "method 'onClick'");
    this.viewBtnClear = source;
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
    SearchActivity searchActivity = this.target;
    if (searchActivity != null) {
      this.target = null;
      searchActivity.tag_search = null;
      searchActivity.et_search = null;
      searchActivity.view_history = null;
      searchActivity.frame_content = null;
      searchActivity.fresh_search = null;
      searchActivity.rv_search = null;
      searchActivity.rv_suggest = null;
      this.viewTvSearch.setOnClickListener(null);
      this.viewTvSearch = null;
      this.viewBtnBack.setOnClickListener(null);
      this.viewBtnBack = null;
      this.viewBtnClear.setOnClickListener(null);
      this.viewBtnClear = null;
      return;
    } 
    // Reached on a repeat call, because the first call already set target to null.
    throw new IllegalStateException("Bindings already cleared.");
  }
}
