/*
 * Hosts a product list fragment under a search bar with a history panel that opens on tap. The
 * history is one preference string of terms wrapped in '#', newest first, kept under a fixed key.
 * loadHistoryTags shows it as tags. The shared tagClickListener handles the search button and tag
 * taps: it saves the keyword, hides the panel and keyboard, and runs the product filter. The
 * keyword is the only filter this class assigns; the other public filter fields pass through as
 * they stand, empty by default.
 */
package com.dorvolio.citycardcustomermanager.page;

import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dorvolio.citycardcustomermanager.R;
import com.dorvolio.citycardcustomermanager.fragment.ProductListFragment;
import com.dorvolio.citycardcustomermanager.view.FlowLayoutView;
import com.ralletor.activity.FragmentContainerUi;
import com.ralletor.base.ClickListenerProvider;
import com.ralletor.data.PreferenceHelper;

public class WaterSearchPage extends FragmentContainerUi<ClickListenerProvider> {

    FlowLayoutView historyTags;
    EditText searchText;
    View historyContainer;
    public String category = "";
    public String sortBy = "";
    public String keyword = "";
    public String sortOrder = "";
    public String priceFrom = "";
    public String priceTo = "";
    ProductListFragment searchFragment;

    public WaterSearchPage(ClickListenerProvider host) {
        super(host);
    }

    @Override
    public void initViews() {
        findView(R.id.btn_left_back).setOnClickListener(host.getClickListener());
        findView(R.id.search_btn).setOnClickListener(tagClickListener); //搜索
        searchText = (EditText) findView(R.id.search_text);
        historyContainer = findView(R.id.search_history_content);
        historyTags = (FlowLayoutView) findView(R.id.history_tags);

        // Tapping the input reopens the history panel and reloads the tags, so newer searches
        // show.
        searchText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                historyContainer.setVisibility(View.VISIBLE);
                loadHistoryTags();
            }
        });
        super.initViews();
        loadHistoryTags();
    }

    @Override
    public View createView() {
        return LayoutInflater.from(context).inflate(R.layout.activity_search, null);
    }

    @Override
    public Fragment createFragment() {
        searchFragment = new ProductListFragment();
        return searchFragment;
    }

    public void loadHistoryTags() {
        historyTags.removeAllViews();
        String tags = PreferenceHelper.getString(historyKey);
        if (!TextUtils.isEmpty(tags)) {
            // Example: "#b##a#" splits on "##" into "#b" and "a#". Removing every '#' gives the
            // tags b and a, newest first, and pieces left empty are skipped.
            String[] tagList = tags.split("##");
            for (String tag : tagList) {
                if (TextUtils.isEmpty(tag.replace("#", ""))) {
                    continue;
                }
                TextView text = (TextView) LayoutInflater.from(context).inflate(R.layout.item_history_tag, null);
                text.setText(tag.replace("#", ""));
                historyTags.addView(text);
                // Tags reuse tagClickListener, whose history_tag case matches only if the inflated
                // root carries that id.
                text.setOnClickListener(tagClickListener);
            }
        }
    }

    public String historyKey = "water_search_history_tag";
    View.OnClickListener tagClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.history_tag:
                    keyword = ((TextView) v).getText().toString();
                    searchText.clearFocus();
                    String historyTag = PreferenceHelper.getString(historyKey);
                    // Dropping the earlier copy before prepending keeps each keyword stored once,
                    // at the front.
                    if (historyTag.contains("#" + keyword + "#")) {
                        historyTag = historyTag.replace("#" + keyword + "#", "");
                    }
                    PreferenceHelper.putString2(historyKey, "#" + keyword + "#" + historyTag);
                    historyContainer.setVisibility(View.GONE);
                    hideKeyboard(searchText.getWindowToken());
                    submitSearch(); //执行搜索
                    break;
                case R.id.search_btn: //搜索

                    keyword = searchText.getText().toString();
                    // Empty input shows a toast and returns before the history or the filter is
                    // touched.
                    if (TextUtils.isEmpty(keyword)) {
                        showToastMessage("请输入关键字");
                        return;
                    }

                    String historyTagStr = PreferenceHelper.getString(historyKey);
                    if (historyTagStr.contains("#" + keyword + "#")) {
                        historyTagStr = historyTagStr.replace("#" + keyword + "#", "");
                    }
                    PreferenceHelper.putString2(historyKey, "#" + keyword + "#" + historyTagStr);
                    historyContainer.setVisibility(View.GONE);

                    searchText.clearFocus();
                    hideKeyboard(searchText.getWindowToken());
                    submitSearch(); //执行搜索

                    break;
            }
        }
    };

    public void submitSearch() {
        // searchFragment exists only after createFragment has run; until then a search is ignored.
        if (searchFragment != null) {
            searchFragment.filterProducts(category, sortBy, keyword, sortOrder, priceFrom, priceTo);
        }
    }
}
