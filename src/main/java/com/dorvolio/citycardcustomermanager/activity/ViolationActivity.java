/*
 * Runs a traffic violation inquiry form. createActors loads the plate type options, prepares the
 * submit actor and fetches a captcha image. submitInquiry checks the inputs, copies the plate
 * type, plate number, region, engine number and captcha into inquiryActor, and sends it.
 * submitCallback shows the result text on success or toasts the server's message otherwise. The
 * change button fetches a new captcha through the same captchaActor.
 */
package com.dorvolio.citycardcustomermanager.activity;

import android.text.TextUtils;
import android.view.View;

import com.dorvolio.citycardcustomermanager.R;
import com.dorvolio.citycardcustomermanager.callback.EmptyActorCallBack;
import com.dorvolio.citycardcustomermanager.callback.SignedActor;
import com.dorvolio.citycardcustomermanager.page.ViolationUi;
import com.dorvolio.citycardcustomermanager.response.CBaseResponse;
import com.dorvolio.citycardcustomermanager.response.ViolationCapchaResponse;
import com.dorvolio.citycardcustomermanager.response.ViolationTypeResponse;
import com.ralletor.model.BaseActor;

public class ViolationActivity extends BaseActivity<ViolationUi> {

    /**
     * Created once and reused for every submit, with its params added again before each reExecute.
     */
    SignedActor inquiryActor;

    SignedActor captchaActor;

    @Override
    public void createActors() {
        super.createActors();
        BaseActor actor = new SignedActor<>(BaseActor.ModelOptions.buildModelOption("https://app.example//api/civilianlife/violation_inquiry").setPostMethod().setUseDBCacheEnable(true));
        actor.setmActorCall(inquiryCallback);
        // The network request below runs whatever dbexecute returns, so cached plate types can
        // show first and are then redrawn from the reply.
        actor.dbexecute();
        actor.reExecute();

        inquiryActor = new SignedActor<>(BaseActor.ModelOptions.buildModelOption("https://app.example//api/civilianlife/violation_inquiry_do").setPostMethod().setUseSplitPageEnable(true));
        inquiryActor.setmActorCall(submitCallback);

        captchaActor = new SignedActor<>(BaseActor.ModelOptions.buildModelOption("https://app.example//api/civilianlife/get_captcha").setPostMethod().setUseSplitPageEnable(true));
        captchaActor.setmActorCall(captchaCallback);
        captchaActor.reExecute();
    }

    EmptyActorCallBack<ViolationTypeResponse> inquiryCallback = new EmptyActorCallBack<ViolationTypeResponse>() {
        @Override
        public boolean resultFromDb(ViolationTypeResponse object) {
            if ("y".equals(object.getStatus())) {
                mContentUi.showViolationTypes(object);
            }
            // Returns true whatever the status is, without consulting the base callback.
            return true;
        }

        @Override
        public void resultFromNet(ViolationTypeResponse object) {
            super.resultFromNet(object);
            if ("y".equals(object.getStatus())) {
                mContentUi.showViolationTypes(object);
            }
        }
    };

    EmptyActorCallBack<CBaseResponse> submitCallback = new EmptyActorCallBack<CBaseResponse>() {
        @Override
        public void resultFromNet(CBaseResponse object) {
            if ("y".equals(object.getStatus())) {
                // On success the server's info text becomes the visible result. A later failed
                // submit only toasts, so any earlier result stays on screen.
                mContentUi.resultText.setText(object.getInfo());
                mContentUi.resultText.setVisibility(View.VISIBLE);
            } else {
                mContentUi.showToastMessage(object.getInfo());
            }
        }
    };

    public void submitInquiry() {
        String car = mContentUi.carNumberInput.getText().toString();
        String frameNo = mContentUi.engineNumberInput.getText().toString();
        String captcha = mContentUi.captchaInput.getText().toString();
        // The plate number is checked first, so with both fields blank only the plate prompt
        // appears.
        if (TextUtils.isEmpty(mContentUi.carNumberInput.getText().toString())) {
            mContentUi.showToastMessage("请输入车牌号");
            return;
        }
        if (TextUtils.isEmpty(frameNo)) {
            mContentUi.showToastMessage("请输入发动机后六位");
            return;
        }
        if (TextUtils.isEmpty(frameNo)) {
            mContentUi.showToastMessage("请输入发动机后六位");
            return;
        }

        // Every field is read fresh from the form at submit time, including the selector value and
        // the page's current region.
        inquiryActor.addParam("hpzl", mContentUi.plateTypeSelector.getValue());
        inquiryActor.addParam("hphm", car);
        inquiryActor.addParam("region", mContentUi.region);
        inquiryActor.addParam("fdjh", frameNo);
        inquiryActor.addParam("captcha", captcha);
        inquiryActor.reExecute();
    }

    @Override
    public void things(View view) {
        int id = view.getId();
        if (id == R.id.btn_left_back) {
            finish();
        } else if (id == R.id.submit) {
            submitInquiry();
        } else if (id == R.id.btn_change) {
            // Reruns the captcha request unchanged, and captchaCallback swaps in the new image.
            captchaActor.reExecute();
        }
    }

    EmptyActorCallBack<ViolationCapchaResponse> captchaCallback = new EmptyActorCallBack<ViolationCapchaResponse>() {
        @Override
        public void resultFromNet(ViolationCapchaResponse object) {
            if ("y".equals(object.getStatus())) {
                // The captcha file path from the reply is appended to the site base to form the
                // image URL, and nothing is shown unless the status is "y".
                mContentUi.showCaptcha("https://app.example//" + object.getData().getCaptcha_file());
            }
        }
    };

    @Override
    public ViolationUi createUI() {
        return new ViolationUi(this);
    }
}
