/*
 * Builds a product detail screen. A scrolling header holds a banner pager with page dots, the
 * name, the prices, a quantity stepper and a WebView with the HTML description, and a comment list
 * from the shared list UI sits inside that header. initViews adds the header through createHeader,
 * which looks up every header widget and then sets up the list inside the header. Later,
 * bindProduct fills the header from a detail response: it marks the buy button sold out when
 * quantity is zero and shows a struck-through original price when the gift price is lower. Back
 * and buy clicks go to the host listener.
 */
package com.dorvolio.citycardcustomermanager.page;

import android.annotation.SuppressLint;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorvolio.citycardcustomermanager.R;
import com.dorvolio.citycardcustomermanager.adapter.BannerPagerAdapter;
import com.dorvolio.citycardcustomermanager.viewholder.CommentHolder;
import com.dorvolio.citycardcustomermanager.response.ProductDetailsResponse;
import com.dorvolio.citycardcustomermanager.response.WaterDetailsResponse;
import com.dorvolio.citycardcustomermanager.view.ChildViewPager;
import com.dorvolio.citycardcustomermanager.view.PullUpToLoadMore;
import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;
import com.ralletor.base.ClickListenerProvider;
import com.ralletor.data.DensityUtil;
import com.ralletor.ui.BaseListUI;
import com.ralletor.ui.ListOptions;

import java.util.ArrayList;
import java.util.List;

public class WaterDetailsPage extends BaseListUI<CommentHolder, ClickListenerProvider> {
    public LinearLayout detailsContainer;
    public TextView payAmount;
    public TextView buyButton;

    /**
     * header
     */
    public LinearLayout bannerDots;
    public ChildViewPager headerPager;
    PullUpToLoadMore headerView;
    public TextView productName;
    public TextView productSubTitle;
    public TextView productNumber;
    public TextView currentPrice;
    public TextView oldPrice;
    public WebView contentWebView;
    public LinearLayout commentsContainer;
    public View noComments;

    public WaterDetailsPage(ClickListenerProvider host, ListOptions options) {
        super(host, options);
    }

    @Override
    public View createView() {
        return LayoutInflater.from(context).inflate(R.layout.activity_water_detials, null);
    }

    /**
     * Installs a client that opens followed links in this same WebView, replacing the client that
     * configureWebView set.
     */
    public void loadHtmlContent(String text) {
        contentWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
        // Wraps the body in a page whose style stretches images to full width and sets 15px side
        // and top margins and a 45px font. The page is then loaded with no base URL.
        text = "<html><header><style type=\"text/css\"> img {width:100%;height:auto;}body {margin-right:15px;margin-left:15px;margin-top:15px;font-size:45px;}</style></header><body>" + text + "</body></html>";
        contentWebView.loadDataWithBaseURL(null, text, "text/html", "utf-8", null);
    }

    /**
     * Replaces the base list setup because the list view sits inside headerView. headerView must
     * already be inflated, which is why createHeader calls this method last.
     */
    @Override
    public void setupRecyclerView() {
        Resources res = context.getResources();
        // The list id is resolved at run time from the resource name "list" in the app's package.
        recyclerView = (UltimateRecyclerView) headerView.findViewById(res.getIdentifier("list", "id", context.getPackageName()));
        layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(false);
        // With refresh off, setRefreshing(false) clears any refreshing state instead of installing
        // a listener.
        if (config.refreshEnabled) {
            recyclerView.setDefaultOnRefreshListener(this);
        } else recyclerView.setRefreshing(false);

        // sectionTitle takes precedence: sticky headers are added only when section titles are
        // off.
        if (config.sectionTitle) {
            adapter.enable_section_title = true;
        } else if (config.stickyHeaders) addStickyHeaders();

        // With load-more on, the listener, adapter, enableLoadmore and footer are set in that
        // order. Otherwise updateLoadMore always receives false here, because this branch runs
        // only when the flag is off.
        if (config.loadMoreEnabled) {
            recyclerView.setOnLoadMoreListener(this);
            recyclerView.setAdapter(adapter);
            recyclerView.enableLoadmore();
            setupFooterView();
        } else {
            recyclerView.setAdapter(adapter);
            updateLoadMore(config.loadMoreEnabled);
        }
        if (config.headerEnabled) setupHeader();
    }

