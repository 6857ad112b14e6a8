package com.selvirio.gaowei.contract.home;

import com.selvirio.baselib.base.entity.home.CompostionEntity;

import java.util.List;

/**
 * Both loads key on class_id as a String; HomeCompositionContract uses an int.
 */
public class HomeTypeContract {
    public interface HomeTypeView{
        void showCompositions(List<CompostionEntity> compositions);
        void showKeywords(List<String> keywords);
    }

    public interface HomeTypePresenter{
        void loadKeywords(String class_id);

        void loadCompositions(String class_id,int type);
    }
}
