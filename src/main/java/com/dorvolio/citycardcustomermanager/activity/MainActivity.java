/*
 * Runs the home screen: it hosts the main pager and, on creation, sets up analytics, location, the
 * push alias, an update check and the shop SDK configuration. createActors stores this activity in
 * the static instance and asks for location permission with request code 1000.
 * getPermissionSuccess starts a high-accuracy location client for that code, and onLocationChanged
 * saves the first good fix to preferences and then stops locating. Two network actors run:
 * checkUpdate posts the installed versionCode and updateCallback offers a download when the server
 * version is higher, while initYouzan fetches the config and initialises the SDK. A back press
 * first resets the home page's inner pager; after that, exiting needs a second press within two
 * seconds.
 */
package com.dorvolio.citycardcustomermanager.activity;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;

import cn.jiguang.analytics.android.api.JAnalyticsInterface;
import cn.jpush.android.api.d;
import cn.pedant.SweetAlert.SweetAlertDialog;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.dorvolio.citycardcustomermanager.MainApplication;
import com.dorvolio.citycardcustomermanager.R;
import com.dorvolio.citycardcustomermanager.callback.DefaultSignedActor;
import com.dorvolio.citycardcustomermanager.callback.EmptyActorCallBack;
import com.dorvolio.citycardcustomermanager.contract.BannerView;
import com.dorvolio.citycardcustomermanager.page.HomePresenter;
import com.dorvolio.citycardcustomermanager.page.MainPresenter;
import com.dorvolio.citycardcustomermanager.fragment.SubHomeFragment;
import com.dorvolio.citycardcustomermanager.response.UpdateResponse;
import com.dorvolio.citycardcustomermanager.response.YouZanConfigerResponse;
import com.jpush.PushManager;
import com.ralletor.permission.PermissionHelper;
import com.ralletor.data.PreferenceHelper;
import com.ralletor.model.BaseActor;
import com.youzan.androidsdk.YouzanSDK;
import com.youzan.androidsdkx5.YouZanSDKX5Adapter;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

/**
 *
 * Des:首页
 */
