/*
 * Drives the store home list: a BaseListUI whose rows use WaterStoreViewHolder built from
 * item_store_home, topped by an inflated header holding a top gallery, a search field, several
 * banner carousels and a category pager. createHeaderView inflates the header and caches its fixed
 * views, so it must run before onDataLoaded binds anything into them. When a WaterHomeReponse
 * arrives that is not a load-more page, onDataLoaded fills each header section from the response,
 * hides sections that have no data, and then passes the response to the base class for the rows.
 * Each ChildViewPager section splits its items into pages, adds one indicator dot per page, and
 * keeps the highlighted dot in step with the selected page, while totalHeight grows by a fixed
 * amount for each section bound.
 */
package com.dorvolio.citycardcustomermanager.ui.fragment;

import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorvolio.citycardcustomermanager.R;
import com.dorvolio.citycardcustomermanager.activity.ActivityNavigator;
import com.dorvolio.citycardcustomermanager.contract.TypeView;
import com.dorvolio.citycardcustomermanager.viewholder.WaterStoreViewHolder;
import com.dorvolio.citycardcustomermanager.entity.SubHomeBannerBean;
import com.dorvolio.citycardcustomermanager.entity.TBannerBean;
import com.dorvolio.citycardcustomermanager.entity.TDataBanner;
import com.dorvolio.citycardcustomermanager.entity.ZBannerBean;
import com.dorvolio.citycardcustomermanager.response.StoreHomeResponse;
import com.dorvolio.citycardcustomermanager.response.WaterHomeReponse;
import com.dorvolio.citycardcustomermanager.view.ChildViewPager;
import com.dorvolio.citycardcustomermanager.view.MyAdGallery;
import com.ralletor.model.entitys.BaseResponse;
import com.ralletor.ui.BaseListUI;
import com.ralletor.ui.ListOptions;
import com.ralletor.model.BaseActor;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows are held by WaterStoreViewHolder and host is a TypeView, whose getClickListener serves the
 * search field and the category pages; host itself is also handed to row holders and the Zc banner
 * adapter.
 */
public class StoreHomeHeaderAdapter extends BaseListUI<WaterStoreViewHolder,TypeView> {

              /**
               * Wrapper around the top gallery; bindBanner shows it when there are banners and
               * sets it to GONE otherwise.
               */
              View bannerContent;

              /**
               * Not cached in initHeaderViews; bindBannerT looks it up again on each call before
               * searching inside it.
               */
              FrameLayout bannerTContent;

              /**
               * Found afresh on each bindBannerZc call, like the T container, and its gallery and
               * dots are searched inside it.
               */
              FrameLayout bannerZcContent;

              /**
               * Unlike the T and Zc containers, this one is found once in initHeaderViews, so
               * bindBannerZ depends on the header having been created first.
               */
              FrameLayout bannerZContent;

              /**
               * Dot row for the top gallery; it is only passed into homeGallery.setup, and this
               * class never adds dots to it directly.
               */
              LinearLayout  homeDots;
              MyAdGallery homeGallery;

              /**
               * Dots and pager for the T carousel, where each page holds up to three banners.
               */
              LinearLayout bannerTDots;
              ChildViewPager bannerTGallery;

              /**
               * Dots and pager for the Zc carousel, also three banners per page.
               */
              LinearLayout bannerZcDots;
              ChildViewPager bannerZcGallery;

              /**
               * Dots and pager for the Z carousel, one banner per page and one dot per banner.
               */
              LinearLayout bannerZDots;
              ChildViewPager bannerZGallery;

              /**
               * Category pager and its dots, cached in initHeaderViews; each page holds up to
               * eight categories.
               */
              ChildViewPager typesGallery;
              LinearLayout typesDots;

              /**
               * Container of the category pager, shown or hidden by bindTypes.
               */
              View industryContent;

              /**
               * Set by initSearch on each load; it routes taps to the host's shared listener.
               */
              TextView searchView;

              public StoreHomeHeaderAdapter(TypeView host, ListOptions options) {
                            super(host, options);
              }

