/*
 * Builds the card-wallet screen from an inflated layout, with an action bar, a vertical list of
 * card images and an auto-scrolling banner gallery. initViews looks up the action bar, the card
 * container and the add-card view, so it must run before loadCards or initListeners use them.
 * loadCards and loadBanner both read a CardResponse. Card images and the add-card view send clicks
 * to the host's shared listener, while banner taps open a web page.
 */
package com.dorvolio.citycardcustomermanager.page;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dorvolio.citycardcustomermanager.R;
import com.dorvolio.citycardcustomermanager.activity.ActivityNavigator;
import com.dorvolio.citycardcustomermanager.entity.TDataBanner;
import com.dorvolio.citycardcustomermanager.response.CardResponse;
import com.dorvolio.citycardcustomermanager.view.MyAdGallery;
import com.ralletor.base.ClickListenerProvider;
import com.ralletor.data.DensityUtil;
import com.ralletor.ui.BaseUI;
import com.ralletor.view.CActionBar;

import java.util.ArrayList;
import java.util.List;

public class CardPage extends BaseUI<ClickListenerProvider> {

    public CardPage(ClickListenerProvider host) {
        super(host);
    }

    CActionBar actionBar;
    LinearLayout contentLayout;
    MyAdGallery gallery;
    LinearLayout ovalLayout;
    View addCardView;

    @Override
    public View createView() {
        return LayoutInflater.from(context).inflate(R.layout.activity_card, null);
    }

    @Override
    public void initViews() {
        actionBar = (CActionBar) findView(R.id.layout_action_bar);
        // The left button has empty text, and its clicks go to the same host listener as the card
        // images.
        actionBar.setLeftButton("", host.getClickListener());
        actionBar.setCenterTitle("卡证");

        contentLayout = (LinearLayout) findView(R.id.card_content);

        addCardView = findView(R.id.add_card);
    }

    @Override
    public void initListeners() {
        addCardView.setOnClickListener(host.getClickListener());
    }

    /**
     * Appends one ImageView per card to contentLayout without clearing it first, so calling this
     * twice with the same response shows each card twice. Each view carries its bean as a tag
     * under the card_content id, so the shared host listener can tell which card was tapped.
     */
    public void loadCards(CardResponse response) {
        int length = response.getData().getCards().size();
        for (int i = 0; i < length; i++) {
            CardResponse.DataBean.CardsBean bean = response.getData().getCards().get(i);
            ImageView imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.CENTER);
            loadImage(imageView, "https://citycard.example/" + bean.getImg());
            imageView.setTag(R.id.card_content, bean);
            imageView.setAdjustViewBounds(true);
            // A 15 dp top padding, converted to pixels, spaces consecutive cards apart.
            imageView.setPadding(0, DensityUtil.dip2px(context, 15),0,0);
            imageView.setOnClickListener(host.getClickListener());
            contentLayout.addView(imageView);
        }
    }

    //轮播广告相关
    public void loadBanner(CardResponse response){
        // The gallery and its dot indicator are looked up on the first banner load and reused
        // afterwards.
        if(gallery == null){
            gallery = (MyAdGallery) findView(R.id.home_gallery);
            ovalLayout = (LinearLayout) findView(R.id.home_ovalLayout);
        }

        List<CardResponse.DataBean.BannerBean> data = response.getData().getBanner();
        int length = data.size();

        // Each banner bean becomes a TDataBanner that holds the prefixed original image path and
        // the banner's link.
        List<TDataBanner> selfData = new ArrayList<>(length);
        for (int i = 0; i < length; i++) {
            TDataBanner hb = new TDataBanner();
            hb.image_url = "https://citycard.example/" + data.get(i).getImgs_original();
            hb.url=data.get(i).getUrl();
            selfData.add(hb);
        }

        //加载图片
        gallery.setup(context, selfData,
                new int[]{R.mipmap.shop_photo}, 3000,
                ovalLayout, R.drawable.dot_focus_red, R.drawable.dot_gray);
        // Rotation starts only after setup has handed the gallery its data, placeholder image and
        // dot drawables.
        gallery.startAutoScroll();
        // A tapped banner opens a web page using that item's name and url.
        gallery.setOnItemClickListener((parent, view, position, id) -> {
            TDataBanner item = (TDataBanner) parent.getItemAtPosition(position);
            ActivityNavigator.openWebInfo(context,item.name,item.url);
        });
    }
}
