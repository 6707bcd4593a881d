/*
 * Form for adding a visitor. The user picks a birthday in a date dialog, which writes both the
 * page's calendar and the visible birthday text. On submit, name, birthday, ID number and phone
 * must each be non-empty, in that order. The address is sent without any check, and sex comes from
 * a radio group. All fields are added to a POST request prepared in createActors, and the server's
 * info text is shown when it answers.
 */
package com.hospital.activity;

import android.text.TextUtils;
import android.view.View;

import app.hospital.ui.AddVisitorPage;

import com.dorvolio.car.view.dialog.BaseDialogFragment;
import com.dorvolio.car.view.dialog.DateTimePickerFragment;
import com.dorvolio.car.view.dialog.DialogActionListener;
import com.dorvolio.citycardcustomermanager.R;
import com.dorvolio.citycardcustomermanager.activity.BaseActivity;
import com.dorvolio.citycardcustomermanager.callback.EmptyActorCallBack;
import com.dorvolio.citycardcustomermanager.callback.SignConfig;
import com.dorvolio.citycardcustomermanager.callback.SignedActor;
import com.dorvolio.citycardcustomermanager.response.CBaseResponse;
import com.ralletor.model.BaseActor;

import java.text.SimpleDateFormat;

public class AddPersonActivity extends BaseActivity<AddVisitorPage> {
    SignedActor actor;
    EmptyActorCallBack<CBaseResponse> callback = new EmptyActorCallBack<CBaseResponse>() {
        @Override
        public void resultFromNet(CBaseResponse response) {
            mContentUi.showMessage(response.getInfo());
        }
    };

    /**
     * Cancel leaves the date unchanged. Done copies the picked date into mContentUi.calendar and
     * shows it formatted in birthdayView.
     */
    DialogActionListener pickerListener = new DialogActionListener() {

        @Override
        public void onCancelClick(BaseDialogFragment dialogFragment) {

        }

        @Override
        public void onDoneClick(BaseDialogFragment dialogFragment) {
            if (dialogFragment instanceof DateTimePickerFragment) {
                mContentUi.calendar = ((DateTimePickerFragment) dialogFragment).getSelectedDate();
                // dateFormat is declared further down, but as an instance field it is set when the
                // activity is built, before any dialog can be confirmed.
                mContentUi.birthdayView.setText(dateFormat.format(mContentUi.calendar.getTime()));
            }
        }
    };
    /**
     * Every type value reaches the same branch, because case 0 falls into default. Each call
     * builds a new picker with pickerListener and preselects the page's current calendar.
     */
    BaseDialogFragment choosePicker(int type) {
        DateTimePickerFragment picker;
        switch (type) {
            case 0:
            default:
                picker = DateTimePickerFragment.newInstance(type, pickerListener);
                picker.setSelectedDate(mContentUi.calendar);
        }
        return picker;
    }
    /**
     * Year/month/day with slashes; this text is sent unchanged as the "birth" parameter.
     */
    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd");
    @Override
    public void createActors() {
        actor = new SignedActor<>(BaseActor.ModelOptions.buildModelOption("https://api.service.example//api/hospital/add_visit").setUseDBCacheEnable(true).setPostMethod());
        actor.setmActorCall(callback);
        // Only the shop openid is added up front here; the other parameters are added by submit.
        actor.addParam("shop_openid", SignConfig.signKey);
  }

    public void submit() {
        String birthday = mContentUi.birthdayView.getText().toString();
        String name = mContentUi.nameView.getText().toString();
        String id = mContentUi.idNumberView.getText().toString();
        String phone = mContentUi.phoneView.getText().toString();
        // Prompts in order: enter a name, choose a date, enter an ID number, enter a phone number.
        // The first empty field stops the submit.
        if (TextUtils.isEmpty(name)) {
            mContentUi.showMessage("请输入姓名");
            return;
        }
        if (TextUtils.isEmpty(birthday)) {
            mContentUi.showMessage("请选择日期");
            return;
        }
        if (TextUtils.isEmpty(id)) {
            mContentUi.showMessage("请输入身份证号");
            return;
        }
        if (TextUtils.isEmpty(phone)) {
            mContentUi.showMessage("请输入电话号码");
            return;
        }

        actor.addParam("name", name);
        actor.addParam("id_no", id);

        actor.addParam("birth", birthday);
        actor.addParam("tel", phone);
        // Sends "男" (male) only when radio button vid_1 is checked; any other state, including no
        // selection, sends "女" (female).
        actor.addParam("sex", mContentUi.sexGroup.getCheckedRadioButtonId() == R.id.vid_1 ? "男" : "女");
        // The address is not validated and may be sent empty.
        actor.addParam("address", mContentUi.addressView.getText().toString());

        actor.reExecute();
    }

    @Override
    public void things(View v) {
        switch (v.getId()) {
            case R.id.btn_left_back:
                finish();
                break;

            case R.id.to_submit:
                submit();
                break;

            case R.id.b_date:
                // Opens the date picker as type 0 with the tag "dialog".
                choosePicker(0).show(getFragmentManager(), "dialog");
                break;
        }
    }

    @Override
    public AddVisitorPage createUI() {
        return new AddVisitorPage(this);
    }
}
