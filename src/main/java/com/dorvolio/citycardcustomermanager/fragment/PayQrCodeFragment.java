/*
 * Shows the member's payment QR code, lets the user switch the paying bank card or open the card
 * bag, and polls the server until the code is scanned. The main-looper handler is the polling
 * clock: message 1 runs queryPayStatus, and the status callback's complete() queues message 1
 * again after 1500 ms, so one loop runs while the fragment is visible; onStop, onDestroyView and
 * hiding remove it. qrCode is set by the QR and card-switch callbacks and is what each poll sends,
 * while pollEnabled gates the poll. When a scan comes back with launch 1, polling stops and, a
 * second later, the payment method screen opens with a receiver registered for its result
 * broadcast. createActors must run before switchCard, polling or clicks touch the actors.
 */
package com.dorvolio.citycardcustomermanager.fragment;

import android.app.Activity;
import android.app.DialogFragment;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import com.dorvolio.car.view.dialog.BaseDialogFragment;
import com.dorvolio.car.view.dialog.DialogActionListener;
import com.dorvolio.citycardcustomermanager.MainApplication;
import com.dorvolio.citycardcustomermanager.R;
import com.dorvolio.citycardcustomermanager.activity.ActivityNavigator;
import com.dorvolio.citycardcustomermanager.activity.CardActivity;
import com.dorvolio.citycardcustomermanager.callback.DefaultSignedActor;
import com.dorvolio.citycardcustomermanager.callback.EmptyActorCallBack;
import com.dorvolio.citycardcustomermanager.callback.SignedActor;
import com.dorvolio.citycardcustomermanager.dialog.EcardBankPickerDialog;
import com.dorvolio.citycardcustomermanager.response.CardListResponse;
import com.dorvolio.citycardcustomermanager.response.CardResponse;
import com.dorvolio.citycardcustomermanager.response.ChangeQrResponse;
import com.dorvolio.citycardcustomermanager.response.EcardResponse;
import com.dorvolio.citycardcustomermanager.response.QRPayResponse;
import com.dorvolio.citycardcustomermanager.ui.fragment.PayQrFragment;
import com.jx.paylib.http.model.PayBean;
import com.jx.paylib.ui.activity.PayMethodActivity;
import com.ralletor.fragment.PageFragment;
import com.ralletor.base.ClickListenerProvider;
import com.ralletor.model.BaseActor;

import java.util.List;

