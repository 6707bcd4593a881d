/*
 * Fills the member center screen (a MineFragment) and routes its clicks. createActors builds the
 * member-center actor, and when a profile is stored it attaches userInfoCallback and loads the
 * card bag once. onResume and setUserVisibleHint run that actor again so the figures stay current.
 * userInfoCallback fills the avatar, name, masked phone, balances, order badges and banner
 * gallery, and writes the points sum and head image back to the application profile. cardCallback
 * caches the card-bag answer, and cardListCallback later uses it when the bind-card button calls
 * loadCardList.
 */
package com.dorvolio.citycardcustomermanager.fragment;

import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.dorvolio.citycardcustomermanager.MainApplication;
import com.dorvolio.citycardcustomermanager.R;
import com.dorvolio.citycardcustomermanager.activity.ActivityNavigator;
import com.dorvolio.citycardcustomermanager.callback.EmptyActorCallBack;
import com.dorvolio.citycardcustomermanager.callback.SignedActor;
import com.dorvolio.citycardcustomermanager.entity.ProfileBean;
import com.dorvolio.citycardcustomermanager.entity.TDataBanner;
import com.dorvolio.citycardcustomermanager.response.CardListResponse;
import com.dorvolio.citycardcustomermanager.response.CardResponse;
import com.dorvolio.citycardcustomermanager.response.UserInfoResponse;
import com.dorvolio.citycardcustomermanager.ui.fragment.MineFragment;
import com.ralletor.base.ClickListenerProvider;
import com.ralletor.fragment.PageFragment;
import com.ralletor.model.BaseActor;

import java.util.ArrayList;
import java.util.List;

public class MemberCenterFragment extends PageFragment<MineFragment> implements ClickListenerProvider {
    /**
     * Created in createActors and reused by onResume and setUserVisibleHint, so createActors must
     * run before either of them.
     */
    SignedActor actor;

