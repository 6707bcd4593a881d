/*
 * Fills the header above a business list with the sections of a sub-category home response: an
 * image gallery, paged industry icons, grouped text banners, a stats line, a rotating list of
 * newly joined shops, single-image banners and a row of category tabs. bindData is the entry
 * point: it stores the response, makes sure the header exists and calls each section builder in a
 * fixed order. Each builder hides its section when it is given no items. The paged sections build
 * one page per chunk of items plus a row of dots that their page-change listener re-colours. The
 * first category tab is selected and reported to the host during binding.
 */
package com.dorvolio.citycardcustomermanager.page;

import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorvolio.citycardcustomermanager.R;
import com.dorvolio.citycardcustomermanager.activity.ActivityNavigator;
import com.dorvolio.citycardcustomermanager.contract.InfoView;
import com.dorvolio.citycardcustomermanager.entity.SubHomeBannerBean;
import com.dorvolio.citycardcustomermanager.entity.TBannerBean;
import com.dorvolio.citycardcustomermanager.entity.TDataBanner;
import com.dorvolio.citycardcustomermanager.entity.ZBannerBean;
import com.dorvolio.citycardcustomermanager.adapter.IndustryLabelPagerAdapter;
import com.dorvolio.citycardcustomermanager.adapter.TBannerPagerAdapter;
import com.dorvolio.citycardcustomermanager.adapter.ZBannerPagerAdapter;
import com.dorvolio.citycardcustomermanager.response.SubHomeResponse;
import com.dorvolio.citycardcustomermanager.ui.fragment.BusinessListAdapter;
import com.dorvolio.citycardcustomermanager.view.ChildViewPager;
import com.dorvolio.citycardcustomermanager.view.MyAdGallery;
import com.dorvolio.citycardcustomermanager.view.TextSwitchView;
import com.ralletor.data.DensityUtil;
import com.ralletor.ui.ListOptions;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Relies on BusinessListAdapter for context and host, and supplies the header through the
 * createHeaderView hook.
 */
public class SubTypeHome extends BusinessListAdapter {
    MyAdGallery adGallery;
    LinearLayout adDots;

    View header;
    View bannerContent;
    FrameLayout zContent;
    LinearLayout tDots;
    LinearLayout tContent;
    LinearLayout zDots;
    public View baseLine;
    View industryContent;
    ChildViewPager typesPager;
    LinearLayout typesDots;
    ChildViewPager tPager;
    ChildViewPager zPager;
    View[] typeDots;
    /**
     * Last bound response; showCategoryTabs and the tab click listener read the category name and
     * id from it.
     */
    SubHomeResponse response2;

    LinearLayout secondTabs;
    /**
     * Becomes true only after bindData has run every section builder without throwing.
     */
    public boolean loaded = false;
    // running height of the header sections shown so far
    int totalHeight = 16;

    public SubTypeHome(InfoView viewInfo, ListOptions options) {
        super(viewInfo, options);
    }

    /**
     * Shows at most one decimal place, e.g. 12.34 formats as "12.3" and 5.0 as "5".
     */
    DecimalFormat flowFormat = new DecimalFormat("#.#");

    public void showStats(SubHomeResponse response) {
        // Without data the search and stats block is not made visible and totalHeight does not
        // grow.
        if (response.getData() == null) return;
        header.findViewById(R.id.search_content).setVisibility(View.VISIBLE);
        header.findViewById(R.id.sub_type_search_btn).setOnClickListener(host.getClickListener());
        // Grows totalHeight by the search and stats block just made visible; the stats text below
        // is HTML so both figures render in red.
        totalHeight += 38;
        ((TextView) header.findViewById(R.id.sub_type_info)).setText(Html.fromHtml("曝光量: <font color='#ff0000'>" + flowFormat.format(response.getData()
                .getM_flow()) + "万次 </font>&nbsp;&nbsp;&nbsp;已入驻: <font color='#ff0000'>" + response.getData().getBussin() + "家</font>"));
    }

