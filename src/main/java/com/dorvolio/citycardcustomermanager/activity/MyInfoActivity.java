/*
 * Shows and edits the signed-in member's profile: name, sex, birthday, head image and
 * area/address. createActors sends signed POST requests in a fixed order: the area list first,
 * whose callback builds the province/city/district picker; then initView fills the view from the
 * cached profile; then grade and address are requested. The right button first switches to edit
 * mode, and a second tap validates and submits; a successful submit copies the edited values into
 * the cached profile and closes the screen. A new head image goes through a storage permission
 * request, an image selector and a background upload, and the image id it returns is sent with the
 * submit. distId and headImgId carry state between these paths.
 */
package com.dorvolio.citycardcustomermanager.activity;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.view.View;

import app.util.ToastUtil2;

import cn.qqtheme.framework.a.i;

import com.google.gson.Gson;
import com.image.view.ImageSelectorActivity;
import com.dorvolio.citycardcustomermanager.MainApplication;
import com.dorvolio.citycardcustomermanager.R;
import com.dorvolio.citycardcustomermanager.callback.EmptyActorCallBack;
import com.dorvolio.citycardcustomermanager.callback.SignUtil;
import com.dorvolio.citycardcustomermanager.callback.SignedActor;
import com.dorvolio.citycardcustomermanager.page.PersonalInfoView;
import com.dorvolio.citycardcustomermanager.entity.CityBean;
import com.dorvolio.citycardcustomermanager.entity.ProfileBean;
import com.dorvolio.citycardcustomermanager.response.CBaseResponse;
import com.dorvolio.citycardcustomermanager.response.MemberInfoResponse;
import com.dorvolio.citycardcustomermanager.response.UploadResponse;
import com.ralletor.app.CApplication;
import com.ralletor.permission.PermissionHelper;
import com.ralletor.data.HttpClient;
import com.ralletor.model.BaseActor;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class MyInfoActivity extends BaseActivity<PersonalInfoView> {

    SignedActor cityActor;  //加载城市列表
    SignedActor modifyActor;    //修改用户信息
    SignedActor memberInfoActor;    //获取用户的信息（等级、地址）

    /**
     * Null until the area list has loaded and showCityPicker has run.
     */
    cn.qqtheme.framework.picker.a_2 addrPicker;

    /**
     * Only passes the area list on to showCityPicker.
     */
    EmptyActorCallBack<CityBean> cityCallback = new EmptyActorCallBack<CityBean>() {

        @Override
        public void resultFromNet(CityBean customResp) {
            super.resultFromNet(customResp);

            showCityPicker(customResp);
        }
    };

    /**
     * District id from the picker, kept as text; it stays empty until the picker reports a choice,
     * and submit will not send while it is empty.
     */
    String distId = "";
    Gson gson = new Gson();
    /**
     * Seeded by initView from the cached profile, replaced after a successful upload, and required
     * by submit.
     */
    String headImgId = "";
    /**
     * Read when the activity object is created; both requests that send member_id take it from
     * this copy.
     */
    ProfileBean profile = MainApplication.getProfile();     //用户的账号信息
    /**
     * On status "y" it puts the UI back in read mode, writes the edited values into the
     * application profile and closes the screen; on any other status it shows the server's info
     * text and stays in edit mode.
     */
    EmptyActorCallBack<CBaseResponse> modifyCallback = new EmptyActorCallBack<CBaseResponse>() {

        @Override
        public void resultFromNet(CBaseResponse customResp) {
            super.resultFromNet(customResp);

            if (customResp.getStatus().equals("y")) {
                mContentUi.rightButton.setText("修改");
                mContentUi.showReadMode();
                mContentUi.nameText.setText(mContentUi.nameEdit.getText().toString());
                ToastUtil2.showToast(MyInfoActivity.this, "修改成功");


                // The edits are written to the profile held by MainApplication and stored back
                // with setProfile, so later screens see them.
                ProfileBean tempProfileBean = MainApplication.getProfile();
                tempProfileBean.setName(mContentUi.nameEdit.getText().toString());
                tempProfileBean.setHead_img_id(headImgId);
                // The sex follows the man toggle alone: if it is not selected, "女" is stored.
                if (mContentUi.manText.isSelected()) {

                    tempProfileBean.setSex("男");
                    mContentUi.sexText.setText("男");
                } else {
                    tempProfileBean.setSex("女");
                    mContentUi.sexText.setText("女");
                }
                tempProfileBean.setBirthday(mContentUi.ageText.getText().toString());
                tempProfileBean.setAddress(mContentUi.customAddrEdit.getText().toString());
                MainApplication.setProfile(tempProfileBean);
                MyInfoActivity.this.finish();
            } else {
                ToastUtil2.showToast(MyInfoActivity.this, customResp.getInfo());
            }
        }
    };
    /**
     * Shows the grade name and the server's address; for any other status the views keep what
     * initView set.
     */
    EmptyActorCallBack<MemberInfoResponse> memberInfoCallback = new EmptyActorCallBack<MemberInfoResponse>() {

        @Override
        public void resultFromNet(MemberInfoResponse customResp) {
            super.resultFromNet(customResp);
            if (customResp.getStatus().equals("y")) {
                mContentUi.vipText.setText(customResp.getData().getGrade_name());
                // Replaces the address that initView took from the cached profile.
                mContentUi.addrText.setText(customResp.getData().getAddress());
            }
        }
    };

    @Override
    public PersonalInfoView createUI() {
        return new PersonalInfoView(this);
    }

    /**
     * 根据城市列表生成省、市、区选择器
     */
    public void showCityPicker(CityBean citysBeean) {
        ArrayList<i> datas = new ArrayList<i>();
        // Builds a three-level tree from the area list, dropping the "-省级" suffix from province
        // names and "-市级" from city names before display.
        for (int i = 0; i < citysBeean.getCitylist().size(); i++) {
            CityBean.CitylistEntity prov = citysBeean.getCitylist().get(i);

            //生成省
            i pro = new i(prov.getId(), prov.getN().replace("-省级", ""));

            // A province with no cities is skipped, so it never appears in the picker.
            if (prov.getC().size() > 0) {
                List<cn.qqtheme.framework.a.b_2> cities = new ArrayList<>();
                for (int j = 0; j < prov.getC().size(); j++) {   //市级
                    CityBean.CitylistEntity.CEntityX city = prov.getC().get(j);

                    //生成市
                    cn.qqtheme.framework.a.b_2 ci = new cn.qqtheme.framework.a.b_2(city.getId(),
                            city.getN().replace("-市级", ""));

                    // A city with no districts is still added, only without children.
                    if (city.getC().size() > 0) {
                        List<cn.qqtheme.framework.a.c_2> areas = new ArrayList<>();
                        for (int k = 0; k < city.getC().size(); k++) {    //区级
                            CityBean.CitylistEntity.CEntityX.CEntity dist = city.getC().get(k);

                            //生成区
                            cn.qqtheme.framework.a.c_2 di = new cn.qqtheme.framework.a.c_2(dist.getId(), dist.getN());
                            di.a(dist.getId());
                            areas.add(di);
                        }
                        ci.a(areas);
                    }
                    cities.add(ci);
                }
                pro.a(cities);
                // Only provinces that have at least one city reach the list.
                datas.add(pro);
            }
        }


        //条件选择器初始化
        addrPicker = new cn.qqtheme.framework.picker.a_2(this, datas);
        addrPicker.b(false);
        addrPicker.a(false);
        addrPicker.a(0.375f, 0.375f, 0.375f);
        addrPicker.a("内蒙古自治区", "", "");

        // On a choice, the three names are shown separated by spaces, and the district id is
        // stored in distId for submit.
        addrPicker.a(new cn.qqtheme.framework.picker.a_2.e() {
            @Override
            public void a(i province, cn.qqtheme.framework.a.b_2 city, cn.qqtheme.framework.a.c_2 district) {
                mContentUi.addrText.setText(province.getName() + " " + city.getName() + " " + district.getName());
                //此处切记转为String
                distId = "" + district.d();
            }
        });
    }

    @Override
    public void createActors() {
        // Runs before this class's requests are built.
        super.createActors();

        cityActor = new SignedActor(BaseActor.ModelOptions
                .buildModelOption("https://server.example//api/area/index")
                .setPostMethod()
                .setUseSplitPageEnable(true));

        // The area request only starts here; the picker is built later, when its response arrives,
        // so it can still be null when the user taps the area field.
        cityActor.reExecute(cityCallback);

        // initView runs before the member-info request, so that request's later response
        // overwrites the address it sets.
        initView();

        modifyActor = new SignedActor(BaseActor.ModelOptions
                .buildModelOption("https://server.example//api/membercenter/modify_member_info")
                .setPostMethod()
                .setUseSplitPageEnable(true));

        memberInfoActor = new SignedActor(BaseActor.ModelOptions
                .buildModelOption("https://server.example//api/membercenter/member_info")
                .setPostMethod()
                .setUseSplitPageEnable(true));

        // Only member info gets member_id at creation; modifyActor receives all its params in
        // submit.
        memberInfoActor.addParam("member_id", profile.getMember_id());
        memberInfoActor.reExecute(memberInfoCallback);

    }

    @Override
    public void getPermissionFail(int Request) {
        // A refused storage permission closes the whole screen, not just the image step.
        finish();
    }

    @Override
    public void getPermissionSuccess(int Request) {
        // Opens the image selector; the chosen files come back in onActivityResult.
        ImageSelectorActivity.start(this, 1, 2, true
                , true, false);
    }


    public void initView() {
        // Reads the profile from MainApplication again rather than using the field.
        ProfileBean profileBean = MainApplication.getProfile();

        mContentUi.loadImage(mContentUi.headImage, profileBean.getHead_img_thumb());
        mContentUi.nameText.setText(profileBean.getName());
        mContentUi.sexText.setText(profileBean.getSex());
        mContentUi.ageText.setText(profileBean.getBirthday());

        // A null id or "0" leaves headImgId empty, so submit asks for an upload before saving.
        if (profileBean.getHead_img_id() != null && !profileBean.getHead_img_id().equals("0")) {
            headImgId = profileBean.getHead_img_id();
        }
        mContentUi.nameEdit.setText(profileBean.getName());
        mContentUi.addrText.setText(profileBean.getAddress());
        // Any sex other than exactly "男", null included, selects the woman toggle.
        if (profileBean.getSex() != null && profileBean.getSex().equals("男")) {

            mContentUi.manText.setSelected(true);
            mContentUi.womanText.setSelected(false);

        } else {
            mContentUi.womanText.setSelected(true);
            mContentUi.manText.setSelected(false);
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 66 with RESULT_OK is handled; every other result is ignored.
        if (resultCode == RESULT_OK && requestCode == 66) {
            final ArrayList<String> outputList = (ArrayList<String>) data.getSerializableExtra("outputList");

            // Only the first path in the selector's list is uploaded.
            if (outputList.size() != 0) {

                // The upload runs on a new thread, away from the main thread.
                new Thread() {
                    @Override
                    public void run() {
                        uploadImage(outputList.get(0));
                    }
                }.start();
            }
        }
    }

    /**
     * Checks area, detailed address, head image and name in that order, shows a toast for the
     * first missing one and returns; for example, with no area picked and an empty name the user
     * sees only "请选择所在地区". If all four are present, it adds every field to modifyActor and sends
     * the request.
     */
    public void submit() {

        if (distId.equals("")) {
            ToastUtil2.showToast(this, "请选择所在地区");
            return;
        } else if (mContentUi.customAddrEdit.getText().toString().equals("")) {
            ToastUtil2.showToast(this, "请填写详细地址");
            return;
        } else if (headImgId.equals("")) {
            ToastUtil2.showToast(this, "请上传头像");
            return;
        } else if (mContentUi.nameEdit.getText().toString().equals("")) {
            ToastUtil2.showToast(this, "请填写姓名");
            return;
        }

        modifyActor.addParam("member_id", profile.getMember_id());
        modifyActor.addParam("head_img_id", headImgId);
        modifyActor.addParam("dist_id", distId);
        modifyActor.addParam("address", mContentUi.customAddrEdit.getText().toString());
        modifyActor.addParam("birthday", mContentUi.ageText.getText().toString());
        // The sex comes from the toggle state, not from sexText.
        if (mContentUi.manText.isSelected()) {

            modifyActor.addParam("sex", "男");
        } else {
            modifyActor.addParam("sex", "女");
        }
        modifyActor.addParam("name", mContentUi.nameEdit.getText().toString());
        System.out.println("===name：" + mContentUi.nameEdit.getText().toString());
        modifyActor.reExecute(modifyCallback);
    }


    /**
     * Handles clicks passed in by the base class after its own handling.
     */
    @Override
    public void things(View v) {
        super.things(v);
        switch (v.getId()) {
            case R.id.btn_right_1:

                // The button label works as the mode flag: "修改" means read mode, and any other
                // label means edit mode, so the next tap submits.
                if (mContentUi.rightButton.getText().toString().equals("修改")) {
                    mContentUi.rightButton.setText("保存");
                    mContentUi.showEditMode();
                } else {
                    submit();
                }
                break;

            case R.id.m_head:
                // The result of the permission request comes back through getPermissionSuccess or
                // getPermissionFail.
                new PermissionHelper().requestPermission(MyInfoActivity.this,
                        MyInfoActivity.this, PermissionHelper.storageRequestCode, 1000);

                break;

            case R.id.m_man:
                // The two toggles are kept mutually exclusive; submit and modifyCallback read only
                // manText.
                mContentUi.manText.setSelected(true);
                mContentUi.womanText.setSelected(false);
                break;

            case R.id.m_woman:
                mContentUi.womanText.setSelected(true);
                mContentUi.manText.setSelected(false);
                break;

            case R.id.m_seladdr:
                // The picker exists once the area list has loaded.
                if (addrPicker == null) {
                    break;
                }
                if (addrPicker.c()) {
                    addrPicker.a();
                } else {
                    addrPicker.g();
                }
                break;

            case R.id.sel_age:
                // A new date picker is made on each tap; the chosen date goes into ageText, which
                // submit sends as the birthday.
                cn.qqtheme.framework.picker.b_2 datePicker = new cn.qqtheme.framework.picker.b_2(this);
                datePicker.b(1970, 2015);

                datePicker.a(new cn.qqtheme.framework.picker.b_2.f() {
                    @Override
                    public void a(String year, String month, String day) {
                        // The parts are joined as given; for example, year "1990", month "05" and
                        // day "12" give "1990-05-12".
                        mContentUi.ageText.setText(year + "-" + month + "-" + day);
                    }
                });
                datePicker.g();
                break;
        }
    }

    /**
     * Builds a signed multipart request and uploads the file under the field name "upload_name".
     * The params sit in a TreeMap so keys come out sorted. Each non-null entry except "sign" goes
     * through SignUtil.buildPart, the pieces are joined in that order, and their digest is added
     * as "sign". Every entry is then copied, in key order, into the Param array sent with the
     * file.
     */
    public void uploadImage(String filePath) {
        try {

            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(filePath, options);

            TreeMap<String, String> param = new TreeMap<>();
            param.put("appid", "YOUR_APP_ID");
            String sign = "";
            // The sign string depends on iteration order, which the TreeMap fixes as sorted by
            // key.
            for (Map.Entry<String, String> entry : param.entrySet()) {
                if (!"sign".equals(entry.getKey()) && entry.getValue() != null) {
                    sign += SignUtil.buildPart(entry.getKey(), entry.getValue().toString());
                }
            }
            // "sign" is added after the loop, so it is not part of its own input.
            param.put("sign", SignUtil.digest(sign));

            // The size is taken after "sign" is added, so the array holds both entries.
            HttpClient.Param[] result = new HttpClient.Param[param.size()];
            Iterator<Map.Entry<String, String>> itera = param.entrySet().iterator();

            int i = 0;
            while (itera.hasNext()) {
                Map.Entry<String, String> entry = itera.next();
                result[i] = new HttpClient.Param(entry.getKey(), entry.getValue());
                i++;
            }

            HttpClient.getInstance().upload("https://server.example//api/imgupload/index", new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    e.printStackTrace();

                    // A failure only shows a toast; headImgId keeps its earlier value.
                    mContentUi.showToastMessage("上传失败");
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    // With no body, nothing changes and no message is shown.
                    if (response.body() != null) {
                        String resp = response.body().string();
                        final UploadResponse uploadResponse = gson.fromJson(resp, UploadResponse.class);

                        if ("y".equals(uploadResponse.status)) {
                            mContentUi.showToastMessage("上传成功");
                            // The id is turned into text because submit sends it as a string
                            // param.
                            headImgId = uploadResponse.getData().getImgs_id() + "";
                            // OkHttp runs this callback on a background thread, so loading the
                            // image into the view is posted to the main handler.
                            CApplication.getMainHandler().post(new Runnable() {
                                @Override
                                public void run() {
                                    mContentUi.loadHead(uploadResponse.getData().getThumb_img_url());
                                }
                            });
                        } else {
                            mContentUi.showToastMessage(uploadResponse.info);
                        }
                    }
                }
            }, new File[]{new File(filePath)}, new String[]{"upload_name"}, result);
        } catch (Exception e) {
            // Any exception while building or sending the request is only printed; the user sees
            // no message.
            e.printStackTrace();
        }
    }


}
