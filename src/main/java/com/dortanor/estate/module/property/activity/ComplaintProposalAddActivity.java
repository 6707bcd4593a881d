/*
 * Screen for filing a complaint or suggestion: the user picks a house and a complaint type, types
 * text and may attach up to eight images, then submits through the injected presenter. The image
 * list keeps an empty-path item at index 0 as the add tile while fewer than eight images are
 * present. On submit with images, they are uploaded first, and the presenter's uploadSuccess
 * callback passes the returned URLs into submitComplaint. With no images, the add button calls
 * submitComplaint directly. A successful add posts a refresh event on RxBus and closes the screen.
 */
package com.dortanor.estate.module.property.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.Builder.AlbumBuilder;
import com.jakewharton.rxbinding2.view.RxView;
import com.dortanor.estate.R;
import com.dortanor.estate.base.BaseActivity;
import com.dortanor.estate.base.RxLifecycleUtils;
import com.dortanor.estate.component.RxBus;
import com.dortanor.estate.model.bean.common.ImageItem;
import com.dortanor.estate.model.bean.property.ComplaintTypeItemBean;
import com.dortanor.estate.model.bean.user.UserPropertyItemBean;
import com.dortanor.estate.model.event.EventCode;
import com.dortanor.estate.model.event.RefreshEvent;
import com.dortanor.estate.model.http.bean.property.ApiComplaintAdd;
import com.dortanor.estate.module.common.adapter.UploadImageAdapter;
import com.dortanor.estate.module.property.contract.ComplaintProposalAddContract;
import com.dortanor.estate.module.property.presenter.ComplaintProposalAddPresenter;
import com.dortanor.estate.module.user.activity.UserPropertyActivity;
import com.dortanor.estate.utils.RecyclerViewHelper;
import com.dortanor.estate.utils.SpUtil;
import com.dortanor.estate.utils.SpanUtils;
import com.dortanor.estate.utils.ToastUtil;
import com.dortanor.estate.widgets.MarqueeTextView;
import com.dortanor.estate.widgets.picker.GlideEngine;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * <p>功能描述</p>：创建投诉建议
 */
public class ComplaintProposalAddActivity extends BaseActivity<ComplaintProposalAddPresenter> implements ComplaintProposalAddContract.View {
    private MarqueeTextView tipsView;
    private RecyclerView imageList;
    private ConstraintLayout typeLayout;
    private TextView typeText;
    private ConstraintLayout houseLayout;
    private TextView houseText;
    private EditText complaintInput;
    private Button addButton;

    /**
     * Backing list for the image strip; index 0 holds the add tile (an ImageItem with an empty
     * path) until eight images are present, and handlers edit the data list directly before
     * calling notifyDataSetChanged.
     */
    private UploadImageAdapter imageAdapter;
    /**
     * Set from the ZFID of the house returned for request 4112 and sent as ZFID; it stays null
     * until a house is picked.
     */
    private String houseId;

    public static void start(Context context) {
        context.startActivity(new Intent(context, ComplaintProposalAddActivity.class));
    }

    @Override
    public void addSuccess() {
        // Posts COMPLAINT_LIST_ADD before finishing so subscribers listening for that code can
        // refresh their list.
        RxBus.getDefault().post(new RefreshEvent(EventCode.COMPLAINT_LIST_ADD));

        ToastUtil.showToast(getString(R.string.estate_complaint_proposal_add_success));
        finish();
    }

    @Override
    public void dismissProgress() {
        dismissLoading();
    }

    @Override
    protected int getLayout() {
        return R.layout.estate_activity_complaint_proposal_add;
    }

