/*
 * Hosts a gift-voucher list fragment under a search bar with a history panel that opens on tap.
 * The history is one preference string of terms wrapped in '#', newest first. loadHistoryTags
 * turns that string into tag views. The shared tagClickListener handles both the search button and
 * tag taps: it saves the term, hides the panel and keyboard, and passes couponName to the
 * fragment. The preference key takes a suffix from the intent, so each launch type keeps its own
 * history.
 */
package com.dorvolio.citycardcustomermanager.page;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dorvolio.citycardcustomermanager.R;
import com.dorvolio.citycardcustomermanager.fragment.GiftVoucherListFragment;
import com.dorvolio.citycardcustomermanager.view.FlowLayoutView;
import com.ralletor.activity.FragmentContainerUi;
import com.ralletor.base.ClickListenerProvider;
import com.ralletor.data.PreferenceHelper;

public class StoreSearchPage extends FragmentContainerUi<ClickListenerProvider> {

    FlowLayoutView historyTags;
    EditText searchText;
    View historyContainer;
    public String couponName = "";
    GiftVoucherListFragment couponFragment;

    public StoreSearchPage(ClickListenerProvider host) {
        super(host);
    }

    @Override
    public void initViews() {
        // Appends the intent's "type" extra, or 0 if it is absent, so type 2 uses
        // "store_search_history_tag2". The key must be complete before the first loadHistoryTags
        // call below.
        historyKey += ((Activity) context).getIntent().getIntExtra("type", 0);
        findView(R.id.btn_left_back).setOnClickListener(host.getClickListener());
        findView(R.id.search_btn).setOnClickListener(tagClickListener); //搜索
        searchText = (EditText) findView(R.id.search_text);
        historyContainer = findView(R.id.search_history_content);
        historyTags = (FlowLayoutView) findView(R.id.history_tags);
        searchText.setHint("请输入券名称");
        // Tapping the input reopens the history panel and reloads it, so terms saved by earlier
        // searches appear.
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
        couponFragment = new GiftVoucherListFragment();
        return couponFragment;
    }

    public void loadHistoryTags() {
        historyTags.removeAllViews();
        // Storage example: "#b##a#" splits on "##" into "#b" and "a#". Removing every '#' gives
        // the tags b then a, and pieces left empty are skipped.
        String tags = PreferenceHelper.getString(historyKey);
        if (!TextUtils.isEmpty(tags)) {
            String[] tagList = tags.split("##");
            for (String tag : tagList) {
                if (TextUtils.isEmpty(tag.replace("#", ""))) {
                    continue;
                }
                TextView text = (TextView) LayoutInflater.from(context).inflate(R.layout.item_history_tag, null);
                text.setText(tag.replace("#", ""));
                historyTags.addView(text);
                // Tag views share tagClickListener, which reaches its history_tag case only if the
                // root of item_history_tag carries that id.
                text.setOnClickListener(tagClickListener);
            }
        }
    }

    public String historyKey = "store_search_history_tag";
    View.OnClickListener tagClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.history_tag:
                    couponName = ((TextView) v).getText().toString();
                    searchText.clearFocus();
                    String historyTag = PreferenceHelper.getString(historyKey);
                    // Removing any earlier copy before prepending keeps each term stored once and
                    // moves it to the front.
                    if (historyTag.contains("#" + couponName + "#")) {
                        historyTag = historyTag.replace("#" + couponName + "#", "");
                    }
                    PreferenceHelper.putString2(historyKey, "#" + couponName + "#" + historyTag);
                    historyContainer.setVisibility(View.GONE);
                    hideKeyboard(searchText.getWindowToken());
                    submitSearch(); //执行搜索
                    break;
                case R.id.search_btn: //搜索

                    couponName = searchText.getText().toString();
                    // Empty input only shows a toast; nothing is stored or searched.
                    if (TextUtils.isEmpty(couponName)) {
                        showToastMessage("请输入关键字");
                        return;
                    }

                    String historyTagStr = PreferenceHelper.getString(historyKey);
                    if (historyTagStr.contains("#" + couponName + "#")) {
                        historyTagStr = historyTagStr.replace("#" + couponName + "#", "");
                    }
                    PreferenceHelper.putString2(historyKey, "#" + couponName + "#" + historyTagStr);
                    historyContainer.setVisibility(View.GONE);

                    searchText.clearFocus();
                    hideKeyboard(searchText.getWindowToken());
                    submitSearch(); //执行搜索

                    break;
            }
        }
    };

    public void submitSearch() {
        // couponFragment is set only in createFragment, so a search before that does nothing.
        if (couponFragment != null) {
            couponFragment.search(couponName);
        }
    }
}