              /**
               * Wraps an existing item view with the single-argument holder constructor; unlike
               * createItemHolder it passes no host.
               */
              @Override
              public WaterStoreViewHolder createHolder(View item, int type) {
                            return new WaterStoreViewHolder(item);
              }

              /**
               * The base setup runs first, then the list background is given a fixed color.
               */
              @Override
              public void initViews() {
                            super.initViews();
                            recyclerView.setBackgroundColor(Color.parseColor("#F1F1F1"));
              }

              @Override
              public void initData() {
                            super.initData();
              }

              /**
               * Inflates the row with a null root, so the root's layout_ attributes are not
               * resolved against parent; the holder also receives host.
               */
              @Override
              public WaterStoreViewHolder createItemHolder(ViewGroup parent) {
                            View view = LayoutInflater.from(context).inflate(R.layout.item_store_home, null);
                            return new WaterStoreViewHolder(view, 0, host);
              }

              /**
               * Header sections are rebuilt only for a WaterHomeReponse that is not a load-more
               * page, so appending pages leaves the banners untouched; responses of any type still
               * reach the base class at the end.
               */
              @Override
              public void onDataLoaded(BaseResponse response) {

                            if (response instanceof WaterHomeReponse && (response.loadModel != BaseActor.DATA_LOAD_LOADMORE_MODEL)) {
                                          WaterHomeReponse data = ((WaterHomeReponse) response);
                                          // Top banners come from getBanner; bindBanner adds its
                                          // 180 to totalHeight whether or not any banners exist.
                                          bindBanner(data.getData().getBanner());
                                          initSearch();
                                          // Passing null takes bindTypes' empty branch, which
                                          // hides the industry section and adds nothing to
                                          // totalHeight.
                                          bindTypes(null);

                                          // Null likewise hides the T section and adds no height
                                          // for it.
                                          bindBannerT(null);

                                          // banner1 feeds the one-per-page Z carousel, while
                                          // banner2 below feeds the three-per-page Zc carousel.
                                          bindBannerZ(data.getData().getBanner1());

                                          bindBannerZc(data.getData().getBanner2());


                            }

                            // Runs after the header is bound and for every response, load-more
                            // pages included, so the base list handles the rows.
                            super.onDataLoaded(response);
              }

              public void initSearch(){
                            // Looked up again on each load, in the header, which the list may not
                            // have laid out yet. The tap goes to the host's shared click listener.
                            searchView = (TextView) headerView.findViewById(R.id.store_type_search);
                            searchView.setOnClickListener(host.getClickListener());
              }

              /**
               * headerView must be assigned here before initSearch or any bind method runs, since
               * each of them reads views from it.
               */
              @Override
              public View createHeaderView() {
                            headerView = LayoutInflater.from(context).inflate(R.layout.store_home_header, null);
                            // Depends on headerView being set on the line above; it caches the
                            // fixed header views.
                            initHeaderViews();
                            return headerView;
              }
              /**
               * Shared by every bind method and by initSearch; it stays null until
               * createHeaderView runs.
               */
              public View headerView;
              // Accumulated height of the header sections that were bound
              int totalHeight=0;

              /**
               * Caches the views that bindBanner, bindBannerZ and bindTypes use directly; the T
               * and Zc sections are looked up inside their own bind methods instead.
               */
              public void initHeaderViews() {

                            homeGallery = (MyAdGallery) headerView.findViewById(R.id.home_gallery);
                            homeDots = (LinearLayout) headerView.findViewById(R.id.home_ovalLayout); 
                            bannerContent = headerView.findViewById(R.id.banner_content);

                            bannerZContent = (FrameLayout) headerView.findViewById(R.id.banner_z_content);


                            typesGallery = (ChildViewPager) headerView.findViewById(R.id.types_adgallery);

                            typesDots = (LinearLayout) headerView.findViewById(R.id.types_ovalLayout);

                            industryContent = headerView.findViewById(R.id.industry_content);
              }

