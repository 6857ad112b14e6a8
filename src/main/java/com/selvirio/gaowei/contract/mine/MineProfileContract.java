/*
 * Profile screen contract in which the presenter loads a profile by username and likes, unlikes or
 * deletes works by compose id.
 */
package com.selvirio.gaowei.contract.mine;

import com.selvirio.baselib.base.entity.BaseResponseBean;
import com.selvirio.baselib.base.entity.mine.MyZhuyeBean;

public class MineProfileContract {
    /**
     * Profile view adds showLiked and showUnliked beside the profile and response callbacks.
     */
    public interface MineProfileView{
        void showResponse(BaseResponseBean baseBeanResponse);
        void showProfile(MyZhuyeBean myZhuyeBean);
        void showLiked();
        void showUnliked();
    }

    public interface MineProfilePresenter{
        void loadProfile(String username);
        /**
         * Of the three work actions, only liking also takes a nickname besides the compose id.
         */
        void likeWork(String composeId,String nickname);
        void deleteWork(String composeId);
        void unlikeWork(String composeId);
    }
}
