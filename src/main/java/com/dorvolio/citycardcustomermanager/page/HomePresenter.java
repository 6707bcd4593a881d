/*
 * Drives the home screen. initViews sets up a MoveLayout whose inflated header holds two banner
 * galleries and a menu grid, and routes the header's shortcut buttons to the host's listener. The
 * host then calls loadHome with the home response to fill both galleries and the recommended menu,
 * and bindNewsTabs to build one NewsListFragment per news category under a tab strip. Grid clicks
 * go through openMenuItem, a static dispatcher that picks a screen from the item's source, status
 * and id. The binding methods use views found in initViews, so initViews must run first.
 */
package com.dorvolio.citycardcustomermanager.page;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.util.SparseArrayCompat;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorvolio.car.activity.CarNavManager;
import com.dorvolio.citycardcustomermanager.MainApplication;
import com.dorvolio.citycardcustomermanager.R;
import com.dorvolio.citycardcustomermanager.activity.ActivityNavigator;
import com.dorvolio.citycardcustomermanager.activity.MainActivity;
import com.dorvolio.citycardcustomermanager.callback.SignConfig;
import com.dorvolio.citycardcustomermanager.entity.HomeBannerBean;
import com.dorvolio.citycardcustomermanager.entity.Part;
import com.dorvolio.citycardcustomermanager.entity.TDataBanner;
import com.dorvolio.citycardcustomermanager.fragment.HomeEntryNavigator;
import com.dorvolio.citycardcustomermanager.fragment.NewsListFragment;
import com.dorvolio.citycardcustomermanager.adapter.ImgLogGridAdapter;
import com.dorvolio.citycardcustomermanager.response.HomeResponse;
import com.dorvolio.citycardcustomermanager.response.ImgLogBean;
import com.dorvolio.citycardcustomermanager.response.NeswTypeResponse;
import com.dorvolio.citycardcustomermanager.response.NewHomeResponse;
import com.dorvolio.citycardcustomermanager.view.MyAdGallery;
import com.dorvolio.citycardcustomermanager.view.PagerSlidingTabStrip_News;
import com.dorvolio.citycardcustomermanager.view.drap.head.MoveLayout;
import com.ralletor.base.ClickListenerProvider;
import com.ralletor.data.DensityUtil;
import com.ralletor.data.NetworkUtils;
import com.ralletor.ui.BaseUI;
import com.ralletor.view.CActionBar;

import java.util.ArrayList;
import java.util.List;

public class HomePresenter extends BaseUI<ClickListenerProvider> {

    public CActionBar actionBar;
    public PagerSlidingTabStrip_News tabStrip;
    MyAdGallery homeGallery;
    LinearLayout homeOvalLayout;
    MyAdGallery home2Gallery;
    LinearLayout home2OvalLayout;
    public ViewGroup home2GalleryContent;

    /**
     * Scrolling container with a header slot, a pager adapter and a view pager; both the news
     * pages and the tab strip hang off it.
     */
    public MoveLayout moveLayout;
    View headerView;
    /**
     * Menu sections in order: index 0 sits inside the header and index 1 on the page itself;
     * loadHome fills only index 0.
     */
    List<View> menuContentViews = new ArrayList<>();
    /**
     * Each adapter made by bindMenuGrid is appended here, so repeated calls keep adding entries.
     */
    List<ImgLogGridAdapter> menuAdapters = new ArrayList<>();

