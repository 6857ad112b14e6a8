/*
 * Shows a home screen with an auto-scrolling image carousel above a row of category tabs, where
 * each tab has its own content fragment inside one shared frame. initData works out the screen
 * width in dp, opens a fragment transaction, shows a loading dialog and asks the presenter for
 * banners and category types. The results arrive in showBanners and showTypes. showTypes stores
 * the categories and calls setupTabs, which builds the tabs and fragments, adds the first fragment
 * at once, and from then on adds or shows fragments on selection and hides them on unselection.
 */
package com.selvirio.gaowei.fragment;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;
import com.selvirio.baselib.base.config.AppConfig;
import com.selvirio.baselib.base.entity.home.CompostionEntity;
import com.selvirio.baselib.base.entity.home.CompostypeEntity;
import com.selvirio.baselib.base.entity.home.HomeBannerEntity;
import com.selvirio.baselib.base.fragment.BaseMvpFragment;
import com.selvirio.baselib.base.image.ImageLoader2;
import com.selvirio.baselib.base.presenter.BasePresenter;
import com.selvirio.baselib.base.view.LoadingDialogUtil;
import com.selvirio.gaowei.R;
import com.selvirio.gaowei.activity.home.BannerWebActivity;
import com.selvirio.gaowei.activity.home.SearchActivity;
import com.selvirio.gaowei.adapter.home.HomeAdapter;
import com.selvirio.gaowei.contract.home.HomeBannerContract;
import com.selvirio.gaowei.presenter.home.HomePresenter;

import java.util.ArrayList;
import java.util.List;

