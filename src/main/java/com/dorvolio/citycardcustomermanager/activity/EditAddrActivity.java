/*
 * Lets the user add a new delivery address or edit an existing one. On creation it requests the
 * area list, and when the reply arrives it builds a three-level region picker whose listener fills
 * the address text and districtId. If the intent carries a "bean" extra, the form is prefilled and
 * the screen switches to edit mode. The save button checks the form, then sends either a
 * new-address or an update request through the same save actor. A "y" reply closes the screen.
 */
package com.dorvolio.citycardcustomermanager.activity;

import android.view.View;

import app.util.ToastUtil2;

import cn.qqtheme.framework.a.b_2;
import cn.qqtheme.framework.a.i;

import com.dorvolio.citycardcustomermanager.MainApplication;
import com.dorvolio.citycardcustomermanager.R;
import com.dorvolio.citycardcustomermanager.callback.EmptyActorCallBack;
import com.dorvolio.citycardcustomermanager.callback.SignedActor;
import com.dorvolio.citycardcustomermanager.page.EditAddressPage;
import com.dorvolio.citycardcustomermanager.entity.CityBean;
import com.dorvolio.citycardcustomermanager.entity.MangerAddrBean;
import com.dorvolio.citycardcustomermanager.entity.ProfileBean;
import com.dorvolio.citycardcustomermanager.response.CBaseResponse;
import com.ralletor.model.BaseActor;

import java.util.ArrayList;
import java.util.List;

public class EditAddrActivity extends BaseActivity<EditAddressPage> {

    /**
     * Created in createActors but only run from saveNewAddress or updateAddress, so both kinds of
     * save share this one actor and saveCallback.
     */
    SignedActor addressSaveActor;
    SignedActor areaActor;
    /**
     * Set only when the intent carries a "bean" extra and stays null for a new address, which is
     * why updateAddress, the only reader, is reached only when editMode is 1.
     */
    MangerAddrBean mangerAddrBean;

    /**
     * Receives the area list from areaActor; cityPicker exists only after this fires.
     */
    EmptyActorCallBack<CityBean> cityCallback = new EmptyActorCallBack<CityBean>() {

        @Override
        public void resultFromNet(CityBean bean) {
            super.resultFromNet(bean);
            showCityPicker(bean);
        }
    };
    EmptyActorCallBack<CBaseResponse> saveCallback = new EmptyActorCallBack<CBaseResponse>() {

        @Override
        public void resultFromNet(CBaseResponse responses) {
            super.resultFromNet(responses);
            // A "y" status shows a success toast and closes the screen; any other status shows a
            // failure toast and keeps the form open for another try.
            if (responses.getStatus().equals("y")) {
                ToastUtil2.showToast(EditAddrActivity.this, "保存成功！");
                EditAddrActivity.this.finish();
            } else {
                ToastUtil2.showToast(EditAddrActivity.this, "保存失败");
            }
        }
    };


    cn.qqtheme.framework.picker.a_2 cityPicker;


    /**
     * Id of the chosen county as text; empty means no region has been picked, which blocks saving
     * in things. It is filled by the picker listener or, in edit mode, from the bean.
     */
    String districtId = "";

    /**
     * Turns the nested province, city and county lists of the reply into picker entries, stripping
     * the "-省级" suffix from province names and "-市级" from city names.
     */
    public void showCityPicker(CityBean bean) {
        ArrayList<i> provinces = new ArrayList<i>();
        for (int ia = 0; ia < bean.getCitylist().size(); ia++) {
            CityBean.CitylistEntity bpe = bean.getCitylist().get(ia);
            i a = new i(bpe.getId(), bpe.getN().replace("-省级",""));
            // Provinces with an empty city list are left out of the picker entirely, while cities
            // with no counties are still added, just without a county list.
            if (bpe.getC().size() > 0) {
                List<b_2> cities = new ArrayList<>();
                for (int ib = 0; ib < bpe.getC().size(); ib++) {
                    CityBean.CitylistEntity.CEntityX bb = bpe.getC().get(ib);
                    b_2 b = new b_2(bb.getId(), bb.getN().replace("-市级",""));
                    if (bb.getC().size() > 0) {
                        List<cn.qqtheme.framework.a.c_2> counties = new ArrayList<>();
                        for (int ic = 0; ic < bb.getC().size(); ic++) {
                            CityBean.CitylistEntity.CEntityX.CEntity cc = bb.getC().get(ic);
                            cn.qqtheme.framework.a.c_2 c = new cn.qqtheme.framework.a.c_2(cc.getId(), cc.getN());
                            c.a(cc.getId());
                            counties.add(c);
                        }
                        b.a(counties);
                    }
                    cities.add(b);
                }
                a.a(cities);
                provinces.add(a);
            }

        }

        // The same size value is passed for all three columns.
        final float textSize = 0.375f;
        cityPicker = new cn.qqtheme.framework.picker.a_2(this, provinces);
        cityPicker.b(false);
        cityPicker.a(false);
        cityPicker.a(textSize, textSize, textSize);
        cityPicker.a("重庆市","重庆市","南岸区");
        cityPicker.a(new cn.qqtheme.framework.picker.a_2.e() {
            @Override
            public void a(i province, b_2 city, cn.qqtheme.framework.a.c_2 county) {
                // The address line shows the province, city and county names separated by spaces,
                // and districtId takes the county's value converted to a string.
                mContentUi.addressText.setText(province.getName() + " " + city.getName() + " " + county.getName());
                districtId = "" + county.d();
            }
        });
    }