    EmptyActorCallBack<UserInfoResponse> userInfoCallback = new EmptyActorCallBack<UserInfoResponse>() {
        @Override
        public void resultFromNet(UserInfoResponse response) {
            // Only a "y" status updates the screen; any other response leaves every view as it
            // was.
            if ("y".equals(response.status)) {
                if (!TextUtils.isEmpty(response.getData().getImgs_thumb())) {
                    String url = response.getData().getImgs_thumb();
                    // A relative image path gets the portal base put in front; a value starting
                    // with "http" is used as it is.
                    if (!url.startsWith("http")) {
                        url = "https://portal.example/" + url;
                    }
                    mContentUi.loadImagePlaceholder(mContentUi.userIcon, url, R.drawable.default_head_img);
                } else {
                    mContentUi.userIcon.setImageResource(R.drawable.default_head_img);
                }
                // Name and phone come from the stored profile, not from this response.
                ProfileBean bean = MainApplication.getProfile();
                mContentUi.userName.setText(bean.getName());
                String phoneNum = bean.getMobile();
                // mask the middle digits of the phone number
                String num = phoneNum.substring(0, 3) + "****" + phoneNum.substring(7, phoneNum.length());
                // For an 11-digit number the account shows digits 1–3, four stars, then digits
                // 8–11.
                mContentUi.userCname.setText("账号：" + num);
                // The yj value is kept as the tag of myMoneyView; the my_money_view click reads it
                // back as the page to open.
                mContentUi.myMoneyView.setTag(response.getData().getYj());
                // The ticket and water counts are always written, so a zero replaces the previous
                // value.
                mContentUi.ticketText.setText(response.getData().getTicke_num() + "");
                mContentUi.xykText.setText(response.getData().getWater() + "");
                mContentUi.smkText.setText(" ¥" + response.getData().getMoney_sum());
                try {
                    // A money sum of zero hides the balance and its label. A value Float cannot
                    // parse throws, the exception is swallowed, and visibility stays as it was.
                    if (Float.parseFloat(response.getData().getMoney_sum()) == 0) {
                        mContentUi.smkText.setVisibility(View.GONE);
                        mContentUi.smkLabel.setVisibility(View.GONE);
                    } else {
                        mContentUi.smkText.setVisibility(View.VISIBLE);
                        mContentUi.smkLabel.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {

                }
                String str = "<font color='red'>" + response.getData().getPoints_sum();
                mContentUi.jfText.setText(Html.fromHtml(str));
                // The points sum is saved into the profile so setUserVisibleHint can show it at
                // once, before the next response arrives.
                MainApplication.getProfile().setPoints_sum(response.getData().getPoints_sum());
                MainApplication.setProfile(MainApplication.getProfile());
                // update profile
                if (response.getData() != null && bean.getHead_img_thumb() != null && !bean.getHead_img_thumb().equals(response.getData().getImgs_thumb())) {
                    bean.setHead_img_thumb(response.getData().getImgs_thumb());
                    MainApplication.setProfile(bean);
                }
                // The read dot is hidden when is_read is 0 and shown for any other value.
                if (response.getData().getIs_read() == 0) {
                    mContentUi.readPoint.setVisibility(View.GONE);
                } else {
                    mContentUi.readPoint.setVisibility(View.VISIBLE);
                }

                // Each order badge shows its count only when the count is non-zero. The dsh count
                // fills yfhType, and ysh fills yshType.
                if (response.getData().getDfk() != 0) {
                    mContentUi.dfkType.setVisibility(View.VISIBLE);
                    mContentUi.dfkType.setText("" + response.getData().getDfk());
                } else
                    mContentUi.dfkType.setVisibility(View.GONE);

                if (response.getData().getDfh() != 0) {
                    mContentUi.dfhType.setVisibility(View.VISIBLE);
                    mContentUi.dfhType.setText("" + response.getData().getDfh());
                } else
                    mContentUi.dfhType.setVisibility(View.GONE);

                if (response.getData().getDsh() != 0) {
                    mContentUi.yfhType.setVisibility(View.VISIBLE);
                    mContentUi.yfhType.setText("" + response.getData().getDsh());
                } else
                    mContentUi.yfhType.setVisibility(View.GONE);
                if (response.getData().getYsh() != 0) {
                    mContentUi.yshType.setVisibility(View.VISIBLE);
                    mContentUi.yshType.setText("" + response.getData().getYsh());
                } else
                    mContentUi.yshType.setVisibility(View.GONE);
                // The banner list is built again from each response, with the portal base put in
                // front of each image path. The gallery is set up and auto-scroll restarted every
                // time; a null banner list hides the gallery container.
                if (response.getData().getBanner() != null) {
                    int length = response.getData().getBanner().size();
                    List<TDataBanner> urlList = new ArrayList<>(length);
                    for (int i = 0; i < length; i++) {
                        TDataBanner banner = new TDataBanner();
                        banner.image_url = "https://portal.example/" + response.getData().getBanner().get(i).getImgs_original();
                        banner.url = response.getData().getBanner().get(i).getUrl();
                        urlList.add(banner);
                    }
                    mContentUi.gallery.setup(mContext, urlList, new int[]{R.mipmap.shop_photo}, 3000, mContentUi.ovalLayout, R.drawable.dot_focused, R.drawable.dot_gray);
                    mContentUi.gallery.startAutoScroll();
                    mContentUi.gallery.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            // A tapped banner opens its own url in the web page screen.
                            TDataBanner bannerBean = (TDataBanner) parent.getItemAtPosition(position);
                            ActivityNavigator.openWebInfo(mContext, "", bannerBean.url);
                        }
                    });
                    mContentUi.galleryContent.setVisibility(View.VISIBLE);
                } else
                    mContentUi.galleryContent.setVisibility(View.GONE);
            }
        }
    };
    /**
     * Last card-bag answer, null until loadCards is answered; cardListCallback reads it.
     */
    CardResponse cardResponse;
    EmptyActorCallBack<CardResponse> cardCallback = new EmptyActorCallBack<CardResponse>() {
        @Override
        public void resultFromNet(CardResponse response) {
            // Stored whatever its status, so a failed answer also replaces the cache.
            cardResponse = response;
        }
    };

    EmptyActorCallBack<CardListResponse> cardListCallback = new EmptyActorCallBack<CardListResponse>() {
        @Override
        public void resultFromNet(CardListResponse response) {
            // With status "y", an empty or null card list opens the card-add screen with the
            // cached cards, and a non-empty list opens the card list. Any other status also opens
            // card-add. While cardResponse is null, neither card-add path opens anything.
            if ("y".equals(response.getStatus())) {
                if (response.getListItems() == null || response.getListItems().size() == 0) {
                    if (cardResponse != null) {
                        List<CardResponse.DataBean.CardsBean> cards = cardResponse.getData().getCards();
                        ActivityNavigator.openCardAdd(getContext(), "2", "卡证", cards);
                    }
                } else {
                    ActivityNavigator.openCardList(getContext(), "2", "电子市民卡");
                }
            } else {
                if (cardResponse != null) {
                    List<CardResponse.DataBean.CardsBean> cards = cardResponse.getData().getCards();
                    ActivityNavigator.openCardAdd(getContext(), "2", "卡证", cards);
                }
            }
        }
    };

    public void loadCardList(String type) {
        // A new actor is made on every call, sending the card type and member_id. It needs a
        // stored profile, which the bind_card case checks.
        BaseActor actor = new SignedActor<CardListResponse>(BaseActor.ModelOptions.buildModelOption(
                "https://portal.example//api/card_bag/card_list").
                setPostMethod());
        actor.setmActorCall(cardListCallback);
        actor.addParam("type", type);
        actor.addParam("member_id", MainApplication.getProfile().getMember_id());
        actor.reExecute();
    }

    @Override
    public void createActors() {
        super.createActors();
        // Paging is on and the request is a POST; the callback and member_id are attached only
        // below, when a profile exists.
        actor = new SignedActor<UserInfoResponse>(BaseActor.ModelOptions.buildModelOption("https://portal.example//api/membercenter/index").setUseSplitPageEnable(true).setPostMethod());
        if (MainApplication.getProfile() != null) {
            actor.addParam("member_id", MainApplication.getProfile().getMember_id());
            actor.setmActorCall(userInfoCallback);
        }
        // loadCards reads the profile's member_id, so a guest loads no cards.
        if (MainApplication.getProfile() != null) {
            loadCards();
        }
    }

    public void loadCards() {
        // Database caching is on for this request; it reads member_id, so a stored profile is
        // needed.
        BaseActor actor = new SignedActor<CardResponse>(BaseActor.ModelOptions.buildModelOption(
                "https://portal.example//api/card_bag/index").
                setPostMethod().setUseDBCacheEnable(true));
        actor.setmActorCall(cardCallback);
        actor.addParam("member_id", MainApplication.getProfile().getMember_id());
        actor.reExecute();
    }


    @Override
    public MineFragment createUI() {
        return new MineFragment(this);
    }

    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.buy_know: {
                    ActivityNavigator.openWebInfo(mContext, "购物需知", "https://portal.example//wxmember/all_article?article=after_sales");
                }
                break;
                case R.id.mine_addr: {
                    ActivityNavigator.openMangeAddr(mContext);
                }
                break;
                case R.id.red_view: {
                    ActivityNavigator.openRedpacket(mContext);
                }
                break;
                case R.id.to_change: {
                    ActivityNavigator.openMoneyRecord(mContext);
                }
                break;
                case R.id.message_view:
                    ActivityNavigator.openMessage(mContext);
                    break;
                case R.id.ticket_view: {
                    // The ticket dot is hidden before the ticket screen opens.
                    mContentUi.ticketPoint.setVisibility(View.GONE);
                    ActivityNavigator.openTicket(getContext());
                }
                break;
                // Both icon ids open the same member benefits page.
                case R.id.icon_wodeyinhangka:
                case R.id.icon_wodeyinhangka1:
                    ActivityNavigator.openWebInfo(mContext, "会员权益", "https://portal.example//wxmember/citizen");
                    break;
                case R.id.icon_myinfo: {
                    ActivityNavigator.openMyInfo(getContext());
                }
                break;
                case R.id.mine_collect: {
                    ActivityNavigator.openMyCollect(getContext());
                }
                break;
                case R.id.icon_lianxikefu:
                    ActivityNavigator.openWebInfo(mContext, "投诉建议", "https://portal.example//wxmember/member_center/complaintproposal");
                    break;
                case R.id.icon_about:
                    ActivityNavigator.openWebInfo(mContext, "关于我们", "https://portal.example//wxmember/all_article?article=about");
                    break;
                case R.id.loans_view:
                    ActivityNavigator.openLoansRequest(mContext);
                    break;
                case R.id.seckill_view:
                    ActivityNavigator.openSeckillList(mContext);
                    break;
                case R.id.my_money_view: {
                    // The tag is set by userInfoCallback; until that runs it is null, so nothing
                    // opens.
                    String url = (String) v.getTag();
                    if (!TextUtils.isEmpty(url)) {
                        ActivityNavigator.openWebInfo(mContext, "我的拥金", url);
                    }
                }
                break;
                case R.id.foot_view:
                    ActivityNavigator.openFootPrint(getContext());
                    break;
                case R.id.order_wait_pay:
                    // The four order cases open the order manager on tabs 0 to 3.
                    ActivityNavigator.openOrderManager(mContext, 0);
                    break;
                case R.id.order_wait_send:
                    ActivityNavigator.openOrderManager(mContext, 1);
                    break;
                case R.id.order_wait_sended:
                    ActivityNavigator.openOrderManager(mContext, 2);
                    break;
                case R.id.order_wait_take:
                    ActivityNavigator.openOrderManager(mContext, 3);
                    break;
                case R.id.my_order_view:
                    ActivityNavigator.openWebInfo(mContext, "", "https://portal.example//api/membercenter/pigorder");
                    break;
                case R.id.my_collect_view:
                    ActivityNavigator.openWebInfo(mContext, "", "https://portal.example//api/membercenter/order");
                    break;
                case R.id.icon_accountsafe: {
                    ActivityNavigator.openAccountSafe(getContext());
                }
                break;
                case R.id.water_view:
                case R.id.to_water:
                    ActivityNavigator.openStoreWaterManager(getContext());
                    break;
                case R.id.recharge_btn:
                    ActivityNavigator.openRecharge(getContext());
                    break;
                case R.id.bind_card: {
                    // Without a stored profile the bind-card tap does nothing.
                    if (MainApplication.getProfile() != null) {
                        loadCardList("2");
                    }
                }
                break;
                case R.id.to_integral:
                    ActivityNavigator.openIntegralManager(mContext);
                    break;
                case R.id.to_money_record:
                    ActivityNavigator.openMoneyRecord(mContext);
                    break;
                case R.id.card_view:
                    ActivityNavigator.openCard(mContext);
                    break;
            }


        }

    };

    @Override
    public View.OnClickListener getClickListener() {
        return clickListener;
    }

    @Override
    public void onResume() {
        super.onResume();
        //更新页面
        if (MainApplication.getProfile() != null) {
            // member_id is read again on every resume, so a profile that changed since the last
            // visit is used for the request.
            actor.addParam("member_id", MainApplication.getProfile().getMember_id());
            actor.setmActorCall(userInfoCallback);
            actor.reExecute();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Shows the cached points sum at once, then refreshes. The check on mContentUi skips this
        // when the hint arrives before the UI is built.
        if (isVisibleToUser) {
            if (MainApplication.getProfile() != null) {
                if (mContentUi != null && mContentUi.jfText != null) {
                    String str = "<font color='red'>" + MainApplication.getProfile().getPoints_sum() + "</font>";
                    mContentUi.jfText.setText(Html.fromHtml(str));
                    actor.reExecute();
                }
            }
        }
    }
}
