/*
 * Drives a loan application form: on creation it checks for a logged-in profile, loads existing
 * loan info into the page, and prepares actors for the apply and SMS captcha requests. Identity
 * card photos come from an image selector, and the contract signature comes from a drawing dialog
 * saved as a JPEG. Both go through uploadImage, which posts the file with a signed parameter set
 * and stores the returned thumbnail URL in a field chosen by pendingImageView. The submit click
 * checks every form field in a fixed order and requires both card URLs and a successful signature
 * before sending all values through applyActor. A Handler counts the captcha button down for
 * ninety seconds after a code is sent.
 */
package com.dorvolio.citycardcustomermanager.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.image.view.ImageSelectorActivity;
import com.dorvolio.car.view.dialog.BaseDialogFragment;
import com.dorvolio.car.view.dialog.DateTimePickerFragment;
import com.dorvolio.car.view.dialog.DialogActionListener;
import com.dorvolio.citycardcustomermanager.MainApplication;
import com.dorvolio.citycardcustomermanager.R;
import com.dorvolio.citycardcustomermanager.callback.DefaultSignedActor;
import com.dorvolio.citycardcustomermanager.callback.EmptyActorCallBack;
import com.dorvolio.citycardcustomermanager.callback.SignUtil;
import com.dorvolio.citycardcustomermanager.callback.SignedActor;
import com.dorvolio.citycardcustomermanager.dialog.SignatureDialog;
import com.dorvolio.citycardcustomermanager.util.ValidateUtil;
import com.dorvolio.citycardcustomermanager.page.LoanRequestPage;
import com.dorvolio.citycardcustomermanager.response.CBaseResponse;
import com.dorvolio.citycardcustomermanager.response.LoansResponse;
import com.dorvolio.citycardcustomermanager.response.UploadResponse;
import com.planktonspace.library.SignatureView;
import com.ralletor.app.CApplication;
import com.ralletor.data.HttpClient;
import com.ralletor.model.BaseActor;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.UUID;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class LoansRequestActivity extends BaseActivity<LoanRequestPage> {

    /**
     * Built in createActors with member_id already set; every form field is added on each submit
     * that passes the checks, and replies go to submitCallback.
     */
    SignedActor applyActor;
    SignedActor loanInfoActor;
    DefaultSignedActor captchaActor;
    /**
     * Thumbnail URLs returned by the image upload. They stay empty until an upload for the
     * matching view succeeds, and submit refuses to send while either card URL is empty.
     */
    String idCardFrontUrl;
    String idCardBackUrl;
    /**
     * Set only when the signature upload succeeds, at the same moment checkImage gets the tag
     * "success".
     */
    String signatureUrl;
    /**
     * Records which view the next upload belongs to: image1View or image2View for the card sides,
     * image3View for the signature. uploadImage reads it on the main thread when the upload
     * returns, so it must be set before the upload finishes.
     */
    ImageView pendingImageView;
    /**
     * Handles the apply response: it shows the server message whatever the status and closes the
     * screen only when the status is "y".
     */
    EmptyActorCallBack<CBaseResponse> submitCallback = new EmptyActorCallBack<CBaseResponse>() {

        @Override
        public void resultFromNet(CBaseResponse result) {
            super.resultFromNet(result);
            mContentUi.showToastMessage(result.getInfo());
            if ("y".equals(result.getStatus())) {
                finish();
            }
        }

        @Override
        public void beginNetLoad() {
            mContentUi.showProgress("正在申请");
        }

        @Override
        public void complete() {
            super.complete();
            mContentUi.dismissProgress();
        }

    };
    /**
     * Fills the page from loan_info when the status is "y"; otherwise it only shows the server
     * message. beginNetLoad is empty, so this load shows no progress dialog.
     */
    EmptyActorCallBack<LoansResponse> loanInfoCallback = new EmptyActorCallBack<LoansResponse>() {

        @Override
        public void resultFromNet(LoansResponse result) {
            super.resultFromNet(result);
            if ("y".equals(result.getStatus())) {
                mContentUi.bindData(result);
            } else {
                mContentUi.showToastMessage(result.getInfo());
            }
        }

        @Override
        public void beginNetLoad() {
        }

        @Override
        public void complete() {
            super.complete();
        }

    };

    @Override
    public void createActors() {
        // Without a profile the screen opens login and closes, returning before any actor is
        // built, so all actor fields stay null.
        if (MainApplication.getProfile() == null) {
            ActivityNavigator.openLogin(this);
            finish();
            return;
        }
        applyActor = new SignedActor<>
                (BaseActor.ModelOptions.buildModelOption("https://api.server.example//api/loans/apply").setPostMethod());
        applyActor.setmActorCall(submitCallback);
        // member_id is read only once, here; the form values are added later in the submit branch
        // of things.
        applyActor.addParam("member_id", MainApplication.getProfile().getMember_id());

        loanInfoActor = new SignedActor<>
                (BaseActor.ModelOptions.buildModelOption("https://api.server.example//api/loans/loan_info").setPostMethod());
        loanInfoActor.setmActorCall(loanInfoCallback);
        // Started at once so loanInfoCallback can populate the page; no extra parameters are added
        // before it runs.
        loanInfoActor.reExecute();

        // No callback is set here; the send_v_code branch passes captchaCallback on each execute.
        captchaActor = new DefaultSignedActor<>
                (BaseActor.ModelOptions.buildModelOption("https://api.server.example//api/sms/sms_captcha").setPostMethod());
    }

    /**
     * Always returns a date picker wired to pickerListener, which writes the chosen date into
     * idCardExpirationView; currentId is passed through unchanged.
     */
    BaseDialogFragment choosePicker(int currentId) {
        return DateTimePickerFragment.newInstance(currentId, pickerListener);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful result with request code 66 is read. Its "outputList" extra holds the
        // selected file paths, and only the first is uploaded; an empty list does nothing.
        if (resultCode == RESULT_OK && requestCode == 66) {
            final ArrayList<String> paths = (ArrayList<String>) data.getSerializableExtra("outputList");
            if (paths.size() != 0) {
                // Runs uploadImage on a new thread instead of the main thread.
                Thread thread = new Thread() {
                    @Override
                    public void run() {
                        uploadImage(paths.get(0));
                    }
                };
                thread.start();
            }
        }
    }


    /**
     * Shows the signature dialog: confirming saves the drawn bitmap and uploads it, and cancelling
     * only closes it. pendingImageView must already point at image3View so the upload result lands
     * in signatureUrl.
     */
    public void showContractDialog() {
        final SignatureDialog dialog = new SignatureDialog();
        dialog.setMessageText("合约签名");
        dialog.setNegativeButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setPositiveButton("确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Saves and uploads the drawing before the dialog is dismissed.
                saveSignature(dialog.signatureView);
                dialog.dismiss();
            }
        });
        dialog.show(getSupportFragmentManager(), "tips");
    }

    @Override
    public void things(View v) {
        switch (v.getId()) {
            case R.id.check_img:
                // Any tag other than null or "success" blocks the dialog. With no tag, or after an
                // earlier successful signature, the contract can be signed again, and the result
                // is routed to image3View.
                if (mContentUi.checkImage.getTag() != null && !"success".equals(mContentUi.checkImage.getTag())) {
                } else {
                    pendingImageView = mContentUi.image3View;
                    showContractDialog();
                }
                break;
            case R.id.agreement:
            case R.id.constitution:
                TextView view = (TextView) v;
                // Passes the tapped view's text and its tag, turned into a string, to openWebInfo.
                ActivityNavigator.openWebInfo(this, view.getText().toString(), view.getTag() + "");
                break;
            case R.id.imagepic_1:
            case R.id.imagepic_2:
                // Opens the selector for one card side. pendingImageView is set right after, so
                // when the result arrives later through onActivityResult the upload knows which
                // side it belongs to.
                ImageSelectorActivity.start(this, 1, 2, true, true, true);
                pendingImageView = (ImageView) v;
                break;
            case R.id.submit:

                // Checks run top to bottom and stop at the first missing value, each with its own
                // toast. Nothing is sent until every text field, the mobile number, each spinner,
                // both card photos and the signature are in place.
                String userName = mContentUi.nameView.getText().toString();
                if (TextUtils.isEmpty(userName)) {
                    mContentUi.showToastMessage("请输入姓名");
                    return;
                }

                String userIdCard = mContentUi.idCardNumberView.getText().toString();
                if (TextUtils.isEmpty(userIdCard)) {
                    mContentUi.showToastMessage("请输入身份证号");
                    return;
                }

                String houseAddress = mContentUi.addressView.getText().toString();
                if (TextUtils.isEmpty(houseAddress)) {
                    mContentUi.showToastMessage("请输入住宅地址");
                    return;
                }

                String companyName = mContentUi.companyNameView.getText().toString();
                if (TextUtils.isEmpty(companyName)) {
                    mContentUi.showToastMessage("请输入公司名称");
                    return;
                }

                String companyAddress = mContentUi.companyAddressView.getText().toString();
                if (TextUtils.isEmpty(companyAddress)) {
                    mContentUi.showToastMessage("请输入公司地址");
                    return;
                }

                String companyPhone = mContentUi.companyPhoneView.getText().toString();
                if (TextUtils.isEmpty(companyPhone)) {
                    mContentUi.showToastMessage("请输入公司电话");
                    return;
                }

                String contactName = mContentUi.contactNameView.getText().toString();
                if (TextUtils.isEmpty(contactName)) {
                    mContentUi.showToastMessage("请输入联系人名称");
                    return;
                }

                String contactPhone = mContentUi.contactPhoneView.getText().toString();
                if (TextUtils.isEmpty(contactPhone)) {
                    mContentUi.showToastMessage("请输入联系人电话");
                    return;
                }

                String idCardExpiration = mContentUi.idCardExpirationView.getText().toString();
                if (TextUtils.isEmpty(idCardExpiration)) {
                    mContentUi.showToastMessage("请选择身份证到期日期");
                    return;
                }

                String jobName = mContentUi.jobNameView.getText().toString();
                if (TextUtils.isEmpty(jobName)) {
                    mContentUi.showToastMessage("请输入职业");
                    return;
                }

                String job = mContentUi.jobPostView.getText().toString();
                if (TextUtils.isEmpty(job)) {
                    mContentUi.showToastMessage("请输入职务");
                    return;
                }

                String incomeBeforeTax = mContentUi.jobIncomeView.getText().toString();
                if (TextUtils.isEmpty(incomeBeforeTax)) {
                    mContentUi.showToastMessage("请输入税前年收入");
                    return;
                }

                String mobile = mContentUi.phoneView.getText().toString();
                // Unlike the text fields above, which only need to be non-empty, the phone must
                // pass ValidateUtil.isMobile.
                if (!ValidateUtil.isMobile(mobile)) {
                    mContentUi.showToastMessage("请输入手机号码");
                    return;
                }

                String verifyCode = mContentUi.verifyCodeView.getText().toString();
                if (TextUtils.isEmpty(verifyCode)) {
                    mContentUi.showToastMessage("请输入手机验证码");
                    return;
                }
                // Each spinner keeps its selected text in its tag. A value that still starts with
                // the "please choose" prompt means nothing was picked.
                String maritalStatus = mContentUi.weddingSpinner.getTag().toString();
                if (maritalStatus.startsWith("请选择")) {
                    mContentUi.showToastMessage("请选择婚姻情况");
                    return;
                }

                String houseSituation = mContentUi.houseSituationSpinner.getTag().toString();
                if (houseSituation.startsWith("请选择")) {
                    mContentUi.showToastMessage("请选择住宅情况");
                    return;
                }

                String contactRelation = mContentUi.relationSpinner.getTag().toString();
                if (contactRelation.startsWith("请选择")) {
                    mContentUi.showToastMessage("请选择与申请人关系");
                    return;
                }

                String education = mContentUi.educationSpinner.getTag().toString();
                if (education.startsWith("请选择")) {
                    mContentUi.showToastMessage("请选择教育程度");
                    return;
                }

                String companyType = mContentUi.jobNatureSpinner.getTag().toString();
                if (companyType.startsWith("请选择")) {
                    mContentUi.showToastMessage("请选择单位性质");
                    return;
                }

                if (TextUtils.isEmpty(idCardFrontUrl)) {
                    mContentUi.showToastMessage("请上传身份证正面照");
                    return;
                }
                if (TextUtils.isEmpty(idCardBackUrl)) {
                    mContentUi.showToastMessage("请上传身份证背面照");
                    return;
                }
                // Only the tag "success", set when the signature upload succeeds, lets the form
                // through.
                if (mContentUi.checkImage.getTag() != null && "success".equals(mContentUi.checkImage.getTag())) {
                } else {
                    mContentUi.showToastMessage("请同意并签署小贷卡领用合约");
                    return;
                }
                // Keys are the server field names. The values are added to the same actor on every
                // submit that passes the checks.
                applyActor.addParam("userName", userName);
                applyActor.addParam("idCardNo", userIdCard);
                applyActor.addParam("maritalStatus", maritalStatus);
                applyActor.addParam("education", education);
                applyActor.addParam("houseAddress", houseAddress);
                applyActor.addParam("companyName", companyName);
                applyActor.addParam("companyAddress", companyAddress);
                applyActor.addParam("companyTel", companyPhone);
                applyActor.addParam("contactName", contactName);
                applyActor.addParam("contactMobile", contactPhone);
                applyActor.addParam("contactRelation", contactRelation);
                applyActor.addParam("mobile", mobile);
                applyActor.addParam("idCardExpiryDate", idCardExpiration);
                applyActor.addParam("houseSituation", houseSituation);
                applyActor.addParam("occupation", jobName);
                applyActor.addParam("companyType", companyType);
                applyActor.addParam("position", job);
                applyActor.addParam("incomePerYear", incomeBeforeTax);
                applyActor.addParam("idcard_front", idCardFrontUrl);
                applyActor.addParam("idcard_back", idCardBackUrl);
                applyActor.addParam("autograph", signatureUrl);
                applyActor.reExecute();
                break;
            case R.id.request_idcard_expiration:
                // Id 0 is passed to the picker; the chosen date comes back through pickerListener.
                choosePicker(0).show(getFragmentManager(), "dialog");
                break;
            case R.id.send_v_code:
                // Spaces are stripped before the number is validated and sent, so a number typed
                // with spaces still passes.
                String phone = mContentUi.phoneView.getText().toString().replace(" ", "");
                if (!ValidateUtil.isMobile(phone)) {
                    mContentUi.showToastMessage("请输入手机号");
                    return;
                }
                captchaActor.addParam("mobile", phone);
                captchaActor.addParam("sms_type", "login");
                captchaActor.reExecute(captchaCallback);
                break;
            case R.id.btn_left_back:
                finish();
                break;
        }
    }

    /**
     * Formats the picked expiry date as a four-digit year, month and day joined by dashes; this is
     * the value later sent as idCardExpiryDate.
     */
    public SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * Cancelling leaves the field unchanged, so submit still rejects an empty expiry date.
     */
    DialogActionListener pickerListener = new DialogActionListener() {
        @Override
        public void onDoneClick(BaseDialogFragment fragment) {
            Calendar calendar = ((DateTimePickerFragment) fragment).getSelectedDate();
            mContentUi.idCardExpirationView.setText(dateFormat.format(calendar.getTime()));
        }

        @Override
        public void onCancelClick(BaseDialogFragment fragment) {

        }
    };

    @Override
    public LoanRequestPage createUI() {
        return new LoanRequestPage(this);
    }

    @Override
    protected void onDestroy() {
        // Drops pending countdown messages so that none reach the page after the activity is gone.
        countdownHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    // 验证码倒计时，what 为剩余秒数
    Handler countdownHandler = new Handler() {
        // Each message's what holds the seconds left. A nonzero value is decremented, shown, and
        // sent again one second later; zero re-enables the button. Starting from 90, the text runs
        // from 89 down to 0, and the button comes back about 90 seconds after the code was sent.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                mContentUi.sendVCodeView.setEnabled(true);
                mContentUi.sendVCodeView.setText("发送取验证码");
            } else {
                msg.what = msg.what - 1;
                mContentUi.sendVCodeView.setText("请" + msg.what + "秒后重试");
                countdownHandler.sendEmptyMessageDelayed(msg.what, 1000);
            }
        }
    };
    /**
     * Errors go to dealError. On success the send button is disabled and the countdown starts;
     * otherwise the server message is shown.
     */
    EmptyActorCallBack<CBaseResponse> captchaCallback = new EmptyActorCallBack<CBaseResponse>() {
        @Override
        public void onError(CBaseResponse result) {
            dealError(result);
        }

        @Override
        public void beginNetLoad() {
            mContentUi.showProgress("正在发送...");
        }

        @Override
        public void complete() {
            // Checks that the page is not null before dismissing the progress.
            if (mContentUi != null) {
                mContentUi.dismissProgress();
            }
        }

        @Override
        public void resultFromNet(CBaseResponse result) {
            if ("y".equals(result.status)) {
                // 成功，开始倒计时
                mContentUi.sendVCodeView.setEnabled(false);
                // 60 + 30 gives a countdown of 90 seconds.
                countdownHandler.sendEmptyMessage(60 + 30);
            } else {
                mContentUi.showToastMessage(result.info);
            }
        }
    };



    /**
     * Builds a signed parameter set, then posts the file under the form field "upload_name". The
     * URL fields and views are updated inside a Runnable posted to CApplication's main handler.
     * Failures and exceptions are only printed or shown as a toast, and the URL fields keep their
     * old values.
     */
    public void uploadImage(String imagePath) {
        try {
            BitmapFactory.Options opts = new BitmapFactory.Options();
            opts.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(imagePath, opts);
            File file = new File(imagePath);
            // TreeMap keeps its keys sorted, so the string to sign is built in key order; any
            // "sign" entry and any null value are left out of it.
            TreeMap<String, String> params = new TreeMap<>();
            params.put("appid", "YOUR_APP_ID");
            // 按键顺序拼接参数后生成签名
            String start = "";
            Set<Map.Entry<String, String>> entrys = params.entrySet();
            for (Map.Entry<String, String> entry : entrys) {
                if (!"sign".equals(entry.getKey()) && entry.getValue() != null) {
                    start = start + SignUtil.buildPart(entry.getKey(), entry.getValue().toString());
                }
            }
            // The digest is added as "sign" only after signing, so it never covers itself.
            String sign = SignUtil.digest(start);
            params.put("sign", sign);
            String key = "upload_name";
            // The array is sized to the map, which now holds the sign entry too, and is filled in
            // the same sorted order.
            HttpClient.Param[] p = new HttpClient.Param[params.size()];
            entrys = params.entrySet();
            int i = 0;
            for (Map.Entry<String, String> entry : entrys) {
                p[i] = new HttpClient.Param(entry.getKey(), entry.getValue());
                i++;
            }
            HttpClient.getInstance().postFiles("https://api.server.example//api/imgupload/index", new Callback() {
                @Override
                public void onFailure(Call call, IOException error) {
                    error.printStackTrace();
                    mContentUi.showToastMessage("上传失败");
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    // A missing body leaves the upload with no message and no state change.
                    if (response.body() != null) {
                        String resultStr = response.body().string();
                        System.out.println(resultStr);
                        final UploadResponse uploadResponse = gson.fromJson(resultStr, UploadResponse.class);
                        if ("y".equals(uploadResponse.status)) {
                            // With no pending view the result is dropped without a toast.
                            if (pendingImageView != null) {
                                mContentUi.showToastMessage("上传成功");
                                CApplication.getMainHandler().post(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Compares view identity to pick the field: image1View
                                        // goes to the front card URL and image2View to the back.
                                        // image3View goes to the signature, which also marks
                                        // checkImage with the "success" tag that submit looks for.
                                        if (mContentUi.image1View == pendingImageView) {
                                            idCardFrontUrl = uploadResponse.getData().getThumb_img_url();
                                        } else if (mContentUi.image2View == pendingImageView) {
                                            idCardBackUrl = uploadResponse.getData().getThumb_img_url();
                                        } else if (mContentUi.image3View == pendingImageView) {
                                            signatureUrl = uploadResponse.getData().getThumb_img_url();
                                            mContentUi.checkImage.setImageResource(R.drawable.pay_choice_2);
                                            mContentUi.checkImage.setTag("success");
                                        }
                                        // Displays the returned thumbnail in the view that started
                                        // the upload.
                                        mContentUi.showImage(uploadResponse.getData().getThumb_img_url(), pendingImageView);
                                    }
                                });
                            }
                        } else {
                            mContentUi.showToastMessage("上传失败");
                        }
                    }
                }
            }, new File[]{file}, new String[]{key}, p);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Parses upload responses inside uploadImage's callback.
     */
    Gson gson = new Gson();

    /**
     * Writes the drawn signature as a JPEG at quality 90 under tempsign on external storage, named
     * by a random UUID, then hands its path to uploadImage. Any failure is shown as a toast with
     * the exception message, and nothing is uploaded.
     */
    private void saveSignature(SignatureView signatureView) {

        Bitmap bitmap = signatureView.getCanvasBitmap();
        String path = Environment.getExternalStorageDirectory().toString();
        OutputStream fout = null;
        File file = new File(path + "/tempsign");
        // mkdirs also returns false when the folder already exists, so this log does not stop the
        // save.
        if (!file.mkdirs()) {
            Log.e("LOG_TAG", "Directory not created");
        }
        String fileName = UUID.randomUUID().toString() + ".jpg";
        File imageFile = new File(file, fileName);
        if (imageFile.exists()) {
            imageFile.delete();
        }
        try {
            fout = new FileOutputStream(imageFile);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fout);
            fout.flush();
            fout.close();
            // Called only after the stream is flushed and closed, so the upload reads the complete
            // file.
            uploadImage(imageFile.getPath());
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this, e.getMessage(), Toast.LENGTH_LONG).show();
        }

    }
}
