/*
 * Fills a business detail page: a banner gallery, text fields, discount and opening-time blocks,
 * and a sticky-header pager whose tabs come from the response's columns, plus a comment tab when
 * evaluation is enabled. initViews looks up the views once and initViews3 hides blocks for some
 * fixed page titles. showDetails then binds a BusinessDetailsResponse and rebuilds the pager
 * through setFragments. The page title from the TitleProvider host steers which blocks are shown,
 * and the host's click listener receives the back, address and phone taps.
 */
package com.dorvolio.citycardcustomermanager.page;

import android.app.Activity;
import android.content.res.Resources;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import detail.tabs.FragmentFactory;
import detail.tabs.Navigator;

import com.dorvolio.citycardcustomermanager.R;
import com.dorvolio.citycardcustomermanager.activity.ActivityNavigator;
import com.dorvolio.citycardcustomermanager.contract.TitleProvider;
import com.dorvolio.citycardcustomermanager.entity.TDataBanner;
import com.dorvolio.citycardcustomermanager.viewholder.BusinessCommentHolder;
import com.dorvolio.citycardcustomermanager.response.BusinessDetailsResponse;
import com.dorvolio.citycardcustomermanager.response.BusinessResponse;
import com.dorvolio.citycardcustomermanager.view.MyAdGallery;
import com.library.StickHeaderViewPager;
import com.library.tab.SlidingTabLayout;
import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;
import com.ralletor.ui.BaseListUI;
import com.ralletor.ui.ListOptions;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.sufficientlysecure.htmltextview.HtmlTextView;

public class BusinessDetailsPresenter extends BaseListUI<BusinessCommentHolder, TitleProvider> {

    public View rootView2;
    StickHeaderViewPager headerViewPager;
    SlidingTabLayout tabLayout;

    TextView productTitle;
    TextView shopButton;
    ImageView defaultImage;

    public RatingBar shopRating;
    public TextView shopTitle;

    MyAdGallery bannerGallery;
    LinearLayout dotLayout;
    TextView discountText;

    TextView nameText;
    TextView timeText;
    TextView viewCountText;
    TextView marketingText;
    TextView addressText;
    public TextView distanceText;
    TextView addressPos;
    TextView phoneButton;
    RatingBar ratingBar;

    View discountContent;
    View timeContent;
    /**
     * Keeps at most one fraction digit, e.g. a rate of "8.50" is shown as "8.5".
     */
    DecimalFormat discountFormat = new DecimalFormat("#.#");


    public BusinessDetailsPresenter(TitleProvider clickProvider, ListOptions config) {
        super(clickProvider, config);
    }

    @Override
    public View createView() {
        return LayoutInflater.from(context).inflate(R.layout.activity_business_detials, null);
    }

    @Override
    public void setupRecyclerView() {
        Resources resources = context.getResources();
        // the list view is looked up by its resource name
        recyclerView = (UltimateRecyclerView) rootView2.findViewById(resources.getIdentifier("list", "id", context.getPackageName()));
        // Each call makes a new LinearLayoutManager and stores it in the inherited layoutManager
        // field.
        recyclerView.setLayoutManager(layoutManager = new LinearLayoutManager(context));
        recyclerView.setHasFixedSize(false);
        // With refresh enabled, pull-to-refresh calls back into this class; otherwise any running
        // refresh indicator is switched off.
        if (this.config.refreshEnabled) {
            recyclerView.setDefaultOnRefreshListener(this);
        } else {
            recyclerView.setRefreshing(false);
        }
        ListOptions options = this.config;
        // Section titles take precedence, so sticky headers are added only when section titles are
        // off.
        if (options.sectionTitle) {
            adapter.enable_section_title = true;
        } else if (options.stickyHeaders) {
            addStickyHeaders();
        }
        // With load-more, the listener is set before the adapter and the footer is set up after
        // load-more is enabled; otherwise the adapter is attached and load-more is switched off
        // through updateLoadMore.
        if (this.config.loadMoreEnabled) {
            recyclerView.setOnLoadMoreListener(this);
            recyclerView.setAdapter(adapter);
            recyclerView.enableLoadmore();
            setupFooterView();
        } else {
            recyclerView.setAdapter(adapter);
            updateLoadMore(this.config.loadMoreEnabled);
        }
        if (this.config.headerEnabled) {
            setupHeader();
        }
    }

