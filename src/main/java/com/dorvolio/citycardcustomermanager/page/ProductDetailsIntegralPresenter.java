/*
 * Shows a product that is bought with points, on a two-page ViewPager. initViews fills the pager:
 * page 0 is the header built by createHeaderView2 (banner, name, prices, quantity stepper, up to
 * three comments and an embedded comment list), and page 1 is a WebView for the HTML description.
 * Two tab indicators follow the selected page. showProductDetails fills every one of these views
 * from a response, so it must run after initViews. Most clicks go to the host's listener; the
 * quantity stepper is handled here.
 */
package com.dorvolio.citycardcustomermanager.page;

import android.content.Context;
import android.content.res.Resources;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorvolio.citycardcustomermanager.R;
import com.dorvolio.citycardcustomermanager.adapter.BannerPagerAdapter;
import com.dorvolio.citycardcustomermanager.entity.CommentBean;
import com.dorvolio.citycardcustomermanager.response.ProductDetailsResponse;
import com.dorvolio.citycardcustomermanager.view.ChildViewPager;
import com.dorvolio.citycardcustomermanager.view.PullUpToLoadMore;
import com.dorvolio.citycardcustomermanager.viewholder.CommentHolder;
import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;
import com.ralletor.base.ClickListenerProvider;
import com.ralletor.data.DensityUtil;
import com.ralletor.ui.BaseListUI;
import com.ralletor.ui.ListOptions;

import java.util.ArrayList;
import java.util.List;

