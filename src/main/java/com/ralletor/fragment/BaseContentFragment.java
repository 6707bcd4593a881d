package com.ralletor.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralletor.base.ClickListenerProvider;
import com.ralletor.model.ActorCallBack;
import com.ralletor.model.BaseActor;
import com.ralletor.model.entitys.BaseResponse;
import com.ralletor.ui.BaseListUI;
import com.ralletor.ui.BaseUI;

/**
 * Title: BaseContentFragment
 * <p>
 * Description: Fragment 版的 BasePresenterActivity / BaseListActivity：先建 UI，再建 Actor。
 * 内容 UI 是 BaseListUI 时，结果按 BaseListActivity 的规则显示。
 */
public abstract class BaseContentFragment<U extends BaseUI, RE extends BaseResponse> extends Fragment
        implements ClickListenerProvider, BaseListUI.DataListener, ActorCallBack<RE> {

    public U mContentUi;
    /**
     * Created in createActors, after the UI; loadMore assumes it is set.
     */
    public BaseActor mContentActor;
    protected Context mContext;

    public abstract BaseUI createUI();

    /**
     * Subclasses that load one list return its actor here.
     */
    public BaseActor createActor() {
        return null;
    }

    public void createActors() {
        mContentActor = createActor();
    }

    /**
     * The content UI under the name some screens give it; createUI may return it.
     */
    public U createContentUi() {
        return null;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    /**
     * The UI is built once per fragment instance: view, views, data, then the actors, so
     * createActor finds a ready UI. A recreated view reuses it.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (mContentUi == null) {
            mContentUi = (U) createUI();
            mContentUi.rootView = mContentUi.createView();
            mContentUi.initViews();
            mContentUi.initData();
            createActors();
        }
        return mContentUi.rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mContentActor != null) {
            mContentActor.onDestory();
        }
    }

    @Override
    public void loadMore() {
        mContentActor.execute();
    }

    @Override
    public void onRefresh() {
        // A pager may make the fragment visible (setUserVisibleHint) before its view and actor exist.
        if (mContentActor != null) {
            mContentActor.reExecute();
        }
    }

    @Override
    public void beginNetLoad() {
    }

    @Override
    public void complete() {
    }

    /**
     * Items already shown stay after an error; the empty state appears only if nothing has loaded.
     */
    @Override
    public void onError(RE response) {
        if (mContentUi instanceof BaseListUI) {
            BaseListUI listUi = (BaseListUI) mContentUi;
            if (!listUi.hasLoaded) {
                listUi.showEmptyState();
            }
            listUi.stopRefreshing();
        }
        if (mContentUi != null) {
            mContentUi.showToastMessage(response.msg);
        }
    }

    /**
     * A cached list that loaded is shown. Always returns false, so the network load follows.
     */
    @Override
    public boolean resultFromDb(RE response) {
        if (response != null && response.isListLoadSuccess() && mContentUi instanceof BaseListUI) {
            BaseListUI listUi = (BaseListUI) mContentUi;
            listUi.stopRefreshing();
            listUi.onDataLoaded(response);
        }
        return false;
    }

    /**
     * A refresh (1005) replaces the items; a failed refresh keeps them. A full page keeps
     * load-more on.
     */
    @Override
    public void resultFromNet(RE response) {
        if (!(mContentUi instanceof BaseListUI)) {
            return;
        }
        BaseListUI listUi = (BaseListUI) mContentUi;
        if (response.loadModel == BaseActor.DATA_LOAD_REFRESH_MODEL) {
            listUi.stopRefreshing();
            if (!response.isLoadSuccess()) {
                if (!listUi.hasLoaded) {
                    listUi.showEmptyState();
                }
                return;
            }
            if (!response.isListLoadSuccess()) {
                listUi.clearItems();
                listUi.showEmptyState();
                return;
            }
            listUi.clearItems();
        }
        int pageLength = mContentActor != null ? mContentActor.getPageLenght() : 20;
        listUi.updateLoadMore(response.getListItems() != null && response.getListItems().size() >= pageLength);
        listUi.hideEmptyView();
        listUi.onDataLoaded(response);
    }
}