    /**
     * Builds one HTML line per shop from its title plus a grey fixed suffix and hands them to the
     * switcher, which holds each for 5000 ms. An empty list still shows the section, with no
     * lines.
     */
    public void showMessages(List<SubHomeResponse.DataBean.InfoBean> list) {
        TextSwitchView textSwitchView = header.findViewById(R.id.textswitch);
        int count = list.size();
        String[] msgs = new String[list.size()];
        for (int i = 0; i < count; i++) {
            msgs[i] = list.get(i).getTitle() + "&nbsp;&nbsp;<font color='#898989'>成功入驻</font>";
        }
        header.findViewById(R.id.message_content).setVisibility(View.VISIBLE);
        totalHeight += 43;
        textSwitchView.setResources(msgs);
        textSwitchView.setTextStillTime(5000);
    }

    @Override
    public void initViews() {
        super.initViews();

        // Whichever of createHeaderView, initViews or bindData runs first inflates the header; the
        // others reuse that same instance.
        if (header == null) {
            header = LayoutInflater.from(context).inflate(R.layout.subtype_header, null);
        }
        adGallery = header.findViewById(R.id.home_gallery);
        adDots = header.findViewById(R.id.home_ovalLayout);
        bannerContent = header.findViewById(R.id.banner_content);
        zContent = header.findViewById(R.id.banner_z_content);
        typesPager = header.findViewById(R.id.types_adgallery);
        typesDots = header.findViewById(R.id.types_ovalLayout);
        industryContent = header.findViewById(R.id.industry_content);
        baseLine = header.findViewById(R.id.base_line);
        // This listener reads typeDots; showIndustries later replaces it with a listener bound to
        // its own dots array.
        typesPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int pos, float arg1, int arg2) {
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {

            }

            @Override
            public void onPageSelected(int pos) {
                // Positions beyond the last dot are ignored rather than indexing past the array.
                if (typeDots != null && typeDots.length - 1 >= pos) {
                    for (View view : typeDots) {
                        view.setBackgroundResource(R.drawable.dot_focused);
                    }
                    typeDots[pos].setBackgroundResource(R.drawable.dot_type_focuse);
                }
            }
        });
        // The button opens a web page whose address is the tag that bindData stores from the
        // response's settled value.
        header.findViewById(R.id.join_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityNavigator.openWebInfo(context, "商家入驻",v.getTag().toString());
            }
        });
    }

    /**
     * Looks up its own views from the header on each call, so it does not need initViews for them;
     * a null or empty list hides the section.
     */
    public void showTBanners(List<TBannerBean> tbanners) {
        tContent = header.findViewById(R.id.banner_t_content);
        tPager = tContent.findViewById(R.id.banner_t_adgallery);
        tDots = tContent.findViewById(R.id.banner_t_ovalLayout);
        if (tbanners == null || tbanners.size() == 0) {
            tContent.setVisibility(View.GONE);
            return;
        }
        tContent.setVisibility(View.VISIBLE);
        totalHeight += 110;

        try {
            tDots.removeAllViews();

            int size = tbanners.size();
            // The page count is the ceiling of size / 3, e.g. 7 banners give 3 pages holding items
            // 0-2, 3-5 and 6.
            int w = size / 3;
            if (size % 3 != 0) {
                w += 1;
            }
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int) this.context.getResources().getDimension(R.dimen.layout_dip_6),
                    (int) this.context.getResources().getDimension(R.dimen.layout_dip_6));
            List<View> pageviews = new ArrayList<>();//页数组
            params.leftMargin = DensityUtil.dip2px(context, 2);  //设置小圆点左右之间的间隔
            params.rightMargin = DensityUtil.dip2px(context, 2);  //设置小圆点左右之间的间隔
            // The anonymous listener below keeps a reference to this call's array, so each rebuild
            // gets a fresh set of dots.
            View[] dots = new View[w];
            for (int i = 0; i < w; i++) {
                View view = LayoutInflater.from(context).inflate(R.layout.type_banner_t_item, null);
                // Each page view carries its slice as its tag for TBannerPagerAdapter; subList is
                // a view of the caller's list, not a copy.
                if ((i + 1) * 3 <= size) {
                    view.setTag(tbanners.subList(i * 3, (i + 1) * 3));
                } else {
                    view.setTag(tbanners.subList(i * 3, size));
                }
                pageviews.add(view);

                dots[i] = new View(context);
                // The first dot starts highlighted because page 0 is shown first.
                if (i == 0) {
                    dots[i].setBackgroundResource(R.drawable.dot_normal);
                } else {
                    dots[i].setBackgroundResource(R.drawable.dot_gray);
                }
                tDots.addView(dots[i], params);
            }
            // A single page needs no dot indicator.
            if (w == 1) {
                tDots.setVisibility(View.GONE);
            } else {
                tDots.setVisibility(View.VISIBLE);
            }
           tPager.setAdapter(new TBannerPagerAdapter(context, pageviews));
            tPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

                //当滑动状态改变时调用
                @Override
                public void onPageScrollStateChanged(int arg0) {
                }

                //当前页面被滑动时调用
                @Override
                public void onPageScrolled(int arg0, float arg1, int arg2) {
                }

                //当新的页面被选中时调用
                @Override
                public void onPageSelected(int arg0) {
                    //设置底部小圆点选中状态
                    if (dots!=null&&dots.length - 1 >= arg0) {
                        // Resetting every dot before highlighting the selected one leaves exactly
                        // one dot highlighted.
                        for (View view : dots) {
                            view.setBackgroundResource(R.drawable.dot_gray);
                        }
                        dots[arg0].setBackgroundResource(R.drawable.dot_normal);
                    }
                }
            });
        } catch (Exception e) {
            // An exception while building pages is printed and not rethrown, so the section stays
            // visible and totalHeight keeps its increase.
            e.printStackTrace();
        }
    }

    /**
     * Unlike the text banners, each banner gets its own page and dot; zContent comes from
     * initViews, so that must have run first.
     */
    public void showZBanners(List<ZBannerBean> zbanners) {
        zPager = zContent.findViewById(R.id.banner_z_gallery);
        zDots = zContent.findViewById(R.id.banner_z_ovalLayout);
        if (zbanners == null || zbanners.size() == 0) {
            zContent.setVisibility(View.GONE);
            return;
        }
        zContent.setVisibility(View.VISIBLE);
        totalHeight += 120;

        int size = zbanners.size();
        List<String> images = new ArrayList<>(size);
        for (int i = 0; i < size; i++) {
            images.add("https://media.example/" + zbanners.get(i).getImgs_original());
        }
        try {
            zDots.removeAllViews();
            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) zPager.getLayoutParams();
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int) this.context.getResources().getDimension(R.dimen.layout_dip_6),
                    (int) this.context.getResources().getDimension(R.dimen.layout_dip_6));
            List<View> pageviews = new ArrayList<>();//页数组
            params.leftMargin = DensityUtil.dip2px(context, 2);  //设置小圆点左右之间的间隔
            params.rightMargin = DensityUtil.dip2px(context, 2);  //设置小圆点左右之间的间隔
            View[] dots = new View[size];
            for (int i = 0; i < size; i++) {
                View view = LayoutInflater.from(context).inflate(R.layout.type_banner_z_item, null);
                // The page's tag holds its banner bean for ZBannerPagerAdapter.
                view.setTag(zbanners.get(i));
                pageviews.add(view);

                dots[i] = new View(context);
                if (i == 0) {
                    dots[i].setBackgroundResource(R.drawable.dot_normal);
                } else {
                    dots[i].setBackgroundResource(R.drawable.dot_gray);
                }
                zDots.addView(dots[i], params);
            }
            if (size == 1) {
                zDots.setVisibility(View.GONE);
            } else {
                zDots.setVisibility(View.VISIBLE);
            }
            zPager.setAdapter(new ZBannerPagerAdapter(context, pageviews));
            zPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

                //当滑动状态改变时调用
                @Override
                public void onPageScrollStateChanged(int arg0) {
                }

                //当前页面被滑动时调用
                @Override
                public void onPageScrolled(int arg0, float arg1, int arg2) {
                }

                //当新的页面被选中时调用
                @Override
                public void onPageSelected(int arg0) {
                    //设置底部小圆点选中状态
                    if (dots!=null&&dots.length - 1 >= arg0) {
                        for (View view : dots) {
                            view.setBackgroundResource(R.drawable.dot_gray);
                        }
                        dots[arg0].setBackgroundResource(R.drawable.dot_normal);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the shared header, inflating it only if initViews or bindData has not already done
     * so.
     */
    @Override
    public View createHeaderView() {
        if (header == null) {
            header = LayoutInflater.from(context).inflate(R.layout.subtype_header, null);
        }
        return header;
    }

    /**
     * Pages hold eight industries each: the page count is the ceiling of size / 8, e.g. 10 items
     * give 2 pages holding 8 and 2.
     */
    public void showIndustries(List<SubHomeResponse.DataBean.IndustryBean> industry) {
        if (industry == null || industry.size() == 0) {
            industryContent.setVisibility(View.GONE);
            return;
        }
        industryContent.setVisibility(View.VISIBLE);
        try {
            typesDots.removeAllViews();

            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) typesPager.getLayoutParams();
            int size = industry.size();
            int w = size / 8;
            if (size % 8 != 0) {
                w += 1;
            }
            // Four or fewer items get an 83 dp pager and larger lists a 173 dp one, and
            // totalHeight grows by the same figure.
            if (lp != null && size <= 4) {
                lp.height = DensityUtil.dip2px(context, 83);
                typesPager.setLayoutParams(lp);
                totalHeight += 83;
            } else {
                lp.height = DensityUtil.dip2px(context, 173);
                typesPager.setLayoutParams(lp);
                totalHeight += 173;
            }

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int) this.context.getResources().getDimension(R.dimen.layout_dip_6),
                    (int) this.context.getResources().getDimension(R.dimen.layout_dip_6));
            // params2 is twice as wide as params and marks the selected dot; the listener swaps
            // both background and layout params on each page change.
            LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams((int) this.context.getResources().getDimension(R.dimen.layout_dip_12),
                    (int) this.context.getResources().getDimension(R.dimen.layout_dip_6));
            List<View> pageviews = new ArrayList<>();//页数组
            params.leftMargin = DensityUtil.dip2px(context, 2);  //设置小圆点左右之间的间隔
            params.rightMargin = DensityUtil.dip2px(context, 2);  //设置小圆点左右之间的间隔
            final View[] dots = new View[w];
            for (int i = 0; i < w; i++) {
                View view = LayoutInflater.from(context).inflate(R.layout.typeitem, null);
                if ((i + 1) * 8 <= size) {
                    view.setTag(industry.subList(i * 8, (i + 1) * 8));
                } else {
                    view.setTag(industry.subList(i * 8, size));
                }
                pageviews.add(view);
                dots[i] = new View(context);
                if (i == 0) {
                    dots[i].setBackgroundResource(R.drawable.dot_normal);
                    // The first dot starts wide and highlighted to match page 0.
                    typesDots.addView(dots[i], params2);
                } else {
                    dots[i].setBackgroundResource(R.drawable.dot_gray);
                    typesDots.addView(dots[i], params);
                }
            }
            if (w == 1) {
                typesDots.setVisibility(View.GONE);
            } else {
                typesDots.setVisibility(View.VISIBLE);
            }
            // The adapter receives host as well, so content built for the pages can reach the
            // host.
            typesPager.setAdapter(new IndustryLabelPagerAdapter(context, pageviews, host));
            typesPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

                //当滑动状态改变时调用
                @Override
                public void onPageScrollStateChanged(int arg0) {
                }

                //当前页面被滑动时调用
                @Override
                public void onPageScrolled(int arg0, float arg1, int arg2) {
                }

                //当新的页面被选中时调用
                @Override
                public void onPageSelected(int arg0) {
                    //设置底部小圆点选中状态
                    if (dots!=null&&dots.length - 1 >= arg0) {
                        for (View view : dots) {
                            view.setBackgroundResource(R.drawable.dot_gray);
                            view.setLayoutParams(params);
                        }
                        dots[arg0].setBackgroundResource(R.drawable.dot_normal);
                        dots[arg0].setLayoutParams(params2);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * initViews must have run, because showBanners, showIndustries and showZBanners use views it
     * looked up; response.getData() must be non-null here.
     */
    public void bindData(SubHomeResponse response) {
        // Stored before the sections are built, because showCategoryTabs reads it while selecting
        // the first tab.
        response2 = response;
        if (header == null) {
            header = LayoutInflater.from(context).inflate(R.layout.subtype_header, null);
        }
        showBanners(response.getData().getBanner());
        showIndustries(response.getData().getIndustry());
        showTBanners(response.getData().getT_banner());
        showStats(response);
        showMessages(response.getData().getShop());
        // The settled value becomes the tag read by the join button's click listener.
        header.findViewById(R.id.join_btn).setTag(response.getData().getSettled());
        showZBanners(response.getData().getZ_banner());
        showCategoryTabs(response.getData().flinfo, response.getData().category_name, response.getData().getId());
        loaded = true;
    }

    public void showBanners(List<SubHomeBannerBean> banner) {
        if (banner == null || banner.size() == 0) {
            bannerContent.setVisibility(View.GONE);
            return;
        }
        bannerContent.setVisibility(View.VISIBLE);
        // The gallery section adds the largest fixed height of all sections.
        totalHeight += 200;
        int size = banner.size();
        List<TDataBanner> imageUrls = new ArrayList<>(size);
        for (int i = 0; i < size; i++) {
            TDataBanner t = new TDataBanner();
            // Each image path is appended to a fixed base URL; url and adv_name travel with it for
            // the click handler.
            t.image_url = "https://media.example/" + banner.get(i).getImgs_original();
            t.url = banner.get(i).getUrl();
            t.name = banner.get(i).getAdv_name();
            imageUrls.add(t);
        }
        adGallery.setup(context, imageUrls, null, 3000, adDots, R.drawable.dot_focused, R.drawable.dot_gray);
        adGallery.startAutoScroll();
        adGallery.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
                                    long arg3) {
                // Items are the TDataBanner objects built above, so a tap opens that banner's url
                // with its name.
                TDataBanner promoter = (TDataBanner) arg0.getItemAtPosition(arg2);
                ActivityNavigator.openWebInfo(context, promoter.name,promoter.url);
            }
        });
    }

    /**
     * The tab currently highlighted: showCategoryTabs sets it to the first tab and
     * tabClickListener updates it.
     */
    View selectedTab;

    View.OnClickListener tabClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Tapping the tab that is already selected does nothing, so the host is not notified
            // again for the same filter.
            if (selectedTab != v) {
                if (selectedTab != null) {
                    selectedTab.findViewById(R.id.tab_flag).setVisibility(View.INVISIBLE);
                    ((TextView) selectedTab.findViewById(R.id.tab_text)).setTextColor(Color.parseColor("#333333"));
                }
                selectedTab = v;
                ((TextView) selectedTab.findViewById(R.id.tab_text)).setTextColor(Color.parseColor("#20AFDF"));
                v.findViewById(R.id.tab_flag).setVisibility(View.VISIBLE);
                SubHomeResponse.DataBean.FLiseBean f = (SubHomeResponse.DataBean.FLiseBean) v.getTag();
                // Sends the same values showCategoryTabs sends for the first tab: category name,
                // the tapped tab's str_val and the category id as a string.
                host.submitInfo(response2.getData().getCategory_name(), f.getStr_val(), response2.getData().getId() + "");
            }
        }
    };

    /**
     * Rebuilds the tab row from scratch on each call and selects the first tab, reporting it to
     * the host right away; an empty list leaves no tabs and makes no call.
     */
    public void showCategoryTabs(List<SubHomeResponse.DataBean.FLiseBean> flinfo, String cateTitle, int cateId) {
        secondTabs = header.findViewById(R.id.secend_tab_content);
        secondTabs.removeAllViews();
        SubHomeResponse.DataBean.FLiseBean flise;
        int count = flinfo.size();

        for (int i = 0; i < count; i++) {
            flise = flinfo.get(i);
            // Inflated against the row without attaching, so the row's layout params apply when it
            // is added below.
            View tabView = LayoutInflater.from(context).inflate(R.layout.item_tab, secondTabs, false);
            TextView tab = tabView.findViewById(R.id.tab_text);
            View flag = tabView.findViewById(R.id.tab_flag);
            if (i == 0) {
                selectedTab = tabView;
                flag.setVisibility(View.VISIBLE);
                tab.setTextColor(Color.parseColor("#20AFDF"));
                host.submitInfo(response2.getData().getCategory_name(), flise.getStr_val(), response2.getData().getId() + "");
            } else {
                flag.setVisibility(View.INVISIBLE);
            }
            tab.setVisibility(View.VISIBLE);
            tab.setText(flise.getTitle());
            tabView.setTag(flise);
            tabView.setOnClickListener(tabClickListener);
            secondTabs.addView(tabView);

        }

    }

    @Override
    public void initData() {

    }


}