public class ProductDetailsIntegralPresenter extends BaseListUI<CommentHolder, ClickListenerProvider> {
    /**
     * Reads the current quantity and falls back to 1 when the text does not parse, then decrements
     * it (never below 1) or increments it. For example "3" with del gives "2", "1" with del stays
     * "1", and unparseable text with add gives "2".
     */
    public View.OnClickListener numberClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            String num = productNumber.getText().toString();
            int n = 1;
            try {
                n = Integer.parseInt(num);
            } catch (Exception e) {
            }
            switch (v.getId()) {
                case R.id.product_number_del:
                    if (n > 1)
                        productNumber.setText(--n + "");
                    break;
                case R.id.product_number_add:
                    productNumber.setText(++n + "");
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Banner pager inside the header page; showProductDetails gives it its adapter and, with more
     * than one image, its dot listener.
     */
    public ChildViewPager headerGallery;
    public LinearLayout dotsLayout;
    public TextView productName, productSubTitle, productNumber, currentPrice, oldPrice, saleNumber,
            pricePointsFlag, carNumberView, buyButton, addShopcarButton, toCarButton;
    public ImageView collectButton;
    public LinearLayout commentsLayout;
    public View noCommentsView;

    /**
     * Page 1 of detailsPager, assigned while initViews builds the pages; loadDetailHtml needs it
     * to be set.
     */
    public WebView detailWebView;
    public ViewPager detailsPager;
    /**
     * List order fixes the pager positions: 0 is the header and 1 is the web view. The tab
     * switching in onPageSelected depends on this order.
     */
    public List<View> pages;
    public View contentView;
    /**
     * Set by createHeaderView2 before setupRecyclerView runs, because the comment list is looked
     * up inside this view.
     */
    PullUpToLoadMore headerView;
    /**
     * Tab indicators; onPageSelected keeps exactly one of them visible.
     */
    View tab1, tab2;

    public ProductDetailsIntegralPresenter(ClickListenerProvider host, ListOptions options) {
        super(host, options);
    }

    @Override
    public View createView() {
        // Inflating with a null parent means the root's layout_ attributes are not applied until
        // the view is attached.
        return LayoutInflater.from(context).inflate(R.layout.activity_product_detials_integral, null);
    }

    /**
     * Replaces the web view's client so that a tapped link is loaded by the same view: the client
     * calls loadUrl itself and returns true. It then wraps the fragment in a minimal HTML page and
     * loads it.
     */
    public void loadDetailHtml(String content) {
        detailWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
        // The stylesheet scales each img to the page width with its aspect ratio kept, and gives
        // the body 15px margins on the left, right and top and a 45px font.
        String html = "<html><header><style type=\"text/css\"> img {width:100%;height:auto;}" +
                "body {margin-right:15px;margin-left:15px;margin-top:15px;font-size:45px;}" +
                "</style></header><body>" + content + "</body></html>";
        detailWebView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
    }

    @Override
    public CommentHolder createItemHolder(ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(
                R.layout.item_list_comment, null);
        return new CommentHolder(view, 0, host);
    }

    public WebView createWebView() {
        WebView webView = new WebView(context);
        configureWebView(webView);
        return webView;
    }


    /**
     * Turns on JavaScript, DOM storage and the database, turns off zoom, and uses a wide viewport
     * with overview mode so that a page fits the view's width. The client installed here returns
     * false, which lets the WebView handle navigation itself; loadDetailHtml later replaces it.
     */
    public void configureWebView(WebView webView) {
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDatabaseEnabled(true);// 启用数据库
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setSupportZoom(false);
        webView.getSettings().setBuiltInZoomControls(false);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        // Context.getDir creates the directory if it is missing. The directory is private to the
        // app and named from "database" plus the package name.
        String dbPath = context.getApplicationContext()
                .getDir("database" + context.getApplicationContext().getPackageName(),
                        Context.MODE_PRIVATE).getPath();
        webView.getSettings().setDatabasePath(dbPath);// 设置数据库路径

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return false;
            }
        });
    }

    @Override
    public void initListeners() {
        buyButton.setOnClickListener(host.getClickListener());
        addShopcarButton.setOnClickListener(host.getClickListener());
        toCarButton.setOnClickListener(host.getClickListener());
        findView(R.id.btn_left_back).setOnClickListener(host.getClickListener());
    }

    @Override
    public CommentHolder createHolder(View view, int viewType) {
        return new CommentHolder(view, viewType, host);
    }

    /**
     * Uses the standalone comment layout, not the list-row one, and binds it at once at position
     * 0. It builds the static preview of at most three comments.
     */
    public View createCommentView(CommentBean comment) {
        View commentView = LayoutInflater.from(context).inflate(
                R.layout.item_comment, null);
        CommentHolder holder = new CommentHolder(commentView, 0, host);
        holder.bind(comment, 0);
        return commentView;
    }

    /**
     * Inflates the header page and caches its child views in fields. It wires the stepper to the
     * local listener and the collect button to the host's listener. headerView is assigned first
     * because setupRecyclerView searches inside it.
     */
    public PullUpToLoadMore createHeaderView2() {
        headerView = (PullUpToLoadMore) LayoutInflater.from(context).inflate(R.layout.item_product_detials_integral, null);
        headerGallery = headerView.findViewById(R.id.header_adgallery);
        dotsLayout = headerView.findViewById(R.id.banner_t_ovalLayout);
        headerView.findViewById(R.id.product_number_del).setOnClickListener(numberClickListener);
        headerView.findViewById(R.id.product_number_add).setOnClickListener(numberClickListener);
        contentView = headerView.findViewById(R.id.content);
        productName = headerView.findViewById(R.id.product_name);
        productSubTitle = headerView.findViewById(R.id.product_sub_title);
        productNumber = headerView.findViewById(R.id.product_number);
        currentPrice = headerView.findViewById(R.id.product_current_price);
        oldPrice = headerView.findViewById(R.id.product_old_price);
        saleNumber = headerView.findViewById(R.id.sale_number);
        pricePointsFlag = headerView.findViewById(R.id.product_price_flag);
        collectButton = headerView.findViewById(R.id.product_collect);
        collectButton.setOnClickListener(host.getClickListener());
        commentsLayout = headerView.findViewById(R.id.product_comments);
        noCommentsView = headerView.findViewById(R.id.no_comments);
        setupRecyclerView();
        return headerView;
    }

    @Override
    public void initViews() {
        addShopcarButton = (TextView) findView(R.id.product_add_shopcar);
        buyButton = (TextView) findView(R.id.product_buy);
        toCarButton = (TextView) findView(R.id.to_car);

        detailsPager = (ViewPager) findView(R.id.details_pageview);
        pages = new ArrayList<View>();
        pages.add(createHeaderView2());
        // detailWebView is assigned inline, so it is the same view that sits at page 1.
        pages.add(detailWebView = createWebView());
        ProductPagerAdapter adapter = new ProductPagerAdapter(context, pages);
        detailsPager.setAdapter(adapter);

        carNumberView = (TextView) findView(R.id.product_car_number);

        findView(R.id.btn_right_share).setOnClickListener(host.getClickListener());

        tab1 = findView(R.id.tab_1);
        tab2 = findView(R.id.tab_2);

        detailsPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                // Page 0 shows tab1 and hides tab2, and any other page does the reverse. INVISIBLE
                // rather than GONE keeps the hidden tab's space, so the tab row does not shift.
                if (i == 0) {
                    tab1.setVisibility(View.VISIBLE);
                    tab2.setVisibility(View.INVISIBLE);
                } else {
                    tab2.setVisibility(View.VISIBLE);
                    tab1.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
    }


    @Override
    public void setupRecyclerView() {
        Resources resources = context.getResources();
        recyclerView = (UltimateRecyclerView) headerView.findViewById(resources.getIdentifier(
                "list", "id", context.getPackageName()));
        layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(false);
        //Configure Refresh
        if (config.refreshEnabled) {
            recyclerView.setDefaultOnRefreshListener(this);
        } else {
            // When refresh is disabled, the refreshing state is forced off rather than left unset.
            recyclerView.setRefreshing(false);
        }
        //Configure Adapter
        if (config.sectionTitle)
            adapter.enable_section_title = true;
        else if (config.stickyHeaders) {
            addStickyHeaders();
        }
        // With load-more on, the listener is attached before the adapter, and load-more is enabled
        // and the footer set up only after the adapter is in place. Without load-more, the adapter
        // is set and updateLoadMore receives false.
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

    public void showProductDetails(ProductDetailsResponse response) {
        List<ProductDetailsResponse.DataBean.ShopimgurlsBean> imageURLs = (List<ProductDetailsResponse.DataBean.ShopimgurlsBean>) response.getData().getShopimgurls();
        final int size = imageURLs.size();
        List<CommentBean> comments = (List<CommentBean>) response.getData().getContent_list();
        // Pull-to-load is turned off when there are no comments or at most three, since the static
        // preview below already shows up to three.
        if (comments == null || response.getData().getContent_list().size() <= 3) {
            headerView.pullEnabled = false;
        }
        final List<String> imageUrls = new ArrayList<String>(size);
        for (int i = 0; i < size; i++) {
            imageUrls.add("https://shop.example/" + imageURLs.get(i).getImgs_original());
        }
        // With zero images the content view is hidden.
        if (size == 0)
            contentView.setVisibility(View.GONE);
        // All filling runs in this block, so a failure such as an unparseable price stops at that
        // point and is only printed. Views after the failing step keep whatever they showed
        // before.
        try {
            //设置图片滚动
            dotsLayout.removeAllViews();
            LinearLayout.LayoutParams dotParams = new LinearLayout.LayoutParams(
                    (int) (context.getResources().getDimension(R.dimen.pointsize)),
                    (int) (context.getResources().getDimension(R.dimen.pointsize)));
            List<View> itemList = new ArrayList<View>();
            dotParams.leftMargin = DensityUtil.dip2px(context, 2);
            dotParams.rightMargin = DensityUtil.dip2px(context, 2);
            // One dot per image. Dot 0 starts with the dot_type_focuse background, which marks the
            // current page, and the others get dot_focused.
            final View[] dots = new View[size];
            for (int i = 0; i < size; i++) {
                View itemView = LayoutInflater.from(context).inflate(R.layout.product_details_banner_item, null);
                // Each banner item view carries its image bean as its tag.
                itemView.setTag(imageURLs.get(i));
                itemList.add(itemView);
                dots[i] = new View(context);
                if (i == 0)
                    dots[i].setBackgroundResource(R.drawable.dot_type_focuse);
                else
                    dots[i].setBackgroundResource(R.drawable.dot_focused);
                dotsLayout.addView(dots[i],
                        dotParams);
            }
            // A single image hides the dot row. Otherwise the page listener moves the highlight.
            if (size == 1) {
                dotsLayout.setVisibility(View.GONE);
            } else {
                dotsLayout.setVisibility(View.VISIBLE);
                headerGallery
                        .setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                            @Override
                            public void onPageSelected(int position) {
                                // draw dot selected
                                if (dots != null && dots.length - 1 >= position) {
                                    for (View v : dots) {
                                        v.setBackgroundResource(R.drawable.dot_focused);
                                    }
                                    dots[position]
                                            .setBackgroundResource(R.drawable.dot_type_focuse);
                                }
                            }

                            @Override
                            public void onPageScrolled(int arg0, float arg1, int arg2) {
                            }

                            @Override
                            public void onPageScrollStateChanged(int arg0) {
                            }
                        });
            }

            BannerPagerAdapter adapter = new BannerPagerAdapter(context, itemList);
            headerGallery.setAdapter(adapter);

            productName.setText(response.getData().getShopinfo().getTitle());
            productSubTitle.setText(response.getData().getShopinfo().getSub_title());
            // Both prices are parsed as floats, and the old price appears only when price is below
            // show_price. For example, price "80" with show_price "100" shows "100", while equal
            // or higher hides it. A value that does not parse jumps to the outer catch.
            if (Float.parseFloat(response.getData().getShopinfo().getPrice()) < Float.parseFloat(response.getData().getShopinfo().getShow_price())) {
                oldPrice.setVisibility(View.VISIBLE);
                oldPrice.setText(response.getData().getShopinfo().getShow_price() + "");
            } else {
                oldPrice.setVisibility(View.GONE);
            }
            pricePointsFlag.setText("积分/" + response.getData().getShopinfo().getUnit());
            saleNumber.setText("剩余 " + response.getData().getShopinfo().getStock_num());
            carNumberView.setText(response.getData().getNum());
            currentPrice.setText(response.getData().getShopinfo().getPoints());
            // A getNumber of 0 shows one icon and clears the tag. Any other value shows the other
            // icon and tags the button "1", so its state can be read back from the view.
            if (response.getData().getNumber() == 0) {
                collectButton.setImageResource(R.mipmap.product_collect_btn);
                collectButton.setTag(null);
            } else {
                collectButton.setImageResource(R.mipmap.product_collect_iocn);
                collectButton.setTag("1");
            }
            // An empty or null list hides the comment block and shows the placeholder. Otherwise
            // the block is cleared first, so repeated calls do not stack comments, and at most
            // three are added.
            if (response.getData().getContent_list() == null || response.getData().getContent_list().size() == 0) {
                commentsLayout.setVisibility(View.GONE);
                noCommentsView.setVisibility(View.VISIBLE);
            } else {
                commentsLayout.removeAllViews();
                int commentSize = response.getData().getContent_list().size();
                if (commentSize > 3) {
                    commentSize = 3;
                }
                for (int i = 0; i < commentSize; i++) {
                    commentsLayout.addView(createCommentView((CommentBean) response.getData().getContent_list().get(i)));
                }
            }
            buyButton.setText(response.getData().getShopinfo().getPoints() + "积分兑换");
            loadDetailHtml(response.getData().getShopnr().getDetial());

            // The inner try keeps a stock value that does not parse from aborting the rest of the
            // fill. A stock of "0" marks the buy button selected; nothing here clears that state
            // again.
            try {
                int stock = Integer.parseInt(response.getData().getShopinfo().getStock_num());
                if (stock == 0) {
                    buyButton.setSelected(true);
                }
            } catch (Exception e) {
            }


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Serves a fixed list of prebuilt views. instantiateItem adds the stored view itself and
     * destroyItem removes it, so each page keeps its state across swipes instead of being rebuilt.
     */
    public class ProductPagerAdapter extends PagerAdapter {
        private List<View> pageViews;

        public ProductPagerAdapter(Context context, List<View> pageViews) {
            super();
            this.pageViews = pageViews;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            // A null or empty list gives 0 pages.
            return (pageViews != null && pageViews.size() > 0) ? pageViews.size() : 0;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(pageViews.get(position));

            return pageViews.get(position);
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes notifyDataSetChanged drop and re-add every page.
            return POSITION_NONE;
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            // instantiateItem returns the view itself as the key, so identity comparison is
            // enough.
            return arg0 == arg1;
        }
    }
}
