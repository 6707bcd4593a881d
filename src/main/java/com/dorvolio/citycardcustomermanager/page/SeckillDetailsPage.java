/*
 * Shows a flash-sale item's details and counts down to its end. initViews finds the action bar,
 * countdown and submit button, then initViews2 finds the gallery, text and price views and
 * configures the web view. bindSeckill fills them from a SeckillDetailsResponse and starts the
 * countdown from end_time parsed by dateFormat. initData sends back and submit clicks to the
 * host's listener, so initViews must run before bindSeckill and initData.
 */
package com.dorvolio.citycardcustomermanager.page;

import android.annotation.SuppressLint;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.iwgang.countdownview.CountdownView;

import com.dorvolio.citycardcustomermanager.R;
import com.dorvolio.citycardcustomermanager.adapter.BannerPagerAdapter;
import com.dorvolio.citycardcustomermanager.response.ProductDetailsResponse;
import com.dorvolio.citycardcustomermanager.response.SeckillDetailsResponse;
import com.dorvolio.citycardcustomermanager.view.ChildViewPager;
import com.ralletor.base.ClickListenerProvider;
import com.ralletor.data.DensityUtil;
import com.ralletor.ui.BaseUI;
import com.ralletor.view.CActionBar;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class SeckillDetailsPage extends BaseUI<ClickListenerProvider> {


    CActionBar actionBar;
    public View submitButton;
    CountdownView countdown;
    public ChildViewPager headerGallery;
    public LinearLayout dotLayout;
    public TextView nameText;
    public TextView subTitleText;
    public TextView numberText;
    public TextView currentPriceText;
    public TextView oldPriceText;
    public TextView oldPriceFlagText;
    public WebView contentWebView;


    public SeckillDetailsPage(ClickListenerProvider context) {
        super(context);
        new View.OnClickListener() {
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
    }

    public void bindSeckill(SeckillDetailsResponse _result) {

        // The banner list is read before the try, so a failure getting it goes to the caller.
        List<ProductDetailsResponse.DataBean.ShopimgurlsBean> data = _result.getData().getBanner();

        try {
            int counts = data.size();
            List<String> pictuer_urls = new ArrayList<>(counts);
            for (int i = 0; i < counts; i++) {
                pictuer_urls.add("https://img.citycard.example/" + data.get(i).getImgs_original());
            }

            // Old dots are cleared so rebinding does not append a second set; each new dot is a
            // pointsize square with 2dp margins on both sides.
            dotLayout.removeAllViews();
            LinearLayout.LayoutParams dotLayoutParams = new LinearLayout.LayoutParams((int) context.getResources().getDimension(R.dimen.pointsize),
                    (int) context.getResources().getDimension(R.dimen.pointsize));

            ArrayList<View> list = new ArrayList<View>();

            dotLayoutParams.leftMargin = DensityUtil.dip2px(this.context, 2.0F);
            dotLayoutParams.rightMargin = DensityUtil.dip2px(this.context, 2.0F);
            final View[] dots = new View[counts];
            for (int i = 0; i < counts; i++) {

                View itemView = LayoutInflater.from(this.context).inflate(R.layout.product_details_banner_item, null);

                list.add(itemView);
                // Each banner page is tagged with the response's own banner bean.
                itemView.setTag(data.get(i));
                dots[i] = new View(this.context);
                // Page 0's dot starts highlighted with dot_type_focuse; the rest use dot_focused.
                if (i == 0) {
                    dots[i].setBackgroundResource(R.drawable.dot_type_focuse);
                } else {
                    dots[i].setBackgroundResource(R.drawable.dot_focused);
                }
                dotLayout.addView(dots[i], dotLayoutParams);
            }

            // One image hides the dots and adds no page listener; otherwise selecting position p
            // resets every dot and highlights dots[p], ignoring positions past the last dot.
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

            currentPriceText.setText(_result.getData().getSeckill_price());
            // The adapter gets the image host prefix together with the tagged banner pages.
            headerGallery.setAdapter(new BannerPagerAdapter(this.context, list, "https://img.citycard.example/"));

            nameText.setText(_result.getData().getTitle());

            // The title is shown both in the body and as the action bar title.
            actionBar.setCenterTitle(_result.getData().getTitle());


            // Both prices are parsed as floats, and the struck-through old price shows only when
            // the flash price is strictly lower: 9.9 against 19.9 shows it, 19.9 against 19.9
            // hides it. Text that is not a number throws, and the outer catch then skips the
            // subtitle and HTML content.
            if (Float.parseFloat(_result.getData().getSeckill_price()) < Float.parseFloat(_result.getData().getPrice())) {
                oldPriceText.setVisibility(View.VISIBLE);
                oldPriceText.setText(_result.getData().getPrice());
                // The strike flag is ORed into the existing paint flags so the others are kept;
                // the price flag label is struck too, with its visibility left as it is.
                oldPriceText.getPaint().setFlags(oldPriceText.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                oldPriceFlagText.getPaint().setFlags(oldPriceFlagText.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            } else {
                oldPriceText.setVisibility(View.GONE);
            }


            // The remaining stock is rendered in red through an HTML font tag.
            subTitleText.setText(Html.fromHtml("<font color='red'>" + "剩余" + _result.getData().getSurplus() + "</font>"));

            loadDetailsHtml(_result.getData().getContent());

        } catch (Exception e) {
            e.printStackTrace();
        }


        // A separate try, so the countdown still starts when the binding above failed.
        try {
            Date t = dateFormat.parse(_result.getData().getEnd_time());
            // Milliseconds left until the end; an end ten minutes away gives 600000, and a past
            // end time gives a negative value.
            long leaveTime = t.getTime() - System.currentTimeMillis();
            // The countdown shows the full remaining time
            countdown.updateShow(leaveTime);
            countdown.start(leaveTime);


        } catch (ParseException e) {
            e.printStackTrace();
        }


    }

    @Override
    public void initViews() {

        TextView buyButton = (TextView) findView(R.id.product_buy);
        TextView buyInputText = (TextView) findView(R.id.pay_moeny);
        submitButton = (TextView) findView(R.id.submit);
        countdown = (CountdownView) findView(R.id.cv_countdownView);
        actionBar = (CActionBar) findView(R.id.layout_action_bar);
        // The left button has empty text and reports clicks to the host's listener; initViews2
        // follows so the content views exist before binding.
        actionBar.setLeftButton("", this.host.getClickListener());
        initViews2();
    }

    @Override
    public View createView() {
        return LayoutInflater.from(context).inflate(R.layout.activity_seckill_details, null);
    }

    /**
     * Each call replaces the client set in configureWebView with one that loads every clicked link
     * in this view and returns true. It then wraps the HTML in CSS for full-width images, 15px
     * margins and a 45px font.
     */
    public void loadDetailsHtml(String data) {
        contentWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
        String html = "<html><header><style type=\"text/css\"> img {width:100%;height:auto;}body {margin-right:15px;margin-left:15px;margin-top:15px;font-size:45px;}</style></header><body>" + data + "</body></html>";

        // With a null base URL, relative links in the content have no host to resolve against.
        contentWebView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
    }


    public void initViews2() {
        headerGallery = (ChildViewPager) findView(R.id.header_adgallery);
        dotLayout = (LinearLayout)findView(R.id.banner_t_ovalLayout);

        nameText = (TextView) findView(R.id.product_name);
        subTitleText = (TextView) findView(R.id.product_sub_title);
        numberText = (TextView)findView(R.id.product_number);

        currentPriceText = (TextView) findView(R.id.product_current_price);
        oldPriceText = (TextView) findView(R.id.product_old_price);
        TextView saleNumberText = (TextView) findView(R.id.sale_number);
        TextView saleLeaveText = (TextView) findView(R.id.sale_leave);
        oldPriceFlagText = (TextView) findView(R.id.product_old_price_flag);


        // The web view is configured as soon as it is found, before any content is loaded.
        contentWebView = (WebView) findView(R.id.content_details);
        configureWebView(contentWebView);


    }

    /**
     * Turns on JavaScript, DOM storage and the web database, turns zoom off, and fits wide pages
     * to the screen through wide viewport, overview mode and a single-column layout.
     */
    @SuppressLint("WrongConstant")
    public void configureWebView(WebView mWebView) {
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setSupportZoom(false);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        // The database path is an app-private directory named database plus the package name; mode
        // 0 is MODE_PRIVATE.
        String dir = context.getApplicationContext().getDir("database" + context.getApplicationContext().getPackageName(), 0).getPath();
        webSettings.setDatabasePath(dir);
        // Returning false lets the WebView load links itself; loadDetailsHtml later swaps this
        // client out.
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                return false;
            }
        });
        mWebView.getSettings().setLoadWithOverviewMode(true);
        mWebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        mWebView.getSettings().setLoadsImagesAutomatically(true);
        mWebView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
    }

    /**
     * end_time must match this pattern and is read in the device's default time zone; other text
     * throws ParseException, which bindSeckill prints before skipping the countdown.
     */
    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    @Override
    public void initData() {
        // Relies on initViews having found submitButton; both clicks go to the host's one
        // listener.
        this.findView(R.id.btn_left_back).setOnClickListener(host.getClickListener());
        submitButton.setOnClickListener(host.getClickListener());
    }
}
