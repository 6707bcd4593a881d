/*
 * Builds the product details screen as a two-page ViewPager. Page 0 is an inflated
 * PullUpToLoadMore header holding the banner, product info, quantity stepper, collect button,
 * latest comments and the comment list; page 1 is a WebView for the HTML description. initViews
 * builds both pages, and the header build calls setupRecyclerView, which finds the list inside
 * that header rather than in the root layout. bindProduct later fills every part from a
 * ProductDetailsResponse and finishes by loading the HTML. Buttons, tabs, share and collect report
 * to the host's single listener, while the quantity stepper is handled locally.
 */
package com.dorvolio.citycardcustomermanager.page;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorvolio.citycardcustomermanager.R;
import com.dorvolio.citycardcustomermanager.entity.CommentBean;
import com.dorvolio.citycardcustomermanager.adapter.BannerPagerAdapter;
import com.dorvolio.citycardcustomermanager.viewholder.CommentHolder;
import com.dorvolio.citycardcustomermanager.response.ProductDetailsResponse;
import com.dorvolio.citycardcustomermanager.view.ChildViewPager;
import com.dorvolio.citycardcustomermanager.view.PullUpToLoadMore;
import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;
import com.ralletor.base.ClickListenerProvider;
import com.ralletor.data.DensityUtil;
import com.ralletor.ui.BaseListUI;
import com.ralletor.ui.ListOptions;

import java.util.ArrayList;
import java.util.List;

public class ProductDetailsView extends BaseListUI<CommentHolder,ClickListenerProvider> {
    public ViewPager detailsPager;
    /**
     * Holds the pager's pages in order: the header at index 0 and the details WebView at index 1,
     * matching the tab indicators in onPageSelected.
     */
    public List<View> pageViews;
    public TextView carNumberText;

    public ProductDetailsView(ClickListenerProvider host, ListOptions config) {
        super(host, config);
    }

    @Override
    public View createView() {
        return LayoutInflater.from(context).inflate(R.layout.activity_product_detials, null);
    }

    View tab1Indicator;
    View tab2Indicator;
    View detailsTitle;
    View productTitle;

    /**
     * 轮播滚动控件
     */
    public ChildViewPager bannerPager;
    /**
     * 圆点布局索引
     */
    public LinearLayout bannerDotsLayout;

    /**
     * Set by createHeaderView4. setupRecyclerView and bindProduct both dereference it, so the
     * header must be built first.
     */
    PullUpToLoadMore headerView;
    public void loadDetailHtml(String html) {
        // Replaces the client set in configureWebView. Any link tapped in the description loads in
        // this same WebView, and the call reports the URL as handled.
        detailsWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
        // Wraps the HTML fragment in a page whose CSS stretches every image to full width with its
        // aspect ratio kept, and gives the body 15px margins and a 45px font.
        String allData = "<html><header><style type=\"text/css\"> " +
                "img {width:100%;height:auto;}" +
                "body {margin-right:15px;margin-left:15px;margin-top:15px;font-size:45px;}" +
                "</style></header><body>"+
                html + "</body></html>";
        // With a null base URL, the page is loaded as data with no base for resolving relative
        // links.
        detailsWebView.loadDataWithBaseURL(null, allData, "text/html", "utf-8", null);
    }
    @Override
    public void setupRecyclerView(){
        Resources resources = context.getResources();

        // The list is looked up by the resource name list inside headerView, not the screen root,
        // so this only works after createHeaderView4 has inflated the header.
        recyclerView = (UltimateRecyclerView) headerView.findViewById(resources.getIdentifier("list", "id", context.getPackageName()));

        recyclerView.setLayoutManager(layoutManager = new LinearLayoutManager(context));
        recyclerView.setHasFixedSize(false);

        // Each config flag picks one branch: pull-to-refresh is wired only when enabled, and
        // section titles take priority over sticky headers.
        if (config.refreshEnabled) {
            recyclerView.setDefaultOnRefreshListener(this);
        } else {
            recyclerView.setRefreshing(false);
        }

        if (config.sectionTitle) {
            adapter.enable_section_title = true;
        } else if (config.stickyHeaders) {
            addStickyHeaders();
        }

        // With load more on, the listener is set before the adapter and the footer is set up after
        // load more is enabled. Otherwise only the adapter is set, and updateLoadMore gets false.
        if (config.loadMoreEnabled) {
            recyclerView.setOnLoadMoreListener(this);
            recyclerView.setAdapter(adapter);
            recyclerView.enableLoadmore();
            setupFooterView();
        }
        else
        {
            recyclerView.setAdapter(adapter);
            updateLoadMore(config.loadMoreEnabled);
        }

        if (config.headerEnabled) {
            setupHeader();
        }
    }
    public View contentView;
    public WebView detailsWebView;


