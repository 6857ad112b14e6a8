package com.selvirio.gaowei.contract.home;

import com.selvirio.baselib.base.entity.BaseResponseBean;
import com.selvirio.baselib.base.entity.home.ContentDataEntity;

/**
 * The view gets a composition's counts and states through showContent, and the results of
 * toggling its collect and like through showCollectResult and showLikeResult.
 */
public class HomeContract {
    public interface HomeView{
        void showCollectResult(BaseResponseBean baseBeanResponse);

        void showContent(ContentDataEntity contentDataEntity);
        void showLikeResult(BaseResponseBean baseResponseBean);
    }

    public interface HomePresenter{
        void loadContent(String compositionId);

        void toggleCollect(String compositionId);

        void toggleLike(String compositionId);
    }
}
