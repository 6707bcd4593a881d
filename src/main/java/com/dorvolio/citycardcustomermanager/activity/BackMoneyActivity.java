/*
 * Collects a refund request for one order passed in the starting intent, lets the user attach up
 * to three images, and submits everything through one signed actor. createActors seeds the actor
 * with member and order ids. Each image tap records a slot in imageIndex and asks for storage
 * permission; the picked file is then uploaded on a background thread, and its response stores an
 * image id in picIds and shows the thumbnail. Tapping send opens a confirm dialog that checks
 * three text fields, adds them and the three picIds entries to the actor, and calls reExecute; the
 * network result shows its message and closes the screen.
 */
package com.dorvolio.citycardcustomermanager.activity;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.View;

import com.google.gson.Gson;
import com.image.view.ImageSelectorActivity;
import com.dorvolio.citycardcustomermanager.MainApplication;
import com.dorvolio.citycardcustomermanager.R;
import com.dorvolio.citycardcustomermanager.callback.EmptyActorCallBack;
import com.dorvolio.citycardcustomermanager.callback.SignUtil;
import com.dorvolio.citycardcustomermanager.callback.SignedActor;
import com.dorvolio.citycardcustomermanager.entity.OrderinfoBean;
import com.dorvolio.citycardcustomermanager.page.RefundPage;
import com.dorvolio.citycardcustomermanager.response.CBaseResponse;
import com.dorvolio.citycardcustomermanager.response.UploadResponse;
import com.ralletor.app.CApplication;
import com.ralletor.data.HttpClient;
import com.ralletor.model.BaseActor;
import com.ralletor.permission.PermissionHelper;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Map;
import java.util.TreeMap;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class BackMoneyActivity extends BaseActivity<RefundPage> {
    /**
     * Holds the order params added in createActors; the send handler adds more params to this same
     * instance before reExecute.
     */
    SignedActor actor;

    /**
     * Handles the refund result: shows the server's info text, then closes this activity, which
     * also unregisters the finish receiver set up in BaseActivity.
     */
    EmptyActorCallBack<CBaseResponse> callback = new EmptyActorCallBack<CBaseResponse>(){
        @Override
        public void resultFromNet(CBaseResponse response) {
            super.resultFromNet(response);
            mContentUi.showToastMessage(response.getInfo());
            BackMoneyActivity.this.finish();
        }
    };


    @Override
    public void createActors() {

        actor = new SignedActor<>(BaseActor.ModelOptions.buildModelOption("https://shop.example//api/order/refund_apply").setPostMethod());
       // The caller must put an OrderinfoBean under "item"; if it is missing, item is null and the
       // next lines throw.
       OrderinfoBean item = (OrderinfoBean) getIntent().getSerializableExtra("item");
        actor.addParam("member_id",MainApplication.getProfile().getMember_id());
        actor.addParam("order_code",item.getOrder_code());
        actor.addParam("order_id",item.getOrder_id());
        actor.setmActorCall(callback);
        // Shows the order code and paid amount read from the same bean.
        mContentUi.orderCodeView.setText(item.getOrder_code());
        mContentUi.moneyView.setText(item.getPay_money());
    }

    @Override
    public void getPermissionFail(int requestCode) {
        // A denied storage permission closes the whole refund screen, not only the picker flow.
        finish();
    }

    /**
     * Slot 0 to 2 that the next upload fills; set by the image taps and read once at the start of
     * uploadImage.
     */
    int imageIndex =0;
    @Override
    public void getPermissionSuccess(int requestCode) {
        // Opens the external image picker; onActivityResult below acts only on RESULT_OK with
        // request code 66.
        ImageSelectorActivity.start(this, 1, 2, true, true, false);
    }

    @Override protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
        if(resultCode == RESULT_OK){
            if(requestCode==66){

                // Only the first path of "outputList" is uploaded; an empty list ends here with
                // nothing sent.
                final ArrayList<String> list = (ArrayList<String>) data.getSerializableExtra("outputList");
                if(list.size()==0){
                    return;
                }

                // The upload runs off the main thread; uploadImage reads imageIndex as soon as it
                // starts, so the slot is whatever the last image tap set.
                Thread thread = new Thread(){
                    @Override
                    public void run() {
                        uploadImage(list.get(0));
                    }
                };
                thread.start();

            }

        }
    }
    @Override
    public void things(View view) {
        super.things(view);
        switch (view.getId()){

            case R.id.image1:
                imageIndex=0;
                // Each image tap pairs a slot index with a storage permission request; success
                // opens the picker for that slot.
                new PermissionHelper().requestPermission(BackMoneyActivity.this, this, PermissionHelper.storageRequestCode, 1000);
                break;

            case R.id.image2:
                new PermissionHelper().requestPermission(BackMoneyActivity.this, this, PermissionHelper.storageRequestCode, 1000);
                imageIndex=1;
                break;

            case R.id.image3:
                new PermissionHelper().requestPermission(BackMoneyActivity.this, this, PermissionHelper.storageRequestCode, 1000);
                imageIndex=2;
                break;

            case R.id.comment_send:
                mContentUi.showConfirmDialog(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Checked in order reason, carrier name, tracking number; the first empty
                        // one shows a prompt and returns without touching the actor.
                        String backDesc = mContentUi.backDescView.getText().toString();
                        if(TextUtils.isEmpty(backDesc)){
                            mContentUi.showToastMessage("请输入退款原因");
                            return;
                        }
                        String company = mContentUi.companyView.getText().toString();
                        if(TextUtils.isEmpty(company)){
                            mContentUi.showToastMessage("请输入货运公司名称");
                            return;
                        }
                        String tCode = mContentUi.tCodeView.getText().toString();
                        if(TextUtils.isEmpty(tCode)){
                            mContentUi.showToastMessage("请输入货运单号");
                            return;
                        }

                        // Params accumulate on the shared actor; a slot whose upload never
                        // succeeded is still null in picIds when added here.
                        actor.addParam("reason",backDesc);
                        actor.addParam("logistics",company);
                        actor.addParam("express_number",tCode);
                        actor.addParam("pic1",picIds[0]);
                        actor.addParam("pic2",picIds[1]);
                        actor.addParam("pic3",picIds[2]);
                        actor.reExecute();
                    }

                },"您确定要取消订单","退货申请");
                break;

        }
    }

    Gson gson = new Gson();
    /**
     * One image id per slot, written by upload callbacks and read when send is confirmed.
     */
    String[] picIds = new String[3];
    public void uploadImage(String url){
        final int slot = imageIndex;
        try {
            final BitmapFactory.Options options = new BitmapFactory.Options();
            // Decodes only the image bounds into options, without allocating a bitmap.
            options.inJustDecodeBounds = true;

            BitmapFactory.decodeFile(url, options);
            TreeMap<String,Object> treeMap = new TreeMap<>();
            treeMap.put("appid", "YOUR_APP_ID");
            // 按键名顺序拼接参数后计算签名
            String m = "";
            for (Map.Entry<String,Object> item : treeMap.entrySet()
                    ) {
                // The sign key and null values are left out of the signed string; with only appid
                // present, m is the single part built from appid.
                if(!"sign".equals(item.getKey())){
                    if(item.getValue()!=null){
                        m+= SignUtil.buildPart(item.getKey(),item.getValue().toString());
                    }
                }
            }
            String sign = SignUtil.digest(m);
            treeMap.put("sign",sign);
            // Sized after sign is added, so here it holds two entries in key order, appid then
            // sign.
            HttpClient.Param[] params = new HttpClient.Param[treeMap.size()];
            int index = 0;
            for (Map.Entry<String,Object> item : treeMap.entrySet()
                    ) {
                params[index] = new HttpClient.Param(item.getKey(),item.getValue());
                index++;
            }

            // Posts the file under field name upload_name plus the signed params; setImage is
            // posted to the main handler because this callback may run on a network thread.
            HttpClient.getInstance().upload("https://shop.example//api/imgupload/index", new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    e.printStackTrace();
                    mContentUi.showToastMessage("上传失败");
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    // A null body is ignored without any message; a status other than "y" shows
                    // the failure toast.
                    if(response.body()!=null){
                        String string = response.body().string();
                        final UploadResponse uploadResponse = gson.fromJson(string,UploadResponse.class);
                        if("y".equals(uploadResponse.status)){
                            mContentUi.showToastMessage("上传成功");
                            // The slot is taken when the upload starts, so the id goes to the
                            // slot that started this upload.
                            picIds[slot] = uploadResponse.getData().getImgs_id()+"";
                            CApplication.getMainHandler().post(new Runnable() {
                                @Override
                                public void run() {
                                    mContentUi.setImage(uploadResponse.getData().getThumb_img_url(),slot);
                                }
                            });
                        }else{
                            mContentUi.showToastMessage("上传失败");
                        }
                    }
                }
            }, new File[]{
                    new File(url)
            }, new String[]{
                    "upload_name"

            }, params);
        } catch (Exception e) {
            // Errors while building the request are only printed; the user sees no message and the
            // slot keeps its old value.
            e.printStackTrace();
        }
    }

    @Override
    public RefundPage createUI() {
        // Supplies the page whose views, such as orderCodeView, moneyView and the text fields,
        // this activity reads and fills.
        return new RefundPage(this);
    }
}