    public void initViews3() {
        bannerGallery = (MyAdGallery) findView(R.id.home_gallery);
        dotLayout = (LinearLayout) findView(R.id.home_ovalLayout);

        discountText = (TextView) findView(R.id.business_dicount);
        discountContent = findView(R.id.business_dicount_content);
        timeContent = findView(R.id.time_content);
        nameText = (TextView) findView(R.id.business_name);
        timeText = (TextView) findView(R.id.business_time);
        viewCountText = (TextView) findView(R.id.business_look);
        marketingText = (TextView) findView(R.id.business_notice);
        addressText = (TextView) findView(R.id.business_address);
        distanceText = (TextView) findView(R.id.business_distance);
        addressPos = (TextView) findView(R.id.address_pos);
        phoneButton = (TextView) findView(R.id.business_phone);
        ratingBar = (RatingBar) findView(R.id.item_code);
        LinearLayout tagLayout = (LinearLayout) findView(R.id.tag_content);

        HtmlTextView tex = (HtmlTextView) findView(R.id.texthtml);

        // For these page titles the discount block is made invisible but keeps its space;
        // showDetails never makes it visible for them.
        if ("教育风采".equals(host.getPageTitle())) {
            RelativeLayout.LayoutParams timeParams = (RelativeLayout.LayoutParams) timeContent.getLayoutParams();

            discountContent.setVisibility(View.INVISIBLE);
            timeText.setVisibility(View.GONE);
        } else if ("医疗服务".equals(host.getPageTitle()) || "金融保险".equals(host.getPageTitle())) {
            discountContent.setVisibility(View.INVISIBLE);
        }

        Runnable mMyRunnable = new Runnable() {
            @Override
            public void run() {
            }
        };
        distanceText.postDelayed(mMyRunnable, 5 * 1000);
    }

