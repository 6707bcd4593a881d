/*
 * Base screen for paged lists: the UI comes from createUI and the data source from createActor,
 * which is built after the UI during creation. Refresh re-runs the actor and scrolling loads the
 * next page. The actor reports back through resultFromDb for cached data and resultFromNet for
 * network pages, and these decide between clearing, appending, showing the empty state and
 * allowing further pages.
 */
package com.ralletor.activity;

import android.content.Context;

import com.ralletor.model.ActorCallBack;
import com.ralletor.model.BaseActor;
import com.ralletor.model.entitys.BaseResponse;
import com.ralletor.ui.BaseListUI;

/**
 * Title: BaseListActivity
 * <p>
 * Description:实体类需要继承BaseResponse
 */
public abstract class BaseListActivity<U extends BaseListUI, RE extends BaseResponse> extends BasePresenterActivity<U> implements BaseListUI.DataListener, ActorCallBack<RE> {

    /**
     * Null until createActors runs from onCreate, so loadMore and onRefresh rely on creation
     * having finished.
     */
    public BaseActor mContentActor;

    protected Context mContext = this;

    @Override
    public abstract U createUI();

    public abstract BaseActor createActor();


    @Override
    public void createActors() {
        super.createActors();
        mContentActor = createActor();
    }


    @Override
    public void loadMore() {
        mContentActor.execute();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mContentActor != null) {
            mContentActor.onDestory();
        }

    }

    @Override
    public void onError(RE response) {
        // The empty state only replaces the screen when nothing was shown yet; items already
        // loaded stay visible after a later failure.
        if (!mContentUi.hasLoaded) {
            mContentUi.showEmptyState();
        }
        mContentUi.stopRefreshing();
        mContentUi.showToastMessage(response.msg);
    }

    @Override
    public void beginNetLoad() {

    }

    @Override
    public void onRefresh() {
        mContentActor.reExecute();
    }


    @Override
    public boolean resultFromDb(RE response) {
        if (response != null) {

            if (response.isListLoadSuccess()) {
                mContentUi.stopRefreshing();
                mContentUi.onResume();
                mContentUi.onDataLoaded(response);
            }
        }
        return false;
    }

    @Override
    public void resultFromNet(RE response) {
        if (response.loadModel == BaseActor.DATA_LOAD_REFRESH_MODEL) {
            //刷新的情况，停止刷新状态
            mContentUi.stopRefreshing();
            if (!response.isLoadSuccess()) {
                if (!mContentUi.hasLoaded) {
                    mContentUi.showEmptyState();
                }
                return;
            }
            // A successful refresh with no items wipes the old rows rather than leaving stale data
            // on screen.
            if (!response.isListLoadSuccess()) { //如果刷新的结果为空，清除缓存的数据显示空状态
                mContentUi.clearItems();
                mContentUi.showEmptyState();
                return;
            }
            // A refresh replaces the list, so old rows are cleared before the new page is added.
            mContentUi.clearItems();
        }
        // A full page hints that more may exist: with a page length of 20, a page of 20 items
        // enables load more and a page of 7 disables it.
        if (response.getListItems() != null && response.getListItems().size() >= this.mContentActor.getPageLenght()) {
            mContentUi.updateLoadMore(true);
        } else {
            mContentUi.updateLoadMore(false);
        }
        mContentUi.hideEmptyView();
        mContentUi.onDataLoaded(response);
    }

    @Override
    public void complete() {
    }

}