    @Override
    public void createActors() {
        // The area request runs at once with cityCallback. A "local" extra, when present, is
        // forwarded here and to both save requests.
        areaActor = new SignedActor(BaseActor.ModelOptions
                .buildModelOption("https://server.example//api/area/index")
                .setPostMethod()
                .setUseSplitPageEnable(true));

        if (getIntent().hasExtra("local")) {
            areaActor.addParam("local", getIntent().getStringExtra("local"));
        }
        areaActor.reExecute(cityCallback);


        addressSaveActor = new SignedActor(BaseActor.ModelOptions
                .buildModelOption("https://server.example//api/order/address_handle")
                .setPostMethod()
                .setUseSplitPageEnable(true));

        // A serialized address bean means edit mode: initView copies it into the form.
        if (getIntent().getSerializableExtra("bean") != null) {
            mangerAddrBean = (MangerAddrBean) getIntent().getSerializableExtra("bean");
            initView();
        }

    }

    int editMode = 0;

    /**
     * Prefills the form from mangerAddrBean and sets editMode to 1 so the save button calls
     * updateAddress. The region text joins province, city and district with no separator, unlike
     * the picker's spaced text. districtId is preset so the form passes its checks without
     * reopening the picker.
     */
    public void initView() {
        editMode = 1;
        mContentUi.nameInput.setText(mangerAddrBean.getName());
        mContentUi.phoneInput.setText(mangerAddrBean.getTelphone());
        mContentUi.descriptionInput.setText(mangerAddrBean.getAddress());
        mContentUi.addressText.setText(mangerAddrBean.getProv() + mangerAddrBean.getCity() + mangerAddrBean.getDist());
        districtId = mangerAddrBean.getDist_id();
    }

    /**
     * Sends the same fields as saveNewAddress, plus receipt_address_id from the bean to select the
     * record to change. is_default keeps the bean's current value instead of the fixed 2 used for
     * new addresses.
     */
    public void updateAddress() {
        // member_id:用户ID
        // name:收货人
        // telphone:电话
        // dist_id:区/县ID
        // address:详细地址
        // is_default:是否设为默认地址
        // receipt_address_id:修改时候用得到，添加的时候则不用传参
        ProfileBean b = MainApplication.getProfile();
        addressSaveActor.addParam("member_id", b.getMember_id());
        addressSaveActor.addParam("name", mContentUi.nameInput.getText().toString());
        addressSaveActor.addParam("telphone", mContentUi.phoneInput.getText().toString());
        addressSaveActor.addParam("dist_id", districtId);
        addressSaveActor.addParam("address", mContentUi.descriptionInput.getText().toString());
        addressSaveActor.addParam("is_default", mangerAddrBean.getIs_default());
        addressSaveActor.addParam("receipt_address_id", mangerAddrBean.getReceipt_address_id());
        if (getIntent().hasExtra("local")) {
            addressSaveActor.addParam("local", getIntent().getStringExtra("local"));
        }
        addressSaveActor.reExecute(saveCallback);
    }

    @Override
    public void things(View v) {
        super.things(v);
        switch (v.getId()) {
            case R.id.btn_right_1:
                // Checks run in the order name, phone, detailed address, region; the first empty
                // one shows its prompt and returns, so nothing is sent. Fields holding only spaces
                // pass, since only exact empty strings are rejected.
                if (mContentUi.nameInput.getText().toString().equals("")) {
                    ToastUtil2.showToast(this, "请输入姓名");
                    return;
                } else if (mContentUi.phoneInput.getText().toString().equals("")) {
                    ToastUtil2.showToast(this, "请输入手机号");
                    return;
                } else if (mContentUi.descriptionInput.getText().toString().equals("")) {
                    ToastUtil2.showToast(this, "请输入详细地址");
                    return;
                } else if (districtId.equals("")) {
                    ToastUtil2.showToast(this, "请选择地区");
                    return;
                }
                // editMode 0 (no bean extra) creates a new address; 1 updates the one loaded in
                // initView.
                if (editMode == 0) {
                    saveNewAddress();
                } else {
                    updateAddress();
                }


                break;

            case R.id.i_addr:
                // cityPicker stays null until the area reply arrives, so taps on the address row
                // do nothing until then.
                if (cityPicker == null) {
                    break;
                }
                if (cityPicker.c()) {
                    cityPicker.a();
                } else {
                    cityPicker.g();
                }
                break;
        }
    }

    /**
     * Builds a create request from the form fields and the current member id. is_default is always
     * sent as 2 here, and no receipt_address_id is added.
     */
    public void saveNewAddress() {
        // member_id:用户ID
        // name:收货人
        // telphone:电话
        // dist_id:区/县ID
        // address:详细地址
        // is_default:是否设为默认地址
        ProfileBean b = MainApplication.getProfile();
        addressSaveActor.addParam("member_id", b.getMember_id());
        addressSaveActor.addParam("name", mContentUi.nameInput.getText().toString());
        addressSaveActor.addParam("telphone", mContentUi.phoneInput.getText().toString());
        addressSaveActor.addParam("dist_id", districtId);
        addressSaveActor.addParam("address", mContentUi.descriptionInput.getText().toString());
        addressSaveActor.addParam("is_default", 2);
        if (getIntent().hasExtra("local")) {
            addressSaveActor.addParam("local", getIntent().getStringExtra("local"));
        }
        addressSaveActor.reExecute(saveCallback);
    }

    @Override
    public EditAddressPage createUI() {
        return new EditAddressPage(this);
    }
}
