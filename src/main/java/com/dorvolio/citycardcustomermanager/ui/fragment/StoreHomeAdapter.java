/*
 * Drives a store home list whose header stacks several sections: an auto-scrolling top banner, an
 * optional logo, a search entry, a paged category grid, and three paged banner strips.
 * createHeaderView inflates the header and caches the fixed section views. After that,
 * onDataLoaded rebuilds every section on each load that is not a load-more, by calling the show
 * methods in a fixed order. Each show method hides its section when its data is null or empty.
 * Otherwise it makes the section visible and adds that section's fixed height to totalHeight. The
 * paged sections build one page view per slice of items and one indicator dot per page. They then
 * move the highlighted dot as pages are selected.
 */
package com.dorvolio.citycardcustomermanager.ui.fragment;

import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorvolio.citycardcustomermanager.R;
import com.dorvolio.citycardcustomermanager.activity.ActivityNavigator;
import com.dorvolio.citycardcustomermanager.adapter.CategoryPagerAdapter;
import com.dorvolio.citycardcustomermanager.adapter.TBannerPagerAdapter;
import com.dorvolio.citycardcustomermanager.adapter.ZBannerPagerAdapter;
import com.dorvolio.citycardcustomermanager.adapter.ZcBannerPagerAdapter;
import com.dorvolio.citycardcustomermanager.viewholder.StoreHomeHolder;
import com.dorvolio.citycardcustomermanager.contract.TypeView;
import com.dorvolio.citycardcustomermanager.entity.SubHomeBannerBean;
import com.dorvolio.citycardcustomermanager.entity.TBannerBean;
import com.dorvolio.citycardcustomermanager.entity.TDataBanner;
import com.dorvolio.citycardcustomermanager.entity.ZBannerBean;
import com.dorvolio.citycardcustomermanager.response.StoreHomeResponse;
import com.dorvolio.citycardcustomermanager.view.ChildViewPager;
import com.dorvolio.citycardcustomermanager.view.MyAdGallery;
import com.ralletor.data.DensityUtil;
import com.ralletor.model.entitys.BaseResponse;
import com.ralletor.ui.BaseListUI;
import com.ralletor.ui.ListOptions;
import com.ralletor.model.BaseActor;

import java.util.ArrayList;
import java.util.List;

public class StoreHomeAdapter extends BaseListUI<StoreHomeHolder, TypeView> {
    /**
     * The top banner gallery and its dot row are cached by findViews and filled in
     * showHomeBanners.
     */
    MyAdGallery homeGallery;
    LinearLayout homeOvalLayout;

    /**
     * The T and ZC banner views are not cached in findViews. showTBanners and showZcBanners look
     * them up again from headerView on every call.
     */
    FrameLayout tBannerContent;
    ChildViewPager tBannerGallery;
    LinearLayout tBannerOvalLayout;
    /**
     * zContent is cached in findViews, while zGallery and zOvalLayout are looked up inside
     * zContent on each showZBanners call.
     */
    FrameLayout zContent;
    ChildViewPager zGallery;
    LinearLayout zOvalLayout;
    FrameLayout zcContent;
    ChildViewPager zcGallery;
    LinearLayout zcOvalLayout;

    ChildViewPager typesGallery;
    LinearLayout typesOvalLayout;
    TextView searchView;
    ImageView homeTitleImage;

    /**
     * This is set by createHeaderView, and every show method and findViews read views from it, so
     * it must be created before any data is shown.
     */
    public View headerView;
    /**
     * Running sum of the fixed section heights added by the show methods. It is reset to 0 at the
     * start of each header rebuild, so it reflects only the sections currently shown.
     */
    int totalHeight = 0;
    View bannerContent;
    View industryContent;

    @Override
    public StoreHomeHolder createItemHolder(ViewGroup parent) {
        // Inflated with no parent. Each row gets type 0 and the host.
        View view = LayoutInflater.from(context).inflate(R.layout.item_store_home, null);
        StoreHomeHolder itemHolder = new StoreHomeHolder(view, 0, host);
        return itemHolder;
    }

    public StoreHomeAdapter(TypeView host, ListOptions options) {
        super(host, options);
    }

    @Override
    public void initData() {
        super.initData();
    }

    @Override
    public StoreHomeHolder createHolder(View view, int type) {
        // Uses the one-argument holder constructor, so these holders get neither the host nor the
        // view type.
        return new StoreHomeHolder(view);
    }