    /**
     * Inflates with detailsContainer as the parent for layout params but does not attach;
     * initViews adds the result. The header fields stay null until this runs, so bindProduct has
     * to come after initViews.
     */
    public PullUpToLoadMore createHeader() {
        headerView = (com.dorvolio.citycardcustomermanager.view.PullUpToLoadMore) LayoutInflater.from(context).inflate(R.layout.item_water_detials, detailsContainer, false);
        headerPager = headerView.findViewById(R.id.header_adgallery);
        bannerDots = headerView.findViewById(R.id.banner_t_ovalLayout);
        headerView.findViewById(R.id.product_number_del).setOnClickListener(numberClickListener);
        headerView.findViewById(R.id.product_number_add).setOnClickListener(numberClickListener);
        productName = (TextView) headerView.findViewById(R.id.product_name);
        productSubTitle = (TextView) headerView.findViewById(R.id.product_sub_title);
        productNumber = (TextView) headerView.findViewById(R.id.product_number);
        currentPrice = (TextView) headerView.findViewById(R.id.product_current_price);
        oldPrice = (TextView) headerView.findViewById(R.id.product_old_price);
        TextView saleNumber = (TextView) headerView.findViewById(R.id.sale_number);
        TextView saleLeave = (TextView) headerView.findViewById(R.id.sale_leave);
        contentWebView = (WebView) headerView.findViewById(R.id.content_details);
        configureWebView(contentWebView);
        commentsContainer = (LinearLayout) headerView.findViewById(R.id.product_comments);
        noComments = headerView.findViewById(R.id.no_comments);
        headerView.pullEnabled = false;
        setupRecyclerView();
        return headerView;
    }

