package com.selvirio.gaowei.contract.home;

import com.selvirio.baselib.base.entity.BaseResponseBean;
import com.selvirio.baselib.base.entity.home.ContentDataEntity;

/**
 * The view has two BaseResponseBean callbacks, showResponse and showStatus, besides showContent.
 */
public class HomeContract {
    public interface HomeView{
        void showResponse(BaseResponseBean baseBeanResponse);

        void showContent(ContentDataEntity contentDataEntity);
        void showStatus(BaseResponseBean baseResponseBean);
    }

    public interface HomePresenter{
        void loadContent(String user_id);

        void loadMore(String user_id);

        void loadRecommend(String user_id);
    }
}
