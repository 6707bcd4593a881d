/*
 * Lists a patient's payable clinic items from a start date and runs an in-app payment for a chosen
 * item. resultFromNet auto-picks a patient, the click listener handles date, search, patient
 * switch and pay taps, and onRefresh pushes the current date and patient onto the requests. Paying
 * is a chain. A to_pay tap sends the item's cfxh and jzlsh to the confirm request, whose success
 * fills payBean and fires the pre-order request. The pre-order's success opens PayMethodActivity
 * with payBean. A broadcast receiver registered in createActor and removed in onDestroy reloads
 * the list when a payment reports success.
 */
package com.hospital.fragment;

import android.app.FragmentManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import app.hospital.ui.OnlinePayListAdapter;
import app.util.ToastUtil2;

import com.hospital.response.OnLinePayResponse;
import com.hospital.response.OnlinePayInfoResponse;
import com.hospital.response.PayCodeResponse;
import com.hospital.response.PayInfoBean;
import com.hospital.response.VisitBean;
import com.dorvolio.car.view.dialog.BaseDialogFragment;
import com.dorvolio.car.view.dialog.DateTimePickerFragment;
import com.dorvolio.car.view.dialog.DialogActionListener;
import com.dorvolio.citycardcustomermanager.MainApplication;
import com.dorvolio.citycardcustomermanager.R;
import com.dorvolio.citycardcustomermanager.callback.EmptyActorCallBack;
import com.dorvolio.citycardcustomermanager.callback.SignConfig;
import com.dorvolio.citycardcustomermanager.callback.SignedActor;
import com.jx.paylib.http.model.PayBean;
import com.jx.paylib.ui.activity.PayMethodActivity;
import com.ralletor.base.ClickListenerProvider;
import com.ralletor.fragment.BaseContentFragment;
import com.ralletor.model.BaseActor;
import com.ralletor.ui.BaseUI;
import com.ralletor.ui.ListOptions;

import java.util.List;

public class ROnlinePayFragment extends BaseContentFragment<OnlinePayListAdapter, OnlinePayInfoResponse> implements ClickListenerProvider {

    /**
     * Empty until a patient is picked; it is also copied onto the confirm request at each refresh.
     */
    String patientId = "";
    OnlinePayInfoResponse onlinePayInfo;
    /**
     * A single PayBean reused for every payment. Each confirm and pre-order reply overwrites its
     * fields, and the pre-order values replace the confirm ones for money and trade number.
     */
    PayBean payBean = new PayBean();
    /**
     * Both are created in createActor, so the click and refresh paths that use them need
     * createActor to have run first.
     */
    SignedActor payConfirmActor;
    SignedActor preOrderActor;
    EmptyActorCallBack<OnLinePayResponse> payConfirmCallback = new EmptyActorCallBack<OnLinePayResponse>() {

        @Override
        public void resultFromNet(OnLinePayResponse reponse) {
            super.resultFromNet(reponse);
            // A confirm reply with any status other than "y" shows the server message and stops,
            // so the pre-order step never runs.
            if (!"y".equals(reponse.getStatus())) {
                ToastUtil2.showToast(mContext, reponse.getMsg());
                return;
            }
            payBean.setOrder_money(reponse.getData().getOrder_money());
            payBean.setShop_openid(reponse.getData().getShop_openid());
            payBean.setOut_trade_no(reponse.getData().getOut_trade_no());
            // The pre-order request gets the confirm reply's money, trade number, member id and
            // callback url, on top of the shop and member ids set at creation.
            preOrderActor.addParam("order_money",reponse.getData().getOrder_money());
            preOrderActor.addParam("out_trade_no",reponse.getData().getOut_trade_no());
            preOrderActor.addParam("member_openid",reponse.getData().getMember_openid());
            preOrderActor.addParam("callback_url",reponse.getData().getCallback_url());
            preOrderActor.reExecute();

        }
    };
    EmptyActorCallBack<PayCodeResponse> preOrderCallback = new EmptyActorCallBack<PayCodeResponse>() {

        @Override
        public void resultFromNet(PayCodeResponse reponse) {
            super.resultFromNet(reponse);
            // On success the order code is added and payBean is handed to PayMethodActivity under
            // the "pay_info_bean_key" extra; on failure only a toast appears.
            if ("y".equals(reponse.getStatus())) {
                payBean.setOrder_code(reponse.getData().getOrder_code());
                payBean.setOrder_money(reponse.getData().getOrder_money());
                payBean.setOut_trade_no(reponse.getData().getOut_trade_no());
                Intent intent = new Intent();
                intent.putExtra("pay_info_bean_key",payBean);
                intent.setClass(mContext, PayMethodActivity.class);
                startActivity(intent);
            } else {
                ToastUtil2.showToast(mContext, reponse.getMsg());
            }
        }
    };


