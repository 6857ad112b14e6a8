/*
 * Composition search contract: the presenter loads by type and page number and hands the list to
 * showCompositions.
 */
package com.selvirio.gaowei.contract.home;

import com.selvirio.baselib.base.entity.home.CompostionEntity;

import java.util.List;

public class HomeCompositionContract
{

    /*搜索作品*/
    public interface HomeCompositionView
    {

        void showCompositions(List<CompostionEntity> compostionEntityList);

    }

    public interface HomeCompositionPresenter
    {

        void loadCompositions(String type, int page);
    }
}
