/*
 * Shows the details of an item priced in points inside a list-based screen whose list holds
 * comments. initViews finds the bottom buttons, then calls createHeaderView3, which inflates the
 * single pager page, binds its child views and attaches the comment RecyclerView from the
 * ListOptions config. bindTicket later fills that page from a TicketDetailsResponse with banner
 * pages, indicator dots, title, amount, points, stock and HTML details. Button, collect and share
 * clicks go to the host's listener while quantity steps are handled here, so views must be found
 * before bindTicket or initData run.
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
import com.dorvolio.citycardcustomermanager.viewholder.CommentHolder;
import com.dorvolio.citycardcustomermanager.response.ProductDetailsResponse;
import com.dorvolio.citycardcustomermanager.response.TicketDetailsResponse;
import com.dorvolio.citycardcustomermanager.view.AlertInputDialog;
import com.dorvolio.citycardcustomermanager.view.ChildViewPager;
import com.dorvolio.citycardcustomermanager.view.PullUpToLoadMore;
import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;
import com.ralletor.base.ClickListenerProvider;
import com.ralletor.data.DensityUtil;
import com.ralletor.ui.BaseListUI;
import com.ralletor.ui.ListOptions;

import java.util.ArrayList;
import java.util.List;

import org.sufficientlysecure.htmltextview.DrawTableLinkSpan;
import org.sufficientlysecure.htmltextview.HtmlHttpImageGetter;
import org.sufficientlysecure.htmltextview.HtmlTextView;

public class IntegralProductDetailsPage extends BaseListUI<CommentHolder, ClickListenerProvider> {

    public TextView oldPriceText;
    View tab1;
    public TextView priceFlagText;
    public TextView addCartButton;
    public TextView buyButton;
    public TextView numberText;
    public ChildViewPager headerGallery;
    public TextView nameText;
    public TextView subTitleText;
    public ViewPager detailsPager;
    public List<View> pageViews;
    PullUpToLoadMore itemView;
    View tab2;
    public TextView currentPriceText;
    public TextView saleNumberText;
    public WebView contentWebView;
    public HtmlTextView detailsText;
    public LinearLayout dotLayout;
    public ImageView collectImage;
    public TextView cartImage;


    public IntegralProductDetailsPage(ClickListenerProvider context, ListOptions listOptions) {
        super(context, listOptions);
    }

    @Override
    public View createView() {
        return LayoutInflater.from(context).inflate(R.layout.activity_product_detials_integral, null);
    }

    /**
     * Replaces the web view's client on each call so every clicked link loads inside the same
     * view; returning true stops the system from handling the URL itself.
     */
    public void loadDetailsHtml(String data) {
        contentWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
        // Wraps the HTML fragment with CSS that scales images to full width with automatic height,
        // gives the body 15px top and side margins and a 45px font size.
        String html = "<html><header><style type=\"text/css\"> img {width:100%;height:auto;}body {margin-right:15px;margin-left:15px;margin-top:15px;font-size:45px;}</style></header><body>" + data + "</body></html>";

        // With a null base URL, relative links in the fragment have no host to resolve against.
        contentWebView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
    }

    /**
     * Looks the list up inside the inflated pager page rather than the screen root, so itemView
     * must already be inflated; createHeaderView3 ensures this by calling it after inflation.
     */
    @Override
    public void setupRecyclerView() {
        Resources resources = context.getResources();
        recyclerView = (UltimateRecyclerView) itemView.findViewById(resources.getIdentifier("list", "id", context.getPackageName()));


        layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);

        recyclerView.setHasFixedSize(false);
        // With refresh on, this page receives the pull-to-refresh callback; otherwise any
        // refreshing indicator is cleared.
        if (config.refreshEnabled) {

            recyclerView.setDefaultOnRefreshListener(this);
        } else {

            recyclerView.setRefreshing(false);
        }

        // Section titles win over sticky headers: sticky headers are added only when section
        // titles are off.
        if (config.sectionTitle == true) adapter.enable_section_title = true;
        else if (config.stickyHeaders) addStickyHeaders();


        if (config.loadMoreEnabled) {

            // The load-more listener and adapter are set before enableLoadmore and the footer, so
            // the footer goes onto a list that already has its adapter.
            recyclerView.setOnLoadMoreListener(this);
            recyclerView.setAdapter(adapter);
            recyclerView.enableLoadmore();
            setupFooterView();
        } else {

            recyclerView.setAdapter(adapter);
            updateLoadMore(config.loadMoreEnabled);
        }
        if (config.headerEnabled)
            setupHeader();
    }

    /**
     * Inflates the only page of the details pager, keeps it in itemView and binds the text, price,
     * gallery and dot views that bindTicket fills; the minus and plus buttons share
     * quantityClickListener, and the collect icon goes to the host listener.
     */
    public PullUpToLoadMore createHeaderView3() {
        itemView = (PullUpToLoadMore) LayoutInflater.from(context).inflate(R.layout.item_ticket_detials_integral, null);


        headerGallery = (ChildViewPager) itemView.findViewById(R.id.header_adgallery);
        dotLayout = (LinearLayout) itemView.findViewById(R.id.banner_t_ovalLayout);

        itemView.findViewById(R.id.product_number_del).setOnClickListener(quantityClickListener);
        itemView.findViewById(R.id.product_number_add).setOnClickListener(quantityClickListener);
        nameText = (TextView) itemView.findViewById(R.id.product_name);
        subTitleText = (TextView) itemView.findViewById(R.id.product_sub_title);

        numberText = (TextView) itemView.findViewById(R.id.product_number);

        currentPriceText = (TextView) itemView.findViewById(R.id.product_current_price);
        oldPriceText = (TextView) itemView.findViewById(R.id.product_old_price);
        saleNumberText = (TextView) itemView.findViewById(R.id.sale_number);
        priceFlagText = (TextView) itemView.findViewById(R.id.product_price_flag);


        collectImage = (ImageView) itemView.findViewById(R.id.product_collect);
        collectImage.setOnClickListener(host.getClickListener());

        LinearLayout cFl = (LinearLayout) itemView.findViewById(R.id.product_comments);
        itemView.findViewById(R.id.no_comments);


        detailsText = (HtmlTextView) itemView.findViewById(R.id.item_ticket_details);
        // Runs after itemView is assigned, because setupRecyclerView looks the list up inside it.
        setupRecyclerView();

        itemView.findViewById(R.id.add_info_content).setVisibility(View.GONE);
        return itemView;
    }

    /**
     * The banner count is read before the try, so a failure there goes to the caller; any
     * exception after it is only printed, keeping the views already set and skipping the rest.
     */
    public void bindTicket(TicketDetailsResponse _result) {
        int counts = _result.getData().getBanner().size();
        itemView.pullEnabled = false;
        try {

            dotLayout.removeAllViews();
            // Each dot is a square sized by the pointsize dimension; the margins below add 2dp,
            // converted to pixels, on its left and right.
            LinearLayout.LayoutParams dotLayoutParams = new LinearLayout.LayoutParams((int) context.getResources().getDimension(R.dimen.pointsize),
                    (int) context.getResources().getDimension(R.dimen.pointsize));

            ArrayList<View> list = new ArrayList<View>();

            dotLayoutParams.leftMargin = DensityUtil.dip2px(this.context, 2.0F);
            dotLayoutParams.rightMargin = DensityUtil.dip2px(this.context, 2.0F);
            final View[] dots = new View[counts];
            for (int i = 0; i < counts; i++) {
                // Each banner entry is copied into a new ShopimgurlsBean carrying only
                // imgs_original, and that bean becomes the tag of its inflated banner page.
                ProductDetailsResponse.DataBean.ShopimgurlsBean s = new ProductDetailsResponse.DataBean.ShopimgurlsBean();
                s.imgs_original =  _result.getData().getBanner().get(i).getImgs_original();
                View itemView = LayoutInflater.from(this.context).inflate(R.layout.product_details_banner_item, null);
                itemView.setTag(s);
                list.add(itemView);

                dots[i] = new View(this.context);
                if (i == 0) {
                    dots[i].setBackgroundResource(R.drawable.dot_type_focuse);
                } else {
                    dots[i].setBackgroundResource(R.drawable.dot_focused);
                }
                dotLayout.addView(dots[i], dotLayoutParams);
            }

            // With one image the dots are hidden and no page listener is added; with three images
            // three dots show and the listener moves the highlight. An empty banner takes the else
            // branch with no dots.
            if (counts == 1) {
                dotLayout.setVisibility(View.GONE);
            } else {
                dotLayout.setVisibility(View.VISIBLE);
                headerGallery.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrollStateChanged(int arg0) {
                    }

                    @Override
                    public void onPageScrolled(int arg0, float arg1, int arg2) {
                    }

                    @Override
                    public void onPageSelected(int position) {
                        // Positions beyond the last dot are ignored; for position 2 of three dots,
                        // all dots reset to dot_focused, then dots[2] gets dot_type_focuse.
                        if (dots == null || dots.length - 1 < position) {
                            return;
                        }
                        for (View imageView : dots) {
                            imageView.setBackgroundResource(R.drawable.dot_focused);
                        }
                        dots[position].setBackgroundResource(R.drawable.dot_type_focuse);


                    }
                });
            }

            headerGallery.setAdapter(new BannerPagerAdapter(this.context, list));
            nameText.setText(_result.getData().getTitle());


            // The subtitle shows the coupon amount after a fixed label.
            subTitleText.setText("优惠券金额: " + _result.getData().getMoney());


            // The old price is hidden here, and the collect icon is hidden further down.
            oldPriceText.setVisibility(View.GONE);
            priceFlagText.setText("积分/张");


            saleNumberText.setText("剩余 " + _result.getData().getNum());
            currentPriceText.setText(_result.getData().getPoints());


            collectImage.setVisibility(View.GONE);


            // The same details HTML is rendered twice: in the HtmlTextView, with images fetched
            // over HTTP by the image getter, and in the web view through loadDetailsHtml.
            DrawTableLinkSpan drawTableLinkSpan = new DrawTableLinkSpan();

            detailsText.setDrawTableLinkSpan(drawTableLinkSpan);
            detailsText.setHtml(_result.getData().getDetails(),
                    new HtmlHttpImageGetter(detailsText));


            // The buy button shows the points cost followed by an exchange label.
            buyButton.setText(_result.getData().getPoints() + "积分兑换");


            loadDetailsHtml(_result.getData().getDetails());

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Finds the buttons before createHeaderView3 runs, since bindTicket later writes to buyButton;
     * the pager ends up with exactly one page.
     */
    @Override
    public void initViews() {
        addCartButton = (TextView) findView(R.id.product_add_shopcar);
        buyButton = (TextView) findView(R.id.product_buy);
        cartImage = (TextView) findView(R.id.to_car);

        detailsPager = (ViewPager) findView(R.id.details_pageview);
        pageViews = new ArrayList<>();

        pageViews.add(createHeaderView3());


        detailsPager.setAdapter(new PagerViewAdapter(context, pageViews));


        TextView carNumber = (TextView) findView(R.id.product_car_number);
        this.findView(R.id.btn_right_share).setOnClickListener(host.getClickListener());


        tab1 = findView(R.id.tab_1);
        tab2 = findView(R.id.tab_2);


        // Starts with tab 1 and the tab 2 content hidden; the page listener below toggles the two
        // tabs.
        tab1.setVisibility(View.GONE);
        findView(R.id.tab_2_content).setVisibility(View.GONE);

        detailsPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {


            }

            @Override
            public void onPageSelected(int i) {
                // Page 0 shows tab 1 and any other page shows tab 2; INVISIBLE keeps the hidden
                // tab's layout space, unlike GONE.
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

    /**
     * Steps the quantity text, reading unparsable text as 1. With 5, plus gives 6; with 1, minus
     * leaves it at 1, the floor; with non-numeric text, plus gives 2. In number + 1 + "" the sum
     * is done before the string join.
     */
    public View.OnClickListener quantityClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            String _text = numberText.getText().toString();
            int number = 1;
            try {
                number = Integer.parseInt(_text);
            } catch (Exception e) {
            }

            switch (v.getId()) {
                case R.id.product_number_add:
                    numberText.setText(number + 1 + "");
                    break;
                case R.id.product_number_del:
                    if (number > 1)
                        numberText.setText(number - 1 + "");
                    break;
            }

        }
    };

    @Override
    public CommentHolder createItemHolder(ViewGroup parent) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_list_comment, null);
        return new CommentHolder(itemView,0,host);
    }


    /**
     * Needs initViews to have assigned the buttons first; every click goes to the host's one
     * listener.
     */
    @Override
    public void initData() {
        buyButton.setOnClickListener(host.getClickListener());
        addCartButton.setOnClickListener(host.getClickListener());
        cartImage.setOnClickListener(host.getClickListener());
        this.findView(R.id.btn_left_back).setOnClickListener(host.getClickListener());

    }

    @Override
    public CommentHolder createHolder(View itemView, int viewType) {
        return new CommentHolder(itemView, viewType,host);
    }


    /**
     * Builds an exchange-confirm dialog with the given text as its input hint. Confirming
     * dismisses the dialog before calling the supplied listener with the clicked button;
     * cancelling only dismisses.
     */
    public void showExchangeDialog( String str,final View.OnClickListener onClickListener) {
        final AlertInputDialog dialog = new AlertInputDialog(this.context);
        dialog.setTitle("兑换提示");

        dialog.setMessageHint(str);
        dialog.addPositiveButton("确认兑换", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                onClickListener.onClick(v);

            }
        });
        dialog.addSecondaryButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.clearAltFocusableIm();
    }


    /**
     * Pager adapter over a fixed list of ready views. Each page object is the view itself, so the
     * same instance is added on instantiate and removed on destroy, and isViewFromObject compares
     * by identity.
     */
    public class PagerViewAdapter extends PagerAdapter {
        private List<View> views;

        public PagerViewAdapter(Context context, List<View> views) {
            this.views = views;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            if (views != null && views.size() > 0)
                return views.size();
            return 0;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            container.addView(views.get(position));
            return views.get(position);
        }

        @Override
        public int getItemPosition(Object object) {
            // Forces pages to be recreated whenever the data set changes
            return POSITION_NONE;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }
}
