/*
 * City picker started for a result. It asks the presenter for the city list, turns it into indexed
 * section entries with a current-location item and a whole-country item on top, and returns the
 * chosen city name and id to the caller. Touching the side index bar scrolls to the first entry of
 * that section. A single AMap location fix fills in the location item's name, and locationState
 * tracks whether a fix is running, done or failed. Tapping that item returns the located city,
 * does nothing while locating, or asks for location permission again.
 */
package com.dortanor.estate.module.common.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dortanor.estate.R;
import com.dortanor.estate.base.BaseActivity;
import com.dortanor.estate.model.bean.common.CityIndexItemBean;
import com.dortanor.estate.module.common.adapter.CityIndexListAdapter;
import com.dortanor.estate.module.common.contract.CityIndexContract;
import com.dortanor.estate.module.common.presenter.CityIndexPresenter;
import com.dortanor.estate.utils.RecyclerViewHelper;
import com.dortanor.estate.utils.ToastUtil;
import com.dortanor.estate.widgets.sidebar.EntityWrapper;
import com.dortanor.estate.widgets.sidebar.IndexUtil;
import com.dortanor.estate.module.user.adapter.SectionItemDecoration;
import com.dortanor.estate.widgets.sidebar.SideIndexBar;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class EstateCityIndexActivity extends BaseActivity<CityIndexPresenter> implements AMapLocationListener
        , CityIndexContract.View, SideIndexBar.OnIndexTouchedChangedListener {

    /**
     * Result extra keys that the caller reads back after this picker finishes.
     */
    public static final String CITY_NAME = "city_name";
    public static final String CITY_ID = "city_id";

    private RecyclerView recyclerView;
    SideIndexBar sideIndexBar;
    TextView overlayText;

    private CityIndexListAdapter adapter;
    private SectionItemDecoration sectionDecoration;

    //定位状态 -1：定位失败 0：未定位 1：定位成功 2：定位中
    private int locationState;

    /**
     * The list shown on screen, shared with the section decoration; setData clears and refills it.
     */
    private List<EntityWrapper<CityIndexItemBean>> entities;


    public AMapLocationClient mLocationClient;
    public AMapLocationClientOption mLocationOption;

    /**
     * Request code 4113 lets the caller's onActivityResult recognise this picker's result.
     */
    public static void start(Activity activity) {
        Intent intent = new Intent(activity, EstateCityIndexActivity.class);
        activity.startActivityForResult(intent, 4113);
    }

    @Override
    protected int getLayout() {
        return R.layout.estate_activity_city_index;
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected void initEventAndData() {
        recyclerView = findViewById(R.id.recycler_view);
        sideIndexBar = findViewById(R.id.side_index_bar);
        overlayText = findViewById(R.id.overlay_text);

        sideIndexBar.setOverlayTextView(overlayText).setOnIndexChangedListener(this);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        // entities is still null at this point, so the decoration starts without data; setData
        // later hands it the filled list and the header count.
        sectionDecoration = new SectionItemDecoration(mContext, entities);
        // Inserted at index 0, ahead of the divider decoration added next.
        recyclerView.addItemDecoration(sectionDecoration, 0);
        recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this)
                .colorResId(R.color.estate_color_section_bg)
                .marginResId(R.dimen.estate_dp_16, R.dimen.estate_dp_0)
                .size(getResources().getDimensionPixelSize(R.dimen.estate_divider_height))
                .build());

        adapter = new CityIndexListAdapter(null);
        RecyclerViewHelper.initRecyclerViewV(mContext, recyclerView, adapter);
        // Must exist before setData runs, because setData clears it and adds to it.
        entities = new ArrayList<>();
        mPresenter.getCity();
        // startLocation depends on the mLocationClient that initLocation creates here.
        initLocation();
    }

    @Override
    protected void initListeners() {
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                EntityWrapper<CityIndexItemBean> entity = (EntityWrapper<CityIndexItemBean>) adapter.getItem(position);
                if(entity == null || entity.getData() == null){
                    return;
                }
                CityIndexItemBean data = entity.getData();
                // The items created in setData carry view type Integer.MAX_VALUE. Entries of type
                // Integer.MAX_VALUE - 2 return their own name and id, and any other type is
                // ignored.
                switch (adapter.getItemViewType(position)) {
                    case Integer.MAX_VALUE:
                        // On the location item, a tap while locating (2) is ignored. After a fix
                        // (1) it returns the shown city with id 0. After a failure or before any
                        // attempt (-1 or 0) it runs the permission check again.
                        if (data.isLocation) {
                            if (locationState == 2) {
                                break;
                            } else if (locationState == 1) {
                                finishWithResult(data.cityName, 0);
                            } else {
                                mPresenter.checkLocationPermission(new RxPermissions(mContext));
                            }
                        } else {
                            // The whole-country item also ends up here, and setData never assigns
                            // its cityId.
                            finishWithResult(data.cityName, data.cityId);
                        }
                        break;
                    case Integer.MAX_VALUE - 2:
                        finishWithResult(data.cityName, data.cityId);
                        break;
                    default:
                        break;
                }
            }
        });
    }

    @Override
    protected void initWindowFlags() {
        super.initWindowFlags();
        showDarkStatus = true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops any pending fix and releases the client; the null check covers destruction before
        // initLocation has run.
        if (null != mLocationClient) {
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
        }
    }

    @Override
    public void dismissProgress() {
        dismissLoading();
    }

    @Override
    public void showError(int errorCode, String errorMsg) {
        ToastUtil.showToast(errorMsg);
        // On a request failure the list is emptied and the service-error layout becomes the
        // adapter's empty view, attached under the RecyclerView's parent.
        adapter.getData().clear();
        adapter.setEmptyView(R.layout.estate_layout_common_service_error, (ViewGroup) recyclerView.getParent());
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void showProgress() {
        showLoading();
    }

    @Override
    public void grantedLocationPermission(boolean granted) {
        // Called after the presenter's permission check. If granted, a new fix starts. If denied,
        // the state becomes failed (-1) and the item shows the failure text, so a later tap asks
        // again.
        if (granted) {
            startLocation();
        } else {
            ToastUtil.showToast("定位权限未开启,定位失败");
            locationState = -1;
            updateLocationName(getString(R.string.estate_locate_failed));
        }
    }

    @Override
    public void onIndexChanged(String key, int last) {
        scrollToSection(key);
    }

    @Override
    public void setData(List<CityIndexItemBean> datas) {
        // Null or empty data clears the list and shows the no-data view instead of the index.
        if(datas == null || datas.size() == 0){
            adapter.getData().clear();
            adapter.setEmptyView(R.layout.estate_layout_common_no_data, (ViewGroup) recyclerView.getParent());
            recyclerView.setAdapter(adapter);
            return;
        }
        // The displayed list comes from transform's output; the two extra beans are also appended
        // to datas, which changes the caller's list.
        List<EntityWrapper<CityIndexItemBean>> wrapperItems = IndexUtil.transform(datas, 0, false);
        if (wrapperItems != null) {
            entities.clear();
            // 添加全国选项
            CityIndexItemBean cityBean = new CityIndexItemBean();
            cityBean.cityName = "全国";
            cityBean.pinyin = "#";
            datas.add(cityBean);
            // "#" is this item's section key for the side index.
            EntityWrapper<CityIndexItemBean> wrapperItem = new EntityWrapper("#", Integer.MAX_VALUE);
            wrapperItem.setData(cityBean);
            wrapperItems.add(0, wrapperItem);

            //添加定位
            CityIndexItemBean locationBean = new CityIndexItemBean();
            locationBean.cityName = "定位中";
            locationBean.isLocation = true;
            locationBean.pinyin = "定位";
            datas.add(locationBean);
            EntityWrapper<CityIndexItemBean> locationItem = new EntityWrapper("定位", Integer.MAX_VALUE);
            locationItem.setData(locationBean);
            // Also inserted at 0 after the whole-country item, so the final order is location,
            // then whole country, then the transformed entries.
            wrapperItems.add(0, locationItem);

            entities.addAll(wrapperItems);
            // The decoration receives the same list plus the adapter's header count.
            sectionDecoration.setData(entities, adapter.getHeaderLayoutCount());

            adapter.setNewData(wrapperItems);
            recyclerView.setAdapter(adapter);
            // Location starts only once the adapter holds the location item, because
            // updateLocationName edits that item in the adapter data.
            startLocation();
        }
    }

    /**
     * Linear scan for the first entry whose section begins with the same character as the key; for
     * example, key "B" stops at the first entry whose section starts with "B". An unmatched key
     * leaves the list where it is.
     */
    public void scrollToSection(String section) {
        if (adapter == null || adapter.getData().isEmpty()) {
            return;
        }
        if (TextUtils.isEmpty(section)) {
            return;
        }
        for (int i = 0, size = adapter.getData().size(); i < size; i++) {
            if (TextUtils.equals(section.substring(0, 1),
                    adapter.getData().get(i).getData().getSection().substring(0, 1))) {
                scrollToPosition(i);
                break;
            }
        }
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        //定位完成
        if (aMapLocation == null) {
            return;
        }
        // Error code 0 means success: the item shows the city and the state becomes 1. Any other
        // code shows the failure text and sets the state to -1.
        updateLocationName(aMapLocation.getErrorCode() == 0 ? aMapLocation.getCity() : getString(R.string.estate_locate_failed));
        locationState = aMapLocation.getErrorCode() == 0 ? 1 : -1;

    }

    public void startLocation() {
        // State 2 makes taps on the location item do nothing until onLocationChanged reports back.
        locationState = 2;
        updateLocationName(getString(R.string.estate_locating));
        mLocationClient.startLocation();
    }

    private void scrollToPosition(int position) {
        // Returns when no layout manager is set. Otherwise it casts to LinearLayoutManager and
        // uses offset 0, so the entry lands at the top edge rather than just somewhere visible.
        if (recyclerView.getLayoutManager() == null)
            return;
        ((LinearLayoutManager) recyclerView.getLayoutManager())
                .scrollToPositionWithOffset(position, 0);
    }

    /**
     * 初始化定位
     */
    private void initLocation() {
        mLocationClient = new AMapLocationClient(mContext);
        mLocationOption = new AMapLocationClientOption();
        mLocationClient.setLocationListener(this);
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        mLocationOption.setInterval(2000);
        // With once-location set, each startLocation call delivers one result to
        // onLocationChanged.
        mLocationOption.setOnceLocation(true);
        mLocationClient.setLocationOption(mLocationOption);
    }

    /**
     * Used both for the located city (code 0) and for list picks.
     */
    private void finishWithResult(String cityName, int cityCode) {
        Intent intent = new Intent();
        intent.putExtra(CITY_NAME, cityName);
        intent.putExtra(CITY_ID, cityCode);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    private void updateLocationName(String locationName){
        // Only the first content entry flagged isLocation is renamed, after which the whole list
        // is redrawn; an empty list leaves everything unchanged.
        for (EntityWrapper<CityIndexItemBean> entityWrapper : adapter.getData()) {
            if (entityWrapper.getData() != null && entityWrapper.isContent() && entityWrapper.getData().isLocation) {
                entityWrapper.getData().cityName = locationName;
                adapter.notifyDataSetChanged();
                break;
            }
        }
    }

}
