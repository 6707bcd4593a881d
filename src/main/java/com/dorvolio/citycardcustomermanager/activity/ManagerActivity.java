/*
 * Opens a single container activity whose page is chosen by the "managerType" intent extra, so
 * many shop, order, coupon and water screens share one activity class and one back-button handler.
 */
package com.dorvolio.citycardcustomermanager.activity;

import android.view.View;

import com.dorvolio.citycardcustomermanager.R;
import com.dorvolio.citycardcustomermanager.page.IntegralMallPresenter;
import com.dorvolio.citycardcustomermanager.page.SearchPresenter;
import com.dorvolio.citycardcustomermanager.page.WaterSearchPage;
import com.dorvolio.citycardcustomermanager.page.StoreSearchPage;
import com.dorvolio.citycardcustomermanager.page.DeliveryRecordPage;
import com.dorvolio.citycardcustomermanager.page.CartPresenter;
import com.dorvolio.citycardcustomermanager.page.EasyShopPresenter;
import com.dorvolio.citycardcustomermanager.page.ShopMallPage;
import com.dorvolio.citycardcustomermanager.page.WaterServicePage;
import com.dorvolio.citycardcustomermanager.page.CouponPagerPresenter;
import com.dorvolio.citycardcustomermanager.page.OrderListPage;
import com.dorvolio.citycardcustomermanager.page.PurchaseRecordPage;
import com.dorvolio.citycardcustomermanager.page.CouponPage2;
import com.ralletor.activity.FragmentContainerUi;

/**
 *
 * DES:管理类型跳转标准管理类
 */
public class ManagerActivity extends BaseActivity<FragmentContainerUi> {

    @Override
    public void things(View v) {
        switch (v.getId()) {
            case R.id.btn_left_back:
                finish();
                break;
        }
    }

    @Override
    public FragmentContainerUi createUI() {
        // Each literal is compared with equals on the constant side, so a missing extra (null)
        // matches nothing and does not throw.
        String type = getIntent().getStringExtra("managerType");
        //进入商城分类
        if ("storehomeType".equals(type)) {
            return new EasyShopPresenter(this);
        } else if ("storecarType".equals(type)) {//进入商城购物车
            return new CartPresenter(this);
        } else if ("orderType".equals(type)) {//进入我的订单
            return new OrderListPage(this);
        } else if ("integralType".equals(type)) {//积分兑换
            return new IntegralMallPresenter(this);
        } else if ("storeType".equals(type)) {//我的商城
            return new ShopMallPage(this);
        } else if ("storeSearchType".equals(type)) {//进入商城搜索页
            return new WaterSearchPage(this);
        } else if ("businessSearchType".equals(type)) {//进入商家搜索页
            return new SearchPresenter(this);
        } else if ("storeWaterType".equals(type)) {//我的水站
            return new WaterServicePage(this);
        } else if ("waterBuyType".equals(type)) {//购水记录
            return new CouponPage2(this);
        } else if ("waterUseType".equals(type)) {//用水记录
            return new DeliveryRecordPage(this);
        } else if ("waterAllType".equals(type)) {//全部记录
            return new PurchaseRecordPage(this);
        } else if ("waterSearchType".equals(type)) {//进入我的水站搜索页
            return new StoreSearchPage(this);
        } else {
            // Any unknown or missing type falls through to the coupon pager page.
            return new CouponPagerPresenter(this);
        }
    }
}
