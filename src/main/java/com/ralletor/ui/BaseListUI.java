/*
 * Shows a list of ListItem rows from a BaseResponse in an UltimateRecyclerView inside the host's
 * UI. ListOptions decides in setupRecyclerView whether pull-to-refresh, load-more, a normal
 * header, sticky headers or section titles are used. Refresh and load-more gestures are forwarded
 * to the DataListener taken from the options, and the caller answers by passing the next response
 * to onDataLoaded, which replaces or appends items and then redraws. The inner ListAdapter reads
 * the shared items list directly and leaves holder creation to subclass hooks, several of which
 * return null by default. setupRecyclerView, run from initViews, looks the list up through
 * findView, so rootView must already be set.
 */
package com.ralletor.ui;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;
import com.marshalchen.ultimaterecyclerview.UltimateViewAdapter;
import com.marshalchen.ultimaterecyclerview.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration;
import com.ralletor.base.UiHost;
import com.ralletor.model.entitys.BaseResponse;
import com.ralletor.model.entitys.ListItem;
import com.ralletor.ui.holder.BaseViewHolder2;
import com.ralletor.model.BaseActor;

import java.util.ArrayList;
import java.util.List;

/**
 * H is the holder type that the subclass hooks create. T is the host that BaseUI turns into a
 * Context. The class itself is the refresh and load-more listener for the list view.
 */
public abstract class BaseListUI<H extends BaseViewHolder2, T extends UiHost> extends BaseUI<T> implements SwipeRefreshLayout.OnRefreshListener, UltimateRecyclerView.OnLoadMoreListener {
    public UltimateRecyclerView recyclerView;
    /**
     * Raw list shared with the adapter through getAapterItems. It is replaced on the first load or
     * on a refresh and extended on load-more.
     */
    public List items = new ArrayList();
    public BaseListUI.ListAdapter adapter;
    public DataListener listener;
    public LinearLayoutManager layoutManager;
    /**
     * The last response that carried a list; at bind time it is handed to holders of type 1 and
     * type 2.
     */
    public BaseResponse response;
    /**
     * Stays false until the first response with a list arrives; while it is false any such
     * response replaces items, whatever its loadModel.
     */
    public boolean hasLoaded;
    public ListOptions config;

    /**
     * The listener is copied from config only here, so a listener set on the options after
     * construction never reaches this object.
     */
    public BaseListUI(T host, ListOptions config) {
        super(host);
        adapter = new ListAdapter();
        this.config = config;
        this.listener = config.listener;

    }

    /**
     * For adapters declared with ListUIConfig; the config is a ListOptions.
     */
    public BaseListUI(T host, ListUIConfig config) {
        // Throws ClassCastException unless config really is a ListOptions instance.
        this(host, (ListOptions) config);
    }

    @Override
    public void onDataLoaded(BaseResponse response) {
        // A response without a list is ignored completely, leaving response, items and hasLoaded
        // as they were.
        if (response.getListItems() == null) {
            return;
        }
        this.response = response;
        if (!hasLoaded) {
            // The returned list becomes items itself, so later load-more pages are added into that
            // same list object.
            this.items = response.getListItems();
            hasLoaded = true;
        } else {
            // For example, a first page of 20 rows followed by a load-more page of 20 gives 40
            // rows, while a refresh model response replaces them with its own page.
            if (response.loadModel == BaseActor.DATA_LOAD_REFRESH_MODEL) {
                this.items = response.getListItems();

            } else {
                List ms = response.getListItems();
                items.addAll(ms);
            }

        }
        // Indices are set up before the change is announced, so the binding that follows works
        // against the new items.
        adapter.setupIndices();
        adapter.notifyDataSetChanged();

    }

    @Override
    public void initData() {
        super.initData();
    }

    @Override
    public void initViews() {
        setupRecyclerView();
    }


