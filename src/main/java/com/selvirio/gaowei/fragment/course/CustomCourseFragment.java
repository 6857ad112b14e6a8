/*
 * Shows three course categories as tabs. Each tab is backed by a CustomCourseContentFragment that
 * takes the tab name as its type, and all of them share one FrameLayout and are switched with show
 * and hide. initTabs creates every child and tab view, adds the first child with the transaction
 * begun in initData, and then attaches a listener. That listener restyles the selected and
 * unselected tabs, adds a child on its first selection, and hides the child being left.
 */
package com.selvirio.gaowei.fragment.course;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.selvirio.baselib.base.presenter.BasePresenter;
import com.selvirio.baselib.base.fragment.BaseMvpFragment;
import com.selvirio.gaowei.R;

public class CustomCourseFragment extends BaseMvpFragment {

    /**
     * Each name is both the tab text and the type argument passed to its content fragment.
     */
    private String[] tabNames = new String[]{"全部", "作文", "文言文"};

    /**
     * Keyed by tab position 0 to 2, so tab.getPosition() looks up its child directly.
     */
    SparseArray<Fragment> fragments = new SparseArray<>();

    FragmentTransaction transaction;

    @BindView(R.id.frameLayout)
    FrameLayout frameLayout;
    @BindView(R.id.tab_subcourse)
    TabLayout tab_subcourse;

    private void initTabs() {

        for (int i = 0; i < tabNames.length; i++) {
            fragments.append(i, CustomCourseContentFragment.newInstance(tabNames[i]));

            tab_subcourse.addTab(tab_subcourse.newTab());

            // Tabs are appended in order, so getTabAt(i) returns the tab just added.
            TabLayout.Tab t = tab_subcourse.getTabAt(i);

            if (t != null) {
                View tabView = LayoutInflater.from(getContext()).inflate(R.layout.view_tabitem2, null);
                TextView textView = (TextView) tabView.findViewById(R.id.tv_title);
                textView.setText(tabNames[i]);
                // The first tab starts with the selected look; the others start with course_title
                // text, the same split the listener later applies.
                if (i == 0) {
                    textView.setBackground(getResources().getDrawable(R.drawable.action_bg1));
                } else {
                    textView.setTextColor(getResources().getColor(R.color.course_title));
                }
                t.setCustomView(tabView);
            }
        }

        // Only the first child is attached now; the others are added when their tab is first
        // selected.
        transaction.add(R.id.frameLayout, fragments.get(0)).commit();

        // The listener is attached after the tabs exist, so the first tab's initial selection does
        // not reach it.
        tab_subcourse.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (tab != null) {
                    // If restyling fails, the method returns before any fragment switch.
                    try {
                        View inflate = tab.getCustomView();

                        TextView title = (TextView) inflate.findViewById(R.id.tv_title);
                        title.setTextColor(getResources().getColor(R.color.white));

                        title.setBackground(getResources().getDrawable(R.drawable.action_bg1));

                        tab.setCustomView(inflate);
                    } catch (Exception e) {
                        e.printStackTrace();
                        return;
                    }
                    try {

                        // A child is added once and then only shown on later selections.
                        if (!fragments.get(tab.getPosition()).isAdded()) {
                            getChildFragmentManager().beginTransaction().add(R.id.frameLayout, fragments.get(tab.getPosition())).commit();
                        }
                        getChildFragmentManager().beginTransaction().show(fragments.get(tab.getPosition())).commit();
                    } catch (Exception e) {
                    }
                }

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                if (tab != null) {
                    try {
                        View inflate = tab.getCustomView();
                        TextView tabTitle = (TextView) inflate.findViewById(R.id.tv_title);
                        tabTitle.setTextColor(getResources().getColor(R.color.gray_login));

                        tabTitle.setBackground(getResources().getDrawable(R.drawable.action_bg0));
                        tab.setCustomView(inflate);

                        // Hiding the child of the tab being left, together with onTabSelected,
                        // keeps only the selected child visible.
                        getChildFragmentManager().beginTransaction().hide(fragments.get(tab.getPosition())).commit();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_custom_course;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        transaction = this.getChildFragmentManager().beginTransaction();
        initTabs();
    }

    @Override
    public void initView(View rootView) {

    }

    @Override
    public void initListener() {

    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void onLazyLoad() {

    }

}