    /**
     * Requires initViews to have run, since every view it fills is looked up there.
     */
    public void showDetails(BusinessDetailsResponse response) {
        List<BusinessDetailsResponse.BusinessDetails.BannerBean> banners = response.getData().getBanner();
        final int count = banners.size();
        List<TDataBanner> temp = new ArrayList<TDataBanner>(count);
        for (int i = 0; i < count; i++) {
            TDataBanner banner = new TDataBanner();
            // Each banner image is the original image path appended to a fixed base URL.
            banner.image_url = "https://shop.example/" + banners.get(i).getImgs_original();
            temp.add(banner);
        }
        // The placeholder image shows only when the response has no banners at all.
        if (temp.size() > 0) {
            defaultImage.setVisibility(View.GONE);
        } else {
            defaultImage.setVisibility(View.VISIBLE);
        }
        // The gallery advances every 3000 ms and marks the current page with the focused dot
        // drawable in dotLayout.
        bannerGallery.setup(this.context, temp, null, 3000, dotLayout, R.drawable.dot_focused, R.drawable.dot_gray);
        bannerGallery.startAutoScroll();
        final BusinessDetailsResponse.BusinessDetails details = response.getData();
        try {
            // A null or non-numeric rate throws and is swallowed, so the discount text keeps its
            // previous value.
            discountText.setText(discountFormat.format(new BigDecimal(details.getDiscount_rate())));
        } catch (Exception e) {
        }
        productTitle.setText(details.getTitle());
        nameText.setText(details.getTitle());
        timeText.setText("营业时间：" + details.getYs_time_start() + "-" + details.getYs_time_end());
        addressText.setText(details.getAddress());
        marketingText.setText(details.getMarketing());
        viewCountText.setText("浏览：" + details.getFlow());
        ratingBar.setRating(details.getStar());
        // The whole detail object travels as the tag, so the host's listener can read it from the
        // clicked view; the phone button carries the phone number the same way.
        addressPos.setTag(response.getData());
        addressPos.setOnClickListener(this.host.getClickListener());
        phoneButton.setOnClickListener(this.host.getClickListener());
        phoneButton.setTag(details.getTel());

        if (!"医疗服务".equals(host.getPageTitle()) && !"金融保险".equals(host.getPageTitle())
                && "教育风采".equals(host.getPageTitle())) {
            if (!TextUtils.isEmpty(details.getShop_url())) {
                shopButton.setVisibility(View.VISIBLE);
                shopButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ActivityNavigator.openYouzan(context, details.getShop_url());
                    }
                });
            } else {
                shopButton.setVisibility(View.GONE);
            }
        }


        // With evaluation on, the comment tab is added after the column tabs, e.g. 3 columns give
        // 4 tabs with the comment tab at index 3.
        if ("1".equals(response.getData().getShow_evaluate())) {

            int tabCount = details.getColumn().size() + 1;
            com.library.scroll.ScrollFragment fragments[] = new com.library.scroll.ScrollFragment[tabCount];
            for (int i = 0; i < tabCount - 1; i++) {
                fragments[i] = Navigator.create(((BusinessDetailsResponse.BusinessDetails.ColumnBean) details.getColumn().get(i)).getT_tX(), ((BusinessDetailsResponse.BusinessDetails.ColumnBean) details.getColumn().get(i)).getXword());
            }

            // The shop id for the comment tab comes from the activity's intent extra "shop_id",
            // read as a BusinessItemBean.
            BusinessResponse.BusinessItemBean item = (BusinessResponse.BusinessItemBean) ((Activity) context).getIntent().getSerializableExtra("shop_id");
            fragments[details.getColumn().size()] = FragmentFactory.create("评论", item.getShop_id());
            setFragments(fragments);
        } else {
            int tabCount = details.getColumn().size();
            com.library.scroll.ScrollFragment fragments[] = new com.library.scroll.ScrollFragment[tabCount];
            for (int i = 0; i < tabCount; i++) {
                fragments[i] = Navigator.create(((BusinessDetailsResponse.BusinessDetails.ColumnBean) details.getColumn().get(i)).getT_tX(), ((BusinessDetailsResponse.BusinessDetails.ColumnBean) details.getColumn().get(i)).getXword());
            }

            setFragments(fragments);
        }

        // An empty rate becomes "10", which lands in the hidden branch below.
        if (TextUtils.isEmpty(response.getData().getDiscount_rate())) {
            response.getData().setDiscount_rate("10");
        }
        // A non-numeric rate is treated like an empty one and falls in the hidden branch below.
        float temp1 = 10;
        try {
            BigDecimal d = new BigDecimal(response.getData().getDiscount_rate());
            temp1 = d.floatValue();
        } catch (NumberFormatException e) {
        }

        // Rates below 10 show the discount block, except for titles that hide it; 10 or more hide it.
        if (temp1 < 10) {
            // For the three special titles a rate below 10 leaves the block as initViews3 set it.
            if (!"教育风采".equals(host.getPageTitle()) && !"医疗服务".equals(host.getPageTitle())
                    && !"金融保险".equals(host.getPageTitle())) {
                this.discountContent.setVisibility(View.VISIBLE);
            }
        } else {
            // For example, "10" or "12.5" hide the block, while "8.5" shows it on any other title.
            this.discountContent.setVisibility(View.GONE);
        }
    }

    @Override
    public void initViews() {
        // Unlike the other list screens, this override does not call super.initViews and instead
        // looks up its own views.
        findView(R.id.btn_left_back).setOnClickListener(this.host.getClickListener());
        headerViewPager = (StickHeaderViewPager) findView(R.id.shvp_content);
        tabLayout = (SlidingTabLayout) findView(R.id.stl_stick);
        productTitle = (TextView) findView(R.id.product_title);
        shopButton = (TextView) findView(R.id.to_shop);
        defaultImage = (ImageView) findView(R.id.default_image);
        initViews3();
    }

    @Override
    public BusinessCommentHolder createItemHolder(ViewGroup parent) {
        View view = LayoutInflater.from(this.context).inflate(R.layout.item_business_comment, null);
        BusinessCommentHolder holder = new BusinessCommentHolder(view, 0, host);
        return holder;
    }

    /**
     * Needs the context to be a FragmentActivity, because the pager's fragments are added through
     * its support fragment manager.
     */
    public void setFragments(com.library.scroll.ScrollFragment fragments[]) {
        // Keeps up to five pages on each side of the current one alive, so switching tabs does not
        // rebuild them.
        this.headerViewPager.getViewPager().setOffscreenPageLimit(5);
        StickHeaderViewPager.StickHeaderViewPagerBuilder.stickTo(this.headerViewPager)
                .setFragmentManager(((FragmentActivity) this.context).getSupportFragmentManager())
                .addScrollFragments(fragments)
                .notifyData();

        // The tab strip is bound only after the builder has pushed the fragments into the pager,
        // so it sees the new page count.
        this.tabLayout.setViewPager(this.headerViewPager.getViewPager());
        this.headerViewPager.requestLayout();

    }

    @Override
    public BusinessCommentHolder createHolder(View v, int viewTypes) {
        return new BusinessCommentHolder(v, viewTypes, host);
    }
}
