/*
 * Shows one service request, loaded by the "ID" extra. From this screen the user can cancel the
 * request, pay its fee, evaluate it, view its images and call the handler. initEventAndData asks
 * the presenter for the detail and for the payment notice, and the answers come back through the
 * View callbacks. The main callback, setServiceCenterDetail, stores the item in serviceItem and
 * picks the state panel from its Zt value. The accepted, evaluate, evaluated and refused panels
 * are ViewStubs that are inflated when first needed and then kept in fields. A successful cancel
 * or evaluation posts a RefreshEvent and reloads the detail, while paying goes from getPayInfo
 * through setPayInfo to the payment screen.
 */
package com.dortanor.estate.module.property.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jakewharton.rxbinding2.view.RxView;
import com.jx.paylib.http.model.PayBean;
import com.jx.paylib.ui.activity.PayMethodActivity;
import com.dortanor.estate.R;
import com.dortanor.estate.base.BaseActivity;
import com.dortanor.estate.base.RxLifecycleUtils;
import com.dortanor.estate.component.RxBus;
import com.dortanor.estate.model.bean.payment.ApiPayInfo;
import com.dortanor.estate.model.bean.payment.PaymentResponse;
import com.dortanor.estate.model.bean.property.ServiceCenterListItemBean;
import com.dortanor.estate.model.event.EventCode;
import com.dortanor.estate.model.event.RefreshEvent;
import com.dortanor.estate.model.http.bean.property.ApiCancel;
import com.dortanor.estate.model.http.bean.property.ApiServiceEvaluateAdd;
import com.dortanor.estate.module.common.activity.CommonImagePreviewActivity;
import com.dortanor.estate.module.common.adapter.CommonDetailImageAdapter;
import com.dortanor.estate.module.property.contract.ServiceCenterDetailContract;
import com.dortanor.estate.module.property.presenter.ServiceCenterDetailPresenter;
import com.dortanor.estate.module.user.activity.UserPropertyActivity;
import com.dortanor.estate.utils.RecyclerViewHelper;
import com.dortanor.estate.utils.SpUtil;
import com.dortanor.estate.utils.ToastUtil;
import com.dortanor.estate.widgets.MarqueeTextView;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.concurrent.TimeUnit;

/**
 * 描述 服务中心详情
 */