    /**
     * Hides bannerContent for a null or empty list. Otherwise it adds 180 to totalHeight and maps
     * each bean into a TDataBanner for the gallery.
     */
    public void showHomeBanners(List<SubHomeBannerBean> banners) {
        if (banners != null && banners.size() != 0) {
            totalHeight += 180;
            bannerContent.setVisibility(View.VISIBLE);
            int size = banners.size();
            List<TDataBanner> strings = new ArrayList<>(size);
            for (int i = 0; i < size; i++) {
                TDataBanner tBannerBean = new TDataBanner();
                // The stored image path is relative, so a fixed base URL prefix is prepended, and
                // the link URL and name are copied unchanged.
                tBannerBean.image_url = "https://store.example/" + banners.get(i).getImgs_original();
                tBannerBean.url = banners.get(i).getUrl();
                tBannerBean.name = banners.get(i).getAdv_name();
                strings.add(tBannerBean);
            }
            // Passes 3000 as the scroll interval argument along with the dot row and the focused
            // and gray dot drawables, then starts auto scrolling. All of this is repeated on every
            // rebuild.
            homeGallery.setup(context, strings, null, 3000, homeOvalLayout, R.drawable.dot_focused, R.drawable.dot_gray);
            homeGallery.startAutoScroll();
            homeGallery.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The cast expects the gallery to return the TDataBanner objects handed to
                    // setup. The tapped banner's name and url open in a web page.
                    TDataBanner itemAtPosition = (TDataBanner) parent.getItemAtPosition(position);
                    ActivityNavigator.openWebInfo(context, itemAtPosition.name, itemAtPosition.url);
                }
            });
        } else {
            bannerContent.setVisibility(View.GONE);
        }
    }

    public void showZBanners(List<ZBannerBean> zBannerBeen) {
        // The lookups run before the empty check, so the fields are refreshed even when the
        // section ends up hidden.
        zGallery = (ChildViewPager) zContent.findViewById(R.id.banner_z_gallery);
        zOvalLayout = (LinearLayout) zContent.findViewById(R.id.banner_z_ovalLayout);
        // Returning here skips the height increment, so a hidden Z section adds nothing to
        // totalHeight.
        if (zBannerBeen == null || zBannerBeen.size() == 0) {
            zContent.setVisibility(View.GONE);
            return;
        }
        zContent.setVisibility(View.VISIBLE);
        totalHeight += 122;
        int size = zBannerBeen.size();
        List<String> banners = new ArrayList<>(size);
        for (int i = 0; i < size; i++) {
            String url = "https://store.example/" + zBannerBeen.get(i).getImgs_original();
            banners.add(url);
        }
        try {
            // Existing dots are removed first, so a refresh does not append a second set.
            zOvalLayout.removeAllViews();
            // Every dot is a square of R.dimen.pointsize with 2dp of margin on each side.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams((int) context.getResources().getDimension(R.dimen.pointsize), (int) context.getResources().getDimension(R.dimen.pointsize));

            List<View> pagers = new ArrayList<>();
            layoutParams.leftMargin = DensityUtil.dip2px(context, 2);
            layoutParams.rightMargin = DensityUtil.dip2px(context, 2);
            // One page and one dot per bean. Each page's tag holds its bean, and the first dot
            // starts with the selected drawable.
            final View[] views = new View[size];
            for (int i = 0; i < size; i++) {
                View v = LayoutInflater.from(context).inflate(R.layout.type_banner_z_item, null);
                v.setTag(zBannerBeen.get(i));
                pagers.add(v);
                views[i] = new View(context);
                if (i == 0) {
                    views[i].setBackgroundResource(R.drawable.dot_type_focuse);
                } else {
                    views[i].setBackgroundResource(R.drawable.dot_focused);
                }
                zOvalLayout.addView(views[i], layoutParams);
            }
            // A single page needs no indicator, so the dot row is hidden.
            if (size == 1) {
                zOvalLayout.setVisibility(View.GONE);
            } else {
                zOvalLayout.setVisibility(View.VISIBLE);
            }

            zGallery.setAdapter(new ZBannerPagerAdapter(context, pagers));
            zGallery.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    // A selected position past the last dot is ignored. Otherwise all dots are
                    // reset and only the selected one is highlighted.
                    if (views == null || views.length - 1 < position)
                        return;
                    for (View view : views) {
                        view.setBackgroundResource(R.drawable.dot_focused);
                    }
                    views[position].setBackgroundResource(R.drawable.dot_type_focuse);
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });

        } catch (
                Exception e)

        {
            // A failure while building the pages is printed, and the section stays visible with
            // whatever was built before the exception.
            e.printStackTrace();
        }

    }

    public void showLogo(String logo) {
        // Looked up on each call. The logo path is relative, so the same base URL prefix is
        // prepended before loadImage.
        homeTitleImage = (ImageView) headerView.findViewById(R.id.home_title_image);
        String url = "https://store.example/" + logo;
        loadImage(homeTitleImage, url);
        homeTitleImage.setVisibility(View.VISIBLE);
    }

    @Override
    public View createHeaderView() {
        // findViews must run right after inflation, because the show methods use the views it
        // caches.
        headerView = LayoutInflater.from(context).inflate(R.layout.store_home_header, null);
        findViews();
        return headerView;
    }

    public void bindSearchClick() {
        // findView may return null, in which case no listener is set. Taps go to the host's shared
        // click listener.
        searchView = (TextView) findView(R.id.store_type_search);
        if (null != searchView) {
            searchView.setOnClickListener(host.getClickListener());
        }
    }

    public void findViews() {
        homeGallery = (MyAdGallery) headerView.findViewById(R.id.home_gallery);
        homeOvalLayout = (LinearLayout) headerView.findViewById(R.id.home_ovalLayout);
        bannerContent = headerView.findViewById(R.id.banner_content);
        zContent = (FrameLayout) headerView.findViewById(R.id.banner_z_content);
        typesGallery = (ChildViewPager) headerView.findViewById(R.id.types_adgallery);
        typesOvalLayout = (LinearLayout) headerView.findViewById(R.id.types_ovalLayout);
        industryContent = headerView.findViewById(R.id.industry_content);
    }

    @Override
    public void onDataLoaded(BaseResponse response) {
        // Only a StoreHomeResponse that is not a load-more rebuilds the header. Load-more
        // responses and other response types skip straight to the base handling.
        if (response instanceof StoreHomeResponse && response.loadModel != BaseActor.DATA_LOAD_LOADMORE_MODEL) {
            StoreHomeResponse homeResponse = (StoreHomeResponse) response;
            // Reset before the sections add their heights, so repeated refreshes do not
            // accumulate.
            totalHeight = 0;
            List<SubHomeBannerBean> banner = homeResponse.getData().getBanner();
            showHomeBanners(banner);
            // The logo is shown only for host type 0. For other types the logo view is left as it
            // was.
            if (host.getType() == 0) {
                showLogo(homeResponse.getData().getLogo());
            }
            bindSearchClick();
            List<StoreHomeResponse.DataBean.CategorysBean> types = homeResponse.getData().categorys;
            showCategories(types);
            // Always passing null means the T banner section is hidden on every rebuild and adds
            // no height.
            showTBanners(null);
            List<ZBannerBean> zBannerBeen = homeResponse.getData().getZ_banner();
            showZBanners(zBannerBeen);
            List<ZBannerBean> tBannerBeen = homeResponse.getData().getTow_banner();
            showZcBanners(tBannerBeen);
        }
        // Runs for every response, so the list items are handled by the base class whether or not
        // the header was rebuilt.
        super.onDataLoaded(response);

    }

    @Override
    public void initViews() {
        super.initViews();
        // Gives the list a light gray background.
        recyclerView.setBackgroundColor(Color.parseColor("#F1F1F1"));
    }

    public void showTBanners(List<TBannerBean> tBannerBeen) {
        tBannerContent = (FrameLayout) headerView.findViewById(R.id.banner_t_content);
        tBannerGallery = (ChildViewPager) tBannerContent.findViewById(R.id.banner_t_adgallery);
        tBannerOvalLayout = (LinearLayout) tBannerContent.findViewById(R.id.banner_t_ovalLayout);
        //消失处理
        if (tBannerBeen == null || tBannerBeen.size() == 0) {
            tBannerContent.setVisibility(View.GONE);
        } else {
            tBannerContent.setVisibility(View.VISIBLE);
            totalHeight += 120;
            try {
                tBannerOvalLayout.removeAllViews();
                ViewGroup.LayoutParams layoutParams1 = tBannerGallery.getLayoutParams();
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) layoutParams1;
                final int i = tBannerBeen.size();
                // The page count is the bean count divided by 3, rounded up. For example, 7 beans
                // give 7/3 = 2 plus 1 for the remainder, so 3 pages.
                int pages = i / 3;
                if (i % 3 != 0) {
                    pages += 1;
                }
                LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams((int) context.getResources().getDimension(R.dimen.pointsize), (int) context.getResources().getDimension(R.dimen.pointsize));

                List<View> pagers = new ArrayList<>();
                layoutParams2.leftMargin = DensityUtil.dip2px(context, 2);
                layoutParams2.rightMargin = DensityUtil.dip2px(context, 2);
                final View[] views = new View[pages];
                for (int j = 0; j < pages; j++) {
                    View v = LayoutInflater.from(context).inflate(R.layout.type_banner_t_item, null);
                    // Full pages take three beans. The last page takes the remainder, so 7 beans
                    // split into [0,3), [3,6) and [6,7). Each page's tag is a subList view of the
                    // caller's list.
                    if ((j + 1) * 3 <= i) {
                        v.setTag(tBannerBeen.subList(j * 3, (j + 1) * 3));
                    } else {
                        v.setTag(tBannerBeen.subList(j * 3, i));
                    }
                    pagers.add(v);
                    views[j] = new View(context);
                    if (j == 0) {
                        views[j].setBackgroundResource(R.drawable.dot_type_focuse);
                    } else {
                        views[j].setBackgroundResource(R.drawable.dot_focused);
                    }
                    tBannerOvalLayout.addView(views[j], layoutParams2);
                }
                // One page means no dot row is shown.
                if (pages == 1) {
                    tBannerOvalLayout.setVisibility(View.GONE);
                } else {
                    tBannerOvalLayout.setVisibility(View.VISIBLE);
                }

                tBannerGallery.setAdapter(new TBannerPagerAdapter(context, pagers));
                tBannerGallery.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                    }

                    @Override
                    public void onPageSelected(int position) {
                        // Ignores positions past the last dot. Otherwise it resets every dot and
                        // then highlights the selected page's dot.
                        if (views == null || views.length - 1 < position)
                            return;
                        for (View view : views) {
                            view.setBackgroundResource(R.drawable.dot_focused);
                        }
                        views[position].setBackgroundResource(R.drawable.dot_type_focuse);
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {

                    }
                });

            } catch (Exception e) {
                // Exceptions while building are printed, and the section stays visible as far as
                // it was built.
                e.printStackTrace();
            }
        }
    }

    public void showZcBanners(List<ZBannerBean> zBannerBeen) {
        zcContent = (FrameLayout) headerView.findViewById(R.id.banner_zc_content);
        zcGallery = (ChildViewPager) zcContent.findViewById(R.id.banner_zc_gallery);
        zcOvalLayout = (LinearLayout) zcContent.findViewById(R.id.banner_zc_ovalLayout);
        // Hidden for null or empty data. Otherwise it adds 118 to totalHeight and splits the beans
        // into pages of two.
        if (zBannerBeen == null || zBannerBeen.size() == 0) {
            zcContent.setVisibility(View.GONE);
        } else {
            zcContent.setVisibility(View.VISIBLE);
            totalHeight += 118;
            try {
                zcOvalLayout.removeAllViews();
                ViewGroup.LayoutParams layoutParams1 = zcGallery.getLayoutParams();
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) layoutParams1;
                final int i = zBannerBeen.size();
                // The page count is the bean count divided by 2, rounded up. For example, 5 beans
                // give 2 plus 1, so 3 pages: [0,2), [2,4) and [4,5).
                int pages = i / 2;
                if (i % 2 != 0) {
                    pages += 1;
                }
                LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams((int) context.getResources().getDimension(R.dimen.pointsize), (int) context.getResources().getDimension(R.dimen.pointsize));

                List<View> pagers = new ArrayList<>();
                layoutParams2.leftMargin = DensityUtil.dip2px(context, 2);
                layoutParams2.rightMargin = DensityUtil.dip2px(context, 2);
                final View[] views = new View[pages];
                for (int j = 0; j < pages; j++) {
                    View v = LayoutInflater.from(context).inflate(R.layout.type_banner_zc_item, null);
                    if ((j + 1) * 2 <= i) {
                        v.setTag(zBannerBeen.subList(j * 2, (j + 1) * 2));
                    } else {
                        v.setTag(zBannerBeen.subList(j * 2, i));
                    }
                    pagers.add(v);
                    views[j] = new View(context);
                    if (j == 0) {
                        views[j].setBackgroundResource(R.drawable.dot_type_focuse);
                    } else {
                        views[j].setBackgroundResource(R.drawable.dot_focused);
                    }
                    zcOvalLayout.addView(views[j], layoutParams2);
                }
                if (pages == 1) {
                    zcOvalLayout.setVisibility(View.GONE);
                } else {
                    zcOvalLayout.setVisibility(View.VISIBLE);
                }

                // Unlike the other banner adapters, this one also receives the host and the base
                // URL prefix.
                zcGallery.setAdapter(new ZcBannerPagerAdapter(context, pagers, host, "https://store.example/"));
                zcGallery.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                    }

                    @Override
                    public void onPageSelected(int position) {
                        // Skips out-of-range positions, then moves the highlight to the selected
                        // page's dot.
                        if (views == null || views.length - 1 < position)
                            return;
                        for (View view : views) {
                            view.setBackgroundResource(R.drawable.dot_focused);
                        }
                        views[position].setBackgroundResource(R.drawable.dot_type_focuse);
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {

                    }
                });

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void showCategories(List<StoreHomeResponse.DataBean.CategorysBean> types) {
        // Hiding the section here adds nothing to totalHeight.
        if (types == null || types.size() == 0) {
            industryContent.setVisibility(View.GONE);
        } else {
            industryContent.setVisibility(View.VISIBLE);
            try {
                typesOvalLayout.removeAllViews();
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) typesGallery.getLayoutParams();
                final int i = types.size();
                // Categories are paged eight at a time, rounded up. For example, 10 categories
                // give one full page plus one page of 2.
                int pages = i / 8;
                if (i % 8 != 0) {
                    pages += 1;
                }
                // With at most four categories (one row), the gallery is shrunk to 83dp and 93 is
                // added. Otherwise 181 is added. If the gallery has no layout params, the 181 path
                // is taken even for few categories.
                if (layoutParams != null && i <= 4) {
                    layoutParams.height = DensityUtil.dip2px(context, 83);
                    typesGallery.setLayoutParams(layoutParams);
                    totalHeight += 93;
                } else {
                    totalHeight += 181;
                }

                LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams((int) context.getResources().getDimension(R.dimen.pointsize), (int) context.getResources().getDimension(R.dimen.pointsize));
                // The selected dot uses a wider layout_dip_12 by layout_dip_6 size, while
                // unselected dots are pointsize squares with 2dp side margins.
                final LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams((int) context.getResources().getDimension(R.dimen.layout_dip_12), (int) context.getResources().getDimension(R.dimen.layout_dip_6));
                List<View> pagers = new ArrayList<>();
                layoutParams2.leftMargin = DensityUtil.dip2px(context, 2);
                layoutParams2.rightMargin = DensityUtil.dip2px(context, 2);
                final View[] views = new View[pages];
                for (int j = 0; j < pages; j++) {
                    View v = LayoutInflater.from(context).inflate(R.layout.typeitem, null);
                    if ((j + 1) * 8 <= i) {
                        v.setTag(types.subList(j * 8, (j + 1) * 8));
                    } else {
                        v.setTag(types.subList(j * 8, i));
                    }
                    pagers.add(v);
                    views[j] = new View(context);
                    // The first page starts selected, so its dot gets the dot_normal drawable and
                    // the wide size.
                    if (j == 0) {
                        views[j].setBackgroundResource(R.drawable.dot_normal);
                        typesOvalLayout.addView(views[j], layoutParams1);
                    } else {
                        views[j].setBackgroundResource(R.drawable.dot_gray);
                        typesOvalLayout.addView(views[j], layoutParams2);
                    }

                }
                if (pages == 1) {
                    typesOvalLayout.setVisibility(View.GONE);
                } else {
                    typesOvalLayout.setVisibility(View.VISIBLE);
                }
                // The pager adapter receives the host's click listener for taps on the category
                // pages.
                typesGallery.setAdapter(new CategoryPagerAdapter(context, pagers, host.getClickListener()));
                typesGallery.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                    }

                    @Override
                    public void onPageSelected(int position) {
                        // Ignores out-of-range positions. Otherwise every dot is reset to gray at
                        // the small size, and the selected dot gets dot_normal and the wide size.
                        if (views == null || views.length - 1 < position)
                            return;
                        for (View view : views) {
                            view.setBackgroundResource(R.drawable.dot_gray);
                            view.setLayoutParams(layoutParams2);
                        }
                        views[position].setBackgroundResource(R.drawable.dot_normal);
                        views[position].setLayoutParams(layoutParams1);
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {

                    }
                });

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