public class MainActivity extends
        BaseActivity<MainPresenter> implements BannerView, AMapLocationListener {
    /**
     * Set in createActors and cleared in onDestroy only while it still points at this activity, so
     * destroying an older instance never nulls out a newer one.
     */
    public static MainActivity instance;

    /**
     * Static, so the armed state is shared by all instances; it is true for the two seconds after
     * the first back press in exitApp.
     */
    private static Boolean exitArmed = false; //退出提示

    /**
     * Created only after location permission is granted and stays null otherwise, which is why
     * onDestroy checks it before releasing it.
     */
    public AMapLocationClient locationClient = null;
    public AMapLocationClientOption locationOption = null;

    @Override
    public void createActors() {
        instance = this;
        super.createActors();
        //初始化分析SDK
        JAnalyticsInterface.setDebugMode(false);
        JAnalyticsInterface.init(this);

        d.a(false);
        d.b(this);
        PermissionHelper permissionHelper = new PermissionHelper();
        // The request code 1000 passed here is the only value getPermissionSuccess acts on.
        permissionHelper.requestPermission(this, this, PermissionHelper.locationRequestCode, 1000);


        // Reads mContentUi.fragments[0], so the content UI must already exist by this point.
        passIntentArgs();
        // The alias is set only when a profile is logged in, because setPushAlias reads the member
        // id from that profile.
        if (MainApplication.getProfile() != null)
            setPushAlias();
        // checkUpdate declares NameNotFoundException; catching it here only logs the failure, so
        // initYouzan still runs.
        try {
            checkUpdate();
        } catch (Exception e) {
            e.printStackTrace();
        }
        initYouzan();
    }


    @Override
    public void finish() {
        super.finish();
    }

    @Override
    public ViewPager.OnPageChangeListener getPageChangerListener() {
        return pageChangeListener;
    }


    @Override
    public void getPermissionSuccess(int requestType) {
        if (requestType == 1000) {
            //声明AMapLocationClient类对象
            locationClient = new AMapLocationClient(this);
            //声明AMapLocationClientOption对象
            locationOption = new AMapLocationClientOption();
            locationClient.setLocationListener(this);
            //设置定位模式为AMapLocationMode.Hight_Accuracy，高精度模式。
            locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            // The interval is 2000 ms, but onLocationChanged stops the client after the first
            // successful fix, so repeated callbacks happen only while errors keep coming back.
            locationOption.setInterval(2000);
            locationClient.setLocationOption(locationOption);
            //启动定位
            locationClient.startLocation();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only results with code 11001 that carry an intent are handled; the scanned text arrives
        // in the "qrcode" extra.
        if (resultCode == 11001 && data != null) {
            String m = data.getStringExtra("qrcode");
            // Text containing "q?s=" is treated as a payment code and needs a logged-in profile:
            // with no profile it opens login, otherwise the pay input screen with the openid.
            // Other text that starts with "http" opens in the web page, and anything else is
            // ignored.
            if (m!=null&&m.indexOf("q?s=")!=-1) {
                if (MainApplication.getProfile() == null) {
                    ActivityNavigator.openLogin(mContext);
                } else {
                    ActivityNavigator.openPayInput(this, MainApplication.getProfile().getOpenid(), m);
                }
            } else if(m != null && m.startsWith("http")){
                ActivityNavigator.openWebInfo(this, "", m);
            }
        }
    }

    @Override
    public void things(View v) {
        switch (v.getId()) {
            case R.id.btn_left_back:
                finish();
                break;
        }
    }


    @Override
    public void onDestroy() {
        if (locationClient != null) {
            locationClient.onDestroy();
            locationClient = null;
        }
        if (instance == this)
            instance = null;
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // On outer page 0, a back press first returns the home presenter's inner pager to page
            // 0 and consumes the key. The cast assumes fragments[0] hosts a HomePresenter.
            if (mContentUi.viewPager.getCurrentItem() == 0) {
                if (((HomePresenter) mContentUi.fragments[0].mContentUi).moveLayout.viewPager.getCurrentItem() != 0) {
                    ((HomePresenter) mContentUi.fragments[0].mContentUi).moveLayout.viewPager.setCurrentItem(0);
                    return true;
                } else {
                    exitApp();
                }
            } else {
                exitApp();
            }
        }
        return false;
    }


    /**
     * 客户端退出程序
     **/
    private void exitApp() {
        // The first press arms the exit and schedules a Timer task to disarm it after 2000 ms. A
        // second press within that window broadcasts ACTIVITY_FINSH so listening activities close,
        // then finishes and ends the process.
        if (exitArmed == false) {
            exitArmed = true;
            Toast.makeText(this, "别按啦,再按一次就要退出去了！", Toast.LENGTH_SHORT).show();
            Timer t = new Timer();
            t.schedule(new TimerTask() {
                public void run() {
                    exitArmed = false;
                }
            }, 2000);
        } else {
            Intent intent = new Intent(ACTIVITY_FINSH);
            sendBroadcast(intent);
            finish();
            System.exit(0);
        }
    }

    @Override
    public MainPresenter createUI() {
        return new MainPresenter(this);
    }

    /**
     * Each page selection reloads a page that is a SubHomeFragment, stores the index as the action
     * bar tag and sets the title for pages 0 to 4; any other index keeps the previous title.
     */
    public ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int i, float v, int i1) {

        }

        @Override
        public void onPageSelected(int i) {
            if (mContentUi.fragments[i] instanceof SubHomeFragment)
                ((SubHomeFragment) mContentUi.fragments[i]).reloadData();
            mContentUi.actionBar.setTag(String.valueOf(i));
            switch (i) {
                case 0:
                    mContentUi.actionBar.titleText.setText("智慧城市");
                    break;
                case 1:
                    mContentUi.actionBar.titleText.setText("全部服务");
                    break;
                case 2:
                    mContentUi.actionBar.titleText.setText("我的二维码");
                    break;
                case 3:
                    mContentUi.actionBar.titleText.setText("公交实况");
                    break;
                case 4:
                    mContentUi.actionBar.titleText.setText("个人中心");
                    break;
            }
        }

        @Override
        public void onPageScrollStateChanged(int i) {

        }
    };


    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        if (amapLocation != null) {
            // Any non-zero code is only logged and the client keeps locating, so a later success
            // still gets stored.
            if (amapLocation.getErrorCode() == 0) {
                int locationType = amapLocation.getLocationType();//获取当前定位结果来源，如网络定位结果
                double latitude = amapLocation.getLatitude();//获取纬度
                double longitude = amapLocation.getLongitude();//获取经度
                float accuracy = amapLocation.getAccuracy();//获取精度信息
                // The coordinates are stored as strings built by concatenation, so a latitude of
                // 30.5 is saved as "30.5".
                PreferenceHelper.putString2("latitude",latitude+"");
                PreferenceHelper.putString2("longitude",longitude+"");
                SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");//定位时间
                Date date = new Date(amapLocation.getTime());
                df.format(date);
                Log.e("SUCCESS", amapLocation.getLatitude() + "====" + amapLocation.getLongitude() + ", errInfo:" + amapLocation.getErrorInfo());
                //停止定位
                locationClient.stopLocation();
            } else {
                //显示错误信息ErrCode是错误码，errInfo是错误信息
                Log.e("AmapError", "location Error, ErrCode:"
                        + amapLocation.getErrorCode() + ", errInfo:"
                        + amapLocation.getErrorInfo());
            }
        }
    }

    /**
     * passIntentArgs：首页跳转参数传递处理
     */
    public void passIntentArgs() {
        // Copies five string extras into a new bundle used as fragment 0's arguments; an extra
        // that is absent is stored as null.
        Intent mIntent = getIntent();
        Bundle mBundle = new Bundle();
        mBundle.putString("dayNum", mIntent.getStringExtra("dayNum"));
        mBundle.putString("c1", mIntent.getStringExtra("c1"));
        mBundle.putString("c2", mIntent.getStringExtra("c2"));
        mBundle.putString("c3", mIntent.getStringExtra("c3"));
        mBundle.putString("dayID", mIntent.getStringExtra("dayID"));
        mContentUi.fragments[0].setArguments(mBundle);
    }

    EmptyActorCallBack<UpdateResponse> updateCallback = new EmptyActorCallBack<UpdateResponse>() {
        @Override
        public void resultFromNet(final UpdateResponse castedBaseModel) {

            // Only a "y" status is considered; any other status shows nothing.
            if ("y".equals(castedBaseModel.getStatus())) {
                //获取包的管理者
                PackageManager packageManager = getPackageManager();
                try {
                    PackageInfo info =
                            packageManager.getPackageInfo(getPackageName(), 0);
                    // The int versionCode is compared with the server version parsed as a float.
                    // For example, installed 12 with server "13" shows the dialog, while server
                    // "12" or "11.5" does not.
                    if (info.versionCode < Float.parseFloat(castedBaseModel.version)) {
                        SweetAlertDialog pDialog = new SweetAlertDialog(MainActivity.this, SweetAlertDialog.NORMAL_TYPE);
                        pDialog.d("版本更新");
                        // Html.fromHtml followed by String.valueOf shows the message as plain text
                        // with its markup removed.
                        pDialog.c(String.valueOf(Html.fromHtml(castedBaseModel.msg)));
                        pDialog.a("取消");
                        pDialog.b("确认");
                        pDialog.a(true);
                        pDialog.a(new SweetAlertDialog.OnSweetClickListener() {
                            // 取消按钮
                            @Override
                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                sweetAlertDialog.cancel();
                            }
                        });
                        pDialog.b(
                                new SweetAlertDialog.OnSweetClickListener() {
                                    // 确认按钮
                                    @Override
                                    public void onClick(SweetAlertDialog sDialog) {
                                        // Confirm closes the dialog and opens apk_dwn_url with
                                        // ACTION_VIEW, leaving the download to whichever app
                                        // handles that link.
                                        sDialog.cancel();
                                        Intent intent = new Intent();
                                        intent.setAction(Intent.ACTION_VIEW);
                                        Uri result = Uri.parse(castedBaseModel.apk_dwn_url);
                                        intent.setData(result);
                                        MainActivity.this.startActivity(intent);
                                    }
                                }
                        );
                        pDialog.show();
                    }
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
            }
        }
    };


    /**
     * checkUpdate: 校验是否更新
     *
     * @throws PackageManager.NameNotFoundException
     */
    public void checkUpdate() throws PackageManager.NameNotFoundException {

        //获取包的管理者
        PackageManager packageManager = getPackageManager();
        PackageInfo info = null;
        //获取指定包的基本信息
        info = packageManager.getPackageInfo(getPackageName(), 0);


        // Posts the installed versionCode as "code"; the reply goes to updateCallback.
        BaseActor actor = new DefaultSignedActor<>(BaseActor.ModelOptions.buildModelOption("https://server.example//api/android_upd/index").setPostMethod());
        actor.addParam("code", String.valueOf(info.versionCode));
        actor.setmActorCall(updateCallback);
        actor.reExecute();
    }


    /**
     * 推送设置Alias
     */
    public void setPushAlias() {
        PushManager.PushParams params = new PushManager.PushParams();
        params.action = 2;
        // The alias is the profile's member id turned into a string by concatenation.
        params.alias = MainApplication.getProfile().getMember_id() + "";
        params.isAliasAction = true;
        PushManager.getInstance().handleAction(getApplicationContext(), 1, params);
    }

    /**
     * init YouZan SDK
     */
    public void initYouzan() {
        BaseActor actor1 = new DefaultSignedActor<>(BaseActor.ModelOptions.buildModelOption("https://server.example//api/youzan/configure").setPostMethod());
        actor1.setmActorCall(new EmptyActorCallBack<YouZanConfigerResponse>() {
            @Override
            public void resultFromNet(YouZanConfigerResponse castedBaseModel) {
                super.resultFromNet(castedBaseModel);
                // On "y" the config is stored app-wide and the SDK is initialised with the
                // returned client id; any other status leaves the SDK uninitialised.
                if ("y".equals(castedBaseModel.getStatus())) {
                    MainApplication.setYouZanConfig(castedBaseModel);
                    YouzanSDK.init(MainActivity.this, castedBaseModel.getData().getClient_id(), new YouZanSDKX5Adapter());
                }
            }
        });
        actor1.reExecute();
    }

}
