/*
 * Routes a tap on a home grid entry to the matching screen. navigate first tests a few fixed
 * names, then plate codes, with one more name test in between. The first matching branch wins, so
 * the order decides the result when an entry matches several tests. Any entry that matches nothing
 * opens its URL as a web page. Car management and the estate module open the login screen instead
 * when no profile is signed in.
 */
package com.dorvolio.citycardcustomermanager.fragment;

import android.content.Context;

import com.dorvolio.car.activity.CarNavManager;
import com.dorvolio.citycardcustomermanager.MainApplication;
import com.dorvolio.citycardcustomermanager.activity.ActivityNavigator;
import com.dorvolio.citycardcustomermanager.response.HomeResponse;
import com.dorvolio.citycardcustomermanager.ui.fragment.MenuRouter;
import com.dortanor.estate.module.main.activity.EstateMainActivity;
import com.ralletor.base.ClickListenerProvider;
import com.ralletor.fragment.PageFragment;

/**
 * 首页九宫格的跳转功能
 */
public abstract class HomeEntryNavigator extends PageFragment<MenuRouter> implements ClickListenerProvider {

  /**
   * Example of the ordering: an entry named 积分商城 whose plate is "5" opens the sub-type list,
   * because the plate "5" test comes before that name test.
   */
  public static void navigate(HomeResponse.DataBean.ImgLogBean itemBean, Context mContext) {
    if ("市民卡充值".equals(itemBean.getName())) {
      ActivityNavigator.openRecharge(mContext);
    } else if ("违章查询".equals(itemBean.getName())) {
      ActivityNavigator.openViolation(mContext);
    } else if ("10".equals(itemBean.getName())) {
      ActivityNavigator.openWebInfo(mContext, itemBean.getName(), itemBean.getUrl());
    } else if ("12".equals(itemBean.getName())) {
      ActivityNavigator.openWebInfo(mContext, itemBean.getName(), itemBean.getUrl());
    } else if ("13".equals(itemBean.getName())) {
      ActivityNavigator.openWisdomBusRecharge(mContext);
    } else if ("送水服务".equals(itemBean.getName())) {
      ActivityNavigator.openStoreWaterManager(mContext);
    } else if ("1".equals(itemBean.getPlate())) { //新闻滚动
      ActivityNavigator.openTodayNews(mContext);
    } else if ("9".equals(itemBean.getPlate())) {  //金融理财
      // Plates 9, 3, 6 and 5 all open the sub-type list with "1" and the entry's name, differing
      // only in the last key: financial, medical, education or empty.
      ActivityNavigator.openSubTypes(mContext, "1", itemBean.getName(), "financial");
    } else if ("2".equals(itemBean.getPlate())) {
      ActivityNavigator.openStoreWaterManager(mContext);
    } else if ("3".equals(itemBean.getPlate())) { //医疗健康
      ActivityNavigator.openSubTypes(mContext, "1", itemBean.getName(), "medical");
    } else if ("8".equals(itemBean.getPlate())) { //商店管理
      ActivityNavigator.openStoreManager(mContext);
    } else if ("5".equals(itemBean.getPlate())) {
      ActivityNavigator.openSubTypes(mContext, "1", itemBean.getName(), "");
    } else if ("21".equals(itemBean.getPlate())) {//有赞商城
      ActivityNavigator.openYouzan(mContext, itemBean.getUrl());
    } else if ("6".equals(itemBean.getPlate())) {
      ActivityNavigator.openSubTypes(mContext, "1", itemBean.getName(), "education");
    } else if ("7".equals(itemBean.getPlate())) {
      ActivityNavigator.openOtherPart(mContext);
    } else if ("积分商城".equals(itemBean.getName())) {
      ActivityNavigator.openIntegralManager(mContext);
    } else if ("4".equals(itemBean.getPlate())) {
      ActivityNavigator.openWisdomBus(mContext);
    } else if ("11".equals(itemBean.getPlate())) {
      // Plate 11 uses a fixed title instead of the entry's name.
      ActivityNavigator.openWebInfo(mContext, "卡类说明", itemBean.getUrl());
    } else if ("15".equals(itemBean.getPlate())) { //跳转到快递查询功能
      ActivityNavigator.openExpressCheck(mContext);
    } else if ("14".equals(itemBean.getPlate())) { //跳转到违章查询功能
      ActivityNavigator.openViolation(mContext);
    } else if ("13".equals(itemBean.getPlate())) { //跳转到智慧公交卡充值功能
      ActivityNavigator.openWisdomBusRecharge(mContext);
    } else if ("2".equals(itemBean.getPlate())) { //跳转到送水服务功能
      ActivityNavigator.openStoreWaterManager(mContext);
    } else if ("19".equals(itemBean.getPlate())) { //跳转到汽车管理功能
      // Car management requires a signed-in profile; otherwise the login screen opens.
      if (MainApplication.getProfile() == null) {
        ActivityNavigator.openLogin(mContext);
      } else {
        CarNavManager.toCarMain(mContext);
      }
    } else if ("20".equals(itemBean.getPlate())) { //跳转到不动产功能
      if (MainApplication.getProfile() == null) {
        ActivityNavigator.openLogin(mContext);
      } else {
        // The estate module receives the signed-in member's id.
        EstateMainActivity.start(mContext, MainApplication.getProfile().getMember_id());
      }
    } else {
      // Fallback for any unmatched entry: its URL opens as a web page titled with its name.
      ActivityNavigator.openWebInfo(mContext, itemBean.getName(), itemBean.getUrl());
    }
  }
}