    /**
     * Reads the shown quantity and falls back to 1 if it is not a number. Minus stops at 1 and
     * plus has no upper bound: "1" minus stays 1, "3" minus becomes 2, and "abc" plus becomes 2.
     */
    public View.OnClickListener numberClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            String numberStr = productNumber.getText().toString();
            int number = 1;
            try {
                number = Integer.parseInt(numberStr);
            } catch (Exception e) {

            }
            switch (v.getId()) {
                case R.id.product_number_del:
                    if (number > 1) {
                        number--;
                        productNumber.setText(number + "");
                    }
                    break;
                case R.id.product_number_add:
                    number++;
                    productNumber.setText(number + "");
                    break;
            }
        }
    };

    /**
     * 绑定产品数据
     *
     * @param response
     */
    public void bindProduct(WaterDetailsResponse response) {

        List<ProductDetailsResponse.DataBean.ShopimgurlsBean> banner = response.getData().getBanner();
        try {

            // A null banner list counts as empty. Each image path is prefixed with the fixed shop
            // host to form a full URL.
            int size = banner == null ? 0 : banner.size();
            List<String> strings = new ArrayList<>(size);
            for (int i = 0; i < size; i++) {
                strings.add("http://shop.example" + banner.get(i).getImgs_original());
            }
            bannerDots.removeAllViews();
            // There is one dot per banner image. The first starts with dot_type_focuse and the
            // rest use dot_focused, which onPageSelected treats as the unhighlighted look.
            final View[] dots = new View[strings.size()];
            ArrayList<View> adsViewList = new ArrayList<>();
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int) context.getResources().getDimension(
                    R.dimen.pointsize), (int) context.getResources().getDimension(
                    R.dimen.pointsize));
            // Each dot gets a 2dp margin on both sides, converted to pixels for the screen
            // density.
            params.leftMargin = DensityUtil.dp2px(context, 2);
            params.rightMargin = DensityUtil.dp2px(context, 2);
            for (int i = 0; i < strings.size(); i++) {
                View imageView = LayoutInflater.from(context).inflate(R.layout.product_details_banner_item, null);
                // Each page view carries its banner entry as its tag.
                imageView.setTag(banner.get(i));
                adsViewList.add(imageView);
                dots[i] = new View(context);

                if (i == 0)
                    dots[i].setBackgroundResource(R.drawable.dot_type_focuse);
                else
                    dots[i].setBackgroundResource(R.drawable.dot_focused);
                bannerDots.addView(dots[i], params);
            }
            // A single image hides the dots. With no images the dot row stays visible but empty.
            // With two or more, a listener moves the highlight as pages change.
            if (strings.size() == 1) {
                bannerDots.setVisibility(View.GONE);
            } else {
                bannerDots.setVisibility(View.VISIBLE);
                headerPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

                    @Override
                    public void onPageSelected(int position) {
                        // The bounds check ignores positions past the dot array. Otherwise all
                        // dots are reset and only the selected one is highlighted; for example,
                        // position 2 of three lights dots[2] alone.
                        if (dots != null && dots.length - 1 >= position) {
                            for (View dot : dots) {
                                dot.setBackgroundResource(R.drawable.dot_focused);
                            }
                            dots[position].setBackgroundResource(R.drawable.dot_type_focuse);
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
            productSubTitle.setText(response.getData().getAd());
            BannerPagerAdapter pagerAdapter = new BannerPagerAdapter(context, adsViewList, "http://shop.example");
            headerPager.setAdapter(pagerAdapter);
            productName.setText(response.getData().getTitle());
            productSubTitle.setText(Html.fromHtml("数量: <font color='red'>" + response.getData().getNum() + "</font>"));
            payAmount.setText(response.getData().getGift_price());
            // A non-numeric quantity or price is printed and skips the rest of this inner block.
            // The sold-out and old-price views then keep their current state, while the bindings
            // after the block still run.
            try {
                int num = Integer.parseInt(response.getData().getNum());
                // Zero stock greys the buy button, marks it selected and relabels it as sold out;
                // the click listener set in initData is not removed.
                if (num == 0) {
                    buyButton.setBackgroundColor(Color.parseColor("#aaaaaa"));
                    buyButton.setSelected(true);
                    buyButton.setText("已售罄");
                }
                float price = Float.parseFloat(response.getData().getGift_price());
                float oPrice = Float.parseFloat(response.getData().getOriginal_price());
                // Example: a gift price of 8.5 against an original of 10 shows "￥10" struck
                // through, and an equal or higher gift price hides the old price.
                if (price < oPrice) {
                    oldPrice.setVisibility(View.VISIBLE);
                    oldPrice.setText("￥" + response.getData().getOriginal_price());
                    // The strike-through flag is OR-ed into the existing paint flags, so the flags
                    // already set on the paint are kept.
                    oldPrice.getPaint().setFlags(oldPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                } else {
                    oldPrice.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            currentPrice.setText(response.getData().getGift_price());
            // The comment section is always hidden here and the empty placeholder shown, whatever
            // the response holds.
            commentsContainer.setVisibility(View.GONE);
            noComments.setVisibility(View.VISIBLE);
            loadHtmlContent(response.getData().getContent());

            "0".equals(response.getData().getNum());

        } catch (Exception e) {
            // Any failure inside the outer try is printed, and the widgets after the failing step
            // keep their previous content.
            e.printStackTrace();
        }
    }

    /**
     * Does not call super.initViews(); the list is set up inside createHeader instead, and
     * payAmount is looked up only after the header is added.
     */
    @Override
    public void initViews() {
        buyButton = (TextView) findView(R.id.product_buy);
        detailsContainer = (LinearLayout) findView(R.id.details_pageview);
        detailsContainer.addView(createHeader());
        payAmount = (TextView) findView(R.id.pay_moeny);
    }

    /**
     * Comment rows are inflated without a parent and get no click listener.
     */
    @Override
    public CommentHolder createItemHolder(ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_list_comment, null);
        return new CommentHolder(view, 0, host);
    }

    /**
     * Enables JavaScript, DOM storage and database storage in an app-private directory, turns zoom
     * off, and fits wide content to the screen in a single column. Its client returns false so the
     * WebView loads links itself, and loadHtmlContent later replaces that client.
     */
    @SuppressLint("WrongConstant")
    public void configureWebView(WebView contentWeb) {
        contentWeb.getSettings().setJavaScriptEnabled(true);
        // 开启DOM storage API功能
        contentWeb.getSettings().setDatabaseEnabled(true);
        contentWeb.getSettings().setDomStorageEnabled(true);

        contentWeb.getSettings().setSupportZoom(false);
        contentWeb.getSettings().setBuiltInZoomControls(false);
        contentWeb.getSettings().setUseWideViewPort(true);
        contentWeb.getSettings().setLoadWithOverviewMode(true);
        // 开启database storage API功能
        String dir = context.getApplicationContext()
                .getDir("database" + context.getApplicationContext().getPackageName(), 0).getPath();
        contentWeb.getSettings().setDatabasePath(dir);
        contentWeb.setWebViewClient(new WebViewClient() {
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return false;
            }
        });
        contentWeb.getSettings().setLoadWithOverviewMode(true);
        contentWeb.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        contentWeb.getSettings().setLoadsImagesAutomatically(true);
        contentWeb.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
    }

    @Override
    public void initData() {
        buyButton.setOnClickListener(host.getClickListener()); //立即抢购
        findView(R.id.btn_left_back).setOnClickListener(host.getClickListener());
    }

    @Override
    public CommentHolder createHolder(View view, int type) {
        return new CommentHolder(view, type, host);
    }

}
