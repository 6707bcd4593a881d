/*
 * Lists news items in a paged RecyclerView and builds a collapsible tab bar above it the first
 * time data arrives with menus. onDataLoaded stores each response's items, refreshes the adapter
 * and scrolls to the top. The first TodayNewsResponse that has menus triggers addTabs, which
 * creates one tab and one hidden drop-down panel per menu. tabViews maps each menu title to its
 * panel and is shared with tabClickListener, which either shows the matching panel or opens a
 * submenu link and hides every panel.
 */
package com.dorvolio.citycardcustomermanager.page;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorvolio.citycardcustomermanager.R;
import com.dorvolio.citycardcustomermanager.activity.ActivityNavigator;
import com.dorvolio.citycardcustomermanager.viewholder.TodayNewsHolder;
import com.dorvolio.citycardcustomermanager.response.TodayNewsResponse;
import com.ralletor.base.ClickListenerProvider;
import com.ralletor.data.DensityUtil;
import com.ralletor.model.entitys.BaseResponse;
import com.ralletor.ui.BaseListUI;
import com.ralletor.ui.ListOptions;
import com.ralletor.view.CActionBar;
import com.ralletor.model.BaseActor;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class NewsListPage extends BaseListUI<TodayNewsHolder, ClickListenerProvider>  {

    public CActionBar actionBar;

    LinearLayout menuContainer;
    LinearLayout tabContainer;
    /**
     * Keyed by menu title, so if two menus share a title, the later panel replaces the earlier one
     * in the map.
     */
    HashMap<String, View> tabViews = new HashMap<>();

    /**
     * Guards addTabs so the tab bar is built at most once.
     */
    boolean hasTabs;

    public NewsListPage(ClickListenerProvider host, ListOptions options) {
        super(host, options);
    }


    @Override
    public View createView() {
        return LayoutInflater.from(context).inflate(R.layout.activity_today_news_ui, null);
    }

    @Override
    public void onDataLoaded(BaseResponse response) {

        // A response with no list items changes nothing, not even the stored response.
        if (response.getListItems() == null) {
            return;
        }
        this.response = response;
        // The first load replaces the list, and later refreshes replace it too. Any other load
        // model inserts the new batch at the front: for example, items [A,B] plus batch [C] gives
        // [C,A,B].
        if (!hasLoaded) {
            items = response.getListItems();
            hasLoaded = true;
        } else {
            if (response.loadModel == BaseActor.DATA_LOAD_REFRESH_MODEL) {
                items = response.getListItems();
            } else {
                List listItems = response.getListItems();
                items.addAll(0, listItems);
            }
        }
        // Indices are rebuilt before the notify call so the adapter maps positions onto the new
        // list.
        adapter.setupIndices();
        // The whole list is reported as changed, whatever the size of the batch.
        adapter.notifyDataSetChanged();

        // 滚动到顶部
        recyclerView.scrollVerticallyToPosition(0);

        // 如果有折叠菜单, 讲菜单加到页面上
        if (!hasTabs) {
            // This cast assumes every response given to this page is a TodayNewsResponse; any
            // other type throws ClassCastException.
            TodayNewsResponse r = (TodayNewsResponse) response;
            if (r.getData() != null && r.getData().getLists() != null &&
                    r.getData().getLists().size() > 0) {
                hasTabs = true;
                addTabs(r.getData().getLists());
            }
        }
    }

    @Override
    public void initViews() {
        super.initViews();

        actionBar = (CActionBar) findView(R.id.layout_action_bar);
        actionBar.setLeftButton("", host.getClickListener());
        actionBar.setCenterTitle("林都头条");

        menuContainer = (LinearLayout) findView(R.id.tab_menu_content);
        tabContainer = (LinearLayout) findView(R.id.tab_content);
    }

    @Override
    public TodayNewsHolder createItemHolder(ViewGroup parent) {
        // Inflated against parent without attaching, so the row's XML layout parameters take
        // effect.
        View item = LayoutInflater.from(context).inflate(R.layout.item_today_news, parent, false);
        item.setOnClickListener(host.getClickListener());
        return new TodayNewsHolder(item, 0, host);
    }

    @Override
    public TodayNewsHolder createHolder(View rootView, int viewType) {
        return new TodayNewsHolder(rootView, viewType, host);
    }
    // 折叠主菜单
    public View.OnClickListener tabClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // One listener serves both tabs and submenu rows, told apart by the view ids from
            // their inflated layouts.
            switch (view.getId()) {
                case R.id.tab:
                    // 点击主菜单项。
                    TextView itemView = (TextView) view;
                    // Compares the tapped tab's text with each key. The matching panel becomes
                    // visible, and every other panel becomes INVISIBLE while keeping its space in
                    // the layout.
                    Iterator<Map.Entry<String, View>> viewIterator = tabViews.entrySet().iterator();
                    while (viewIterator.hasNext()) {
                        Map.Entry<String, View> entry = viewIterator.next();
                        if (itemView.getText().toString().equals(entry.getKey())) {
                            entry.getValue().setVisibility(View.VISIBLE);
                        } else {
                            entry.getValue().setVisibility(View.INVISIBLE);
                        }
                    }
                    break;
                case R.id.tab_menu:
                    // 点击主菜单下的子菜单项。
                    String url = (String) view.getTag();
                    // Opens the submenu URL, which addTabs stored as the view's tag, in a web page
                    // with an empty title.
                    ActivityNavigator.openWebInfo(context, "", url);
                    // After a submenu pick, every panel is hidden, which closes the drop-down.
                    viewIterator = tabViews.entrySet().iterator();
                    while (viewIterator.hasNext()) {
                        Map.Entry<String, View> entry = viewIterator.next();
                        entry.getValue().setVisibility(View.INVISIBLE);
                    }
                    break;
            }
        }
    };

    // 初始化折叠菜单
    public void addTabs(List<TodayNewsResponse.DataBean.ListsBean> listsBeanList) {
        // For each menu, this adds a weighted tab to tabContainer and its panel to menuContainer,
        // records the panel in tabViews, fills the panel with 35 dp rows, and starts the panel
        // hidden.
        if (listsBeanList != null) {

            for (TodayNewsResponse.DataBean.ListsBean bean: listsBeanList) {
                TextView tab = (TextView) LayoutInflater.from(context).inflate(R.layout.item_table, null);
                tab.setText(bean.getMenu());
                tab.setOnClickListener(tabClickListener);
                // -1 is MATCH_PARENT, and weight 1 gives each tab an equal share of the
                // container's space.
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(-1, -1);
                lp.weight = 1.0f;

                tabContainer.addView(tab, lp);

                LinearLayout.LayoutParams lpOfTabContent = new LinearLayout.LayoutParams(-1,-2);
                lpOfTabContent.weight = 1.0f;
                View tabContent = LayoutInflater.from(context).inflate(R.layout.item_table_content, null);
                menuContainer.addView(tabContent, lpOfTabContent);

                tabViews.put(bean.getMenu(), tabContent);

                LinearLayout container = (LinearLayout) tabContent.findViewById(R.id.menu_content);

                if (bean.getList() != null && bean.getList().size() > 0) {
                    for (TodayNewsResponse.DataBean.ListsBean.ListBean item: bean.getList()) {
                        TextView menuItem = (TextView) LayoutInflater.from(context).inflate(R.layout.item_table_menu, null);
                        LinearLayout.LayoutParams lpOfMenu = new LinearLayout.LayoutParams(-1, DensityUtil.dip2px(context, 35));
                        menuItem.setOnClickListener(tabClickListener);
                        menuItem.setText(item.getName());
                        // The tag carries the submenu URL that the tab_menu branch reads back.
                        menuItem.setTag(item.getUrl());
                        container.addView(menuItem, lpOfMenu);
                    }
                }

                tabContent.setVisibility(View.INVISIBLE);
            }
        }
    }
}