public class ServiceCenterDetailActivity extends BaseActivity<ServiceCenterDetailPresenter>
        implements ServiceCenterDetailContract.View {

    /**
     * Read from the "ID" extra and sent with every detail, cancel and evaluate request made by
     * this screen.
     */
    private String serviceId;
    private MarqueeTextView tipsView;
    private ImageView stateIcon;
    private TextView stateName;
    private TextView typeName;
    private TextView houseName;
    private TextView feeView;
    private TextView timeView;
    private TextView contentView;
    private RecyclerView imageList;
    private Button cancelButton;
    private Button payButton;
    /**
     * These four panels are set only when their ViewStub is inflated, so each stays null until its
     * state first appears.
     */
    private ConstraintLayout acceptLayout;
    private ConstraintLayout evaluateLayout;
    private ConstraintLayout evaluatedLayout;
    private ConstraintLayout refusedLayout;
    private CommonDetailImageAdapter imageAdapter;
    /**
     * Holds the last non-null detail from the presenter; it is null until the first load arrives,
     * which the pay click checks.
     */
    private ServiceCenterListItemBean serviceItem;

    /**
     * Puts the id under "ID", the same key initEventAndData reads back.
     */
    public static void start(Context context, String id) {
        Intent starter = new Intent(context, ServiceCenterDetailActivity.class);
        starter.putExtra("ID", id);
        context.startActivity(starter);
    }

    @Override
    public void addEvaluateSuccess() {
        // Posts the event so list screens listening on RxBus can refresh, then reloads this detail
        // so setServiceCenterDetail redraws the state.
        RxBus.getDefault().post(new RefreshEvent(EventCode.SERVICE_LIST_EVALUATE));
        ToastUtil.showToast(getString(R.string.estate_complaint_proposal_detail_satisfy_success));
        mPresenter.getServiceCenterDetail(serviceId);
    }

    @Override
    public void cancelSuccess() {
        // Follows the same pattern as after an evaluation: it notifies lists through RxBus with
        // the cancel code, then reloads so the new state and buttons are drawn.
        RxBus.getDefault().post(new RefreshEvent(EventCode.SERVICE_LIST_CANCEL));
        ToastUtil.showToast(getString(R.string.estate_complaint_proposal_detail_cancel_success));
        mPresenter.getServiceCenterDetail(serviceId);
    }

    @Override
    public void dismissProgress() {
        dismissLoading();
    }

    @Override
    protected int getLayout() {
        return R.layout.estate_activity_service_center_detail;
    }

    @Override
    protected void initEventAndData() {
        // The stub-backed panels are not looked up here; the show methods fetch them when their
        // state first appears.
        serviceId = getIntent().getStringExtra("ID");
        tipsView = findViewById(R.id.tips);
        stateIcon = findViewById(R.id.state_icon);
        stateName = findViewById(R.id.state_name);
        feeView = findViewById(R.id.fee);
        imageList = findViewById(R.id.image_list);
        typeName = findViewById(R.id.type_name);
        houseName = findViewById(R.id.house);
        timeView = findViewById(R.id.time);
        contentView = findViewById(R.id.content);
        cancelButton = findViewById(R.id.cancel_btn);
        payButton = findViewById(R.id.pay_btn);

        // The adapter starts with no data; setServiceCenterDetail later fills it or gives it an
        // empty view.
        imageAdapter = new CommonDetailImageAdapter(null);
        RecyclerViewHelper.initRecyclerViewH(mContext, imageList, imageAdapter);

        // Both requests go out together, and their answers arrive independently through
        // setServiceCenterDetail and needPay.
        mPresenter.getServiceCenterDetail(serviceId);
        mPresenter.isNeedPayment();
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected void initListeners() {
        // throttleFirst keeps only the first tap in each one-second window, so a double tap sends
        // one cancel request; the lifecycle binding ends the stream with the activity.
        addSubscribe(RxView.clicks(cancelButton)
                .throttleFirst(1, TimeUnit.SECONDS)
                .compose(RxLifecycleUtils.bindToLifecycle(this))
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) {
                        // The user id comes from shared preferences with a null default, so
                        // without a stored id the request carries null.
                        String userId = SpUtil.getInstance().getString("user_id", null);
                        mPresenter.cancelService(new ApiCancel(userId, serviceId));
                    }
                }));

        addSubscribe(RxView.clicks(payButton)
                .throttleFirst(1, TimeUnit.SECONDS)
                .compose(RxLifecycleUtils.bindToLifecycle(this))
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) {
                        // serviceItem is null until a detail has loaded, so a tap before that only
                        // shows an error toast.
                        if (serviceItem != null) {
                            ApiPayInfo payInfo = new ApiPayInfo();
                            payInfo.UserId = serviceItem.SqrId;
                            payInfo.BsId = serviceItem.CellId;
                            // parseInt throws NumberFormatException unless Id is a decimal integer
                            // string.
                            payInfo.BsMxId = Integer.parseInt(serviceItem.Id);
                            payInfo.BsNameString = serviceItem.FwlxName;
                            // The order amount is Fwfy as text, OrderType is fixed at "1", and
                            // ZnjMoney and CqDayNum are fixed at "0".
                            payInfo.OrderMoney = String.valueOf(serviceItem.Fwfy);
                            payInfo.OrderType = "1";
                            payInfo.GsCode = serviceItem.GsCode;
                            payInfo.GsName = serviceItem.GsName;
                            payInfo.ZnjMoney = "0";
                            payInfo.CqDayNum = "0";
                            // The presenter takes a list, so the single order is wrapped in a
                            // one-element immutable list; the reply arrives in setPayInfo.
                            mPresenter.getPayInfo(Collections.singletonList(payInfo));
                        } else {
                            ToastUtil.showToast(getString(R.string.estate_service_center_error));
                        }
                    }
                }));

        imageAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Copies the adapter's URLs into an ArrayList for the preview screen, which opens
                // at the tapped position.
                ArrayList<String> imageUrls = new ArrayList<>(imageAdapter.getData().size());
                imageUrls.addAll(imageAdapter.getData());
                CommonImagePreviewActivity.start(mContext, imageUrls, position);
            }
        });

        addSubscribe(RxView.clicks(tipsView)
                .throttleFirst(1, TimeUnit.SECONDS)
                .compose(RxLifecycleUtils.bindToLifecycle(this))
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) {
                        // Opens the user property screen with the fixed code 8193 and a null third
                        // argument.
                        UserPropertyActivity.start(mContext, 8193, null);
                    }
                }));
    }

    @Override
    public void needPay(boolean needPay, String content) {
        if (needPay) {
            // Empty notice text falls back to the default payment message, and the marquee starts
            // scrolling before the view is made visible.
            tipsView.setText(TextUtils.isEmpty(content) ? getString(R.string.estate_payment_new_pay_info) : content);
            tipsView.startScroll();
            tipsView.setVisibility(View.VISIBLE);
        } else {
            tipsView.setVisibility(View.GONE);
        }
    }

    @Override
    public void paySuccess() {
        // After a payment, the screen opens the success page and closes itself rather than
        // reloading the detail.
        ToastUtil.showToast(getString(R.string.estate_payment_pay_success));
        EstatePaymentSuccessActivity.start(mContext);
        finish();
    }

    @Override
    public void setPayInfo(PaymentResponse mPaymentResponse) {
        // An empty out_trade_no leaves nothing to pay, so only a toast is shown.
        if (TextUtils.isEmpty(mPaymentResponse.out_trade_no)) {
            ToastUtil.showToast(getString(R.string.estate_payment_pay_info_empty));
        } else {
            Intent result = new Intent();
            PayBean bean = new PayBean();
            bean.setOut_trade_no(mPaymentResponse.out_trade_no);
            bean.setOrder_money(mPaymentResponse.order_money);
            bean.setOrder_code(mPaymentResponse.order_code);
            bean.setShop_openid(mPaymentResponse.shop_openid);
            // PayMethodActivity is started with the four order fields packed into a PayBean under
            // "pay_info_bean_key".
            result.putExtra("pay_info_bean_key", bean);
            result.setClass(this, PayMethodActivity.class);
            startActivity(result);
        }
    }

    @Override
    public void setServiceCenterDetail(ServiceCenterListItemBean data) {
        // A null result is ignored, which leaves the screen as it was.
        if (data != null) {
            serviceItem = data;
            typeName.setText(data.FwlxName);
            houseName.setText(data.FcString);
            timeView.setText(data.Sqsj);
            contentView.setText(data.Sqnr);

            // The header fee uses Fwdj, while the accepted panel shows Fwfy.
            feeView.setText(getString(R.string.estate_money_format, data.Fwdj));
            // A non-empty list replaces the adapter data; a null or empty list instead shows the
            // no-image layout inside the list's parent.
            if (data.FwpicList != null && data.FwpicList.size() > 0) {
                imageAdapter.setNewData(data.FwpicList);
            } else {
                imageAdapter.setEmptyView(R.layout.estate_layout_common_no_data_detail_image,
                        (ViewGroup) imageList.getParent());
            }
            imageList.setAdapter(imageAdapter);

            // Both buttons are hidden first so that, on a reload after a cancel or an evaluation,
            // only the buttons the new state turns on stay visible.
            cancelButton.setVisibility(View.GONE);
            payButton.setVisibility(View.GONE);
            // A String switch compares with equals, so Zt must match a label exactly to pick a
            // case; a null Zt throws NullPointerException.
            switch (data.Zt) {
                case "待审批":
                    // 待受理
                    cancelButton.setVisibility(View.VISIBLE);
                    stateIcon.setImageResource(R.drawable.estate_ic_complaint_proposal_status_to_accept);
                    stateName.setText(R.string.estate_complaint_proposal_state_to_be_treated);
                    break;
                case "审批通过":
                    // 已受理
                    showAccepted(data);
                    stateIcon.setImageResource(R.drawable.estate_ic_complaint_proposal_status_to_accept);
                    stateName.setText("审批通过");
                    cancelButton.setVisibility(View.VISIBLE);
                    break;
                case "已办结":
                    // 已办结：有评价内容为已完成，否则为待评价
                    showAccepted(data);
                    // yzpj holds the evaluation text that showEvaluate sends; when it is empty the
                    // request is not yet evaluated, so the form is shown.
                    if (TextUtils.isEmpty(data.yzpj)) {
                        // 待评价
                        showEvaluate();
                        stateIcon.setImageResource(R.drawable.estate_ic_complaint_proposal_status_evaluate_not);
                        stateName.setText(R.string.estate_service_center_state_to_be_evaluated);
                    } else {
                        // 已完成
                        showEvaluated(data);
                        stateIcon.setImageResource(R.drawable.estate_ic_complaint_proposal_status_complete);
                        stateName.setText(R.string.estate_service_center_state_completed);
                    }
                    break;
                case "办理中":
                    // 已受理,正在处理中
                    showAccepted(data);
                    stateIcon.setImageResource(R.drawable.estate_ic_complaint_proposal_status_accepting);
                    stateName.setText(R.string.estate_service_center_state_in_service);
                    // Example: Fwfy 30 with IsPay 1 shows the pay button and the wait-pay label,
                    // and IsPay 2 only changes the label. Fwfy 0, or any other IsPay value, keeps
                    // the in-service label with no pay button.
                    if (data.Fwfy > 0) {
                        // 是否支付 1：待支付  2：已支付
                        if (data.IsPay == 1) {
                            // 待支付
                            payButton.setVisibility(View.VISIBLE);
                            stateIcon.setImageResource(R.drawable.estate_ic_complaint_proposal_status_to_accept);
                            stateName.setText(R.string.estate_service_center_state_wait_pay);
                        } else if (data.IsPay == 2) {
                            // 已支付
                            stateIcon.setImageResource(R.drawable.estate_ic_complaint_proposal_status_to_accept);
                            stateName.setText(R.string.estate_service_center_state_already_pay);
                        }
                    }
                    break;
                case "已拒绝":
                    // 已拒绝
                    showRefused(data);
                    stateIcon.setImageResource(R.drawable.estate_ic_complaint_proposal_status_refuse);
                    stateName.setText(R.string.estate_service_center_state_refused);
                    break;
                // Any other status shows its raw Zt text with the refusal icon and no panel.
                default:
                    stateIcon.setImageResource(R.drawable.estate_ic_complaint_proposal_status_refuse);
                    stateName.setText(data.Zt);
                    break;
            }
        }
    }

    @Override
    public void showError(int errorCode, String msg) {
        ToastUtil.showToast(msg);
    }

    @Override
    public void showProgress() {
        showLoading();
    }

    /**
     * Hiding the evaluate form here means that, once an evaluation is saved and the detail
     * reloads, only the read-only result is shown.
     */
    private void showEvaluated(ServiceCenterListItemBean data) {
        if (evaluateLayout != null) {
            evaluateLayout.setVisibility(View.GONE);
        }

        // The getParent() check inflates each stub at most once, because inflate removes the stub
        // from its parent; later calls reuse the layout kept in the field.
        ViewStub stub = findViewById(R.id.evaluated_layout);
        if (stub != null && stub.getParent() != null) {
            evaluatedLayout = (ConstraintLayout) stub.inflate();
        }

        if (evaluatedLayout != null) {
            TextView satisfy = evaluatedLayout.findViewById(R.id.satisfy_text);
            TextView result = evaluatedLayout.findViewById(R.id.result);
            // An empty ynmy shows the "no" string in its place.
            satisfy.setText(TextUtils.isEmpty(data.ynmy) ? getString(R.string.estate_no) : data.ynmy);
            result.setText(data.yzpj);
        }
    }

    private void showAccepted(ServiceCenterListItemBean data) {
        // Used by the accepted, finished and in-service states; the panel is inflated once like
        // the other stubs and refilled on each call.
        ViewStub stub = findViewById(R.id.accept_layout);
        if (stub != null && stub.getParent() != null) {
            acceptLayout = (ConstraintLayout) stub.inflate();
        }

        if (acceptLayout != null) {
            TextView serviceFee = acceptLayout.findViewById(R.id.service_fee);
            TextView serviceOpinion = acceptLayout.findViewById(R.id.service_opinion);
            TextView serviceTime = acceptLayout.findViewById(R.id.service_time);
            TextView servicePerson = acceptLayout.findViewById(R.id.service_person);
            TextView serviceMobile = acceptLayout.findViewById(R.id.service_mobile);
            TextView serviceUnit = acceptLayout.findViewById(R.id.service_unit);
            TextView call = acceptLayout.findViewById(R.id.btn_call);
            TextView serviceResult = acceptLayout.findViewById(R.id.service_result);

            serviceFee.setText(getString(R.string.estate_money_format, String.valueOf(data.Fwfy)));
            serviceOpinion.setText(data.Spyj);
            serviceTime.setText(data.Spsj);
            servicePerson.setText(data.Blrname);
            serviceMobile.setText(data.Blrtel);
            serviceUnit.setText(data.BlrDw);
            serviceResult.setText(data.Bljg);
            // The call button shows only when Blrtel is not empty, and a tap hands that number to
            // dialPhone.
            call.setVisibility(TextUtils.isEmpty(data.Blrtel) ? View.GONE : View.VISIBLE);
            addSubscribe(RxView.clicks(call)
                    .throttleFirst(1, TimeUnit.SECONDS)
                    .subscribe(new Consumer<Object>() {
                        @Override
                        public void accept(Object o) {
                            dialPhone(data.Blrtel);
                        }
                    }));
        }
    }

    private void showRefused(ServiceCenterListItemBean data) {
        ViewStub stub = findViewById(R.id.refused_layout);
        if (stub != null && stub.getParent() != null) {
            refusedLayout = (ConstraintLayout) stub.inflate();
        }

        if (refusedLayout != null) {
            TextView refuseErrorText = refusedLayout.findViewById(R.id.refuse_text);
            TextView refuseResponsibleTimeText = refusedLayout.findViewById(R.id.responsible_time);
            refuseErrorText.setText(data.RefuseContent);
            // The refused panel shows RefuseContent next to Sqsj, the same value the header time
            // shows.
            refuseResponsibleTimeText.setText(data.Sqsj);
        }
    }

    private void showEvaluate() {
        ViewStub stub = findViewById(R.id.evaluate_layout);
        if (stub != null && stub.getParent() != null) {
            evaluateLayout = (ConstraintLayout) stub.inflate();
        }

        if (evaluateLayout != null) {
            final Switch satisfySwitch = evaluateLayout.findViewById(R.id.satisfy);
            final EditText evaluateContent = evaluateLayout.findViewById(R.id.evaluate_content);
            Button evaluateBtn = evaluateLayout.findViewById(R.id.evaluate_btn);
            addSubscribe(RxView.clicks(evaluateBtn)
                    .throttleFirst(1, TimeUnit.SECONDS)
                    .subscribe(new Consumer<Object>() {
                        @Override
                        public void accept(Object o) {
                            String evaluateContentString = evaluateContent.getText().toString();
                            // Empty text blocks submission with a hint toast, so the satisfaction
                            // switch alone cannot be sent.
                            if (TextUtils.isEmpty(evaluateContentString)) {
                                ToastUtil.showToast(getString(R.string.
                                        estate_complaint_proposal_detail_satisfy_hint));
                            } else {
                                ApiServiceEvaluateAdd evaluate = new ApiServiceEvaluateAdd();
                                evaluate.Id = serviceId;
                                // ynmy is sent as the localized yes or no string, the same text
                                // showEvaluated shows back.
                                evaluate.ynmy = getString(satisfySwitch.isChecked() ?
                                        R.string.estate_yes : R.string.estate_no);
                                evaluate.yzpj = evaluateContentString;
                                mPresenter.addServiceCenterEvaluate(evaluate);
                            }
                        }
                    }));
        }
    }

    private void dialPhone(String phoneNumber) {
        try {
            // ACTION_DIAL only opens the dialer with the number filled in; the user still places
            // the call.
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumber));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
