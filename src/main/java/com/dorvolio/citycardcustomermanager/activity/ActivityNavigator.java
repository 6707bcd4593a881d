/*
 * Static launchers that each build an explicit Intent for one screen, attach the extras that
 * screen reads by string key, and start it from the caller's context. Many entry points share
 * ManagerActivity and differ only in the "managerType" string they set, so that value selects the
 * page and must match what ManagerActivity expects. Several launchers first check
 * MainApplication.getProfile() and open LoginActivity instead when no profile is held; logout
 * clears that profile, so later checks redirect to login. A few use startActivityForResult with
 * fixed request codes, so the calling activity or fragment receives the answer in its own
 * onActivityResult. No method keeps state of its own; each call builds a fresh Intent.
 */
package com.dorvolio.citycardcustomermanager.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.hospital.activity.HomeActivity;
import com.sysazo.LoadActivity;
import com.dorvolio.citycardcustomermanager.MainApplication;
import com.dorvolio.citycardcustomermanager.entity.MangerAddrBean;
import com.dorvolio.citycardcustomermanager.entity.NewsBean;
import com.dorvolio.citycardcustomermanager.entity.OrderinfoBean;
import com.dorvolio.citycardcustomermanager.entity.ProfileBean;
import com.dorvolio.citycardcustomermanager.response.BusinessResponse;
import com.dorvolio.citycardcustomermanager.response.CardResponse;
import com.dorvolio.citycardcustomermanager.response.MessageResponse;
import com.dorvolio.citycardcustomermanager.response.StoreHomeResponse;
import com.dorvolio.citycardcustomermanager.response.SubHomeResponse;
import com.dorvolio.citycardcustomermanager.response.WaterAllBuyResponse;
import com.dorvolio.citycardcustomermanager.response.WaterBuyResponse;
import com.dorvolio.citycardcustomermanager.response.WaterSendInfoResponse;
import com.jx.paylib.ui.activity.PayInputActivity;
import com.ralletor.data.DbManager;
import com.ralletor.data.PreferenceHelper;
import com.youzan.YouzanActivity;
import com.zbar.ZbarScanActivity;

import java.io.Serializable;
import java.util.List;

/**
 * Holds no fields; every member is a static final method, so callers use it without an instance.
 */
public class ActivityNavigator {

    /*
     *  * 打开U卡资料
     * */
    public static final void openUCardInfo(Context context){
        Intent intent = new Intent();
        intent.setClass(context, UCardInfoActivity.class);
        context.startActivity(intent);
    }
    /*
    * 打开水使用
    * */
    public static final void openWaterUse(Context context){
        // WaterUseActivity receives the same "managerType" key that ManagerActivity uses to select
        // a page, here with the value waterUseType.
        Intent intent = new Intent();
        intent.putExtra("managerType", "waterUseType");
        intent.setClass(context, WaterUseActivity.class);
        context.startActivity(intent);
    }
    /*
    * 打开违章查询
    * */
    public static final void openViolation(Context context){
        Intent intent = new Intent();
        intent.setClass(context, ViolationActivity.class);
        context.startActivity(intent);
    }

    /*
    * 打开全部水处理页
    * */
    public static final void openWaterAllManager(Context context){
        // waterAllType selects a page inside ManagerActivity, which hosts many pages; a mistyped
        // value is not caught at compile time, so it must match the string ManagerActivity
        // compares against.
        Intent intent = new Intent();
        intent.putExtra("managerType", "waterAllType");
        intent.setClass(context, ManagerActivity.class);
        context.startActivity(intent);
    }

    /*
    *智慧公交
    * */
    public static final void openWisdomBus(Context context) {
        // Login gate: a null profile means no signed-in user, so the login screen opens in place
        // of the target, and this method does not open the target afterwards.
        if (MainApplication.getProfile() == null) {
            openLogin(context);
        } else {
            Intent intent = new Intent();
            intent.setClass(context, WisdomBusActivity.class);
            context.startActivity(intent);
        }
    }

    public static final void openWisdomBusRecharge(Context context) {
        // Same login gate as openWisdomBus, leading to the bus recharge screen instead.
        if (MainApplication.getProfile() == null) {
            openLogin(context);
        } else {
            Intent intent = new Intent();
            intent.setClass(context, WisdomBusRechargeActivity.class);
            context.startActivity(intent);
        }
    }