public class HomeFragment extends BaseMvpFragment<HomePresenter> implements HomeBannerContract.HomeBannerView{

    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.tab_title)
    TabLayout tab_title;
    @BindView(R.id.frameLayout)
    FrameLayout frameLayout;
    @BindView(R.id.btn_fresh)
    Button btn_fresh;

    HomeAdapter adapter;

    /**
     * Content fragments keyed by tab position. Key i always matches tab i and category i, because
     * setupTabs fills all three in the same loop.
     */
    SparseArray<Fragment> fragments=new SparseArray<>();
    /**
     * Opened in initData and committed only once, in setupTabs, to add the first content fragment.
     * Later tab switches each open a transaction of their own.
     */
    FragmentTransaction fragmentTransaction;
    /**
     * One bundle shared by every activity start in this fragment. A banner click writes "url" into
     * it, so that key stays in the bundle for any later start that uses it.
     */
    Bundle extras=new Bundle();

    /**
     * Filled by showTypes. The refresh button uses it to decide whether the banner and type
     * requests must be sent again.
     */
    List<CompostypeEntity> categories=new ArrayList<>();

    /**
     * Sent along with the first category's name when setupTabs requests that category's
     * compositions.
     */
    int selectedTabIndex=0;

    /**
     * Set from the first category when the tabs are built, and from the tab text on each later
     * selection.
     */
    private String selectedTabTitle;

    List<CompostionEntity> compositions=new ArrayList<>();

    //屏幕宽度(dp)
    int screenWidthDp;

    public HomeFragment() {
    }

    /**
     * Builds the tabs and fragments from categories. It must run after initData, because it
     * commits the transaction opened there.
     */
    private void setupTabs(){
        final Drawable selectedTabBackground,unselectedTabBackground;
        // Uses the wide backgrounds only above 480 dp. For example, 1080 px at density 3.0 gives
        // 360 dp, so the plain pair is picked.
        if (screenWidthDp>480){
            selectedTabBackground=getResources().getDrawable(R.drawable.action_bg1_chang);
            unselectedTabBackground=getResources().getDrawable(R.drawable.action_bg0_chang);
        }else{
            selectedTabBackground=getResources().getDrawable(R.drawable.action_bg1);
            unselectedTabBackground=getResources().getDrawable(R.drawable.action_bg0);
        }
        for(int index=0;index<categories.size();index++){
            fragments.append(index,HomeContentFragment.newInstance(categories.get(index).getName()));
            tab_title.addTab(tab_title.newTab());
            TabLayout.Tab tab = tab_title.getTabAt(index);
            if (tab != null) {
                View view = LayoutInflater.from(getContext()).inflate(R.layout.view_tabitem, null);
                TextView tv_title = view.findViewById(R.id.tv_title);
                tv_title.setText(categories.get(index).getName());
                // The first tab is styled as selected by hand and starts the composition request
                // for its category. Every other tab gets the course_title text colour.
                if (index==0) {
                    selectedTabTitle = categories.get(index).getName();
                    tv_title.setBackground(selectedTabBackground);
                    presenter.loadCompositions(categories.get(0).getName(),selectedTabIndex);
                }else {
                    tv_title.setTextColor(getResources().getColor(R.color.course_title));
                }
                tab.setCustomView(view);
            }
        }
        // Only the first fragment is added up front, and only if at least one category exists.
        // commitAllowingStateLoss still commits if the host state has already been saved.
        if (fragments.size() > 0)
            fragmentTransaction.add(R.id.frameLayout,fragments.get(0)).commitAllowingStateLoss();
        // The listener is registered after all tabs exist. TabLayout selects the first tab as it
        // is added, and that selection fires no callback here, which is why the first tab is
        // styled by hand above.
        tab_title.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                    if (tab != null) {
                        // If restyling the tab fails, the method returns early and the fragment
                        // switch is skipped.
                        try {
                            View view = tab.getCustomView();
                            TextView tv_title = view.findViewById(R.id.tv_title);
                            tv_title.setTextColor(getResources().getColor(R.color.white));
                            tv_title.setBackground(selectedTabBackground);
                            tab.setCustomView(view);
                            selectedTabTitle = tv_title.getText().toString();
                        } catch (Exception e) {
                            e.printStackTrace();
                            return;
                        }
                        try {
                            // A fragment is added the first time its tab is picked and then shown,
                            // in two separate transactions. Any failure during this step is
                            // ignored.
                            if (!fragments.get(tab.getPosition()).isAdded())
                                getFragmentManager().beginTransaction().add(R.id.frameLayout, fragments.get(tab.getPosition())).commit();
                            getFragmentManager().beginTransaction().show(fragments.get(tab.getPosition())).commit();
                        } catch (Exception e) {
                        }
                    }

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                if (tab != null)
                    try {
                        View view = tab.getCustomView();
                        TextView tv_title = view.findViewById(R.id.tv_title);
                        tv_title.setTextColor(getResources().getColor(R.color.gray_login));
                        tv_title.setBackground(unselectedTabBackground);
                        tab.setCustomView(view);
                        // The fragment is only hidden, not removed, so it keeps its state and can
                        // be shown again on reselection.
                        getFragmentManager().beginTransaction().hide(fragments.get(tab.getPosition())).commit();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Converts the screen width from pixels to dp. For example, 1440 px at density 3.5 gives
        // 411 dp.
        WindowManager windowManager =(WindowManager)getActivity().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels; // 宽
        int height = dm.heightPixels; // 高
        float density = dm.density;
        screenWidthDp= (int) (width/density);  // 屏幕宽度(dp)
        Log.e("screenWidth",screenWidthDp+"");

        fragmentTransaction =getFragmentManager().beginTransaction();

        // The loading dialog opens before both requests go out.
        LoadingDialogUtil.showLoading(getActivity());
        presenter.loadBanners();
        presenter.loadTypes();
    }

    @Override
    public void initListener(View v) {

    }

    @Override
    public void loadData() {
    }

    @Override
    protected void onLazyLoad() {

    }

    @Override
    public void showBanners(final List<HomeBannerEntity> banners){
        // Each image URL is the server base plus the banner's picture path. The list keeps the
        // order of banners, so a click position can index banners directly.
        List<String > images=new ArrayList<>();
        for (HomeBannerEntity bean:banners){
            images.add(AppConfig.serverUrl("http://203.0.113.10:8004")+bean.getPicture());
        }
        banner.setIndicatorGravity(BannerConfig.CENTER);
        // Slides change every 2000 ms.
        banner.setDelayTime(2000);
        banner.setImages(images);
        banner.setImageLoader(new ImageLoader() {
            @Override
            public void displayImage(Context context, Object o, View v) {
                loadImage(context,o,(ImageView) v);
            }

            public void loadImage(Context context, Object path, ImageView imageView) {
                // Loads the image with the fragment's own context rather than the context that is
                // passed in.
                ImageLoader2.getInstance().loadRoundImage(getContext(), (String) path, imageView);
            }
        });
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // Stores the clicked banner's url under "url" in the shared bundle before starting
                // the web screen.
                extras.putString("url",banners.get(position).getUrl());
                BannerWebActivity.start(getContext(),extras);
            }
        });
        // start applies the images, loader and listener set above, so it has to come last.
        banner.start();
    }


    @Override
    public BasePresenter getPresenter() {
        // Returns a new HomePresenter on every call.
        return createPresenter();
    }

    @Override
    public void showCompositions(List<CompostionEntity> data){

    }

    @Override
    public void showTypes(List<CompostypeEntity> data) {
        // Hides the refresh button once the categories have arrived.
        btn_fresh.setVisibility(View.GONE);
        categories.addAll(data);
        setupTabs();
    }

    public HomePresenter createPresenter(){
        return new HomePresenter();
    }

    @OnClick({R.id.btn_fresh,R.id.btn_search,R.id.gaowei})
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_fresh:
                // categories is created non-null, so in practice only the empty check matters. The
                // requests are sent again only while no categories have been received.
                if (categories==null || categories.size()<=0) {
                    LoadingDialogUtil.showLoading(getActivity());
                    presenter.loadBanners();
                    presenter.loadTypes();
                }
                break;
            case R.id.btn_search:
                SearchActivity.start(getContext(),extras);
                break;
        }
    }

}