    public void resultFromNet(OnlinePayInfoResponse response) {
        super.resultFromNet(response);
        // Auto-selection runs only on status "y" while patientId is empty. One visit is taken
        // directly, otherwise the first with is_default == 1 is taken; with no default the list is
        // not refetched.
        if ("y".equals(response.getStatus()) && TextUtils.isEmpty(patientId)) {
            List<VisitBean> infoBeans = response.getData().getVisit();
            if (infoBeans != null) {
                onlinePayInfo = response;
                if (infoBeans.size() == 1) {
                    VisitBean visisInfo = infoBeans.get(0);
                    patientId = visisInfo.getPatid();
                    mContentUi.nameView.setText(visisInfo.getName());
                    onRefresh();
                } else {
                    // several patients: pick the default one
                    for (VisitBean info : infoBeans) {
                        if (info.getIs_default() == 1) {
                            patientId = info.getPatid();
                            mContentUi.nameView.setText(info.getName());
                            onRefresh();
                            return;
                        }
                    }
                }
            }

        }
    }

    @Override
    public BaseActor createActor() {
        // The list request is built with DB caching and fired at once, using the date from
        // mContentUi, which must already exist.
        BaseActor _actor = new SignedActor<>(BaseActor.ModelOptions.buildModelOption("https://hospital.example//api/hospital_clinic/online_payment")
                .setUseDBCacheEnable(true)
                .setPostMethod());
        _actor.setmActorCall(this);
        _actor.addParam("shop_openid",SignConfig.signKey);
        _actor.addParam("member_openid", MainApplication.getProfile().getOpenid());
        _actor.addParam("patid", patientId);

        _actor.addParam("start_date", mContentUi.dateFormat.format(mContentUi.calendar.getTime()));
        _actor.reExecute();
        //初始化支付接口
        payConfirmActor = new SignedActor<>(BaseActor.ModelOptions.buildModelOption("https://hospital.example//api/hospital_clinic/online_payment_true")
                .setPostMethod());
        // The confirm request gets the patient id known at this moment, possibly empty. onRefresh
        // keeps it current, and each pay tap adds the item's cfxh and jzlsh.
        payConfirmActor.setmActorCall(payConfirmCallback);
        payConfirmActor.addParam("shop_openid",SignConfig.signKey);
        payConfirmActor.addParam("member_openid", MainApplication.getProfile().getOpenid());
        payConfirmActor.addParam("patid", patientId);


        preOrderActor = new SignedActor<>(BaseActor.ModelOptions.buildModelOption("https://hospital.example//api/pay/pre_order")
                .setPostMethod());
        // Only fixed ids are set here; the values for each payment come from the confirm callback.
        preOrderActor.setmActorCall(preOrderCallback);
        preOrderActor.addParam("shop_openid",SignConfig.signKey);
        preOrderActor.addParam("member_openid", MainApplication.getProfile().getOpenid());
        //init receiver
        registerResult();
        return _actor;
    }

    @Override
    public OnlinePayListAdapter createContentUi() {
        ListOptions options = ListOptions.create();
        options.setListener(this);
        options.setRefreshEnabled(true);
        options.setLoadMoreEnabled(false);
        options.setHeaderEnabled(false);
        return new OnlinePayListAdapter(this, options);
    }

