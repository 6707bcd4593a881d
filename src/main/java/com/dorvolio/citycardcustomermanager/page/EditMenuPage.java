/*
 * Drives a menu-editing screen with two four-column grids: chosen menus on top, draggable and
 * deletable, and below them every menu grouped under full-row category headers. bindMenus rebuilds
 * both lists from an AllMenuResponse; the select and delete listeners keep selectedItems, item
 * selected flags, both adapters and the upper grid's whole-row height in step. A scroll listener
 * on the lower grid finishes scrolls to far targets and tracks the current category heading.
 * initViews must run before initData and bindMenus, which use the adapters, layout managers and
 * views it creates.
 */
package com.dorvolio.citycardcustomermanager.page;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.dorvolio.citycardcustomermanager.R;
import com.dorvolio.citycardcustomermanager.response.AllMenuResponse;
import com.dorvolio.citycardcustomermanager.response.ImgLogBean;
import com.dorvolio.citycardcustomermanager.response.NavigationBean;
import com.ralletor.base.ClickListenerProvider;
import com.ralletor.data.DensityUtil;
import com.ralletor.ui.BaseUI;
import com.jallefen.DeletableAdapter;
import com.jallefen.DragCallback;
import com.jallefen.DragHelper;
import com.jallefen.Item2;
import com.jallefen.SelectableAdapter;
import com.jallefen.SpacingDecoration;

import java.util.ArrayList;
import java.util.List;

public class EditMenuPage extends BaseUI<ClickListenerProvider> {
    /**
     * Pixel height of one row in the chosen grid, set from 80dp in initRecyclerViews;
     * updateListHeight multiplies it by the row count.
     */
    private int itemHeight = 0;
    /**
     * Row count last applied to the chosen grid. Starting at 0 means the first updateListHeight
     * call, which always computes at least 1, sets the height.
     */
    private int rowCount = 0;
    /**
     * Set with pendingPosition when scrollToMenu smooth-scrolls toward a position at or past the
     * last visible one; once the lower grid goes idle, the scroll listener clears it and scrolls
     * that item's view to the top.
     */
    private boolean pendingScroll = false;
    private int pendingPosition = 0;
    private DeletableAdapter existAdapter;
    private SelectableAdapter allAdapter;
    private GridLayoutManager gridLayoutManager;
    private RecyclerView existRecycler;
    private RecyclerView allRecycler;
    /**
     * Lower-grid contents in display order: category headers (textOnly) followed by their menus.
     * The span lookup and the scroll listener index it by adapter position, and bindMenus clears
     * and refills it in place before notifying allAdapter.
     */
    private List<Item2> menuItems = new ArrayList<>();
    /**
     * Chosen menus shown in the upper grid, refilled in place by bindMenus and capped at 14 by
     * canSelect.
     */
    public List<Item2> selectedItems = new ArrayList<>();

