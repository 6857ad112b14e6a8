/*
 * Home screen contract in which the presenter loads banners, composition types and pages of
 * compositions, and each result arrives through its own show method. Only the composition load
 * takes arguments; loadTypes and loadBanners take none.
 */
package com.selvirio.gaowei.contract.home;

import com.selvirio.baselib.base.entity.home.CompostionEntity;
import com.selvirio.baselib.base.entity.home.CompostypeEntity;
import com.selvirio.baselib.base.entity.home.HomeBannerEntity;

import java.util.List;

public class HomeBannerContract {
    public interface HomeBannerView{
        void showBanners(List<HomeBannerEntity> homeBannerEntityList);

        /*作品分类*/
        void showTypes(List<CompostypeEntity> compostypeEntityList);

        /*搜索作品*/
        void showCompositions(List<CompostionEntity> compostionEntityList);
    }

    public interface HomeBannerPresenter{
        /**
         * Compositions are fetched by type and page number.
         */
        void loadCompositions(String type,int page);

        void loadTypes();

        void loadBanners();
    }
}