    /**
     * Inflates the header page and looks up every product view inside it. It wires the quantity
     * buttons to the local numberClickListener and the collect button to the host. It ends by
     * setting up the comment list, which needs headerView already assigned.
     */
    public PullUpToLoadMore createHeaderView4() {
        headerView = (PullUpToLoadMore) LayoutInflater.from(context).inflate(R.layout.item_product_detials,null);
        bannerPager = (ChildViewPager) headerView.findViewById(R.id.header_adgallery);
        bannerDotsLayout = (LinearLayout) headerView.findViewById(R.id.banner_t_ovalLayout);
        contentView = headerView.findViewById(R.id.content);
        headerView.findViewById(R.id.product_number_del).setOnClickListener(numberClickListener);
        headerView.findViewById(R.id.product_number_add).setOnClickListener(numberClickListener);

        productName = (TextView) headerView.findViewById(R.id.product_name);
        productSubTitle = (TextView) headerView.findViewById(R.id.product_sub_title);
        productNumber = (TextView) headerView.findViewById(R.id.product_number);
        currentPrice = (TextView) headerView.findViewById(R.id.product_current_price);
        oldPrice = (TextView) headerView.findViewById(R.id.product_old_price);
        saleNumber = (TextView) headerView.findViewById(R.id.sale_number);
        stockLeft = (TextView) headerView.findViewById(R.id.sale_leave);
        collectButton = (ImageView) headerView.findViewById(R.id.product_collect);
        collectButton.setOnClickListener(this.host.getClickListener());
        commentsLayout = (LinearLayout) headerView.findViewById(R.id.product_comments);
        noCommentsView = headerView.findViewById(R.id.no_comments);
        setupRecyclerView();
        return headerView;
    }
    public TextView productName;
    public TextView productSubTitle;
    public TextView productNumber;

    public TextView currentPrice;
    public TextView oldPrice;
    public TextView saleNumber;
    public TextView stockLeft;
    public ImageView collectButton;
    public LinearLayout commentsLayout;
    public View noCommentsView;


    public WebView createWebView(){
        WebView view = new WebView(context);
        configureWebView(view);
        return view;
    }
    /**
     * Builds one standalone comment row for the summary block, binding it at position 0 through a
     * CommentHolder that is not kept.
     */
    public View createCommentView(CommentBean bean) {
        View item = (LayoutInflater.from(context).inflate(R.layout.item_comment, null));
        CommentHolder holder = new CommentHolder(item,0,this.host);
        holder.bind(bean,0);
        return item;
    }


    public TextView addShopCarButton;
    public  TextView buyButton;
    public TextView toCarButton;

