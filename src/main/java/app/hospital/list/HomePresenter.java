/*
 * Builds the home screen from a HomeResponse: an auto-scrolling banner gallery, one menu grid per
 * returned column, and three shortcut icons. initViews must run before showHome, because showHome
 * relies on the gallery, the section maps and the icons that initViews looks up. initData wires
 * the icons to the host's click listener. Taps on banners open the banner's link in a web page,
 * and taps on menu cells go through menuClickListener, which picks a screen by the item's title.
 */
package app.hospital.list;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.hospital.activity.Navigator;
import com.hospital.response.BannerBean;
import com.hospital.response.HomeResponse;
import com.hospital.response.MenuBean;
import com.dorvolio.citycardcustomermanager.R;
import com.dorvolio.citycardcustomermanager.activity.ActivityNavigator;
import com.dorvolio.citycardcustomermanager.entity.TDataBanner;
import com.dorvolio.citycardcustomermanager.view.MyAdGallery;
import com.ralletor.base.ClickListenerProvider;
import com.ralletor.data.DensityUtil;
import com.ralletor.ui.BaseUI;

import app.hospital.menu.MenuAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class HomePresenter extends BaseUI<ClickListenerProvider> {
    /**
     * Menu grids and their section containers, keyed by string; showHome looks sections up by
     * column name.
     */
    HashMap<String, GridView> gridMaps;
    HashMap<String, View> contentViews;
    MyAdGallery gallery;
    LinearLayout ovalLayout;
    ImageView registerIcon,callIcon,bodyIcon;
    public HomePresenter(ClickListenerProvider host) {
        super(host);
    }

    public void showBanners(HomeResponse result){
        List<BannerBean> banners = result.getData().getBanner();
        int size = banners.size();
        // Copies each banner into the gallery's item type, keeping its image and link URLs;
        // concatenation turns a null image URL into the text "null".
        List<TDataBanner> showBanners = new ArrayList<>(size);
        for (int i=0;i<size;i++){
            TDataBanner tDataBanner = new TDataBanner();
            tDataBanner.image_url = ""+banners.get(i).getImgs_original();
            tDataBanner.url = banners.get(i).getUrl();
            tDataBanner.name = "";
            showBanners.add(tDataBanner);
        }
        // Sets the gallery up with the converted list, the indicator layout and its two dot
        // drawables, then starts auto scrolling.
        gallery.setup(context, showBanners, new int[]{R.mipmap.shop_photo}, 3000, ovalLayout, R.drawable.dot_focused, R.drawable.dot_gray);
        gallery.startAutoScroll();
        gallery.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The clicked item is one of the TDataBanner objects built above, so its link
                // opens in a web page under its name.
                TDataBanner tDataBanner = (TDataBanner) parent.getItemAtPosition(position);
                ActivityNavigator.openWebInfo(context,tDataBanner.name,tDataBanner.url);
            }
        });
    }

    @Override
    public void initViews() {
        gallery = (MyAdGallery) findView(R.id.home_gallery);
        ovalLayout = (LinearLayout) findView(R.id.home_ovalLayout);
        registerIcon = findView(R.id.to_registration);
        callIcon = findView(R.id.to_call_phone);
        bodyIcon = findView(R.id.to_body);
        gridMaps = new HashMap<>();
        contentViews = new HashMap<>();
        gridMaps.put("",findView(R.id.home_1_menu));
        contentViews.put("",findView(R.id.content_1));
        gridMaps.put("",findView(R.id.home_2_menu));
        contentViews.put("",findView(R.id.content_2));
        gridMaps.put("",findView(R.id.home_3_menu));
        contentViews.put("",findView(R.id.content_3));
        gridMaps.put("",findView(R.id.home_4_menu));
        contentViews.put("",findView(R.id.content_4));
    }

    @Override
    public View createView() {
        return LayoutInflater.from(context).inflate(R.layout.activity_hs_home,null);
    }
    public void setupMenuGrid(GridView gridView,List<MenuBean> menus){
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) gridView.getLayoutParams();
        // Rows are the menu count divided by 4, rounded up: 9 menus give 2 full rows plus 1 for
        // the remainder, so 3 rows.
        int row = menus.size()/4;
        if (menus.size()%4>0) row+=1;
        gridView.setAdapter(new MenuAdapter(context,menus,false));
        // The height in dp is row*80 + row - 1, so 3 rows give 242 dp, which dp2px turns into
        // pixels for this screen.
        params.height = DensityUtil.dp2px(context,row*80+row-1);
        gridView.setLayoutParams(params);
    }
    AdapterView.OnItemClickListener menuClickListener = (parent, view, position, id) -> {
        MenuBean menuBean = (MenuBean) parent.getItemAtPosition(position);
        // Titles are compared in order and the first match chooses the screen. A title matching
        // none opens the item's URL as a web page, and nothing happens if that URL is empty.
        if ("".equals(menuBean.getTitle())){
            Navigator.openOrdersWithTitle(context,menuBean.getTitle());
        } else if ("".equals(menuBean.getTitle())){
            Navigator.openOnlinePayManager(context,"");
        } else if ("".equals(menuBean.getTitle())){
            Navigator.openReportManager(context);
        } else if ("".equals(menuBean.getTitle())){
            Navigator.openBillManager(context);
        } else if ("".equals(menuBean.getTitle())){
            Navigator.openInhospitalPay(context);
        } else if ("".equals(menuBean.getTitle())){
            Navigator.openInReportManager(context);
        } else if ("".equals(menuBean.getTitle())){
            Navigator.openInHpMoneyDetails(context);
        } else if ("".equals(menuBean.getTitle())){
            Navigator.openInHpMoneyList(context);
        } else {
            if (!TextUtils.isEmpty(menuBean.getUrl())){
                ActivityNavigator.openWebInfo(context,menuBean.getTitle(),menuBean.getUrl());
            }
        }
    };

    public void showChosenIcons(List<MenuBean> chosen) {
         int size = chosen.size();
         for (int i=0;i<size;i++){
             MenuBean menuBean = chosen.get(i);
             // Each chosen item whose title passes one of the three tests loads its image into
             // that icon; items passing none are skipped.
             if ("".equals(chosen.get(i).getTitle())){
                 loadImage(registerIcon,""+menuBean.getImg_url());
             } else if ("".equals(chosen.get(i).getTitle())){
                 loadImage(callIcon,""+menuBean.getImg_url());
                 // The call icon also keeps its MenuBean under the to_call_phone key, so whoever
                 // handles its click can read that item.
                 callIcon.setTag(R.id.to_call_phone,menuBean);
             } else if ("".equals(chosen.get(i).getTitle())){
                 loadImage(bodyIcon,""+menuBean.getImg_url());
             }
         }
    }

    public void showHome(HomeResponse result){
        showBanners(result);
        int column = result.getData().getColumn().size();
        for (int i=0;i<column;i++){
            HomeResponse.DataBean.ColumnBean columnBean = result.getData().getColumn().get(i);
            String name = columnBean.getName();
            // The section is found by the column's name and its grid by tag inside it; the grid is
            // then filled, the section made visible and the shared menu listener attached.
            View contentView = contentViews.get(name);
            GridView gridView = contentView.findViewWithTag("");
            setupMenuGrid(gridView,columnBean.getList());
            contentView.setVisibility(View.VISIBLE);
            gridView.setOnItemClickListener(menuClickListener);
        }
        showChosenIcons(result.getData().getChosen());
    }

    @Override
    public void initData() {
        // Needs initViews to have run, since it uses the icons found there; all three report to
        // the host's one click listener.
        registerIcon.setOnClickListener(host.getClickListener());
        callIcon.setOnClickListener(host.getClickListener());
        bodyIcon.setOnClickListener(host.getClickListener());
    }
}
