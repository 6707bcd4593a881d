/*
 * Submits a review for an ordered item with a star rating, text, and up to three uploaded images.
 * createActors prepares the comment request with the order, member and goods ids, plus the
 * evaluate id when the intent has one. Tapping an image slot records the slot in imageIndex and
 * asks for storage permission. When permission is granted the image picker opens, and the picked
 * path arrives in onActivityResult. That path is uploaded on a background thread, and the server's
 * image id is kept in imageIds at the slot. Sending adds the filled image ids, rating and text to
 * the same request, runs it, and finishes the screen on success.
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
import com.dorvolio.citycardcustomermanager.page.CommentPage;
import com.dorvolio.citycardcustomermanager.response.CBaseResponse;
import com.dorvolio.citycardcustomermanager.response.UploadResponse;
import com.ralletor.app.CApplication;
import com.ralletor.data.HttpClient;
import com.ralletor.data.HttpClient.Param;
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

public class CommentsActivity extends BaseActivity<CommentPage> {
    SignedActor commentActor;
    @Override
    public void createActors() {
        super.createActors();
        commentActor = new SignedActor(BaseActor.ModelOptions.buildModelOption("https://api.example//api/order/comment_do").setPostMethod().setUseSplitPageEnable(false));
        commentActor.setmActorCall(commentCallback);
        commentActor.addParam("order_code",getIntent().getStringExtra("order_code"));
        // A loaded profile is required here; this screen does no login check.
        commentActor.addParam("member_id", MainApplication.getProfile().getMember_id());
        commentActor.addParam("goods_id", getIntent().getStringExtra("goods_id"));
        String evluete_id = getIntent().getStringExtra("evaluate_id");
        // evaluate_id is sent only when the intent carries a non-empty one.
        if(!TextUtils.isEmpty(evluete_id)){
            commentActor.addParam("evaluate_id", evluete_id);
        }
    }

    EmptyActorCallBack<CBaseResponse> commentCallback = new EmptyActorCallBack<CBaseResponse>(){
        @Override
        public void onError(CBaseResponse data) {
            super.onError(data);
            mContentUi.showToastMessage(data.info);
        }

        @Override
        public void resultFromNet(CBaseResponse combineResponse) {
            super.resultFromNet(combineResponse);
            if("y".equals(combineResponse.status)){
                mContentUi.showToastMessage("评论成功");
                CommentsActivity.this.finish();
            }else{
                mContentUi.showToastMessage(combineResponse.info);
            }
        }

        @Override
        public void beginNetLoad() {
            mContentUi.showProgress("正在提交");
        }

        @Override
        public void complete() {
            mContentUi.dismissProgress();
        }
    };

    @Override
    public void getPermissionFail(int requestCode) {
        finish();
    }

    @Override
    public void getPermissionSuccess(int requestCode) {
        ImageSelectorActivity.start(CommentsActivity.this, 1, 2, true, true, false);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // -1 is Activity.RESULT_OK, and 66 is the request code this screen accepts as a picker
        // result. Only the first path in "outputList" is uploaded; an empty list does nothing.
        if(resultCode == -1){
            if(requestCode == 66){
                final ArrayList<String> paths = (ArrayList<String>) data.getSerializableExtra("outputList");
                if(paths.size()!=0){
                    // The upload runs on its own thread so that bound decoding and request setup
                    // stay off the main thread.
                    new Thread() {
                        @Override
                        public void run() {
                            uploadImage(paths.get(0));
                        }
                    }.start();
                }
            }
        }
    }

    @Override
    public void things(View v) {
        switch (v.getId()){
            case R.id.btn_left_back:
                finish();
                break;
            case R.id.image1:
                // imageIndex is read when the upload starts, so the result fills the slot that was
                // tapped for it.
                imageIndex = 0;
                new PermissionHelper().requestPermission(this, this, PermissionHelper.storageRequestCode, 1000);
                break;
            case R.id.image2:
                new PermissionHelper().requestPermission(this, this, PermissionHelper.storageRequestCode, 1000);
                imageIndex = 1;
                break;
            case R.id.image3:
                new PermissionHelper().requestPermission(this, this, PermissionHelper.storageRequestCode, 1000);
                imageIndex = 2;
                break;
            case R.id.comment_send:
                // Only slots that got an image id are sent, as card1 to card3 in slot order; an
                // unfilled slot adds no parameter.
                if (!TextUtils.isEmpty(imageIds[0])){
                    commentActor.addParam("card1", imageIds[0]);
                }
                if (!TextUtils.isEmpty(imageIds[1])){
                    commentActor.addParam("card2", imageIds[1]);
                }
                if (!TextUtils.isEmpty(imageIds[2])){
                    commentActor.addParam("card3", imageIds[2]);
                }
                // The bar's float rating is sent as-is with the typed text, and the same actor is
                // re-executed on each tap.
                commentActor.addParam("evaluate", mContentUi.ratingBar.getRating());
                commentActor.addParam("content", mContentUi.commentInput.getText().toString());
                commentActor.reExecute();
                break;
        }
    }

    /**
     * imageIndex is written by the click handler and read when an upload starts. imageIds holds
     * one server image id per slot and is null until that slot's upload succeeds.
     */
    int imageIndex = 0;
    String[] imageIds = new String[3];
    public void uploadImage(String image) {
        // The callbacks below run later, on other threads, so they use this local copy and not the
        // field.
        final int slot = imageIndex;
        try{
            BitmapFactory.Options options = new BitmapFactory.Options();
            // With inJustDecodeBounds only the image dimensions are read; no bitmap pixels are
            // loaded.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(image, options);
            // A TreeMap keeps the keys sorted, so both the signed string and the parameter array
            // follow key order.
            TreeMap<String, String> orderMap = new TreeMap<>();
            orderMap.put("appid", "YOUR_APP_ID");
            // Sign the sorted parameters, leaving out the signature itself
            String s = "";
            for (Map.Entry<String, String> entry : orderMap.entrySet()) {
                if (!"sign".equals(entry.getKey())) {
                    if (entry.getValue() != null) {
                        s += SignUtil.buildPart(entry.getKey(), entry.getValue().toString());
                    }
                }
            }

            // sign is put in only after the string is built, so it is sent but never signed
            // itself.
            orderMap.put("sign", SignUtil.digest(s));

            // The array size includes sign, since the map already holds it at this point.
            Param[] params = new Param[orderMap.size()];
            int i = 0;
            for (Map.Entry<String, String> entry : orderMap.entrySet()) {
                params[i] = new Param(entry.getKey(), entry.getValue());
                i++;
            }
            // Sends the single picked file together with the signed parameters as one upload.
            HttpClient.getInstance().upload("https://api.example//api/imgupload/index", new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    e.printStackTrace();
                    mContentUi.showToastMessage("上传失败");
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    if (response.body() != null) {
                        // The body can be read only once, so it is kept in s before parsing.
                        final String s = response.body().string();
                        final UploadResponse result = gson.fromJson(s, UploadResponse.class);
                        if ("y".equals(result.status)) {
                            mContentUi.showToastMessage("上传成功");
                            // The id is stored as text by concatenating it with an empty string,
                            // so the submit step can test it with TextUtils.isEmpty.
                            imageIds[slot] = "" + result.getData().getImgs_id();
                            // OkHttp calls onResponse on a background thread, so the thumbnail
                            // update is posted to the main handler.
                            CApplication.getMainHandler().post(new Runnable() {
                                @Override
                                public void run() {
                                    mContentUi.setImage(result.getData().getThumb_img_url(),slot);
                                }
                            });
                        } else {
                            mContentUi.showToastMessage("上传失败");
                        }
                    }
                }
            }, new File[]{new File(image)}, new String[]{"upload_name"}, params);
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * One Gson instance parses every upload response.
     */
    Gson gson = new Gson();
    @Override
    public CommentPage createUI() {
        return new CommentPage(this);
    }

}