    /**
     * Plain login launch with no extras; openLoginForGoMan and logout start the same screen but
     * add extras it can read.
     */
    public static final void openLogin(Context context){
        Intent intent = new Intent();
        intent.setClass(context, LoginActivity.class);
        context.startActivity(intent);
    }

    public static final void openMangeAddr(Context context){
        Intent intent = new Intent();
        intent.setClass(context, MangeAddrActivity.class);
        context.startActivity(intent);
    }

    public static final void openSeckillList(Context context){
        Intent intent = new Intent();
        intent.setClass(context, SeckillListActivity.class);
        context.startActivity(intent);
    }
    /**
     * The order bean travels whole under "item", so its class must be one that putExtra accepts
     * (Serializable or Parcelable).
     */
    public static final void openBackMoney(Context context, OrderinfoBean orderinfoBean){
        Intent intent = new Intent();
        intent.setClass(context, BackMoneyActivity.class);
        intent.putExtra("item",orderinfoBean);
        context.startActivity(intent);
    }

    /**
     * Sets isAutoLoad to false, as openBusinessSearch and openWaterSearch do; the other
     * ManagerActivity launchers leave it unset. type is an int extra, so the reader must use the
     * int getter.
     */
    public static final void openStoreSearch(Context context,int type){
        Intent intent = new Intent();
        intent.putExtra("managerType", "storeSearchType");
        intent.putExtra("isAutoLoad",false);
        intent.putExtra("type",type);
        intent.setClass(context, ManagerActivity.class);
        context.startActivity(intent);
    }
    /**
     * storecarType selects another ManagerActivity page; no other extras are sent.
     */
    public static final void openStoreCar(Context context){
        Intent intent = new Intent();
        intent.putExtra("managerType", "storecarType");
        intent.setClass(context, ManagerActivity.class);
        context.startActivity(intent);
    }
    public static final void openCardManager(Context context){
        Intent intent = new Intent();
        intent.setClass(context, CardManagerActivity.class);
        context.startActivity(intent);
    }
    /*
    * 今日详情
    * */
    public static final void openTodayNewsDetails(Context context,String aid,String urlValue){
        Intent intent = new Intent();
        intent.putExtra("aid", aid);
        intent.setClass(context, TodayNewsDetailsActivity.class);
        context.startActivity(intent);
    }
    /**
     * 打开商品预提订单确认
     *
     * */
    public static final void openStorePreOrder(Context context,String product_id,String number){
        // One of four launchers of StorePreOrderActivity: this one sends a single product_id with
        // a number string, while the others add aid, add integral_type, or send productids
        // instead.
        Intent intent = new Intent();
        intent.setClass(context, StorePreOrderActivity.class);
        intent.putExtra("product_id", product_id);
        intent.putExtra("number", number);
        context.startActivity(intent);
    }