public class PayQrCodeFragment extends
        PageFragment<PayQrFragment> implements ClickListenerProvider {
    /**
     * Built in the click handler from the tapped card item's type and title only; cardListCallback
     * reads it to choose which list or add screen to open.
     */
    CardResponse.DataBean.CardsBean selectedCard;
    /**
     * Defaults to the first bank in a successful QR response and is replaced by the bank tapped in
     * the picker; the picker receives it as the current choice.
     */
    EcardResponse.BankBean selectedBank;//当前使用的银行
    EcardResponse ecardResponse;
    CardResponse cardResponse;
    DefaultSignedActor qrCodeActor;
    DefaultSignedActor qrChangeActor;
    DefaultSignedActor statusActor;
    SignedActor cardBagActor;
    /**
     * Set from the QR response and from a successful card switch; while it is empty,
     * queryPayStatus returns without a request.
     */
    String qrCode; //二维码code,轮询付款状态时使用
    /**
     * Non-null exactly while the receiver is registered; unregisterPayReceiver relies on this to
     * avoid a second unregister.
     */
    PayResult payResult;
    /**
     * Kept in a field so onDestroyView can remove the delayed launch if the view goes away first.
     */
    Runnable launchPayTask;
    EcardBankPickerDialog payDialog;
    /**
     * Message 1 is the only message used; every caller removes a pending 1 before sending, so at
     * most one poll is queued at a time.
     */
    Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            queryPayStatus();
        }
    };

    /**
     * Sends card_id, plus member_id when a profile exists, to the card-change request; the answer
     * goes to qrChangeCallback, which also restarts polling.
     */
    public void switchCard(String card_id) { //切换支付账户
        if (MainApplication.getProfile() != null) {
            qrChangeActor.addParam("member_id", MainApplication.getProfile().getMember_id());
        }
        qrChangeActor.addParam("card_id", card_id + "");
        qrChangeActor.setmActorCall(qrChangeCallback);
        qrChangeActor.reExecute();
    }

    /**
     * Keeps the card bag answer fetched in createActors; it supplies the card list passed to the
     * add-card screen.
     */
    EmptyActorCallBack<CardResponse> cardCallback = new EmptyActorCallBack<CardResponse>() {
        @Override
        public void resultFromNet(CardResponse cardShopResponse) {
            cardResponse = cardShopResponse;
        }
    };
    /**
     * False while the fragment is hidden and after a scan is reported; set true again on becoming
     * visible, by resumePolling, or by a successful pay broadcast.
     */
    boolean pollEnabled = true;
    EmptyActorCallBack qrChangeCallback = new EmptyActorCallBack<ChangeQrResponse>() {
        @Override
        public void resultFromNet(ChangeQrResponse changeQrResponse) {
            super.resultFromNet(changeQrResponse);
            // "y" with a non-empty url opens that page and returns before polling is rescheduled;
            // "y" otherwise stores the new code and redraws it; "new" fetches a whole new QR; any
            // other status shows the server's info text.
            if ("y".equals(changeQrResponse.getStatus())) {//切卡成功，刷新二维码
                if (!TextUtils.isEmpty(changeQrResponse.getUrl().getUrl())) {//扫一扫链接
                    ActivityNavigator.openWebInfo(mContext, "", changeQrResponse.getUrl().getUrl());
                    return;
                } else {
                    qrCode = changeQrResponse.getUrl().getQrcode();
                    mContentUi.showChangeQr(changeQrResponse.getUrl());
                }
            } else if ("new".equals(changeQrResponse.getStatus())) {//需重新获取二维码
                qrCodeActor.reExecute();
            } else {
                mContentUi.showToastMessage(changeQrResponse.getInfo());
            }
            // Puts the next poll 1500 ms after the switch, so it sends the code just stored in
            // qrCode.
            handler.removeMessages(1);
            handler.sendEmptyMessageDelayed(1, 1500);
        }
    };


    /**
     * Acts only on status "y"; any other answer leaves the previous code, bank and display as they
     * were. Storing the response in the field is what later enables the bank picker click.
     */
    EmptyActorCallBack<EcardResponse> qrCallback = new EmptyActorCallBack<EcardResponse>() {
        @Override
        public void resultFromNet(EcardResponse ecardResponse) {
            super.resultFromNet(ecardResponse);
            if ("y".equals(ecardResponse.status)) {
                PayQrCodeFragment.this.ecardResponse = ecardResponse;
                qrCode = PayQrCodeFragment.this.ecardResponse.getData().getQrcode();
                if (PayQrCodeFragment.this.ecardResponse.getData().getBank() != null
                        && PayQrCodeFragment.this.ecardResponse.getData().getBank().size() > 0) {
                    selectedBank = PayQrCodeFragment.this.ecardResponse.getData().getBank().get(0);
                }
                mContentUi.showEcard(ecardResponse);
            }
        }
    };

    EmptyActorCallBack<CardListResponse> cardListCallback = new EmptyActorCallBack<CardListResponse>() {
        @Override
        public void resultFromNet(CardListResponse cardListResponse) {
            // A non-"y" status or an empty list opens the add-card screen, but only when the card
            // bag has already loaded; a non-empty list opens the list for the tapped card's type
            // and title.
            if ("y".equals(cardListResponse.getStatus())) {
                if (cardListResponse.getListItems() == null
                        || cardListResponse.getListItems().size() == 0) { //没有卡
                    if (cardResponse != null) {
                        List<CardResponse.DataBean.CardsBean> cardsBeans = cardResponse.getData().getCards();
                        ActivityNavigator.openCardAdd(mContext, selectedCard.getType(), "卡证", cardsBeans);
                    }
                } else {
                    if (selectedCard != null) {
                        ActivityNavigator.openCardList(mContext, selectedCard.getType(), selectedCard.getTitle());
                    }
                }
            } else {
                if (cardResponse != null) {
                    List<CardResponse.DataBean.CardsBean> cardsBeans = cardResponse.getData().getCards();
                    ActivityNavigator.openCardAdd(mContext, selectedCard.getType(), "卡证", cardsBeans);
                }
            }
        }
    };


    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.pay_qr:
                    qrCodeActor.reExecute();
                    break;
                case R.id.payqr_number:
                    // Reveals the number kept in the view's tag and shows the barcode image, but
                    // only while the text still starts with "点击"; once revealed, further taps
                    // change nothing.
                    if (mContentUi.barcodeText.getText().toString().startsWith("点击")) {
                        mContentUi.barcodeText.setText("" + mContentUi.barcodeText.getTag());
                        mContentUi.barcodeImage.setVisibility(View.VISIBLE);
                    }
                    break;
                case R.id.card_check_content:
                    // The picker is filled from ecardResponse, so it cannot open before the first
                    // successful QR answer.
                    if (ecardResponse != null) {
                        DialogFragment dialog = createPayDialog(0);
                        dialog.show(((FragmentActivity) mContext).getFragmentManager(), "dialog");
                    }
                    break;
                case R.id.item_pay_card:
                    // The card item stores its data under the card_content key, not the default
                    // tag.
                    EcardResponse.DataBean.CardBean tag = (EcardResponse.DataBean.CardBean) v.getTag(R.id.card_content);
                    if (tag != null) {
                        selectedCard = new CardResponse.DataBean.CardsBean();
                        selectedCard.setType(tag.getType());
                        selectedCard.setTitle(tag.getTitle());
                        loadCardList(tag.getType());
                    }
                    break;
                // Closes the picker first, then switches to the tapped bank's card; selectedBank
                // takes the tag as it is, null included.
                case R.id.method_content:
                    if (payDialog != null) {
                        payDialog.dismiss();
                    }
                    EcardResponse.BankBean bankBean = (EcardResponse.BankBean) v.getTag();
                    if (bankBean!=null){
                        switchCard(bankBean.getCard_id());
                    }
                    selectedBank = bankBean;
                    break;
                case R.id.send_to:
                    // mContext is cast to Activity, so this case needs the fragment to sit in an
                    // Activity.
                    createShortcut((Activity) mContext, "示例支付");
                    break;
            }
        }
    };

    /**
     * Each call builds a fresh POST actor with the card type and, when a profile exists,
     * member_id; the answer goes to cardListCallback.
     */
    public void loadCardList(String type) {
        SignedActor<CardListResponse> cardActor = new SignedActor<CardListResponse>(BaseActor.ModelOptions.buildModelOption("https://api.citycard.example//api/card_bag/card_list")
                .setPostMethod());
        cardActor.setmActorCall(cardListCallback);
        cardActor.addParam("type", type);
        if (MainApplication.getProfile() != null) {
            cardActor.addParam("member_id", MainApplication.getProfile().getMember_id());
        }
        cardActor.reExecute();
    }

    /**
     * The QR and card-change actors are built with the DB cache option off and the card bag actor
     * with it on; the card bag is fetched once, here. The change actor gets its callback only when
     * switchCard runs.
     */
    @Override
    public void createActors() {
        super.createActors();
        qrCodeActor = new DefaultSignedActor<EcardResponse>(BaseActor.ModelOptions.buildModelOption("https://api.citycard.example//api/member/member_qrcode")
                .setUseDBCacheEnable(false)
                .setPostMethod()
        );
        qrCodeActor.setmActorCall(qrCallback);
        qrChangeActor = new DefaultSignedActor<ChangeQrResponse>(BaseActor.ModelOptions.buildModelOption("https://api.citycard.example//api/member/qrcode_change")
                .setUseDBCacheEnable(false)
                .setPostMethod()
        );
        // The "autoloop" argument starts polling as soon as the actors exist, without waiting for
        // visibility.
        if (getArguments() != null && getArguments().getBoolean("autoloop", false)) {
            startPolling();
        }
        cardBagActor = new SignedActor<CardResponse>(BaseActor.ModelOptions.buildModelOption("https://api.citycard.example//api/card_bag/index")
                .setPostMethod()
                .setUseDBCacheEnable(true));
        cardBagActor.setmActorCall(cardCallback);
        if (MainApplication.getProfile() != null) {
            cardBagActor.addParam("member_id", MainApplication.getProfile().getMember_id());
        }
        cardBagActor.reExecute();
    }

    /**
     * Refreshes the QR only when both a profile and the actor exist, but schedules the first poll
     * in any case; that poll does nothing until qrCode is set.
     */
    public void startPolling() {
        if (MainApplication.getProfile() != null && qrCodeActor != null) {
            qrCodeActor.addParam("member_id", MainApplication.getProfile().getMember_id());
            qrCodeActor.reExecute();//刷新 二维码
        }
        handler.removeMessages(1);
        handler.sendEmptyMessageDelayed(1, 1500);
    }

    public void stopPolling() {
        handler.removeMessages(1);
    }

    /**
     * An early return schedules nothing, so the loop pauses until onResume, visibility, a card
     * switch or startPolling queues message 1 again. Each poll builds a new actor bound to
     * payStatusCallback.
     */
    public void queryPayStatus() {
        if (TextUtils.isEmpty(qrCode)) {
            return;
        }
        if (!pollEnabled) {
            return;
        }
        statusActor = new DefaultSignedActor<QRPayResponse>(BaseActor.ModelOptions.buildModelOption("https://api.citycard.example//api/pay/qrcode_status")
                .setUseDBCacheEnable(false)
                .setPostMethod()
        );
        statusActor.setmActorCall(payStatusCallback);
        statusActor.addParam("qrcode", qrCode);
        statusActor.reExecute();
    }

    /**
     * Only sets the flag; no message is queued, so the next poll waits for another trigger.
     */
    public void resumePolling() {
        pollEnabled = true;
    }

    /**
     * complete() requeues message 1 after every request, so polling repeats about every 1.5 s plus
     * the request time; after a "y" answer pollEnabled is false, so the next message returns at
     * once and the loop ends.
     */
    EmptyActorCallBack<QRPayResponse> payStatusCallback = new EmptyActorCallBack<QRPayResponse>() {
        @Override
        public void resultFromNet(final QRPayResponse qrPayResponse) {
            super.resultFromNet(qrPayResponse);
            // Success is read from getStatus, while expiry is read from getQrcode_status.
            if ("y".equals(qrPayResponse.getStatus())) {
                pollEnabled = false;
                // Launch 1 shows a toast, then a second later registers the result receiver before
                // starting PayMethodActivity, so the result broadcast cannot arrive before a
                // receiver exists; the PayBean carries the four order fields under
                // "pay_info_bean_key".
                if (qrPayResponse.getLaunch() == 1) {//app调起
                    Toast toast = Toast.makeText(mContext, "扫码成功，正在跳转", Toast.LENGTH_LONG);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                    launchPayTask = () -> {
                        registerResult();
                        PayBean payBean = new PayBean();
                        payBean.setOrder_code(qrPayResponse.getOrder_code());
                        payBean.setOrder_money(qrPayResponse.getOrder_money());
                        payBean.setOut_trade_no(qrPayResponse.getOut_trade_no());
                        payBean.setShop_openid(qrPayResponse.getShop_openid());
                        Intent intent = new Intent();
                        intent.putExtra("pay_info_bean_key", payBean);
                        intent.setClass(mContext, PayMethodActivity.class);
                        startActivity(intent);
                    };
                    // Posted on the root view so onDestroyView can cancel it through
                    // removeCallbacks.
                    mContentUi.rootView.postDelayed(launchPayTask, 1000);
                } else {
                    qrPayResponse.getLaunch();
                }
            } else if ("over".equals(qrPayResponse.getQrcode_status())) {
                // An expired code fetches a new one; message 1 is also requeued in complete(), but
                // each send removes the pending one first, so only one stays queued.
                handler.removeMessages(1);
                handler.sendEmptyMessageDelayed(1, 1500);
                qrCodeActor.reExecute();
            }
        }

        @Override
        public void complete() {
            super.complete();
            handler.removeMessages(1);
            handler.sendEmptyMessageDelayed(1, 1500);
        }
    };

    @Override
    public View.OnClickListener getClickListener() {
        return clickListener;
    }

    /**
     * Stops the poll, drops a pending payment launch and unregisters the receiver before the view
     * is torn down, so none of them touches a dead view.
     */
    @Override
    public void onDestroyView() {
        stopPolling();
        if (mContentUi != null && launchPayTask != null) {
            mContentUi.rootView.removeCallbacks(launchPayTask);
        }
        unregisterPayReceiver();
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Every resume restarts the poll and, given a profile and the actor, fetches a fresh QR code.
     */
    @Override
    public void onResume() {
        super.onResume();
        handler.removeMessages(1);
        handler.sendEmptyMessageDelayed(1, 1500);
        if (MainApplication.getProfile() != null && qrCodeActor != null) {
            qrCodeActor.addParam("member_id", MainApplication.getProfile().getMember_id());
            qrCodeActor.reExecute();//刷新 二维码
        }
    }

    /**
     * Only the pending poll is removed; onResume queues it again.
     */
    @Override
    public void onStop() {
        super.onStop();
        handler.removeMessages(1);
    }

    /**
     * Clearing the field after unregistering makes a repeated call a no-op; Android throws
     * IllegalArgumentException when a receiver that is not registered is unregistered.
     */
    protected void unregisterPayReceiver() {
        if (payResult != null) {
            mContext.unregisterReceiver(payResult);
            payResult = null;
        }
    }

    /**
     * Unregisters any earlier receiver first, so at most one PayResult listens at a time.
     */
    public void registerResult() {
        unregisterPayReceiver();
        payResult = new PayResult();
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.jx.pay.result");
        // The flag form of registerReceiver exists from API 33; RECEIVER_NOT_EXPORTED keeps
        // broadcasts from other apps out. Older versions use the two-argument call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            mContext.registerReceiver(payResult, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            mContext.registerReceiver(payResult, filter);
        }
    }

    /**
     * Can run before createActors, hence the null checks. Visibility drives both pollEnabled and
     * the queued poll; a QR fetch is made only if no successful answer has arrived yet.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.pollEnabled = isVisibleToUser;
        if (isVisibleToUser) {
            handler.removeMessages(1);
            handler.sendEmptyMessageDelayed(1, 1500);
        } else {
            handler.removeMessages(1);
        }
        if (qrCodeActor != null && ecardResponse==null) {
            qrCodeActor.reExecute();
        }
        if (qrChangeActor != null && MainApplication.getProfile() != null) {
            qrChangeActor.addParam("member_id", MainApplication.getProfile().getMember_id());
        }
    }

    /**
     * Reads the extra "resut" and acts only on "success": it re-enables polling, unregisters
     * itself, then finishes CardActivity when that is the host and otherwise fetches a fresh code.
     */
    public class PayResult extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                String payResut = intent.getStringExtra("resut");
                if ("success".equals(payResut)) {
                    pollEnabled = true;
                    unregisterPayReceiver();
                    payResult = null;
                    if (mContext instanceof CardActivity) {
                        ((CardActivity) mContext).finish();
                    }else {
                        qrCodeActor.reExecute();
                    }
                }
            }
        }
    }

    /**
     * Both callbacks are empty; a bank choice reaches the fragment through the clickListener set
     * on the dialog, under method_content.
     */
    DialogActionListener dialogListener = new DialogActionListener() {

        @Override
        public void onDoneClick(BaseDialogFragment fragment) {


        }

        @Override
        public void onCancelClick(BaseDialogFragment fragment) {

        }
    };



    @Override
    public PayQrFragment createUI() {
        return new PayQrFragment(this);
    }

    /**
     * Stored in payDialog so the method_content click can dismiss it; it is filled from
     * ecardResponse with selectedBank marked as current.
     */
    BaseDialogFragment createPayDialog(int type) {
        payDialog = EcardBankPickerDialog.newInstance(type, dialogListener);
        payDialog.setData(ecardResponse, selectedBank);
        payDialog.setItemClickListener(clickListener);
        return payDialog;
    }


    /**
     * Uses the launcher install-shortcut broadcast. The shortcut intent names CardActivity in this
     * package, carries the "com.dorvolio.qrpay" action and the title as "name", and asks the
     * launcher not to create duplicates.
     */
    public static void createShortcut(Activity context, String shortTitle) {
        // sendBroadcast returns nothing, so this method cannot tell whether a launcher created the
        // shortcut.
        Intent shortcut = new Intent("com.android.launcher.action.INSTALL_SHORTCUT");
        // 快捷方式名称
        shortcut.putExtra(Intent.EXTRA_SHORTCUT_NAME, shortTitle);
        shortcut.putExtra("duplicate", false); // 不允许重复创建
        // 快捷方式图标
        Intent.ShortcutIconResource iconRes = Intent.ShortcutIconResource
                .fromContext(context, R.mipmap.ic_launcher);
        shortcut.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, iconRes);
        Intent intent = new Intent("com.dorvolio.qrpay");
        intent.putExtra("name", shortTitle);
        intent.setClassName(context.getPackageName(), CardActivity.class.getName());
        shortcut.putExtra(Intent.EXTRA_SHORTCUT_INTENT, intent);
        // 发送广播
        context.sendBroadcast(shortcut);
    }

}
