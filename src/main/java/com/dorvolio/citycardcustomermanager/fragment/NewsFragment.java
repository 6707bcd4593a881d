/*
 * Shows the news home list: createActor starts a paged POST request for the news feed, and
 * createUI builds a list with pull-to-refresh and a header but no load-more. Both methods return
 * the existing object when one is already set, so a repeated call neither sends the request again
 * nor rebuilds the view. Tapping a news row opens that article's web page.
 */
package com.dorvolio.citycardcustomermanager.fragment;

import android.view.View;

import com.dorvolio.citycardcustomermanager.R;
import com.dorvolio.citycardcustomermanager.activity.ActivityNavigator;
import com.dorvolio.citycardcustomermanager.callback.SignedActor;
import com.dorvolio.citycardcustomermanager.entity.NewsBean;
import com.dorvolio.citycardcustomermanager.response.NewsHomeResponse;
import com.ralletor.base.ClickListenerProvider;
import com.ralletor.fragment.BaseListFragment;
import com.ralletor.model.BaseActor;
import com.ralletor.ui.ListOptions;

public class NewsFragment extends BaseListFragment implements ClickListenerProvider
{
    @Override
    public BaseActor createActor()
    {
        // Unlike the home requests, this one has no DB cache and goes straight to the network. The
        // new actor is only returned here, not stored.
        if (mContentActor != null)
            return mContentActor;
        // A subclass keeps the answer type, which a plain fragment callback does not give.
        BaseActor actor = new SignedActor<NewsHomeResponse>(BaseActor.ModelOptions.buildModelOption("https://service.example//api/home/news_index")
                .setPostMethod().setUseSplitPageEnable(true)) {};
        actor.setmActorCall(this);
        actor.reExecute();
        return actor;
    }

    @Override
    public View.OnClickListener getClickListener()
    {
        return clickListener;
    }

    @Override
    public com.dorvolio.citycardcustomermanager.ui.fragment.NewsFragment createUI()
    {
        if (mContentUi != null)
            return (com.dorvolio.citycardcustomermanager.ui.fragment.NewsFragment) mContentUi;
        ListOptions option = ListOptions.create();
        option.setListener(this);
        option.setRefreshEnabled(true);
        option.setLoadMoreEnabled(false);
        option.setHeaderEnabled(true);
        mContentUi = new com.dorvolio.citycardcustomermanager.ui.fragment.NewsFragment(this, option);
        return (com.dorvolio.citycardcustomermanager.ui.fragment.NewsFragment) mContentUi;
    }


    View.OnClickListener clickListener = new View.OnClickListener()
    {
        @Override
        public void onClick(View v)
        {
            switch (v.getId())
            {
                case R.id.news_item:
                    // Each row carries its NewsBean as a tag under the same news_item id that
                    // identifies the row.
                    NewsBean news = (NewsBean) v.getTag(R.id.news_item);
                    ActivityNavigator.openWebNews(mContext, news);
                    break;
            }
        }
    };
}
