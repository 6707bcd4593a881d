/*
 * Runs a search screen with a keyword history. The history is one preference string under a key
 * that is extended by an intent extra, with each keyword wrapped as "#keyword#" and the newest
 * first. Tapping a history tag or the search button records the keyword, hides the history and the
 * keyboard, and queries the result fragment made by createFragment. Tapping the text field shows
 * the history again and reloads it.
 */
package com.dorvolio.citycardcustomermanager.page;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dorvolio.citycardcustomermanager.R;
import com.dorvolio.citycardcustomermanager.fragment.BusinessListFragment;
import com.dorvolio.citycardcustomermanager.view.FlowLayoutView;
import com.ralletor.activity.FragmentContainerUi;
import com.ralletor.base.ClickListenerProvider;
import com.ralletor.data.PreferenceHelper;

public class SearchPresenter extends FragmentContainerUi<ClickListenerProvider> {

    FlowLayoutView tagsLayout;
    EditText searchText;
    View historyContent;
    BusinessListFragment resultFragment;

    /**
     * initViews appends the intent's extra to this key, so each type keeps its own history. A
     * missing extra appends the text "null".
     */
    public String historyKey = "search_history_tag";
    /**
     * category and page stay "" and "1"; only keyword changes before each search.
     */
    public String category = "", page = "1", keyword = "";

    public SearchPresenter(ClickListenerProvider host) {
        super(host);
    }

    @Override
    public void initViews() {
        historyKey += ((Activity) context).getIntent().getStringExtra("subtypemanagerType");
        findView(R.id.btn_left_back).setOnClickListener(host.getClickListener());
        findView(R.id.search_btn).setOnClickListener(tagClickListener);
        searchText = (EditText) findView(R.id.search_text);
        historyContent = findView(R.id.search_history_content);
        tagsLayout = (FlowLayoutView) findView(R.id.history_tags);
        searchText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                historyContent.setVisibility(View.VISIBLE);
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
        resultFragment = new BusinessListFragment();
        Bundle args = new Bundle();
        args.putString("category_name", ((Activity) context).getIntent().getStringExtra("category_name"));
        args.putBoolean("search_Type", true);
        resultFragment.setArguments(args);
        return resultFragment;
    }

    /**
     * Parses the stored string by splitting on "##" and then stripping every '#'. For example
     * "#b##a#" splits into "#b" and "a#", which become tags "b" and "a" in that order. Pieces made
     * only of '#' are skipped.
     */
    public void loadHistoryTags() {
        tagsLayout.removeAllViews();
        String tags = PreferenceHelper.getString(historyKey);
        if (TextUtils.isEmpty(tags))
            return;
        String[] barray = tags.split("##");
        for (String tag : barray) {
            if (TextUtils.isEmpty(tag.replace("#", "")))
                continue;
            TextView button = (TextView) LayoutInflater.from(context).inflate(R.layout.item_history_tag, null);
            button.setText(tag.replace("#", ""));
            tagsLayout.addView(button);
            // Tag views share the click listener with the search button, and they are handled only
            // if the inflated view's id is history_tag.
            button.setOnClickListener(tagClickListener);
        }
    }

    View.OnClickListener tagClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.history_tag:
                    keyword = ((TextView) v).getText().toString();
                    searchText.clearFocus();
                    String karray = PreferenceHelper.getString(historyKey);
                    // The existing "#keyword#" entry is removed before the keyword is prepended,
                    // so a repeated keyword moves to the front without a duplicate. For example,
                    // stored "#a##b#" with b tapped becomes "#a#" and then "#b##a#".
                    if (karray.contains("#" + keyword + "#")) {
                        karray = karray.replace("#" + keyword + "#", "");
                    }
                    karray = "#" + keyword + "#" + karray;
                    PreferenceHelper.putString2(historyKey, karray);
                    historyContent.setVisibility(View.GONE);
                    hideKeyboard(searchText.getWindowToken());
                    performSearch();
                    break;
                case R.id.search_btn:
                    keyword = searchText.getText().toString();
                    // Empty input only shows a toast; nothing is stored or searched.
                    if (TextUtils.isEmpty(keyword)) {
                        showToastMessage("请输入关键字");
                        break;
                    }
                    karray = PreferenceHelper.getString(historyKey);
                    if (karray.contains("#" + keyword + "#")) {
                        karray = karray.replace("#" + keyword + "#", "");
                    }
                    karray = "#" + keyword + "#" + karray;
                    PreferenceHelper.putString2(historyKey, karray);
                    historyContent.setVisibility(View.GONE);
                    searchText.clearFocus();
                    hideKeyboard(searchText.getWindowToken());
                    performSearch();
                    break;
                default:
                    break;
            }
        }
    };

    public void performSearch() {
        // Does nothing until createFragment has made the result fragment.
        if (resultFragment != null)
            resultFragment.queryWithParams(category, page, keyword);
    }
}
