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
        void uploadAvatar(String path);
        /**
         * Sends the nickname, sex and labels together in one update for the session user.
         */
        void updateMineInfo(String nickName,String sex,String labels);
        void refreshMineInfo();
    }
}