    public EditMenuPage(ClickListenerProvider host) {
        super(host);
        new ArrayList<String>();
        new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
                try {
                    int index = (Integer) compoundButton.getTag();
                    String title = compoundButton.getText().toString();
                    if (!selectedTab.equals(title)) {
                        if (checked) {
                            selectedTab = title;
                            scrollToMenu(index);
                        }
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        };
    }

    @Override
    public View createView() {
        return LayoutInflater.from(context).inflate(R.layout.activity_edit, null);
    }

    @Override
    public void initViews() {
        initRecyclerViews();

    }

    public void initRecyclerViews() {
        existRecycler = (RecyclerView) findView(R.id.recyclerViewExist);
        allRecycler = (RecyclerView) findView(R.id.recyclerViewAll);
        
        // Upper grid: four columns with 10dp spacing, drawing from selectedItems.
        existAdapter = new DeletableAdapter(context, selectedItems);
        GridLayoutManager existGridManager = new GridLayoutManager(context, 4);
        existRecycler.setLayoutManager(existGridManager);
        existRecycler.setAdapter(existAdapter);
        existRecycler.addItemDecoration(new SpacingDecoration(4, dpToPx(context, 10)));

        // Drag handling built on existAdapter is attached to the upper grid only; the lower grid
        // gets none.
        new DragHelper(new DragCallback(existAdapter)).attachToRecyclerView(existRecycler);

        // Kept in a field because scrollToMenu and the scroll listener ask it for visible
        // positions and views.
        gridLayoutManager = new GridLayoutManager(context, 4);
        // A header spans all 4 columns so each category starts its own row, while a menu takes 1.
        // E.g. a header at 0 fills row one, menus at 1 to 4 share row two, and the next header
        // starts row three.
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // 分类标题占满一整行
                return (menuItems.get(position).textOnly ? 4 : 1);
            }
        });

        allAdapter = new SelectableAdapter(context, menuItems);

        allRecycler.setLayoutManager(gridLayoutManager);
        allRecycler.setAdapter(allAdapter);

        SpacingDecoration allDecoration = new SpacingDecoration(4, dpToPx(context, 10));
        allRecycler.addItemDecoration(allDecoration);

        backButton = (TextView) findView(R.id.btn_left_back);
        // Row height for updateListHeight; it has to be set before the first call below, or the
        // grid would get height 0.
        itemHeight = DensityUtil.dpToPx(context, 80);
        updateListHeight(selectedItems.size());
    }
    TextView backButton;
    /**
     * True only while the last scroll state was DRAGGING, so onScrolled updates selectedTab for
     * finger drags but not for smooth scrolls or flings, which report settling instead.
     */
    private boolean userScrolling = false;
    /**
     * Title of the category heading currently in view; starts null.
     */
    private String selectedTab;

    /**
     * Brings lower-grid position index to the top by one of three paths chosen against the visible
     * range. With nothing laid out (-1) it does nothing. At or before the first visible position
     * it jumps with scrollToPosition. At or past the last visible one it starts a smooth scroll
     * and leaves the final alignment to the idle callback. Otherwise the item is on screen and is
     * moved up by its view's top offset.
     */
    private void scrollToMenu(int index) {

        int start = gridLayoutManager.findFirstVisibleItemPosition();
        int end = gridLayoutManager.findLastVisibleItemPosition();
        int y;

        if (start == -1 || end == -1)
            return;

        if (index <= start) {
            gridLayoutManager.scrollToPosition(index);
        } else if (index >= end) {
            pendingScroll = true;
            pendingPosition = index;
            gridLayoutManager.smoothScrollToPosition(allRecycler, null, index);
        } else {
            // E.g. visible 8 to 19 and index 12: offset 4, and a view top of 300px scrolls the
            // grid up 300px, putting position 12 at the top.
            int offset = index - gridLayoutManager.findFirstVisibleItemPosition();
            if (offset > 0 && offset < menuItems.size()) {
                y = gridLayoutManager.findViewByPosition(index).getTop();
                allRecycler.scrollBy(0, y);
            }
        }
    }

    /**
     * Attached to the lower grid in initData; each callback body is wrapped so an exception is
     * only printed.
     */
    private RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);

            try {
                int y = 0;

                // The flag is cleared first so later idle states don't realign again; if the
                // target view is still missing, the realignment is dropped.
                if (pendingScroll && newState == RecyclerView.SCROLL_STATE_IDLE) {
                    pendingScroll = false;
                    View v = gridLayoutManager.findViewByPosition(pendingPosition);
                    if (v != null) {
                        y = v.getTop();
                        recyclerView.scrollBy(0, y);
                    }
                }

                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    userScrolling = true;
                } else {
                    userScrolling = false;
                }

            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // For drags only, scans positions 0 through the first visible one and keeps the last
            // header title met, which is the category the top item belongs to. E.g. headers at 0
            // and 9 with first visible 11: the scan ends on the header at 9. At position 0 nothing
            // changes.
            if (userScrolling) {
                int index = gridLayoutManager.findFirstVisibleItemPosition();
                if (index > 0) {
                    for (int i = 0; i < index + 1; i++) {
                        if (menuItems.get(i).textOnly) {
                            selectedTab = menuItems.get(i).title;
                        }
                    }
                }
            }
        }
    };

    // 每行4个，按行数设置已选列表的高度
    private void updateListHeight(int itemCount) {

        // An empty selection still gets one row of height rather than collapsing to zero.
        if (itemCount == 0) {
            itemCount = 1;
        }

        try {
            // Ceiling of itemCount / 4: 9 items give 2 + 1 = 3 rows, so the height is 3 ×
            // itemHeight; 14 items give 4 rows.
            int rowCount = (int) (itemCount / 4) + ((itemCount % 4) > 0 ? 1 : 0);
            if (rowCount <= 0) {
                rowCount = 1;
            }

            // Layout params are touched only when the row count changes, so adding a fifth item
            // relayouts the grid but a sixth doesn't.
            if (this.rowCount != rowCount) {
                this.rowCount = rowCount;
                ViewGroup.LayoutParams params = existRecycler.getLayoutParams();
                params.height = itemHeight * rowCount;
                existRecycler.setLayoutParams(params);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void initData() {
        // Submit is handled by the host's click listener, not by this page.
        findView(R.id.submit).setOnClickListener(host.getClickListener());
        allAdapter.setSelectListener(new SelectableAdapter.SelectListener() {
            @Override
            public boolean canDeselect(Item2 item) {
                // Deselection always succeeds: the item leaves the chosen list, its flag is
                // cleared on the matching lower-grid entry and on the item itself, both grids are
                // redrawn and the upper grid resized.
                if(selectedItems!=null) {
                    selectedItems.remove(item);
                    int index = menuItems.indexOf(item);
                    if (index >= 0)
                        menuItems.get(menuItems.indexOf(item)).selected = false;
                    item.selected = false;
                    existAdapter.notifyDataSetChanged();
                    allAdapter.notifyDataSetChanged();
                    updateListHeight(selectedItems.size());
                }
                return true;
            }

            @Override
            public boolean canSelect(Item2 item) {
                // A new choice is allowed only while fewer than 14 are chosen, so the 14th is
                // accepted and the 15th refused with a toast. On success the item is added, the
                // upper grid resized and redrawn, and the item flagged.
                if (selectedItems != null && selectedItems.size() < 14) {
                    try {
                        selectedItems.add(item);
                        updateListHeight(selectedItems.size());
                        existAdapter.notifyDataSetChanged();
                        item.selected = true;
                        return true;
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        return false;
                    }
                } else {
                    showToastMessage("选中的模块不能超过14个");
                    return false;
                }
            }
        });

        existAdapter.setDeleteListener(new DeletableAdapter.DeleteListener() {
            @Override
            public void onItemDeleted(Item2 item) {
                try {
                    // Matches the deleted item to lower-grid entries by title, not by key or
                    // identity, and clears the selected flag of the first match only.
                    if (item != null && item.title != null) {
                        for (int i = 0; i < menuItems.size(); i++) {
                            Item2 item2 = menuItems.get(i);
                            if (item2 != null && item2.title != null &&
                                    item.title.equals(item2.title)) {
                                item2.selected = false;
                                break;
                            }
                        }
                        allAdapter.notifyDataSetChanged();
                    }
                    // Resizes from selectedItems.size() even when item or its title is null.
                    updateListHeight(selectedItems.size());
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });

        // Scroll tracking on the lower grid begins only here, after initData.
        allRecycler.addOnScrollListener(scrollListener);
        backButton.setOnClickListener(host.getClickListener());
    }

    /**
     * Replaces both lists, so the network answer replaces the cached one. Chosen menus come from
     * img_log, and categories with their menus from reimg_log.
     */
    public void bindMenus(AllMenuResponse response) {
        // Cleared in place rather than replaced; see menuItems.
        selectedItems.clear();
        menuItems.clear();

        List<ImgLogBean> selecteds = response.getData().getImg_log();
        if (selecteds != null) {
            int selectedCount = selecteds.size();
            for (int i = 0; i < selectedCount; i++) {
                ImgLogBean log = selecteds.get(i);
                // Each chosen menu becomes an Item2 built from its title, true and its logo; key
                // and imageUrl are then copied from the menu id and log URL.
                Item2 item = new Item2(log.getMenu_title(), true,
                        log.getMenu_logo(), "");
                item.key = log.getMenu_id();
                item.imageUrl = log.getLog_url();
                selectedItems.add(item);
            }
        }

        // Each category adds a header built with the two-argument constructor, followed by its
        // menus in order.
        List<NavigationBean> categories = response.getData().getReimg_log();
        if (categories != null) {
            int count = categories.size();
            for (int i = 0; i < count; i++) {
                NavigationBean category = categories.get(i);
                Item2 header = new Item2(category.getName(), true);
                menuItems.add(header);

                List<ImgLogBean> menus = category.getList();
                if (menus != null) {
                    int menuCount = menus.size();

                    for (int j = 0; j < menuCount; j++) {
                        ImgLogBean log = menus.get(j);
                        // The second argument comes from selecteds.contains(log), so whether a
                        // menu shows as chosen follows ImgLogBean.equals; with no img_log it is
                        // false.
                        Item2 item = new Item2(log.getMenu_title(), selecteds != null && selecteds.contains(log),
                                log.getMenu_logo(), "");
                        item.key = log.getMenu_id();
                        item.imageUrl = log.getLog_url();
                        menuItems.add(item);
                    }
                }
            }
        }

        // Both adapters are notified and the upper grid resized once, after both lists are
        // rebuilt.
        existAdapter.notifyDataSetChanged();
        allAdapter.notifyDataSetChanged();
        updateListHeight(selectedItems.size());

    }

    /**
     * Rounds to the nearest pixel: 10dp at density 2.75 gives 27.5 + 0.5 = 28px.
     */
    public int dpToPx(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }
}
