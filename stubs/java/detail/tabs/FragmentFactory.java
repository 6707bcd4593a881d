// Stand-in for the local module detail.tabs' FragmentFactory: create(title, shopId) makes the
// shop's comment page of a StickHeaderViewPager. The comments themselves are listed by the
// hosting BusinessDetailsActivity's own list; this page carries the tab and the shop id.
package detail.tabs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import com.library.scroll.ScrollFragment;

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
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            return new ScrollView(inflater.getContext());
        }
    }
}
