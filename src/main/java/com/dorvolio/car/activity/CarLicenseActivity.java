/*
 * Lets the user pick a driving-licence photo, then uploads it with the plate number and the user's
 * openid for recognition and opens the result screen. The picker answer arrives in
 * onActivityResult and is kept in path, which submit checks before it uploads. uploadImage signs
 * the form fields, posts them with the file through the shared HTTP client, and handles the reply
 * in that client's callback. The reply is parsed twice with Gson: once for the envelope and once
 * for the data string inside it.
 */
package com.dorvolio.car.activity;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.image.view.ImageSelectorActivity;
import com.dorvolio.car.CarApplication;
import com.dorvolio.car.c.page.LicensePage;
import com.dorvolio.car.response.LicenseInfo;
import com.dorvolio.car.response.LicenseResponse;
import com.dorvolio.citycardcustomermanager.R;
import com.dorvolio.citycardcustomermanager.callback.SignUtil;
import com.dorvolio.citycardcustomermanager.activity.BaseActivity;
import com.ralletor.data.HttpClient;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class CarLicenseActivity extends BaseActivity<LicensePage> {


    String plateNumber;
    /**
     * Empty until a photo is picked; submit treats an empty path as nothing chosen and only shows
     * a prompt.
     */
    String path = "";
    Gson gson = new Gson();

    @Override
    public void createActors() {
        super.createActors();
    }



    /**
     * Loads only while the activity is alive, since Glide rejects loads for a destroyed activity;
     * isDestroyed exists from API 17, so older devices check isFinishing instead.
     */
    public void loadImage(ImageView imageView, File file){
        if(Build.VERSION.SDK_INT >= 17){
            if(!isDestroyed()){
                Glide.with(this).load(file).into(imageView);
            }
        }else {
            if(!isFinishing()){
                Glide.with(this).load(file).into(imageView);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // -1 is RESULT_OK and only request code 66 is handled; of the returned list only the first
        // path is kept and previewed.
        if(resultCode == -1 && requestCode == 66){
            ArrayList<String> outputs = (ArrayList<String>)data.getSerializableExtra("outputList");
            if(outputs.size() !=0){
                String ip = outputs.get(0);

                path = ip;  //---- 行驶证成功
                loadImage(((LicensePage) mContentUi).licenseButton,new File(ip));

            }

        }
    }

    public void submit()
    {
        if(TextUtils.isEmpty(path))
        {
            mContentUi.showToastMessage("请选择行驶证");
            return;
        }
        mContentUi.showProgress("正在识别...");
        // The plate text is read at submit time, so edits made after picking the photo are still
        // sent.
        uploadImage(path,((LicensePage) mContentUi).plateNameText.getText().toString(),CarApplication.getInstance().getLoginUser().getOpenid());

    }

    @Override
    public void things(View view) {
        switch (view.getId()) {
            case R.id.btn_left_back:
                finish();
                break;
            case R.id.submit_license:
               submit();
                break;
            case R.id.to_license_btn:
                ImageSelectorActivity.start(this, 1, 2, true, true, true);
                break;
        }
    }

    public void uploadImage(String path,String plateNumber,String openid){
        try{
            // With inJustDecodeBounds set, decodeFile reads only the image size into options and
            // allocates no bitmap.
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds=true;
            BitmapFactory.decodeFile(path, options);
            // A TreeMap keeps keys sorted, so the signed text is built in the order appid, openid,
            // plateNumber.
            TreeMap<String, Object> param = new TreeMap<>();
            param.put("appid", "YOUR_APP_ID");
            param.put("openid",openid);
            param.put("plateNumber",plateNumber);
            String str = "";
            Set<Map.Entry<String,Object>> entries = param.entrySet();
            for (Map.Entry<String,Object> each:entries)
            {
                // The sign key and null values are left out of the signed text, but a null value
                // still stays in the map that is sent.
                if("sign".equals(each.getKey())||each.getValue()==null)
                {
                    continue;
                }
                str += SignUtil.buildPart(each.getKey() , each.getValue().toString());
            }
            String sign = SignUtil.digest(str);
            // sign is added after the digest, and the array is sized after this put so it holds
            // every entry, four when no value was skipped.
            param.put("sign", sign);
            HttpClient.Param[] param1 = new HttpClient.Param[param.size()];
            entries = param.entrySet();
            int i = 0;
            for (Map.Entry<String,Object> each : entries)
            {
                param1[i] = new HttpClient.Param(each.getKey(),each.getValue());
                i++;
            }
            HttpClient.getInstance().upload("https://api.carcheck.example/api/authentication",new Callback(){
                @Override
                public void onFailure(Call call, IOException e) {
                    e.printStackTrace();
                    mContentUi.dismissProgress();
                    mContentUi.showToastMessage("上传失败");
                }

                @Override
                public void onResponse(Call call, Response response) {
                    // The progress is dismissed after the body is handled, whether or not parsing
                    // failed; with no body only the dismissal happens.
                    if(response.body() != null)
                    {
                        try {
                            String s = response.body().string();

                            LicenseResponse baseResponse = gson.fromJson(s,LicenseResponse.class);
                            if(baseResponse != null && baseResponse.getCode() == 0){

                                // data is itself a JSON string, parsed into LicenseInfo, and the
                                // envelope's image URL is copied onto it before navigating.
                                LicenseInfo licenseInfo = gson.fromJson(baseResponse.getData(),LicenseInfo.class);
                                licenseInfo.setImgUrl(baseResponse.getImgUrl());
                                CarNavManager.toCarLicenseInfo(CarLicenseActivity.this,licenseInfo);
                            }
                            else
                            {
                                mContentUi.showToastMessage(baseResponse != null ? baseResponse.getMsg() : "上传失败");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            mContentUi.showToastMessage("上传失败");
                        }
                    }
                    mContentUi.dismissProgress();
                }
            },new File[]{new File(path)},new String[]{"file"},param1);
        }catch (Exception e)
        {
            // Errors while building the request only print and dismiss the progress, with no
            // message shown.
            e.printStackTrace();
            mContentUi.dismissProgress();
        }
    }
    @Override
    public LicensePage createUI() {
        return new LicensePage(this);
    }
}