    public void loadHome(NewHomeResponse response) {
        List<HomeBannerBean> banners = response.getData().getBanner();

        int size = banners.size();
        List<TDataBanner> items = new ArrayList<>(size);
        TDataBanner td;
        for (int i = 0; i < size; ++i) {
            td = new TDataBanner();
            // Each image address is the fixed portal prefix plus the banner's original image path.
            td.image_url = "https://portal.example/" + banners.get(i).getImgs_original();
            td.url = banners.get(i).getUrl();
            td.name = banners.get(i).getAdv_name();
            items.add(td);
        }
        // Hands the gallery its banner items, a placeholder image, the value 3000, the dot layout
        // and the focused and grey dot drawables, then starts auto-scrolling.
        homeGallery.setup(context, items, new int[]{R.mipmap.shop_photo}, 3000, homeOvalLayout, R.drawable.dot_focused,
                R.drawable.dot_gray);
        homeGallery.startAutoScroll();

        // Tapping a banner opens its url in a web page titled with the banner name.
        homeGallery.setOnItemClickListener((parent, view, position, id) -> {
            TDataBanner banner = (TDataBanner) parent.getItemAtPosition(position);
            ActivityNavigator.openWebInfo(context, banner.name, banner.url);
        });

        List<ImgLogBean> menus = response.getData().getTjfw();
        // A synthetic "更多服务" entry with a portal icon is appended to the response's own list.
        // bindMenuGrid recognises it by this exact title and switches pages instead of opening a
        // menu.
        ImgLogBean moreMenu = new ImgLogBean();
        moreMenu.setLog_url("https://portal.example/" + "/imgs/newimg/l10.png");
        moreMenu.setMenu_title("更多服务");
        // A null menu list skips the recommended grid, so its section keeps whatever visibility
        // the layout gave it.
        if (menus != null) {
            menus.add(moreMenu);
            bindMenuGrid(menus, menuContentViews.get(0), "推荐服务", 1000);
        }

        // The second gallery reads img_url rather than imgs_original, and its whole section is
        // hidden when the list is empty.
        List<HomeBannerBean> banners_zb = response.getData().getBanner_zb();
        int size_zb = banners_zb.size();
        if (size_zb > 0) {
            List<TDataBanner> items_zb = new ArrayList<>(size_zb);
            TDataBanner td_zb;
            for (int i = 0; i < size_zb; ++i) {
                td_zb = new TDataBanner();
                td_zb.image_url = "https://portal.example/" + banners_zb.get(i).getImg_url();
                td_zb.url = banners_zb.get(i).getUrl();
                td_zb.name = banners_zb.get(i).getAdv_name();
                items_zb.add(td_zb);
            }
            home2Gallery.setup(context, items_zb, new int[]{R.mipmap.shop_photo}, 3000, home2OvalLayout, R.drawable.dot_focused,
                    R.drawable.dot_gray);
            home2Gallery.startAutoScroll();

            home2Gallery.setOnItemClickListener((parent, view, position, id) -> {
                TDataBanner banner = (TDataBanner) parent.getItemAtPosition(position);
                ActivityNavigator.openWebInfo(context, banner.name, banner.url);
            });
            home2GalleryContent.setVisibility(View.VISIBLE);
        }else{
            home2GalleryContent.setVisibility(View.GONE);
        }
    }


    @Override
    public void initData() {

    }

    public HomePresenter(ClickListenerProvider host) {
        super(host);
    }

    @Override
    public void initViews() {
        actionBar = (CActionBar) findView(R.id.layout_action_bar);
        actionBar.setLeftButton("", host.getClickListener());
        // MoveLayout takes the inflated homenews_header as its header. The gallery, dot and first
        // menu views are then looked up inside its headerContainer, not the page root.
        moveLayout = (MoveLayout) findView(R.id.moveruplayout);
        headerView = LayoutInflater.from(context).inflate(R.layout.homenews_header,null);
        moveLayout.setHeader(headerView);
        // The action bar is found and given a back button, but is then hidden.
        actionBar.setVisibility(View.GONE);

        homeGallery = moveLayout.headerContainer.findViewById(R.id.home_gallery);
        home2Gallery = moveLayout.headerContainer.findViewById(R.id.home_2_gallery);
        homeOvalLayout = moveLayout.headerContainer.findViewById(R.id.home_ovalLayout);
        home2OvalLayout = moveLayout.headerContainer.findViewById(R.id.home_2_ovalLayout);
        home2GalleryContent = moveLayout.headerContainer.findViewById(R.id.home_2_gallery_content);
        menuContentViews.add(moveLayout.headerContainer.findViewById(R.id.home_menu_content_1));
        // The second menu section is looked up on the page root, not inside the header.
        menuContentViews.add(findView(R.id.home_menu_content_2));

        // All six shortcut buttons share the host's single click listener.
        moveLayout.findViewById(R.id.to_my_qrbar).setOnClickListener(host.getClickListener());
        moveLayout.findViewById(R.id.to_scan).setOnClickListener(host.getClickListener());
        moveLayout.findViewById(R.id.to_ecard).setOnClickListener(host.getClickListener());
        moveLayout.findViewById(R.id.to_card).setOnClickListener(host.getClickListener());
        moveLayout.findViewById(R.id.to_xc).setOnClickListener(host.getClickListener());
        moveLayout.findViewById(R.id.to_menu_edit).setOnClickListener(host.getClickListener());
    }

    @Override
    public View createView() {
        return LayoutInflater.from(context)
                .inflate(R.layout.activity_subtype, null);
    }

    //绑定菜单网格
    public void bindMenuGrid(final List<ImgLogBean> logBeans, View contentView, String title, final int itemMargin) {

        // The grid and its title are found by view tag, so each menu section must carry the
        // "home_menu" and "home_menu_title" tags. The grid's layout params must also be
        // LinearLayout params.
        GridView home_menu = (GridView) contentView.findViewWithTag("home_menu");
        TextView menu_title = (TextView) contentView.findViewWithTag("home_menu_title");
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) home_menu.getLayoutParams();
        menu_title.setText(title);
        ImgLogGridAdapter adapter = new ImgLogGridAdapter(context, logBeans, itemMargin);
        menuAdapters.add(adapter);
        // The row count is the adapter's item count divided by 5, rounded up: 11 items give 2 full
        // rows plus 1 for the remainder, so 3 rows.
        int len = adapter.items.size();
        int line = len / 5;
        if (len % 5 > 0) line += 1;
        home_menu.setAdapter(adapter);
        //每行5项，行高80dp，行间1dp
        params.height = DensityUtil.dp2px(context, 80 * line + (line - 1));
        // With 3 rows, the height set above is 80*3 + 2 = 242 dp, converted to pixels.
        home_menu.setLayoutParams(params);

