// Stand-in for the local module detail.tabs' Navigator: create(title, html) makes a
// StickHeaderViewPager page that shows a shop column's HTML text under the tab title.
package detail.tabs;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import com.library.scroll.ScrollFragment;

public class Navigator {

    public static ScrollFragment create(String title, String html) {
        HtmlFragment fragment = new HtmlFragment();
        Bundle args = new Bundle();
        args.putString(ScrollFragment.ARG_TITLE, title);
        args.putString("html", html);
        fragment.setArguments(args);
        return fragment;
    }

    public static class HtmlFragment extends ScrollFragment {
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            ScrollView scroll = new ScrollView(inflater.getContext());
            TextView text = new TextView(inflater.getContext());
            int pad = (int) (12 * getResources().getDisplayMetrics().density);
            text.setPadding(pad, pad, pad, pad);
            String html = getArguments() == null ? null : getArguments().getString("html");
            text.setText(Html.fromHtml(html == null ? "" : html, Html.FROM_HTML_MODE_LEGACY));
            scroll.addView(text);
            return scroll;
        }
    }
}