              /**
               * Converts each SubHomeBannerBean into a TDataBanner for the top gallery, or hides
               * the section when the list is null or empty.
               */
              public void  bindBanner(List<SubHomeBannerBean> banners){
                            // This runs before the emptiness check, so the 180 counts even when
                            // the section ends up hidden.
                            totalHeight=totalHeight+180;
                            if (banners != null && banners.size() != 0) {
                                          bannerContent.setVisibility(View.VISIBLE);

                                          int count = banners.size();
                                          List<TDataBanner> data = new ArrayList<TDataBanner>(count);
                                          for (int i = 0; i < count; i++) {
                                                        TDataBanner banner = new TDataBanner();
                                                        // The bean's image path is appended to a fixed
                                                        // prefix to form the image URL, while url and name
                                                        // are copied as they are.
                                                        banner.image_url = "http://static.example" + banners.get(i).getImgs_original();
                                                        banner.url = banners.get(i).getUrl();
                                                        banner.name = banners.get(i).getAdv_name();
                                                        data.add(banner);
                                          }

                                          // The gallery receives the converted list, the dot row,
                                          // and the focused and gray dot drawables.
                                          homeGallery.setup(context, data, null, 3000, homeDots, R.drawable.dot_focused, R.drawable.dot_gray);
                                          homeGallery.startAutoScroll();

                                          // A tap reads the TDataBanner back from the gallery's
                                          // adapter at that position and passes its name and url
                                          // to ActivityNavigator.openWebInfo.
                                          homeGallery.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                                                        @Override
                                                        public void onItemClick(AdapterView<?> parent, final View view, final int position,
                                                                                                  final long id) {
                                                                      TDataBanner data = (TDataBanner) parent.getItemAtPosition(position);
                                                                      ActivityNavigator.openWebInfo(context , data.name, data.url);
                                                        }
                                          });
                            }else {
                                          // Null or empty input only hides the wrapper, and the
                                          // gallery keeps whatever it was given before.
                                          bannerContent.setVisibility(View.GONE);
                            }
              }

              /**
               * Builds the T carousel with three banners per page and one indicator dot per page,
               * or hides the section for null or empty input.
               */
              public void  bindBannerT(List<TBannerBean> banners){
                            // Looked up on each call, in the header.
                            bannerTContent = (FrameLayout) headerView.findViewById(R.id.banner_t_content);

                            // Both children are searched within bannerTContent, so the container
                            // has to be found first.
                            bannerTGallery = (ChildViewPager) bannerTContent.findViewById(R.id.banner_t_adgallery);

                            bannerTDots = (LinearLayout) bannerTContent.findViewById(R.id.banner_t_ovalLayout);
                            if (banners != null && banners.size() != 0) {
                                          bannerTContent.setVisibility(View.VISIBLE);
                                          // Height is added only when the section is shown.
                                          totalHeight=totalHeight+120;
                                          try {
                                                        // Clears dots left by an earlier bind so that
                                                        // reloads do not stack extra indicators.
                                                        bannerTDots.removeAllViews();
                                                        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) bannerTGallery.getLayoutParams();
                                                        int count = banners.size();
                                                        // three banners per page
                                                        int dotCount = count / 3;
                                                        // Rounds the page count up. For example, 7 banners
                                                        // give 7 / 3 = 2, and the remainder of 1 adds a
                                                        // page, for 3 pages.
                                                        if (count % 3 != 0) {
                                                                      dotCount++;
                                                        }

                                                        // Each dot is pointsize square, with the resource
                                                        // dimension truncated to whole pixels, and it gets
                                                        // 2dp margins on both sides converted to pixels.
                                                        LinearLayout.LayoutParams dotParams = new LinearLayout.LayoutParams(
                                                                                  (int) this.context.getResources().getDimension(R.dimen.pointsize),
                                                                                  (int) this.context.getResources().getDimension(R.dimen.pointsize));
                                                        ArrayList<View> views = new ArrayList<View>();
                                                        dotParams.leftMargin = com.ralletor.data.DensityUtil.dip2px(this.context, 2);
                                                        dotParams.rightMargin = com.ralletor.data.DensityUtil.dip2px(this.context, 2);
                                                        // Declared final so that the page listener below can
                                                        // reach the array; it holds exactly one dot per
                                                        // page.
                                                        final View[] dots = new View[dotCount];
                                                        for (int i = 0; i < dotCount; i++) {
                                                                      View view = LayoutInflater.from(this.context).inflate(R.layout.type_banner_t_item, null);
                                                                      // Full pages take three items and the last page
                                                                      // takes the remainder, so 7 banners give tags [0,3),
                                                                      // [3,6) and [6,7). subList returns a view backed by
                                                                      // banners, not a copy.
                                                                      if ((i + 1) * 3 <= count)
                                                                                    view.setTag(banners.subList(i * 3, (i + 1) * 3));
                                                                      else
                                                                                    view.setTag(banners.subList(i * 3, count));
                                                                      views.add(view);

                                                                      dots[i] = new View(this.context);
                                                                      // The first dot starts with dot_type_focuse, which
                                                                      // marks the selected page, and the rest use
                                                                      // dot_focused, which serves as the unselected look
                                                                      // here.
                                                                      if (i == 0) {
                                                                                    dots[i].setBackgroundResource(R.drawable.dot_type_focuse);
                                                                      } else {
                                                                                    dots[i].setBackgroundResource(R.drawable.dot_focused);
                                                                      }
                                                                      bannerTDots.addView(dots[i], dotParams);
                                                        }

                                                        // With only one page, no indicator is needed, so the
                                                        // dot row is hidden.
                                                        if (dotCount == 1) {
                                                                      bannerTDots.setVisibility(View.GONE);
                                                        } else {
                                                                      bannerTDots.setVisibility(View.VISIBLE);
                                                        }

                                                        // The page views reach the adapter with their banner
                                                        // slices stored as tags.
                                                        bannerTGallery.setAdapter(new com.dorvolio.citycardcustomermanager.adapter.TBannerPagerAdapter(this.context, views));
                                                        bannerTGallery.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                                                                      @Override
                                                                      public void onPageSelected(int position) {
                                                                                    // The guard skips any position past the last dot;
                                                                                    // otherwise every dot is reset and only the selected
                                                                                    // one is highlighted.
                                                                                    if (dots != null && dots.length - 1 >= position) {

                                                                                                  for (View view : dots) {
                                                                                                                view.setBackgroundResource(R.drawable.dot_focused);
                                                                                                  }
                                                                                                  dots[position].setBackgroundResource(R.drawable.dot_type_focuse);

                                                                                    }
                                                                      }

                                                                      @Override
                                                                      public void onPageScrolled(int position, float arg1, int textSize) {
                                                                      }

                                                                      @Override
                                                                      public void onPageScrollStateChanged(int state) {
                                                                      }
                                                        });
                                          } catch (Exception e) {
                                                        // Any failure while building pages is printed and
                                                        // swallowed, and the section stays VISIBLE as set
                                                        // above.
                                                        e.printStackTrace();
                                          }
                            } else {
                                          bannerTContent.setVisibility(View.GONE);
                            }
              }

              /**
               * Uses the same three-per-page scheme as bindBannerT but with the zc item layout,
               * and its adapter also gets host and the image prefix.
               */
              public void  bindBannerZc(List<ZBannerBean> banners){
                            bannerZcContent = (FrameLayout) headerView.findViewById(R.id.banner_zc_content);
                            bannerZcGallery = (ChildViewPager) bannerZcContent.findViewById(R.id.banner_zc_gallery);
                            bannerZcDots = (LinearLayout) bannerZcContent.findViewById(R.id.banner_zc_ovalLayout);
                            if (banners != null && banners.size() != 0) {
                                          bannerZcContent.setVisibility(View.VISIBLE);
                                          // Adds 118 to totalHeight only when there are banners to
                                          // show.
                                          totalHeight=totalHeight+118;
                                          try {
                                                        // Removes old dots so that a second load starts from
                                                        // an empty row.
                                                        bannerZcDots.removeAllViews();
                                                        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) bannerZcGallery.getLayoutParams();
                                                        int count = banners.size();
                                                        // Rounds count / 3 up. For example, 4 banners give 1
                                                        // plus 1 for the remainder, so 2 pages tagged [0,3)
                                                        // and [3,4).
                                                        int dotCount = count / 3;
                                                        if (count % 3 != 0) {
                                                                      dotCount++;
                                                        }

                                                        LinearLayout.LayoutParams dotParams = new LinearLayout.LayoutParams(
                                                                                  (int) this.context.getResources().getDimension(R.dimen.pointsize),
                                                                                  (int) this.context.getResources().getDimension(R.dimen.pointsize));
                                                        ArrayList<View> views = new ArrayList<View>();
                                                        dotParams.leftMargin = com.ralletor.data.DensityUtil.dip2px(this.context, 2);
                                                        dotParams.rightMargin = com.ralletor.data.DensityUtil.dip2px(this.context, 2);
                                                        final View[] dots = new View[dotCount];
                                                        for (int i = 0; i < dotCount; i++) {
                                                                      View view = LayoutInflater.from(this.context).inflate(R.layout.type_banner_zc_item, null);
                                                                      // The last page may hold one or two banners when
                                                                      // count is not a multiple of three.
                                                                      if ((i + 1) * 3 <= count)
                                                                                    view.setTag(banners.subList(i * 3, (i + 1) * 3));
                                                                      else
                                                                                    view.setTag(banners.subList(i * 3, count));
                                                                      views.add(view);

                                                                      dots[i] = new View(this.context);
                                                                      if (i == 0) {
                                                                                    dots[i].setBackgroundResource(R.drawable.dot_type_focuse);
                                                                      } else {
                                                                                    dots[i].setBackgroundResource(R.drawable.dot_focused);
                                                                      }
                                                                      bannerZcDots.addView(dots[i], dotParams);
                                                        }

                                                        // A single page hides the dots, just as in the T
                                                        // section.
                                                        if (dotCount == 1) {
                                                                      bannerZcDots.setVisibility(View.GONE);
                                                        } else {
                                                                      bannerZcDots.setVisibility(View.VISIBLE);
                                                        }

                                                        // Unlike the T adapter, this one also receives host
                                                        // and the URL prefix along with the page views.
                                                        bannerZcGallery.setAdapter(new com.dorvolio.citycardcustomermanager.adapter.ZcBannerPagerAdapter(this.context, views,host,"http://static.example"));
                                                        bannerZcGallery.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                                                                      @Override
                                                                      public void onPageSelected(int position) {
                                                                                    // Keeps the highlighted dot on the selected page and
                                                                                    // ignores positions beyond the dot array.
                                                                                    if (dots != null && dots.length - 1 >= position) {

                                                                                                  for (View view : dots) {
                                                                                                                view.setBackgroundResource(R.drawable.dot_focused);
                                                                                                  }
                                                                                                  dots[position].setBackgroundResource(R.drawable.dot_type_focuse);

                                                                                    }
                                                                      }

                                                                      @Override
                                                                      public void onPageScrolled(int position, float arg1, int textSize) {
                                                                      }

                                                                      @Override
                                                                      public void onPageScrollStateChanged(int state) {
                                                                      }
                                                        });
                                          } catch (Exception e) {
                                                        // Errors are printed and the Zc section is left
                                                        // visible.
                                                        e.printStackTrace();
                                          }

                            }else {
                                          bannerZcContent.setVisibility(View.GONE);
                            }
              }

              /**
               * One banner per page: each page view is tagged with a single ZBannerBean, and there
               * are as many dots as banners.
               */
              public void  bindBannerZ(List<ZBannerBean> banners){
                            // Requires initHeaderViews to have set bannerZContent, because the
                            // gallery and dots are searched inside it.
                            bannerZGallery = (ChildViewPager) bannerZContent.findViewById(R.id.banner_z_gallery);
                            bannerZDots = (LinearLayout) bannerZContent.findViewById(R.id.banner_z_ovalLayout);
                            if (banners != null && banners.size() != 0) {
                                          bannerZContent.setVisibility(View.VISIBLE);
                                          // Adds 122 only when the Z section is shown.
                                          totalHeight=totalHeight+122;
                                          int count = banners.size();
                                          // Holds one full image URL per banner, built from the
                                          // prefix plus the bean's original image path.
                                          List<String> data = new ArrayList<>(count);
                                          for (int i = 0; i < count; i++) {
                                                        data.add("http://static.example" + banners.get(i).getImgs_original());
                                          }

                                          try {
                                                        bannerZDots.removeAllViews();

                                                        // There is no grouping here, so 5 banners give 5
                                                        // pages and 5 dots.
                                                        int dotCount = count;

                                                        LinearLayout.LayoutParams dotParams = new LinearLayout.LayoutParams(
                                                                                  (int) this.context.getResources().getDimension(R.dimen.pointsize),
                                                                                  (int) this.context.getResources().getDimension(R.dimen.pointsize));
                                                        ArrayList<View> views = new ArrayList<View>();
                                                        dotParams.leftMargin = com.ralletor.data.DensityUtil.dip2px(this.context, 2);
                                                        dotParams.rightMargin = com.ralletor.data.DensityUtil.dip2px(this.context, 2);
                                                        final View[] dots = new View[dotCount];

                                                        for (int i = 0; i < dotCount; i++) {
                                                                      View view = LayoutInflater.from(this.context).inflate(R.layout.type_banner_z_item, null);
                                                                      // The whole bean becomes the tag, not a sublist as
                                                                      // in the three-per-page sections.
                                                                      view.setTag(banners.get(i));
                                                                      views.add(view);

                                                                      dots[i] = new View(this.context);
                                                                      if (i == 0) {
                                                                                    dots[i].setBackgroundResource(R.drawable.dot_type_focuse);
                                                                      } else {
                                                                                    dots[i].setBackgroundResource(R.drawable.dot_focused);
                                                                      }
                                                                      bannerZDots.addView(dots[i], dotParams);
                                                        }

                                                        // A single banner means a single page, so the dot
                                                        // row is hidden.
                                                        if (dotCount == 1) {
                                                                      bannerZDots.setVisibility(View.GONE);
                                                        } else {
                                                                      bannerZDots.setVisibility(View.VISIBLE);
                                                        }

                                                        // The adapter receives the page views and the same
                                                        // fixed URL prefix.
                                                        bannerZGallery.setAdapter(new com.dorvolio.citycardcustomermanager.adapter.ZBannerPagerAdapter(this.context, views, "http://static.example"));
                                                        bannerZGallery.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                                                                      @Override
                                                                      public void onPageSelected(int position) {
                                                                                    // Resets all dots, then marks the one matching the
                                                                                    // selected page, provided that position has a dot.
                                                                                    if (dots != null && dots.length - 1 >= position) {

                                                                                                  for (View view : dots) {
                                                                                                                view.setBackgroundResource(R.drawable.dot_focused);
                                                                                                  }
                                                                                                  dots[position].setBackgroundResource(R.drawable.dot_type_focuse);

                                                                                    }
                                                                      }

                                                                      @Override
                                                                      public void onPageScrolled(int position, float arg1, int textSize) {
                                                                      }

                                                                      @Override
                                                                      public void onPageScrollStateChanged(int state) {
                                                                      }
                                                        });

                                          } catch (Exception e) {
                                                        // Any exception is printed, and the Z section stays
                                                        // visible.
                                                        e.printStackTrace();
                                          }
                            } else {
                                          bannerZContent.setVisibility(View.GONE);
                            }
              }

              /**
               * Builds the category pager with eight categories per page inside industryContent,
               * or hides it when the list is null or empty.
               */
              public void bindTypes(List<StoreHomeResponse.DataBean.CategorysBean> categories){
                            if (categories != null && categories.size() != 0) {
                                          industryContent.setVisibility(View.VISIBLE);
                                          try {
                                                        // Clears indicator dots from a previous bind.
                                                        typesDots.removeAllViews();
                                                        // These params may be null, and the height change
                                                        // below applies only when they are not.
                                                        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) typesGallery.getLayoutParams();
                                                        int count = categories.size();
                                                        // eight categories per page
                                                        int dotCount = count / 8;
                                                        // For example, 10 categories give 10 / 8 = 1 plus 1
                                                        // for the remainder, so 2 pages tagged [0,8) and
                                                        // [8,10).
                                                        if (count % 8 != 0) {
                                                                      dotCount++;
                                                        }

                                                        // a single row of categories needs a shorter pager
                                                        if (params != null&&count<=4) {
                                                                      // The pager height is set to 83dp, and then 93 is
                                                                      // added to totalHeight instead of 181.
                                                                      params.height = com.ralletor.data.DensityUtil.dip2px(this.context, 83);
                                                                      typesGallery.setLayoutParams(params);
                                                                      // When params is null, the else branch runs, adding
                                                                      // 181 even for four or fewer categories.
                                                                      totalHeight=totalHeight+93;
                                                        } else
                                                                      totalHeight=totalHeight+181;

                                                        LinearLayout.LayoutParams dotParams = new LinearLayout.LayoutParams(
                                                                                  (int) this.context.getResources().getDimension(R.dimen.pointsize),
                                                                                  (int) this.context.getResources().getDimension(R.dimen.pointsize));
                                                        ArrayList<View> views = new ArrayList<View>();
                                                        dotParams.leftMargin = com.ralletor.data.DensityUtil.dip2px(this.context, 2);
                                                        dotParams.rightMargin = com.ralletor.data.DensityUtil.dip2px(this.context, 2);
                                                        final View[] dots = new View[dotCount];
                                                        for (int i = 0; i < dotCount; i++) {
                                                                      // Each page inflates typeitem and carries its slice
                                                                      // of categories as its tag.
                                                                      View view = LayoutInflater.from(this.context).inflate(R.layout.typeitem, null);
                                                                      if ((i + 1) * 8 <= count)
                                                                                    view.setTag(categories.subList(i * 8, (i + 1) * 8));
                                                                      else
                                                                                    view.setTag(categories.subList(i * 8, count));
                                                                      views.add(view);

                                                                      dots[i] = new View(this.context);
                                                                      if (i == 0) {
                                                                                    dots[i].setBackgroundResource(R.drawable.dot_type_focuse);
                                                                      } else {
                                                                                    dots[i].setBackgroundResource(R.drawable.dot_focused);
                                                                      }
                                                                      typesDots.addView(dots[i], dotParams);
                                                        }

                                                        // The dots are hidden when all categories fit on one
                                                        // page, which means eight or fewer.
                                                        if (dotCount == 1) {
                                                                      typesDots.setVisibility(View.GONE);
                                                        } else {
                                                                      typesDots.setVisibility(View.VISIBLE);
                                                        }

                                                        // Category pages get the host's click listener, the
                                                        // same one used by the search field.
                                                        typesGallery.setAdapter(new com.dorvolio.citycardcustomermanager.adapter.CategoryPagerAdapter(this.context, views,host.getClickListener()));
                                                        typesGallery.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                                                                      @Override
                                                                      public void onPageSelected(int position) {
                                                                                    // Highlights only the dot for the selected page,
                                                                                    // provided that position has a dot.
                                                                                    if (dots != null && dots.length - 1 >= position) {

                                                                                                  for (View view : dots) {
                                                                                                                view.setBackgroundResource(R.drawable.dot_focused);
                                                                                                  }
                                                                                                  dots[position].setBackgroundResource(R.drawable.dot_type_focuse);

                                                                                    }
                                                                      }

                                                                      @Override
                                                                      public void onPageScrolled(int position, float arg1, int textSize) {
                                                                      }

                                                                      @Override
                                                                      public void onPageScrollStateChanged(int state) {
                                                                      }
                                                        });
                                          } catch (Exception e) {
                                                        // Errors are printed, and the industry section stays
                                                        // visible.
                                                        e.printStackTrace();
                                          }
                            } else {
                                          industryContent.setVisibility(View.GONE);
                            }
              }
}