    @Override
    protected void initEventAndData() {
        tipsView = findViewById(R.id.tips);
        imageList = findViewById(R.id.image_list);
        typeLayout = findViewById(R.id.type_layout);
        typeText = findViewById(R.id.type);
        houseLayout = findViewById(R.id.house_layout);
        houseText = findViewById(R.id.house);
        complaintInput = findViewById(R.id.complaint);
        addButton = findViewById(R.id.add_btn);

        // The presenter answers through needPay, which shows or hides the scrolling tips banner.
        mPresenter.isNeedPayment();
        // Runs after image_list is looked up, because setupImageList builds the adapter only when
        // that RecyclerView was found.
        setupImageList();
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected void initListeners() {
        // The adapter exists only when setupImageList found the RecyclerView; without it no image
        // handlers are attached.
        if (imageAdapter != null) {
            imageAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    ImageItem imageItem = (ImageItem) adapter.getItem(position);
                    if (imageItem == null) {
                        return;
                    }
                    // 第一项路径为空时是添加图片的按钮，最多 8 张
                    if (position == 0 && TextUtils.isEmpty(imageItem.path)) {
                        // Remaining slots are 8 minus the real images: size counts the tile, so
                        // with the tile plus 3 images size is 4 and the picker gets 8 - 4 + 1 = 5.
                        // Request code 4097 is the case onActivityResult handles for picked paths.
                        openPhotoPicker(4097, 8 - adapter.getData().size() + 1);
                    }
                }
            });
            imageAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    if (view.getId() == R.id.delete_image) {
                        // If index 0 holds a real path after the removal, the tile had been
                        // dropped when the list was full, so it is put back at the front. Example:
                        // 8 images, delete one, 7 remain and the tile returns as item 0.
                        imageAdapter.getData().remove(position);
                        if (!TextUtils.isEmpty(imageAdapter.getData().get(0).path)) {
                            imageAdapter.getData().add(0, new ImageItem(""));
                        }
                        imageAdapter.notifyDataSetChanged();
                    }
                }
            });
        }
        // Each click stream drops repeat taps within one second and is bound to the activity
        // lifecycle.
        addSubscribe(RxView.clicks(houseLayout).throttleFirst(1L, TimeUnit.SECONDS)
                .compose(RxLifecycleUtils.bindToLifecycle(this)).subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        UserPropertyActivity.start(mContext);
                    }
                }));
        addSubscribe(RxView.clicks(typeLayout).throttleFirst(1L, TimeUnit.SECONDS)
                .compose(RxLifecycleUtils.bindToLifecycle(this)).subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // Types arrive in setComplaintType, which opens the selection dialog or
                        // shows a toast when the list is empty.
                        mPresenter.getComplaintType();
                    }
                }));
        addSubscribe(RxView.clicks(addButton).throttleFirst(1L, TimeUnit.SECONDS)
                .compose(RxLifecycleUtils.bindToLifecycle(this)).subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // Size above 1 means at least one real image, since a lone item can only
                        // be the add tile. The tile is left out of a copy so only picked paths are
                        // uploaded, and submission continues in uploadSuccess.
                        if (imageAdapter.getData().size() > 1) {
                            List<ImageItem> images = new ArrayList<>(imageAdapter.getData());
                            if (TextUtils.isEmpty(images.get(0).path)) {
                                images.remove(0);
                            }
                            mPresenter.uploadImage(images);
                        } else {
                            // No images attached, so the complaint is sent with a null picture
                            // list.
                            submitComplaint(null);
                        }
                    }
                }));
        addSubscribe(RxView.clicks(tipsView).throttleFirst(1L, TimeUnit.SECONDS)
                .compose(RxLifecycleUtils.bindToLifecycle(this)).subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // Opens the property screen with 8193 and null; onActivityResult here
                        // handles only 4097 and 4112.
                        UserPropertyActivity.start(mContext, 8193, null);
                    }
                }));
    }

    @Override
    public void needPay(boolean isPay, String payInfo) {
        if (isPay) {
            // Falls back to a built-in string when the server text is empty, and starts the
            // marquee before making it visible.
            tipsView.setText(TextUtils.isEmpty(payInfo) ? getString(R.string.estate_payment_new_pay_info) : payInfo);
            tipsView.startScroll();
            tipsView.setVisibility(View.VISIBLE);
        } else {
            tipsView.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results return before data is read.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case 4097:
                // Picked file paths come back under the picker's result key; a null or empty list
                // leaves the strip unchanged.
                List<String> paths = data.getStringArrayListExtra("keyOfEasyPhotosResultPaths");
                if (paths != null && paths.size() > 0 && imageAdapter != null) {
                    List<ImageItem> imageItems = new ArrayList<>(paths.size());
                    for (String path : paths) {
                        imageItems.add(new ImageItem(path));
                    }
                    // pos is the count of real images, because the tile sits at index 0 whenever
                    // the picker can be opened. New items go in at index 1, right after the tile.
                    int pos = imageAdapter.getData().size() - 1;
                    imageAdapter.getData().addAll(1, imageItems);
                    // 达到 8 张时移除添加按钮
                    if (paths.size() + pos >= 8) {
                        // Example: 5 existing plus 3 picked gives 3 + 5 = 8, so the tile at index
                        // 0 is removed.
                        imageAdapter.getData().remove(0);
                    }
                    imageAdapter.notifyDataSetChanged();
                }
                break;
            case 4112:
                UserPropertyItemBean propertyItemBean = data.getParcelableExtra("HOUSING_INFO");
                if (propertyItemBean != null) {
                    // Stores the id for the request body; submitComplaint checks the address text,
                    // not this id, to decide whether a house was chosen.
                    houseId = propertyItemBean.ZFID;

                    // Concatenates each non-empty address part in the order shown, with no
                    // separator; blank parts are skipped.
                    SpanUtils spanUtils = new SpanUtils();
                    if (!TextUtils.isEmpty(propertyItemBean.HProvince)) {
                        spanUtils.append(propertyItemBean.HProvince);
                    }
                    if (!TextUtils.isEmpty(propertyItemBean.HCity)) {
                        spanUtils.append(propertyItemBean.HCity);
                    }
                    if (!TextUtils.isEmpty(propertyItemBean.XqName)) {
                        spanUtils.append(propertyItemBean.XqName);
                    }
                    if (!TextUtils.isEmpty(propertyItemBean.LgName)) {
                        spanUtils.append(propertyItemBean.LgName);
                    }
                    if (!TextUtils.isEmpty(propertyItemBean.DyName)) {
                        spanUtils.append(propertyItemBean.DyName);
                    }
                    if (!TextUtils.isEmpty(propertyItemBean.CellName)) {
                        spanUtils.append(propertyItemBean.CellName);
                    }
                    houseText.setText(spanUtils.create());
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (tipsView != null) {
            // Null check covers a destroy that happens before initEventAndData assigned the view.
            tipsView.stopScroll();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses only a visible banner that is still scrolling; onResume checks isPaused the other
        // way, so pause and resume calls stay paired.
        if (tipsView != null && tipsView.getVisibility() == View.VISIBLE && !tipsView.isPaused()) {
            tipsView.pauseScroll();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (tipsView != null && tipsView.getVisibility() == View.VISIBLE && tipsView.isPaused()) {
            tipsView.resumeScroll();
        }
    }

    @Override
    public void setComplaintType(List<ComplaintTypeItemBean> itemBeans) {
        if (itemBeans != null && itemBeans.size() != 0) {
            showComplaintTypeDialog(itemBeans);
        } else {
            ToastUtil.showToast(getString(R.string.estate_complaint_proposal_type_empty));
        }
    }

    @Override
    public void showError(int code, String msg) {
        ToastUtil.showToast(msg);
    }

    @Override
    public void showProgress() {
        showLoading();
    }

    @Override
    public void uploadSuccess(List<String> imgUrls) {
        // Continues the submit started by the add button, now with the uploaded image URLs.
        submitComplaint(imgUrls);
    }

    private void showComplaintTypeDialog(List<ComplaintTypeItemBean> itemBeans) {
        List<String> list = new ArrayList<>();
        for (ComplaintTypeItemBean itemBean : itemBeans) {
            // Dialog rows show LbName in list order; the chosen row's text becomes the type text,
            // later sent as TsLb.
            list.add(itemBean.LbName);
        }
        new MaterialDialog.Builder(mContext)
                .title(R.string.estate_complaint_proposal_type)
                .titleGravity(GravityEnum.CENTER)
                .items(list)
                .autoDismiss(true)
                .itemsCallback(new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                        typeText.setText(text);
                    }
                })
                .show();
    }

    /**
     * 设置上传图片列表
     */
    private void setupImageList() {
        if (imageList != null) {
            imageAdapter = new UploadImageAdapter(null);
            // Seeds the list with the add tile, the empty-path item that the click handlers
            // recognise at index 0.
            imageAdapter.getData().add(new ImageItem(""));
            RecyclerViewHelper.initRecyclerViewH(mContext, imageList, imageAdapter);
        }
    }

    private void submitComplaint(List<String> imgUrls) {
        // Fields are checked in the order house, type, content; the first empty one shows its hint
        // and nothing is sent. When images are attached, this runs only after the upload has
        // finished.
        String house = houseText.getText().toString().trim();
        if (TextUtils.isEmpty(house)) {
            ToastUtil.showToast(getString(R.string.estate_complaint_proposal_house_hint));
            return;
        }
        String type = typeText.getText().toString().trim();
        if (TextUtils.isEmpty(type)) {
            ToastUtil.showToast(getString(R.string.estate_complaint_proposal_type_hint));
            return;
        }
        String content = complaintInput.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            ToastUtil.showToast(getString(R.string.estate_complaint_proposal_input));
            return;
        }

        ApiComplaintAdd apiComplaintAdd = new ApiComplaintAdd();
        // Owner id, real name and mobile are read from stored preferences, defaulting to null when
        // a key is absent.
        apiComplaintAdd.OWNERID = SpUtil.getInstance().getString("user_id", null);
        apiComplaintAdd.OWNERNAME = SpUtil.getInstance().getString("user_real_name", null);
        apiComplaintAdd.TsContent = content;
        // Null when no images were attached.
        apiComplaintAdd.TsPicList = imgUrls;
        apiComplaintAdd.Tels = SpUtil.getInstance().getString("user_mobile", null);
        apiComplaintAdd.TsLb = type;
        apiComplaintAdd.ZFID = houseId;

        mPresenter.addComplaint(apiComplaintAdd);
    }

    private void openPhotoPicker(int bizType, int maxCount) {
        AlbumBuilder builder = EasyPhotos
                .createAlbum(this, true, GlideEngine.getInstance());
        // bizType and maxCount are passed straight to the builder; the only caller passes 4097,
        // the code onActivityResult reads picked paths for.
        builder.a("com.dortanor.estate.picker.fileprovider");
        builder.a(maxCount);
        builder.c(400);
        builder.b(400);
        builder.a(10 * 1024L);
        builder.d(bizType);
    }
}