    public static final void openCard(Context context){
        Intent intent = new Intent();
        intent.setClass(context, CardActivity.class);
        context.startActivity(intent);
    }
    /**
     * send_code is the only value the details screen receives.
     */
    public static final void openWaterUseDetails(Context context,String send_code){
        Intent intent = new Intent();
        intent.setClass(context, WaterUseDetailsActivity.class);
        intent.putExtra("send_code", send_code);
        context.startActivity(intent);
    }
    public static final void openWaterProductDetails(Context context,String product_id){
        Intent intent = new Intent();
        intent.setClass(context, WaterProductDetailsActivity.class);
        intent.putExtra("product_id", product_id);
        context.startActivity(intent);
    }
    public static final void openYouzan(Context context,String url){
        // Returns without doing anything when no config is held, so the caller gets no screen and
        // no login redirect; this check concerns configuration, not the signed-in user.
        if(MainApplication.getYouZanConfig()==null){
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("url", url);
        intent.setClass(context, YouzanActivity.class);
        context.startActivity(intent);
    }
    public static final void openHome(Context context,String titleName){
        Intent intent = new Intent();
        // Starts HomeActivity from another package, with titleName as its only extra.
        intent.setClass(context, HomeActivity.class);
        intent.putExtra("titleName",titleName);
        context.startActivity(intent);
    }
    public static final void openIntegralRecord(Context context){
        Intent intent = new Intent();
        intent.setClass(context, IntegralRecordActivity.class);
        context.startActivity(intent);
    }
    public static final void openLoansRequest(Context context){
        // Same login gate as openWisdomBus, leading to the loans request screen.
        if (MainApplication.getProfile() == null) {
            openLogin(context);
        } else {
            Intent intent = new Intent();
            intent.setClass(context, LoansRequestActivity.class);
            context.startActivity(intent);
        }
    }
    public static final void openMain(Context context){
        Intent intent = new Intent();
        intent.setClass(context, MainActivity.class);
        context.startActivity(intent);
    }

    public static final void openMessage(Context context){
        Intent intent = new Intent();
        intent.setClass(context, MessageActviity.class);
        context.startActivity(intent);
    }
    public static final void openMoneyRecord(Context context){
        Intent intent = new Intent();
        intent.setClass(context, MoneyRecordActivity.class);
        context.startActivity(intent);
    }
    public static final void openMyInfo(Context context){
        Intent intent = new Intent();
        intent.setClass(context, MyInfoActivity.class);
        context.startActivity(intent);
    }
    public static final void openWaterMy(Context context){
        Intent intent = new Intent();
        intent.setClass(context, WaterMyActivity.class);
        context.startActivity(intent);
    }

    public static final void openOtherPart(Context context){
        Intent intent = new Intent();
        intent.setClass(context, OtherPartActivity.class);
        context.startActivity(intent);
    }
    public static final void openRecharge(Context context){
        Intent intent = new Intent();
        intent.setClass(context, RechargeActivity.class);
        context.startActivity(intent);
    }
    public static final void openRedpacket(Context context){
        // Login gate as above; when a profile exists, the screen starts for a result instead of a
        // plain launch.
        if(MainApplication.getProfile()==null){
            openLogin(context);
        }else {
            // The result returns with request code 1000 to the calling activity's
            // onActivityResult; the cast means context must really be an Activity, or a
            // ClassCastException is thrown. openMessageWeb uses the same code 1000.
            Intent intent = new Intent();
            intent.setClass(context, RedpacketActviity.class);
            ((Activity)context).startActivityForResult(intent,1000);
        }
    }
    public static final void openAccountSafe(Context context){
        Intent intent = new Intent();
        intent.setClass(context, AccountSafeActivity.class);
        context.startActivity(intent);
    }
    /**
     * 打开商店管理
     *
     * */
    public static final void openStoreManager(Context context){
        // storeType selects the store page of ManagerActivity.
        Intent intent = new Intent();
        intent.setClass(context, ManagerActivity.class);
        intent.putExtra("managerType", "storeType");
        context.startActivity(intent);
    }
    /**
     * 打开水站管理
     *
     * */
    public static final void openStoreWaterManager(Context context){
        // storeWaterType selects the water station page of ManagerActivity.
        Intent intent = new Intent();
        intent.putExtra("managerType", "storeWaterType");
        intent.setClass(context, ManagerActivity.class);
        context.startActivity(intent);
    }
    /**
     * 优惠券
     *
     * */
    public static final void openTicket(Context context){
        Intent intent = new Intent();
        intent.setClass(context, TicketActivity.class);
        context.startActivity(intent);
    }
    /**
     * 今日看点
     *
     * */
    public static final void openTodayNews(Context context){
        Intent intent = new Intent();
        intent.setClass(context, TodayNewsActivity.class);
        context.startActivity(intent);
    }
    /**
     * 打开兑换详情页
     * @param context 上下文
     * @param product_id 商品id
     * @param product_type 商品类型
     */
    public static final void openIntegralDetails(Context context,String product_id,String product_type){
        Intent intent = new Intent();
        // Type "2" opens the ticket details screen; any other value opens the product screen, e.g.
        // "1" leads to IntegralProductDetailsActivity. Because equals is called on the literal, a
        // null product_type takes the else branch instead of throwing.
        if("2".equals(product_type)){
            intent.setClass(context, IntegralTicketDetailsActivity.class);
        }else {
            intent.setClass(context, IntegralProductDetailsActivity.class);
        }
        // Both screens receive the same two extras, so product_type is still available to
        // whichever screen was chosen.
        intent.putExtra("product_id", product_id);
        intent.putExtra("product_type",product_type);
        context.startActivity(intent);
    }
    public static final void openStoreProductDetails(Context context,String product_id){
        Intent intent = new Intent();
        intent.setClass(context, StoreProductDetailsActivity.class);
        intent.putExtra("product_id", product_id);
        context.startActivity(intent);
    }

    /**
     * Same target as openMangeAddr plus a "local" string; openEditAddr uses the same key name for
     * its address JSON.
     */
    public static final void openMangeAddrLocal(Context context,String local){
        Intent intent = new Intent();
        intent.setClass(context, MangeAddrActivity.class);
        intent.putExtra("local", local);
        context.startActivity(intent);
    }

    /**
     * The managerType argument is not the page selector: it is stored under subtypemanagerType,
     * while "managerType" itself is fixed to businessSearchType. kg goes under category_name.
     */
    public static final void openBusinessSearch(Context context, String managerType,String kg ) {
        Intent intent = new Intent();
        intent.putExtra("managerType", "businessSearchType");
        intent.putExtra("category_name", kg);
        intent.putExtra("isAutoLoad", false);
        intent.putExtra("subtypemanagerType", managerType);
        intent.setClass(context, ManagerActivity.class);
        context.startActivity(intent);
    }
    public static final void openWaterSearch(Context context,int type){
        Intent intent = new Intent();
        // Opens the water search page of ManagerActivity with isAutoLoad false.
        intent.putExtra("managerType", "waterSearchType");
        intent.putExtra("isAutoLoad", false);
        intent.setClass(context, ManagerActivity.class);
        context.startActivity(intent);
    }

    /**
     * Builds the same Intent as openRecharge: RechargeActivity with no extras.
     */
    public static final void openRechargeDirect(Context context){
        Intent intent = new Intent();
        intent.setClass(context, RechargeActivity.class);
        context.startActivity(intent);
    }
    /**
     * WebView 页面展示
     */
    public static final void openWebInfo(Context context, String title, String webUrl) {
        // The URL must be non-null and must still have text after every occurrence of the portal
        // prefix is removed. A null URL, or one that is only the prefix, starts nothing and gives
        // the caller no signal; a prefix followed by a page path leaves that path, so the screen
        // opens with the full original URL.
        if(webUrl!=null&&!TextUtils.isEmpty(webUrl.replace("https://portal.example/",""))){
            Intent intent = new Intent();
            intent.setClass(context, WebInfoActivity.class);
            intent.putExtra("url",webUrl);
            intent.putExtra("name",title);
            context.startActivity(intent);
        }
    }
    /*
        查询快递
     */
    public static final void openExpressCheck(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, ExpressCheckActivity.class);
        context.startActivity(intent);
    }
    public static final void openIntegralManager(Context context){
        Intent intent = new Intent();
        intent.setClass(context, ManagerActivity.class);
        // integralType selects the points page of ManagerActivity.
        intent.putExtra("managerType", "integralType");
        context.startActivity(intent);
    }
    /*
     优惠券页面
      */
    public static final void openCoupon(Context context,String goodsId) {
        // The result returns with request code 10001 to the calling activity; context must be an
        // Activity for the cast. goodsId goes under goods_id.
        Intent intent = new Intent();
        intent.setClass(context, CouponActivity.class);
        intent.putExtra("goods_id",goodsId);
        ((Activity)context).startActivityForResult(intent,10001);
    }
    /*
    查看足迹
    */
    public static final void openFootPrint(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, FootPrintActivity.class);
        context.startActivity(intent);
    }
    /*
    跳转确认提交文章订单
    */
    public static final void openStorePreOrderWithAid(Context context,String product_id,String number,String aid){
        // Same extras as openStorePreOrder, plus aid.
        Intent intent = new Intent();
        intent.setClass(context, StorePreOrderActivity.class);
        intent.putExtra("product_id", product_id);
        intent.putExtra("number", number);
        intent.putExtra("aid", aid);
        context.startActivity(intent);
    }
    /*
    打开关联订单查询界面
    */
    public static final void openOrderTypes(Context context,String type) {
        // The type argument is stored under the key "url", so the order types screen must read it
        // by that key.
        Intent intent = new Intent();
        intent.setClass(context, OrderTypesActivity.class);
        intent.putExtra("url",type);
        ((Activity)context).startActivity(intent);
    }
    /*
    输入密码界面
    */
    public static final void openPayInput(Context context,String url, String money) {
        // The url argument goes under PAY_USER_OEPN_ID_KEY and money under PAY_CODE_KEY.
        // PayInputActivity comes from a separate library, so these keys must match its spelling
        // exactly.
        Intent intent = new Intent();
        intent.setClass(context, PayInputActivity.class);
        intent.putExtra("PAY_USER_OEPN_ID_KEY",url);
        intent.putExtra("PAY_CODE_KEY",money);
        context.startActivity(intent);
    }
    /*
    * 打开秒杀详情
    * */
    public static final void openSectillProductDetails(Context context, String activity_id, String goodsid) {
        Intent intent = new Intent();
        intent.setClass(context, SectillProductDetailsActivity.class);
        intent.putExtra("activity_id", activity_id);
        intent.putExtra("goodsid",goodsid);
        context.startActivity(intent);
    }
    /**
     * 打开商品预提订单确认
     *
     * */
    public static final void openStorePreOrderIntegral(Context context,String product_id,String number){
        // integral_type "1" is the only difference from openStorePreOrder.
        Intent intent = new Intent();
        intent.setClass(context, StorePreOrderActivity.class);
        intent.putExtra("product_id", product_id);
        intent.putExtra("integral_type", "1");
        intent.putExtra("number", number);
        context.startActivity(intent);
    }

    public static final void openMyCollect(Context context){
        Intent intent = new Intent();
        intent.setClass(context, MyCollectActvity.class);
        context.startActivity(intent);
    }

    public static final void openLoad(Context context,String meida){
        // Delegates entirely to LoadActivity.open, which builds its own launch.
        LoadActivity.open(context,meida);
    }


    public static final void openECardInfo(Context context){
        Intent intent = new Intent();
        intent.setClass(context, ECardInfoActivity.class);
        context.startActivity(intent);
    }


    public static final void openWaterSendTo(Context context, WaterBuyResponse.WaterTicketBean items){
        Intent intent = new Intent();
        intent.setClass(context, WaterSendToActivity.class);
        // The ticket bean travels under "item" and must be a type putExtra accepts.
        intent.putExtra("item",items);
        context.startActivity(intent);
    }

    public static final void openWaterBuy(Context context){
        Intent intent = new Intent();
        // WaterBuyActivity receives managerType waterBuyType, although it is not ManagerActivity.
        intent.putExtra("managerType", "waterBuyType");
        intent.setClass(context, WaterBuyActivity.class);
        context.startActivity(intent);
    }
    /*
  * 打开送水订单确认页
  * */
    public static final void openWaterOrderSure(Context context, MangerAddrBean items, List<WaterSendInfoResponse.DataBean.SendInfoBean> select, String ticketId, WaterSendInfoResponse.DataBean.SendTimeBean time){
        // Each List is cast to Serializable so that putExtra picks the Serializable overload. A
        // list implementation that is not Serializable fails here with a ClassCastException, and
        // its elements must be serializable too for the Intent to be delivered. ticketId goes
        // under member_gift_id.
        Intent intent = new Intent();
        intent.putExtra("address", items);
        intent.putExtra("items", (Serializable)select);
        intent.putExtra("time", time);
        intent.putExtra("member_gift_id", ticketId);
        intent.setClass(context, WaterOrderSureActivity.class);
        context.startActivity(intent);
    }
    /*
     * 打开2级分类
     * */
    public static final void openSubTypes(Context context,String kgValue,String menuValue,String subTypes){
        Intent intent = new Intent();
        // kgValue goes under "type", menuValue under "title", and subTypes under
        // subtypemanagerType.
        intent.putExtra("type", kgValue);
        intent.putExtra("title", menuValue);
        intent.putExtra("subtypemanagerType", subTypes);
        intent.setClass(context, SubTypesActivity.class);
        context.startActivity(intent);
    }

    /*
     * 打开卡片档案
     * */
    public static final void openCardList(Context context,String values,String menuValue){
        // values goes under cardType and menuValue under title, the same keys openCardAdd uses.
        Intent intent = new Intent();
        intent.setClass(context, CardListActivity.class);
        intent.putExtra("cardType", values);
        intent.putExtra("title", menuValue);
        context.startActivity(intent);
    }

    /*
    打开多个商品下单
    */
    public static final void openStorePreOrderByIds(Context context,String ids){
        // Passes the ids string under productids instead of product_id and number.
        Intent intent=new Intent();
        intent.setClass(context, StorePreOrderActivity.class);
        intent.putExtra("productids",ids);
        context.startActivity(intent);
    }

    /*
    打开编辑地址界面
    */
    public static final void openEditAddr(Context context,String addrJson) {
        Intent intent=new Intent();
        intent.setClass(context,EditAddrActivity.class);
        intent.putExtra("local",addrJson);
        context.startActivity(intent);
    }
    /**
     * 水订单重新叫水
     * */
    public static final void openWaterRePaySure(Context context, WaterAllBuyResponse.DataBean dataBean) {
        // The earlier water order bean goes under "items" for the reorder confirmation screen.
        Intent intent = new Intent();
        intent.putExtra("items", dataBean);
        intent.setClass(context, WaterOrderRePaySureActivity.class);
        context.startActivity(intent);
    }
    /*
    打开商品一级分类
    */
    public static final void openStoreTypeManager(Context context, StoreHomeResponse.DataBean.CategorysBean value, List<StoreHomeResponse.DataBean.CategorysBean> items) {
        Intent intent=new Intent();
        intent.setClass(context,StoreTypeManagerActivity.class);
        intent.putExtra("item",value);
        // Same List-to-Serializable cast and rule as openWaterOrderSure.
        intent.putExtra("items",(Serializable)items);
        context.startActivity(intent);
    }
    /*
    打开U卡，E卡添加界面
    */
    public static final void openCardAdd(Context context,String kg,String cardName,List<CardResponse.DataBean.CardsBean> sCardItem) {
        Intent intent=new Intent();
        intent.setClass(context,CardAddActivity.class);
        intent.putExtra("cardType",kg);
        intent.putExtra("title",cardName);
        // The card list is cast to Serializable, as in openWaterOrderSure; kg goes under cardType
        // and cardName under title.
        intent.putExtra("items",(Serializable)sCardItem);
        context.startActivity(intent);
    }
    /*订单管理
    * 需要有位置跳转需求
    * */
    public static final void openOrderManager(Context context, int index) {
        Intent intent = new Intent();
        intent.setClass(context, ManagerActivity.class);
        intent.putExtra("managerType", "orderType");
        // index chooses the initially selected position and is sent as an int under
        // mCurrentSelect_key.
        intent.putExtra("mCurrentSelect_key", index);
        context.startActivity(intent);
    }
    /*
    打开评价
    */
    public static final void openComments(Context context,String goodId,String orderId,String taskId) {
        Intent intent=new Intent();
        intent.setClass(context,CommentsActivity.class);
        // goodId goes under goods_id, orderId under order_code, and taskId under evaluate_id.
        intent.putExtra("goods_id",goodId);
        intent.putExtra("order_code",orderId);
        intent.putExtra("evaluate_id",taskId);
        context.startActivity(intent);
    }
    /*
    打开商家详情
    */
    public static final void openBusinessDetails(Context context, BusinessResponse.BusinessItemBean value, String cName) {
        Intent intent=new Intent();
        intent.setClass(context,BusinessDetailsActivity.class);
        // The whole business bean is stored under the key shop_id, not an id string.
        intent.putExtra("shop_id",value);
        intent.putExtra("cName",cName);
        context.startActivity(intent);
    }

    /*
    打开业务3级页面
    */
    public static final void openBusinessSubType(Context context, SubHomeResponse.DataBean.IndustryBean value, String cName, String businessType) {
        Intent intent=new Intent();
        intent.setClass(context,BusinessSubTypeManagerActivity.class);
        intent.putExtra("item",value);
        intent.putExtra("cName",cName);
        // businessType becomes subtypemanagerType, the same key that openSubTypes and
        // openBusinessSearch use.
        intent.putExtra("subtypemanagerType",businessType);
        context.startActivity(intent);
    }

    public static final void openIntegralType(Context context, StoreHomeResponse.DataBean.CategorysBean value, List<StoreHomeResponse.DataBean.CategorysBean> items) {
        Intent intent=new Intent();
        intent.setClass(context,IntegralTypeManagerActivity.class);
        intent.putExtra("item",value);
        // type is the int 1, unlike the string integral_type that openStorePreOrderIntegral sends.
        intent.putExtra("type",1);
        intent.putExtra("items",(Serializable)items);
        context.startActivity(intent);
    }

    public static final void openWebNews(Context context, NewsBean value) {
        Intent intent=new Intent();
        // value must be non-null. The news path is appended to the portal prefix and launched
        // without the emptiness check that openWebInfo makes, so an empty news_url still opens the
        // screen with the bare prefix.
        intent.putExtra("name",value.getTitle());
        intent.putExtra("url","https://portal.example/"+value.getNews_url());
        intent.setClass(context, WebInfoActivity.class);
        context.startActivity(intent);
    }

    public static final void logout(Context context) {
        // Clears the in-memory profile first, so every profile-gated launcher redirects to login
        // from then on. It then removes the stored ProfileBean rows so the profile is not read
        // back from the database, and blanks the shopcode preference.
        MainApplication.setProfile((ProfileBean) null);
        DbManager.getInstance().delete(ProfileBean.class);
        PreferenceHelper.putString2("shopcode", "");
        // MainActivity keeps a static reference to its running instance; finishing it and nulling
        // the field closes the main screen, and the null check skips this step when no main screen
        // exists.
        if (MainActivity.instance != null) {
            MainActivity.instance.finish();
            MainActivity.instance = null;
        }
        // The login screen is started with loginType set to logout, then the caller is finished,
        // which requires context to be an Activity.
        Intent intent = new Intent();
        intent.setClass(context, LoginActivity.class);
        intent.putExtra("loginType", "logout");
        context.startActivity(intent);
        ((Activity)context).finish();
    }

    public static final void openLoginForGoMan(Context context,boolean needGotoMan) {
        Intent intent = new Intent();
        intent.setClass(context, LoginActivity.class);
        // needGotoMan is a boolean extra; openLogin leaves it unset.
        intent.putExtra("needGotoMan", needGotoMan);
        context.startActivity(intent);
    }

    /**
     * Takes an Activity directly, so no cast is needed. The result arrives with request code
     * 10002, which openMyAddrWithLocal also uses.
     */
    public static final void openMyAddr(Activity context, String selectId) {
        Intent intent = new Intent();
        intent.setClass(context, MyAddrActivity.class);
        intent.putExtra("selectId",selectId);
        context.startActivityForResult(intent, 10002);
    }

    public static final void openMyAddrWithLocal(Activity context, String selectId,String localStr) {
        Intent intent = new Intent();
        intent.setClass(context, MyAddrActivity.class);
        intent.putExtra("selectId",selectId);
        intent.putExtra("local",localStr);
        context.startActivityForResult(intent, 10002);
    }

    public static final void openAccountEdit(Context context,String title) {
        Intent intent = new Intent();
        intent.setClass(context,AccountEditActivity.class);
        intent.putExtra("title",title);
        context.startActivity(intent);
    }

    /**
     * The caller picks the request code, so one activity can start scans for several purposes and
     * tell the results apart.
     */
    public static final void openZbarScan(Activity context,int requestCode) {
        Intent intent = new Intent();
        intent.setClass(context,ZbarScanActivity.class);
        context.startActivityForResult(intent,requestCode);
    }

    /**
     * Started through the Fragment, so the result with code 10011 is delivered to that fragment's
     * onActivityResult. The fragment must be attached, since getContext() supplies the package for
     * the Intent.
     */
    public static final void openHomeEdit(Fragment context) {
        Intent intent = new Intent();
        intent.setClass(context.getContext(),HomeEditActivity.class);
        context.startActivityForResult(intent,10011);
    }

    /**
     * The message bean goes under "msg". Request code 1000 matches openRedpacket, and context must
     * be an Activity for the cast.
     */
    public static final void openMessageWeb(Context context, MessageResponse.DataBean.XlistBean value) {
        Intent intent=new Intent();
        intent.setClass(context,MessageWebInfoActivity.class);
        intent.putExtra("msg",value);
        ((Activity)context).startActivityForResult(intent,1000);
    }
}