    DialogActionListener datePickerListener = new DialogActionListener() {

        @Override
        public void onDoneClick(BaseDialogFragment dialog) {
            if (dialog instanceof DateTimePickerFragment) {
                // Only the date field updates the calendar; the new date is shown, but the list
                // reloads only on search or refresh.
                if (dateView == mContentUi.toDay1View) {
                    mContentUi.calendar = ((DateTimePickerFragment) dialog).getSelectedDate();
                    mContentUi.toDay1View.setText(mContentUi.dateFormat.format(mContentUi.calendar.getTime()));
                }
            }
        }

        @Override
        public void onCancelClick(BaseDialogFragment dialog) {

        }
    };
    TextView dateView;
    BaseDialogFragment createDatePickerDialog(int dayOffset) {
        DateTimePickerFragment pickerDialog = DateTimePickerFragment.newInstance(dayOffset,
                datePickerListener);
        // Preselects the current calendar for the date field; dayOffset goes straight to the
        // picker.
        if (dateView== mContentUi.toDay1View) {
            pickerDialog.setSelectedDate(mContentUi.calendar);
        }
        return pickerDialog;
    }
    View.OnClickListener clickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
              case R.id.to_day_1: {
                    dateView = (TextView) v;
                    // mContext must be a FragmentActivity for this cast; the picker uses its
                    // framework FragmentManager.
                    FragmentManager fm = ((FragmentActivity) mContext).getFragmentManager();
                    createDatePickerDialog(0).show(fm, "dialog");
                    break;
                }
                case  R.id.do_search: {
                    mContentUi.refreshLayout.setRefreshing(true);
                    onRefresh();
                    break;
                }
                case R.id.do_switch: {
                    // No dialog opens until a response with visits has been stored.
                    if (onlinePayInfo != null) {
                        mContentUi.showChoiceDialog(onlinePayInfo, patientId);
                    }
                    break;
                }
                case R.id.choise_item:
                case R.id.radio_btn:{
                if (mContentUi.choiceDialog != null) {
                    mContentUi.choiceDialog.dismiss();
                }
                    // Choosing a row replaces the patient and reloads; the confirm request's patid
                    // follows through onRefresh.
                    VisitBean visisInfo = (VisitBean) v.getTag();
                    patientId = visisInfo.getPatid();
                    mContentUi.nameView.setText(visisInfo.getName());
                    mContentUi.refreshLayout.setRefreshing(true);
                    onRefresh();
                }
                 break;
                case R.id.to_pay:{
                    // The tapped button carries its PayInfoBean as its tag. Its cfxh and jzlsh
                    // replace those of any earlier item on the shared confirm request before it is
                    // sent.
                    PayInfoBean payInfoBean = (PayInfoBean) v.getTag();
                    payConfirmActor.addParam("cfxh", payInfoBean.getCfxh());
                    payConfirmActor.addParam("jzlsh", payInfoBean.getJzlsh());
                    payConfirmActor.reExecute();
                    break;
                }
            }

        }
    };

    @Override
    public View.OnClickListener getClickListener() {
        return clickListener;
    }

    @Override
    public BaseUI createUI() {
        return createContentUi();
    }

    @Override
    public void onRefresh() {
        // Copies the current date and patient onto the list request, and the patient onto the
        // confirm request, before the base reload; called before createActor, this would fail on
        // the null confirm request.
        mContentActor.addParam("start_date", mContentUi.dateFormat.format(mContentUi.calendar.getTime()));
        mContentActor.addParam("patid", patientId);
        payConfirmActor.addParam("patid", patientId);
        super.onRefresh();
    }

    PayResult payResultReceiver;

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Null when createActor never ran, so there is nothing to unregister.
        if (payResultReceiver != null) {
            mContext.unregisterReceiver(payResultReceiver);
        }
    }

    /**
     * Called from createActor, so the receiver lives from the first request until onDestroy.
     */
    public void registerResult() {
        payResultReceiver = new PayResult();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.jx.pay.result");
        // Listens for the "com.jx.pay.result" action and accepts only senders that hold
        // PayMethodActivity.PAY_RESULT_PERMISSION; with no handler given, onReceive runs on the
        // main thread.
        mContext.registerReceiver(payResultReceiver, intentFilter, PayMethodActivity.PAY_RESULT_PERMISSION, null);
    }


    public class PayResult extends BroadcastReceiver {

        @Override
        public void onReceive(Context arg0, Intent intent) {
            if (null == intent) {
                return;
            }
            // Only the exact value "success" under the "resut" key triggers a reload; any other
            // value or a missing extra is ignored.
            String payResult = intent.getStringExtra("resut");
            if ("success".equals(payResult)) {
                onRefresh();
            }
        }
    }
}
