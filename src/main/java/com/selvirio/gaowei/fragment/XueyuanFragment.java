/*
 * Shows two child fragments in one frame, switched by two tab labels, plus a button that opens the
 * publish screen or the login screen. initData begins a child transaction, and setupFragments uses
 * it to build both children once, keyed by the tab view ids, and to add only the first to
 * frame_content. onClick restyles the tab strip, hides the other child, adds the chosen child the
 * first time it is needed, and then shows it. The add button is visible only while the first tab
 * is active. Status bar helpers and a pager adapter class are also defined here.
 */
package com.selvirio.gaowei.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selvirio.baselib.base.config.UserSession;
import com.selvirio.baselib.base.presenter.BasePresenter;
import com.selvirio.baselib.base.fragment.BaseMvpFragment;
import com.selvirio.gaowei.R;
import com.selvirio.gaowei.activity.login.LoginActivity;
import com.selvirio.gaowei.activity.works.WorkFabuActivity;
import com.selvirio.gaowei.fragment.xueyuan.XueyuanRankFragment;
import com.selvirio.gaowei.fragment.xueyuan.XueyuanWorksFragment;

import java.util.List;

public class XueyuanFragment extends BaseMvpFragment {
    @BindView(R.id.btn_add)
    View btn_add;
    @BindView(R.id.tv_tab1)
    TextView tv_tab1;
    @BindView(R.id.tv_tab2)
    TextView tv_tab2;

    @BindView(R.id.frame_content)
    FrameLayout frame_content;
    @BindView(R.id.view_tab)
    RelativeLayout view_tab;
    @BindView(R.id.img_tab1)
    ImageView img_tab1;
    @BindView(R.id.img_tab2)
    ImageView img_tab2;

    View rootView;
    Bundle args = new Bundle();
    private String[] tabTitles = new String[]{"作品展", "排行榜"};


    /**
     * Looks up the platform's status_bar_height dimension by name; getIdentifier returns 0 when no
     * such resource exists, and then the method returns 0.
     */
    public static int getStatusBarHeight(Context context) {
        int statusBarHeight = 0;
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statusBarHeight = context.getResources().getDimensionPixelSize(resourceId);
        }
        return statusBarHeight;
    }
    @Override
    public int getLayoutId() {
        return R.layout.fragment_xueyuan;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // This transaction is begun here and consumed once by setupFragments; a committed
        // transaction cannot be committed again.
        transaction = this.getChildFragmentManager().beginTransaction();
        setupFragments();
    }

    @Override
    public void initView(View rootView) {
       this.rootView = rootView;

    }

    @Override
    public void initListener() {

    }

    @Override
    public BasePresenter createPresenter() {
        // Returns null: this fragment has no presenter of its own.
        return null;
    }

    @Override
    protected void onLazyLoad() {

    }

    /**
     * Lets content extend under the status bar and makes the bar transparent, only on API 21 and
     * up, where setStatusBarColor exists; on older devices nothing changes.
     */
    public void setStatusBarTransparent() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            getActivity().getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
    }

    /**
     * Keyed by R.id.tv_tab1 and R.id.tv_tab2, the same ids that onClick switches on, so each tab
     * finds its child directly.
     */
    private SparseArray<Fragment> fragments = new SparseArray<Fragment>();
    FragmentTransaction transaction;

    private void setupFragments() {

        // Both children are created up front, so the same instances are reused across tab
        // switches.
        fragments.append(R.id.tv_tab1, XueyuanWorksFragment.newInstance());
        fragments.append(R.id.tv_tab2, XueyuanRankFragment.newInstance());
        // Only the first child is attached at start; the second is added on the first click of
        // tv_tab2. commitAllowingStateLoss lets the commit go through even after state has been
        // saved.
        transaction.add(R.id.frame_content, fragments.get(R.id.tv_tab1)).commitAllowingStateLoss();

    }

    @OnClick({R.id.btn_add,R.id.tv_tab1,R.id.tv_tab2})
    @Override
    public void onClick(View v) {
        // v.getId() picks the branch; the three ids match the views wired to this method.
        switch (v.getId()){
            case R.id.btn_add://添加作品

                //如果用户未登录 跳转到登陆页面
                if (TextUtils.isEmpty(UserSession.token)) {
                    LoginActivity.start(getContext(),args);
                    return;
                }
                WorkFabuActivity.start(getContext(),args);
                break;
            case R.id.tv_tab1:
                // The first tab uses white backgrounds with gray_login text, and img_tab1 marks it
                // as active.
                view_tab.setBackgroundResource(R.color.white);
                tv_tab1.setTextColor(getResources().getColor(R.color.gray_login));
                tv_tab2.setTextColor(getResources().getColor(R.color.gray_login));
                tv_tab1.setBackgroundResource(R.color.text_white);
                img_tab1.setVisibility(View.VISIBLE);
                img_tab2.setVisibility(View.GONE);
                tv_tab2.setBackgroundResource(R.color.white);
                btn_add.setVisibility(View.VISIBLE);
                // These two checks are exclusive: when the first child is attached, the second is
                // hidden; otherwise the first is added now.
                if (fragments.get(R.id.tv_tab1).isAdded()) {
                    getChildFragmentManager().beginTransaction().hide(fragments.get(R.id.tv_tab2)).commit();
                }
                if (!fragments.get(R.id.tv_tab1).isAdded()) {
                    this.getChildFragmentManager().beginTransaction().add(R.id.frame_content, fragments.get(R.id.tv_tab1)).commitAllowingStateLoss();
                }
                // Show is committed in its own transaction after any hide or add above.
                getChildFragmentManager().beginTransaction().show(fragments.get(R.id.tv_tab1)).commit();

                break;
            case R.id.tv_tab2://排行榜

                // The second tab switches the strip to rank_bg with white text and hides the add
                // button.
                tv_tab1.setTextColor(getResources().getColor(R.color.white));
                tv_tab2.setTextColor(getResources().getColor(R.color.white));
                view_tab.setBackgroundResource(R.color.rank_bg);
                img_tab1.setVisibility(View.GONE);
                img_tab2.setVisibility(View.VISIBLE);
                tv_tab1.setBackgroundResource(R.color.rank_bg);
                tv_tab2.setBackgroundResource(R.color.rank_bg);
                btn_add.setVisibility(View.GONE);
                // setupFragments added the first child at start, so it is hidden here without an
                // isAdded check.
                getChildFragmentManager().beginTransaction().hide(fragments.get(R.id.tv_tab1)).commit();
                // Added on the first visit only; later visits just show it.
                if (!fragments.get(R.id.tv_tab2).isAdded()) {
                    this.getChildFragmentManager().beginTransaction().add(R.id.frame_content, fragments.get(R.id.tv_tab2)).commitAllowingStateLoss();
                }
                this.getChildFragmentManager().beginTransaction().show(fragments.get(R.id.tv_tab2)).commit();
                break;


        }
    }

    /**
     * Pager adapter over a supplied fragment list. Titles come from the outer tabTitles, so
     * getPageTitle needs a position of 0 or 1.
     */
    public class CustomPagerAdapter extends FragmentPagerAdapter {

        private List<Fragment> fragments;

        public CustomPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
            super(fm);
            this.fragments = fragments;
            // Commits an empty transaction on the given manager.
            fm.beginTransaction().commitAllowingStateLoss();
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position serves as the item id, and FragmentPagerAdapter uses that id to find an
            // existing fragment for the slot.
            return position;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabTitles[position];
        }
    }
}
