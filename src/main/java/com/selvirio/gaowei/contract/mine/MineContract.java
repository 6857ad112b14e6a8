package com.selvirio.gaowei.contract.mine;

import com.selvirio.baselib.base.entity.BaseResponseBean;
import com.selvirio.baselib.base.entity.mine.MineInfoBean;

public class MineContract {
    public interface MineView{
        void showResponse(BaseResponseBean baseBeanResponse);
        void showMineInfo(MineInfoBean mineInfo);
        void showStatus(BaseResponseBean baseResponseBean);
    }

    public interface MinePresenter{
        void loadMineInfo(String user_id);
        /**
         * Sends the new avatar URL and user name together in one update for one user.
         */
        void updateMineInfo(String user_id,String headUrl,String userName);
        void refreshMineInfo();
    }
}