        // Tapping the "更多服务" entry moves the main pager to page 1. This requires context to be a
        // MainActivity whose mContentUi is a MainPresenter. Every other entry goes through
        // openMenuItem.
        home_menu.setOnItemClickListener((parent, view, position, id) -> {
            ImgLogBean menu = (ImgLogBean) parent.getItemAtPosition(position);
            if("更多服务".equals(menu.getMenu_title())){
                ((MainPresenter)((MainActivity)context).mContentUi).viewPager.setCurrentItem(1);
            }else{
                openMenuItem(menu, context, HomePresenter.this);
            }
        });
        // The section is made visible only after its grid is bound.
        contentView.setVisibility(View.VISIBLE);
    }

    public void bindNewsTabs(final List<NeswTypeResponse.DataBean.ListBean> listBeans,  String url,int pos) {
        // The tab strip is styled with no tab expansion, a 2.5 dp indicator, custom indicator and
        // text colours, and the 13-size text dimension.
        tabStrip = (PagerSlidingTabStrip_News) moveLayout.findViewById(R.id.tabs);
        tabStrip.setShouldExpand(false);
        tabStrip.setIndicatorHeight(NetworkUtils.dp2px(context, 2.5f));
        tabStrip.setIndicatorColor(Color.parseColor("#F64B52"));
        tabStrip.setTextColor(Color.parseColor("#676767"));
        int normalTextSize = (int) context.getResources().getDimension(R.dimen.text_size_13);
        tabStrip.setTextSize(normalTextSize);

        // The pager adapter's parts are replaced before the fragments are built, and the fragment
        // indices below follow this list's order.
        moveLayout.pagerAdapter.parts = toParts(listBeans);

        int pageMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, context.getResources().getDisplayMetrics());
        moveLayout.viewPager.setPageMargin(pageMargin);

        SparseArrayCompat<NewsListFragment>  newsFragments = new SparseArrayCompat<>();

        // The header height is headerView's height minus 40 dp, and 40 dp stays visible.
        // headerView.getHeight() is 0 until the header has been laid out, so this method must run
        // after layout.
        moveLayout.setHeaderHeigth(headerView.getHeight() - DensityUtil.dp2px(context,40));
        moveLayout.setKeepHeigth(DensityUtil.dp2px(context,40));
        for (int i = 0, len = moveLayout.pagerAdapter.parts.size(); i < len; ++i) {
            final Part part = moveLayout.pagerAdapter.parts.get(i);
            NewsListFragment fragment = new NewsListFragment();
            Bundle b = new Bundle();
            // Each fragment gets its category url. The tab name picks a type of video, topic or
            // top, and only the "推荐" tab also gets the url argument as "zturl"; any other name
            // gets no type.
            b.putString("url", part.part_choise);
            if("视频".equals(part.part_name)){
                b.putString("type","video");
            }else if ("专题".equals(part.part_name)){
                b.putString("type","topic");
            }else if ("推荐".equals(part.part_name)){
                b.putString("type","top");
                b.putString("zturl",url);
            }
            fragment.setArguments(b);
            // Fragments are keyed by the same index as their part, which keeps tab i aligned with
            // page i.
            newsFragments.put(i,fragment);
        }
        moveLayout.setPages(newsFragments);
        // The strip is attached after setPages, so it sees the filled pager; page changes are
        // forwarded to MoveLayout's own listener.
        tabStrip.setViewPager(moveLayout.viewPager);
        tabStrip.setOnPageChangeListener(moveLayout.pageChangeListener);

    }

    /**
     * Maps each news category to a Part, in order. The name fills both part_name and part_sa, and
     * the url becomes part_choise.
     */
    public List<Part> toParts(final List<NeswTypeResponse.DataBean.ListBean> listBeans) {
        List<Part> parts = new ArrayList<>();
        for (NeswTypeResponse.DataBean.ListBean listBean : listBeans) {
            Part p = new Part();
            p.part_name = listBean.getName();
            p.part_sa = listBean.getName();
            p.part_choise = listBean.getUrl();
            parts.add(p);
        }
        return parts;
    }

    /**
     * Static, so other screens can reuse it; ui is used only to show a toast.
     */
    public static void openMenuItem(ImgLogBean menu, Context context, BaseUI ui) {
        // Items with menu_login "1" need a profile. Without one, the login screen opens and
        // nothing else runs.
        if (MainApplication.getProfile() == null && "1".equals(menu.getMenu_login())) {
            ActivityNavigator.openLogin(context);
            return;
        }

        // menu_from "1" routes to built-in screens by menu_id. Unknown ids go to the home grid's
        // navigation by plate, whose last branch opens a web page.
        if ("1".equals(menu.getMenu_from())) {
            // Each source branch first checks menu_status "3" and, if it matches, shows a toast
            // instead of opening anything.
            if ("3".equals(menu.getMenu_status())) {
                ui.showToastMessage("开通中...");
                return;
            }
            if ("15".equals(menu.getMenu_id())) {
                ActivityNavigator.openStoreWaterManager(context);
            }  else if ("12".equals(menu.getMenu_id())) {
                ActivityNavigator.openWisdomBusRecharge(context);
            } else if ("31".equals(menu.getMenu_id())) {
                // Ids 31 and 32 set SignConfig.signKey from the shop openid before opening the
                // home screen, so the key is in place when that screen starts. Id 31 uses a fixed
                // title and id 32 the menu title.
                SignConfig.signKey = menu.getShop_openid();
                ActivityNavigator.openHome(context,"示例医院");
            } else if ("32".equals(menu.getMenu_id())) {
                SignConfig.signKey = menu.getShop_openid();
                ActivityNavigator.openHome(context,menu.getMenu_title());
            } else if ("30".equals(menu.getMenu_id())) {
                // Ids 30, 33, 18 and 14 all open the same sub-type list, each with its own
                // category string; id 18 passes an empty one.
                ActivityNavigator.openSubTypes(context, "1", menu.getMenu_title(), "financial");
            } else if ("33".equals(menu.getMenu_id())) {
                ActivityNavigator.openSubTypes(context, "1", menu.getMenu_title(), "medical");
            } else if ("18".equals(menu.getMenu_id())) {
                ActivityNavigator.openSubTypes(context, "1", menu.getMenu_title(), "");
            } else if ("14".equals(menu.getMenu_id())) {
                ActivityNavigator.openSubTypes(context, "1", menu.getMenu_title(), "education");
            } else if ("29".equals(menu.getMenu_id())) {
                ActivityNavigator.openExpressCheck(context);
            }else if ("43".equals(menu.getMenu_id())) {
                ActivityNavigator.openViolation(context);
            } else if ("21".equals(menu.getMenu_id())) {
                CarNavManager.toCarMain(context);
            } else {
                // Only the title, url and plate are carried over into the item handed to the
                // navigator.
                HomeResponse.DataBean.ImgLogBean target = new HomeResponse.DataBean.ImgLogBean();
                target.setName(menu.getMenu_title());
                target.setUrl(menu.getMenu_url());
                target.setPlate(menu.getPlate());
                HomeEntryNavigator.navigate(target, context);
            }
        } else if ("2".equals(menu.getMenu_from())) {
            if ("3".equals(menu.getMenu_status())) {
                ui.showToastMessage("开通中...");
                return;
            }
            // Source "2" hands the url to openLoad.
            ActivityNavigator.openLoad(context, menu.getMenu_url());
        } else if ("3".equals(menu.getMenu_from())) {
            if ("3".equals(menu.getMenu_status())) {
                ui.showToastMessage("开通中...");
                return;
            }
            // Sources "3", "4" and "5", and any unknown source, all open the url as a web page
            // titled with the menu title.
            ActivityNavigator.openWebInfo(context, menu.getMenu_title(), menu.getMenu_url());
        } else if ("4".equals(menu.getMenu_from())) {
            if ("3".equals(menu.getMenu_status())) {
                ui.showToastMessage("开通中...");
                return;
            }
            ActivityNavigator.openWebInfo(context, menu.getMenu_title(), menu.getMenu_url());
        } else if ("5".equals(menu.getMenu_from())) {
            if ("3".equals(menu.getMenu_status())) {
                ui.showToastMessage("开通中...");
                return;
            }
            ActivityNavigator.openWebInfo(context, menu.getMenu_title(), menu.getMenu_url());
        } else if ("6".equals(menu.getMenu_from())) {
            if ("3".equals(menu.getMenu_status())) {
                ui.showToastMessage("开通中...");
                return;
            }
            // Source "6" hands the url to openYouzan.
            ActivityNavigator.openYouzan(context, menu.getMenu_url());
        }  else {
            if ("3".equals(menu.getMenu_status())) {
                ui.showToastMessage("开通中...");
                return;
            }
            ActivityNavigator.openWebInfo(context, menu.getMenu_title(), menu.getMenu_url());
        }

    }
}