    @Override
    public View createView() {
        LayoutInflater inflater = LayoutInflater.from(context);
        // The layout is looked up by name at runtime; if the app has no layout named baselist_ui,
        // getIdentifier returns 0 and inflation fails.
        return inflater.inflate(context.getResources().getIdentifier("baselist_ui", "layout", context.getPackageName()), null);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Clears the refresh spinner on each resume, posted to the view's queue with a 5 ms delay
        // rather than run at once.
        recyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                recyclerView.setRefreshing(false);
            }
        }, 5);
    }

    public void clearItems() {
        if (items != null && items != null) {
            // Resetting hasLoaded makes the next onDataLoaded replace the list instead of
            // appending to an empty one.
            items.clear();
            adapter.notifyDataSetChanged();
            hasLoaded = false;
        }
    }

    public void stopRefreshing() {
        recyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                recyclerView.setRefreshing(false);
            }
        }, 5);
    }

    public View createHeaderView() {
        LayoutInflater inflater = LayoutInflater.from(context);
        // The list view is passed as parent only to get layout params; the header is not attached
        // here.
        View header = inflater.inflate(context.getResources().getIdentifier("baselist_ui_header_item", "layout", context.getPackageName()), recyclerView, false);
        return header;
    }

    public void hideEmptyView() {
        recyclerView.hideEmptyView();
    }

    public interface DataListener {
        public void loadMore();

        public void onRefresh();
    }

    public void setupFooterView() {
        LayoutInflater inflater = LayoutInflater.from(context);
        View progress = inflater.inflate(context.getResources().getIdentifier("baselist_ui_footer_progressbar", "layout", context.getPackageName()), null);
        // The inflated progress view becomes the adapter's load-more footer; it is only set up
        // when load-more is enabled.
        adapter.setCustomLoadMoreView(progress);

    }

    public void setupHeader() {
        recyclerView.setNormalHeader(createHeaderView());
    }

    @Override
    public void loadMore(int arg0, int arg1) {
        // The two position arguments are ignored, and with no listener the gesture does nothing.
        if (listener != null) {
            listener.loadMore();
        }

    }

    public void setupRecyclerView() {
        // The list view id is also looked up by name, as "list", inside rootView.
        recyclerView = (UltimateRecyclerView) findView(context.getResources().getIdentifier("list", "id", context.getPackageName()));
        layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(false);
        if (config.refreshEnabled) {
            recyclerView.setDefaultOnRefreshListener(this);
        } else {
            recyclerView.setRefreshing(false);
        }
        // sectionTitle wins: when both flags are set, no sticky header decoration is added.
        if (config.sectionTitle) {
            adapter.enable_section_title = true;
        } else if (config.stickyHeaders) {
            addStickyHeaders();
        }

        // When load-more is on, the adapter is set before load-more is enabled and the footer is
        // attached. In the other branch updateLoadMore always disables it, because
        // config.loadMoreEnabled is false there.
        if (config.loadMoreEnabled) {
            recyclerView.setOnLoadMoreListener(this);
            recyclerView.setAdapter(adapter);
            recyclerView.enableLoadmore();
            setupFooterView();
        } else {
            recyclerView.setAdapter(adapter);
            updateLoadMore(config.loadMoreEnabled);
        }

        if (config.headerEnabled) {
            setupHeader();
        }

    }


    public void addStickyHeaders() {
        // The decoration asks the adapter for header ids and header holders, which are
        // generateHeaderId and createHeaderHolder below.
        StickyRecyclerHeadersDecoration headersDecor = new StickyRecyclerHeadersDecoration(adapter);
        recyclerView.addItemDecoration(headersDecor);
    }

    public void showEmptyState() {
        recyclerView.showEmptyView();
    }


    @Override
    public void onRefresh() {
        if (listener != null) {
            listener.onRefresh();
        }
    }

    public void updateLoadMore(boolean loadMore) {
        // Load-more returns only when both the argument and the options allow it;
        // updateLoadMore(true) with loadMoreEnabled false still disables it.
        if (loadMore && config.loadMoreEnabled) {
            recyclerView.reenableLoadmore();
        } else {
            recyclerView.disableLoadmore();
        }
    }

    /**
     * Creates the holder for ordinary data rows.
     */
    public abstract H createItemHolder(ViewGroup parent);

    /**
     * You can override this method to return different holder by checking the holderType.
     */
    public abstract H createHolder(View view, int holderType);

    /**
     * A non-null result takes precedence over createHolder for header (type 1) and footer (type 2)
     * views.
     */
    public H createCustomHolder(View view, int holderType) {
        return null;
    }

    /**
     * Holder for sticky section headers; the default null gives no holder.
     */
    public BaseViewHolder2 createHeaderHolder(ViewGroup parent) {
        return null;
    }

    /**
     * Default null; override when section title rows need their own holder.
     */
    public H createSectionHeaderHolder(ViewGroup parent) {
        return null;
    }

    /**
     * Default null; override when section footers need their own holder.
     */
    public H createSectionFooterHolder(ViewGroup parent) {
        return null;
    }


    /**
     * Adapter over the outer items list. Depending on the options it builds section groups and
     * maps adapter positions to data, to section titles or to the header view.
     */
    public class ListAdapter extends UltimateViewAdapter<H> {


        @Override
        public long generateHeaderId(int position) {
            // This method retrieves the headerItem's row id from the main dataset
            ListItem headerItem = (ListItem) getItem(position);
            if (headerItem != null) {
                // Rows with the same section string get the same id, so the decoration gives them
                // one sticky header; getSection must not be null here.
                return Math.abs(headerItem.getSection().hashCode());
            } else {
                // Positions that have no item, such as the header row or positions out of range,
                // report -1.
                return -1;
            }
        }

        @Override
        public void onBindHeaderViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
            // This method binds the headerItem's row data to its ViewHolder
            BaseViewHolder2 holder2 = (BaseViewHolder2) viewHolder;
            if (getItem(position) != null) {
                // The sticky header holder receives the row item itself and reads its section from
                // it.
                holder2.bindData(getItem(position), position);
            }

        }

        @Override
        public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup viewGroup) {
            return createHeaderHolder(viewGroup);
        }




        @Override
        public void updateData() {
            // Groups consecutive rows with equal section strings into numbered sections held in
            // section_item. For example, sections A, A, B, A give section 0 with two rows, section
            // 1 with B and section 2 with the last A, because equal titles that are not next to
            // each other start new sections.
            List s = getAapterItems();
            int size = s.size();
            section_item.clear();
            String title;
            String nextTitle;

            SectionData sectionData;
            int section = 0;

            for (int i = 0; i < size; i++) {
                String templ = ((ListItem) s.get(i)).getSection();
                // A section's entry is created when its first row is reached and keeps that row's
                // title.
                sectionData = section_item.get(section);

                if (sectionData == null) {
                    sectionData = new SectionData();
                    sectionData.headerTitle = templ;
                    section_item.put(section, sectionData);
                }
                sectionData.child.add(s.get(i));

                title = templ;

                // the last item compares with itself
                if (i + 1 > size - 1) {
                    nextTitle = title;
                } else {
                    nextTitle = ((ListItem) s.get(i + 1)).getSection();
                }

                if (!title.equals(nextTitle)) {
                    section++;
                }
            }
        }


        @Override
        public H getHeaderOrFooterViewHolder(View view) {
            // The custom header view gets type 1 and any other header or footer view, such as the
            // load-more footer, gets type 2; createHolder receives the same type numbers.
            int holderType = 1;
            if (view == customHeaderView) {
                holderType = 1;
            } else {
                holderType = 2;
            }
            H ret = createCustomHolder(view, holderType);
            if (ret == null) {
                ret = createHolder(view, holderType);
            }
            return ret;

        }


        @Override
        public H getNoViewHolder(View view) {
            // Builds a type 3 holder around a new empty View.
            View v = new View(context);
            BaseViewHolder2 viewHolder2 = (BaseViewHolder2) createHolder(v, 3);
            return (H) viewHolder2;
        }

        @Override
        public H onCreateSectionHeaderViewHolder(ViewGroup viewGroup) {
            return createSectionHeaderHolder(viewGroup);
        }


        @Override
        public H onCreateSectionFooterViewHolder(ViewGroup viewGroup) {
            return createSectionFooterHolder(viewGroup);
        }

        @Override
        public ListItem getItem(int position) {
            ListItem ms = null;

            // In section mode a position and the one after it are both mapped through getSection
            // and getPositionWithSection. If both give the same pair, this position is treated as
            // the section's title row and gets a made-up item; otherwise it gets the child at that
            // index.
            if (enable_section_title) {
                int section = getSection(position);
                int sectionPos = getPositionWithSection(position);
                int nextSection;
                int nextSectionPos;

                position = position + 1;

                if (position < getItemCount()) {
                    nextSectionPos = getPositionWithSection(position);
                    nextSection = getSection(position);

                    if (sectionPos == nextSectionPos && nextSection == section) {
                        ms = createSectionItem(section_item.get(section));
                        return ms;
                    }

                }

                SectionData sectionData = section_item.get(section);
                ms = (ListItem) sectionData.child.get(sectionPos);
            } else {
                List data = getAapterItems();
                // The header takes adapter position 0, so with a header position 3 reads items
                // index 2 and position 0 becomes -1, which returns null.
                if (hasHeaderView()) {
                    position -= 1;
                }
                if (position < 0 || position >= data.size()) {
                    return null;
                }
                ms = (ListItem) data.get(position);
            }
            return ms;
        }

        /**
         * The made-up title item carries only the section string, taken from the group's
         * headerTitle.
         */
        public ListItem createSectionItem(SectionData data) {
            ListItem item = new ListItem();
            item.setSection(data.headerTitle);
            return item;
        }

        @Override
        public H onCreateViewHolder(ViewGroup group) {
            return createItemHolder(group);
        }

        @Override
        public List getAapterItems() {
            return items;
        }

        @Override
        public int getAdapterItemCount() {
            // adapterCount is refreshed from the current items size on every call.
            this.adapterCount = this.getAapterItems().size();
            return this.adapterCount;
        }

        @Override
        public int getItemCount() {
            return super.getItemCount();
        }

        @Override
        public void onBindViewHolder(H holder, int position) {
            // Rows of type 0, 6 and 7 get their item by adapter position, type 1 gets the whole
            // last response, type 2 gets it through handleError, and any other type binds nothing.
            int type = holder.holderType;
            switch (type) {
                case 0:
                case 6:
                case 7:
                    holder.bindData(getItem((position)), (position));
                    break;
                case 1:
                    holder.handleResponse(response);
                    break;

                case 2:
                    holder.handleError(response);
                    break;
            }

        }

        @Override
        public H onCreateViewHolder(ViewGroup parent, int viewType) {
            BaseViewHolder2 holder = (BaseViewHolder2) super.onCreateViewHolder(parent, viewType);
            // A reused view, such as the header or load-more view, may still have a parent; it is
            // detached because RecyclerView rejects holder views that are already attached.
            if (holder.itemView != null && holder.itemView.getParent() != null) {
                ((ViewGroup) holder.itemView.getParent()).removeView(holder.itemView);
            }
            return (H) holder;
        }

    }

}
