package com.selvirio.gaowei.contract.home;

import com.selvirio.baselib.base.entity.home.CompostionEntity;

import java.util.List;

/**
 * Both loads key on the search word: suggestions for it, and a page of compositions found by it.
 */
public class HomeTypeContract {
    public interface HomeTypeView{
        void showCompositions(List<CompostionEntity> compositions);
        void showKeywords(List<String> keywords);
    }

    public interface HomeTypePresenter{
        void loadKeywords(String searchWord);

        void loadCompositions(String searchWord,int page);
    }
}
