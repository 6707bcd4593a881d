/*
 * Shows a list of service entries beside a section index and keeps the two in step. When
 * navigation data arrives, onDataLoaded turns each NavigationBean into a numbered section item,
 * selects the first one and hands the items to the section adapter before the base list handles
 * the response. initViews finds the section list, wires up search through initSearch and adds a
 * scroll listener to the main list. That listener moves the selection to the section whose index
 * equals the first visible row. showMenuDialog builds a grid of menu entries sized to its item
 * count and sends a tapped entry through MenuRouter.
 */
package com.dorvolio.citycardcustomermanager.ui.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorvolio.citycardcustomermanager.R;
import com.dorvolio.citycardcustomermanager.viewholder.HomeMenuHolder;
import com.dorvolio.citycardcustomermanager.adapter.ImgLogMenuAdapter;
import com.dorvolio.citycardcustomermanager.adapter.SectionAdapter;
import com.dorvolio.citycardcustomermanager.response.ImgLogBean;
import com.dorvolio.citycardcustomermanager.response.NavigationBean;
import com.dorvolio.citycardcustomermanager.response.NavigationResponse;
import com.dorvolio.citycardcustomermanager.view.AlertInputDialog;
import com.ralletor.base.ClickListenerProvider;
import com.ralletor.data.DensityUtil;
import com.ralletor.model.entitys.BaseResponse;
import com.ralletor.ui.BaseListUI;
import com.ralletor.ui.ListOptions;

import java.util.ArrayList;
import java.util.List;

public class AllServiceFragment extends BaseListUI<HomeMenuHolder, ClickListenerProvider> {


    public TextView searchButton;
    public AlertInputDialog menuDialog;
    public EditText searchEdit;
    public AllServiceFragment(ClickListenerProvider clickListenerProvider, ListOptions listOptions) {
        super(clickListenerProvider, listOptions);
    }

    @Override
    public View createView() {
        return LayoutInflater.from(context).inflate(R.layout.allservice_list_ui, null);
    }
    /**
     * Must run after recyclerView2 is assigned, which initViews does just before calling it. The
     * section list gets a vertical LinearLayoutManager. The search button shares the host's click
     * listener, and searchEdit is kept in a public field so it can be read from outside.
     */
    public void initSearch() {
        recyclerView2.setLayoutManager(new LinearLayoutManager(context));
        navAdapter = new SectionAdapter(context, host);
        recyclerView2.setAdapter(navAdapter);
        searchEdit = (EditText) findView(R.id.search_edit);
        searchButton = (TextView) findView(R.id.search_sure);
        searchButton.setOnClickListener(host.getClickListener());
    }

    @Override
    public void onDataLoaded(BaseResponse baseResponse) {
        // Responses of other types skip the section rebuild but still reach the base class at the
        // end. A null item list leaves the section adapter and selectedItem as they were.
        if (baseResponse instanceof NavigationResponse) {
            List<NavigationBean> list = (List<NavigationBean>) (List) baseResponse.getListItems();
            List<SectionAdapter.SectionItem> items = new ArrayList<>();
            if (list != null) {
                // i numbers the sections 0, 1, 2 and so on in list order, and the scroll listener
                // compares that index with row positions. Only item 0 starts selected and becomes
                // selectedItem.
                int i = 0;
                for (NavigationBean bean : list) {
                    SectionAdapter.SectionItem item = new SectionAdapter.SectionItem();
                    if (i == 0) {
                        item.setSelected(true);
                        selectedItem = item;
                    } else {
                        item.setSelected(false);
                    }
                    item.setIndex(i++);
                    item.setName(bean.getName());
                    items.add(item);
                }
                navAdapter.setList(items);
            }
        }
        // Called after the section items are set, so the section list is filled before the base
        // class handles the response.
        super.onDataLoaded(baseResponse);
    }

    RecyclerView recyclerView2;
    public SectionAdapter navAdapter;
    /**
     * The one section currently marked as selected. It is null until the first NavigationResponse
     * with items arrives, and the scroll listener does nothing while it is null.
     */
    public SectionAdapter.SectionItem selectedItem;

    @Override
    public void initViews() {
        super.initViews();
        recyclerView2 = (RecyclerView) findView(R.id.setion);
        initSearch();
        // Keep the selected section in step with the first visible list item
        recyclerView.mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                RecyclerView.LayoutManager layoutManager1 = recyclerView.getLayoutManager();
                if (layoutManager1 == null || !(layoutManager1 instanceof LinearLayoutManager)) {
                    return;
                }
                LinearLayoutManager llm = (LinearLayoutManager) layoutManager1;
                int index = llm.findFirstVisibleItemPosition();
                if (selectedItem == null) {
                    return;
                }
                // Positions outside the section list are ignored. With four sections, a first
                // visible row at position 6 leaves the selection alone, while position 2 moves it
                // from section 0 to section 2.
                if (index < 0 || index >= navAdapter.sections.size()) {
                    return;
                }
                if (selectedItem.getIndex() != index) {
                    selectedItem.setSelected(false);
                    selectedItem = navAdapter.sections.get(index);
                    selectedItem.setSelected(true);
                    // The whole section list is redrawn so that both the old item and the new item
                    // show their changed state.
                    navAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    public HomeMenuHolder createItemHolder(ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(R.layout.home_menu_item, null);
        HomeMenuHolder holder = new HomeMenuHolder(view, this);
        view.setVisibility(View.VISIBLE);
        return holder;
    }
    @Override
    public HomeMenuHolder createHolder(View v, int vt) {
        return new HomeMenuHolder(v, vt);
    }

    public void showMenuDialog(List<ImgLogBean> beans) {
        View view = LayoutInflater.from(context).inflate(R.layout.alert_menu_search_layout, null);
        menuDialog = new AlertInputDialog(context, view, R.style.AlertDialogStyle);
        // The grid is found by its tag "home_menu" in the inflated dialog layout.
        GridView gridView = (GridView) view.findViewWithTag("home_menu");
        menuDialog.dialog.setCancelable(true);
        menuDialog.clearAltFocusableIm();
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) gridView.getLayoutParams();
        ImgLogMenuAdapter adapter = new ImgLogMenuAdapter(context, beans, 0);
        // Rows of three items, at most five rows tall
        int i = adapter.items.size() / 3;
        if (adapter.items.size() % 3 > 0) {
            i++;
        }
        if (i > 5) {
            i = 5;
        }
        gridView.setAdapter(adapter);
        // Each row counts as 80 dp, plus 1 dp for each gap between rows, and the total is
        // converted to pixels: 3 rows give 3 * 80 + 2 = 242 dp, and 5 rows give 404 dp.
        layoutParams.height = DensityUtil.dip2px(context, i * 80 + (i - 1));
        gridView.setLayoutParams(layoutParams);
        // The dialog is dismissed before routing, and the clicked ImgLogBean is read back from the
        // grid's adapter by its position.
        gridView.setOnItemClickListener((parent, view1, position, id) -> {
            menuDialog.dismiss();
            ImgLogBean bean = (ImgLogBean) parent.getItemAtPosition(position);
            MenuRouter.route(bean, context, this);
        });
    }
}
