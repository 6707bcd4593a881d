// Stand-in for the local module detail.tabs' FragmentFactory: create(title, shopId) makes the
// shop's review page of a StickHeaderViewPager. The page asks the backend for the shop's reviews
// (api/home/comment with the shop id, one page) and lists them with the app's review rows.
package detail.tabs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.dorvolio.citycardcustomermanager.R;
import com.dorvolio.citycardcustomermanager.callback.DefaultSignedActor;
import com.dorvolio.citycardcustomermanager.callback.EmptyActorCallBack;
import com.dorvolio.citycardcustomermanager.response.BusinessCommentResponse;
import com.dorvolio.citycardcustomermanager.viewholder.BusinessCommentHolder;
import com.library.scroll.ScrollFragment;
import com.ralletor.model.BaseActor;

public class FragmentFactory {

    public static ScrollFragment create(String title, String shopId) {
        ShopFragment fragment = new ShopFragment();
        Bundle args = new Bundle();
        args.putString(ScrollFragment.ARG_TITLE, title);
        args.putString("shop_id", shopId);
        fragment.setArguments(args);
        return fragment;
    }

    public static class ShopFragment extends ScrollFragment {
        /** The review rows, one a review, newest first. */
        public LinearLayout rows;

        @Override
        public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            ScrollView scroll = new ScrollView(inflater.getContext());
            rows = new LinearLayout(inflater.getContext());
            rows.setOrientation(LinearLayout.VERTICAL);
            scroll.addView(rows);
            DefaultSignedActor<BusinessCommentResponse> actor = new DefaultSignedActor<BusinessCommentResponse>(
                    BaseActor.ModelOptions.buildModelOption("https://service.example//api/home/comment")
                            .setPostMethod().setUseSplitPageEnable(true)) {
            };
            actor.addParam("shop_id", getArguments().getString("shop_id"));
            actor.setmActorCall(new EmptyActorCallBack<BusinessCommentResponse>() {
                @Override
                public void resultFromNet(BusinessCommentResponse response) {
                    if (!"y".equals(response.status) || response.getListItems() == null || getView() == null) {
                        return;
                    }
                    for (BusinessCommentResponse.BusinessComment comment : response.getListItems()) {
                        View row = inflater.inflate(R.layout.item_business_comment, rows, false);
                        new BusinessCommentHolder(row, 0, () -> null).bindData(comment, 0);
                        rows.addView(row);
                    }
                }
            });
            actor.reExecute();
            return scroll;
        }
    }
}
