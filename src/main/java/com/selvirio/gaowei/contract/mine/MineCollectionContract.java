/*
 * The user's collected compositions are loaded without arguments and shown through
 * showCollections.
 */
package com.selvirio.gaowei.contract.mine;

import com.selvirio.baselib.base.entity.home.CompostionEntity;

import java.util.List;

public class MineCollectionContract {
    public interface MineCollectionView{
        void showCollections(List<CompostionEntity> collections);
    }

    public interface MineCollectionPresenter{
        void loadCollections();
    }
}