    @Override
    public void initViews() {
        addShopCarButton = (TextView) findView(R.id.product_add_shopcar);
        buyButton = (TextView) findView(R.id.product_buy);
        toCarButton = (TextView) findView(R.id.to_car);

        detailsPager = (ViewPager) findView(R.id.details_pageview);
        pageViews = new ArrayList<View>();
        // Page order matters: the header is added first so it is page 0, and the WebView second so
        // it is page 1.
        pageViews.add(createHeaderView4());
        detailsWebView = createWebView();
        pageViews.add(detailsWebView);
        detailsPager.setAdapter(new ViewListPagerAdapter(context,pageViews));

        carNumberText = (TextView) findView(R.id.product_car_number);
        findView(R.id.btn_right_share).setOnClickListener(this.host.getClickListener());

        tab1Indicator = findView(R.id.tab_1);
        detailsTitle = findView(R.id.product_details_title);
        tab2Indicator = findView(R.id.tab_2);
        productTitle = findView(R.id.product_title);
        // Page 0 shows the first tab indicator and any other page shows the second. The other
        // indicator is made invisible, not gone, so the tab row keeps its layout.
        detailsPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                if(position == 0){
                    tab1Indicator.setVisibility(View.VISIBLE);
                    tab2Indicator.setVisibility(View.INVISIBLE);
                } else {
                    tab2Indicator.setVisibility(View.VISIBLE);
                    tab1Indicator.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        detailsTitle.setOnClickListener(this.host.getClickListener());
        productTitle.setOnClickListener(this.host.getClickListener());
    }

    public void bindProduct(ProductDetailsResponse response){
        List<ProductDetailsResponse.DataBean.ShopimgurlsBean> bannerList = response.getData().getShopimgurls();

        List<String> imageUrlList = null;
        int bannerLength = bannerList.size();
        List<CommentBean> commentBeanList = response.getData().getContent_list();
        // Fewer than four comments, or none at all, turns off pulling up in the header; nothing
        // here turns it back on.
        if(commentBeanList == null||response.getData().getContent_list().size() < 4)
        {
            headerView.pullEnabled = false;
        }
        // Each banner's full URL is a fixed prefix plus its original image path.
        imageUrlList = new ArrayList<String>(bannerLength);
        for (int i = 0; i < bannerLength; i++) {
            imageUrlList.add("https://server.example/" + bannerList.get(i).getImgs_original());
        }
        // With no banners the content view is hidden; the rest of binding still runs and adds no
        // pages or dots.
        if(bannerLength==0)
        {
            contentView.setVisibility(View.GONE);
        }
        //开始处理轮播
        try {
            //remove之前的View
            bannerDotsLayout.removeAllViews();
            // Any exception inside this try, such as a price that is not a number, stops the
            // remaining bindings. It is printed and not rethrown, so the steps before the failing
            // one stay applied.
            FrameLayout.LayoutParams params_pager = (FrameLayout.LayoutParams) bannerPager.getLayoutParams();
            // Each dot is a square sized by the pointsize dimension, with 2dp of margin on the
            // left and right.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int)this.context.getResources().getDimension(R.dimen.pointsize), (int)this.context.getResources().getDimension(R.dimen.pointsize));
            List<View> pageviews;
            View[] dot;
            //准备广告条链接的Views
            pageviews = new ArrayList<View>();
            View view;
            params.leftMargin = DensityUtil.dip2px(this.context, 2);
            params.rightMargin = DensityUtil.dip2px(this.context, 2);
            dot = new View[bannerLength];

            for (int i = 0; i < bannerLength; i++) {
                view = LayoutInflater.from(this.context).inflate(R.layout.product_details_banner_item, null);
                view.setTag(bannerList.get(i));
                pageviews.add(view);

                // Dots are plain Views. The first gets dot_type_focuse and the rest get
                // dot_focused, so banner 0 starts highlighted.
                dot[i] = new View(this.context);
                if (i == 0) {//默认选中第1项
                    dot[i].setBackgroundResource(R.drawable.dot_type_focuse);
                } else {
                    dot[i].setBackgroundResource(R.drawable.dot_focused);
                }
                bannerDotsLayout.addView(dot[i], params);
            }
            //如果只有一张图片，就不显示圆点
            if (bannerLength == 1) {
                bannerDotsLayout.setVisibility(View.GONE);
            } else {
                // Two or more banners, and also zero, land here: the dots are shown, and the page
                // listener keeps them in step with the pager.
                bannerDotsLayout.setVisibility(View.VISIBLE);
                bannerPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageSelected(int arg0) {
                        // The guard skips positions past the dot array. For three banners,
                        // selecting position 1 resets all three dots to dot_focused and then gives
                        // dot 1 dot_type_focuse.
                        if (dot == null || dot.length - 1 < arg0) {
                            return;
                        }
                        for (View dotItem : dot) {
                            dotItem.setBackgroundResource(R.drawable.dot_focused);
                        }
                        dot[arg0].setBackgroundResource(R.drawable.dot_type_focuse);
                    }

                    @Override
                    public void onPageScrolled(int arg0, float arg1, int arg2) {
                    }

                    @Override
                    public void onPageScrollStateChanged(int arg0) {//目前不使用
                    }
                });
            }
            bannerPager.setAdapter(new BannerPagerAdapter(this.context,pageviews));
            productName.setText(response.getData().getShopinfo().getTitle());
            productSubTitle.setText(response.getData().getShopinfo().getSub_title());
            // The show price appears struck through only when the price is strictly lower. For
            // price 9.9 and show price 12 it shows 12 crossed out; for equal prices it is hidden.
            // Both strings are parsed as floats, so a non-numeric value throws into the outer
            // catch.
            if(Float.parseFloat(response.getData().getShopinfo().getPrice()) < Float.parseFloat(response.getData().getShopinfo().getShow_price()) )
            {
                oldPrice.setVisibility(View.VISIBLE);
                oldPrice.setText(response.getData().getShopinfo().getShow_price());
                oldPrice.getPaint().setFlags(oldPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            }else {
                oldPrice.setVisibility(View.GONE);
            }
            saleNumber.setText("销量 " + response.getData().getGoods_num());
            stockLeft.setText("库存 " + response.getData().getShopinfo().getStock_num());
            // The stock string is also kept as the view's tag, alongside its labelled text.
            stockLeft.setTag(response.getData().getShopinfo().getStock_num());
            carNumberText.setText(response.getData().getNum());
            // Each count is parsed in its own try, so a non-numeric cart count does not skip the stock check.
            try{
                // This only ever makes the cart count visible; a zero or non-numeric count leaves
                // its visibility as it was.
                if(Integer.parseInt(response.getData().getNum()) > 0){
                    carNumberText.setVisibility(View.VISIBLE);
                }
            }catch (Exception ignored){

            }
            try{
                // Zero stock marks the buy button selected; it is not cleared here when stock is
                // positive.
                if(Integer.parseInt(response.getData().getShopinfo().getStock_num()) == 0){
                    buyButton.setSelected(true);
                }
            }catch (Exception ignored){

            }

            currentPrice.setText(response.getData().getShopinfo().getPrice());
            // Number 0 means not collected: the button shows product_collect_btn with a null tag.
            // Any other value shows product_collect_iocn with tag "1", so the tag mirrors the
            // icon.
            if(response.getData().getNumber() == 0){
                collectButton.setImageResource(R.mipmap.product_collect_btn);
                collectButton.setTag(null);
            } else {
                collectButton.setImageResource(R.mipmap.product_collect_iocn);
                collectButton.setTag("1");
            }
            // The summary block shows at most three comments, and an empty or missing list hides
            // it and shows the no-comments view instead. For five comments, only the first three
            // are added.
            if(response.getData().getContent_list() == null || response.getData().getContent_list().size() == 0){
                commentsLayout.setVisibility(View.GONE);
                noCommentsView.setVisibility(View.VISIBLE);
            } else {
                // Old rows are removed first so a rebind does not stack comments.
                commentsLayout.removeAllViews();
                int commentSize = response.getData().getContent_list().size();
                if (commentSize > 3) {
                    commentSize = 3;
                }
                for (int index = 0; index < commentSize; index++) {
                    commentsLayout.addView(createCommentView(response.getData().getContent_list().get(index)));
                }
            }
            // The HTML description is loaded last, so an exception in any earlier step leaves the
            // details page unloaded.
            loadDetailHtml(response.getData().getShopnr().getDetial());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public CommentHolder createItemHolder(ViewGroup parent) {
        View view = (LayoutInflater.from(context).inflate(R.layout.item_list_comment, null));
        return new CommentHolder(view,0,this.host);
    }

    public void configureWebView(WebView webView) {
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDatabaseEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setSupportZoom(false);
        webView.getSettings().setBuiltInZoomControls(false);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);

        // The WebView database lives in an app-private directory named database followed by the
        // package name.
        String dir = context.getApplicationContext().getDir("database" + context.getApplicationContext().getPackageName(), Context.MODE_PRIVATE).getPath();
        webView.getSettings().setDatabasePath(dir);
        // Returning false lets the WebView itself load every navigated URL; loadDetailHtml later
        // replaces this client for the details page.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return false;
            }
        });
    }

    @Override
    public void initData() {
        buyButton.setOnClickListener(this.host.getClickListener());
        addShopCarButton.setOnClickListener(this.host.getClickListener());
        toCarButton.setOnClickListener(this.host.getClickListener());
        findView(R.id.btn_left_back).setOnClickListener(this.host.getClickListener());
    }

    /**
     * The quantity text is parsed on each tap, falling back to 1 if it is not a number. Add
     * increments with no upper limit, and delete decrements only when the value exceeds 1, so it
     * never itself takes the count below 1. For example, "3" plus gives "4", "1" minus stays "1",
     * and unparsable text plus gives "2".
     */
    public View.OnClickListener numberClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            String numberString = productNumber.getText().toString();
            int selectNumber = 1;
            try{
                selectNumber = Integer.parseInt(numberString);
            } catch (Exception ignored){

            }
            switch (v.getId()){
                case R.id.product_number_add:
                    productNumber.setText((selectNumber + 1)+"");
                    break;
                case R.id.product_number_del:
                    if(selectNumber > 1){
                        selectNumber -- ;
                        productNumber.setText(selectNumber + "");
                    }
                    break;
            }
        }
    };

    @Override
    public CommentHolder createHolder(View view, int viewType) {
        return new CommentHolder(view,viewType,this.host);
    }

    /**
     * Serves a fixed list of already built Views as pager pages. instantiateItem attaches the
     * list's own View to the container, destroyItem detaches it, and isViewFromObject compares by
     * identity, so the same instances are reused each time a page comes back.
     */
    public class ViewListPagerAdapter extends PagerAdapter {
        private List<View> views;


        public ViewListPagerAdapter(Context context,List<View> views){
            this.views = views;
        }
        @Override
        public int getCount() {
            // A null or empty list gives zero pages.
            if(views != null&&views.size()>0)
            {
                return views.size();
            }
            return 0;

        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }
        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE marks every page as changed, so after notifyDataSetChanged the pager
            // rebuilds all pages rather than keeping them.
            return POSITION_NONE;
        }
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(views.get(position));
            return views.get(position);
        }
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
