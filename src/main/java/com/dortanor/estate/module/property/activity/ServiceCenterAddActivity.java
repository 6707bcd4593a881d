/*
 * Screen for filing a new service request: the user picks a housing unit, picks a service type
 * from a list the presenter loads, types the request text and may attach up to 8 images. On start
 * the presenter is asked whether payment is owed and answers through needPay, which shows a
 * scrolling notice. On submit, attached images are uploaded first and uploadSuccess passes the
 * returned URLs to submitService; with no images submitService runs directly. submitService checks
 * the three fields and builds the request from them, the chosen ids and stored user data.
 * addSuccess then posts a refresh event and closes the screen.
 */
package com.dortanor.estate.module.property.activity;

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
import com.huantansheng.easyphotos.Builder.AlbumBuilder;
import com.huantansheng.easyphotos.EasyPhotos;
import com.jakewharton.rxbinding2.view.RxView;
import com.dortanor.estate.R;
import com.dortanor.estate.base.BaseActivity;
import com.dortanor.estate.base.RxLifecycleUtils;
import com.dortanor.estate.component.RxBus;
import com.dortanor.estate.model.bean.common.ImageItem;
import com.dortanor.estate.model.bean.property.ServiceTypeItemBean;
import com.dortanor.estate.model.bean.user.UserPropertyItemBean;
import com.dortanor.estate.model.event.EventCode;
import com.dortanor.estate.model.event.RefreshEvent;
import com.dortanor.estate.model.http.bean.property.ApiServiceAdd;
import com.dortanor.estate.module.common.adapter.UploadImageAdapter;
import com.dortanor.estate.module.property.contract.ServiceCenterAddContract;
import com.dortanor.estate.module.property.presenter.ServiceCenterAddPresenter;
import com.dortanor.estate.module.user.activity.UserPropertyActivity;
import com.dortanor.estate.utils.RecyclerViewHelper;
import com.dortanor.estate.utils.SpUtil;
import com.dortanor.estate.utils.SpanUtils;
import com.dortanor.estate.utils.ToastUtil;
import com.dortanor.estate.widgets.MarqueeTextView;
import com.dortanor.estate.widgets.picker.GlideEngine;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 服务中心-新增
 */
public class ServiceCenterAddActivity extends BaseActivity<ServiceCenterAddPresenter> implements
    ServiceCenterAddContract.View {

  private RecyclerView imageListView;
  // 图片
  private UploadImageAdapter imageAdapter;

  // 小区层级
  private ConstraintLayout houseLayout;
  private TextView houseText;
  /**
   * Id of the chosen housing, set only from the housing result in onActivityResult and sent as
   * ZFID; null until a housing is chosen.
   */
  private String housingId;

  // 类型层级
  private ConstraintLayout typeLayout;
  private TextView typeText;
  /**
   * Id of the type picked in the type dialog, sent as Fwlx, while typeText holds the matching
   * display name.
   */
  private String serviceTypeId;

  // 内容
  private EditText complaintInput;

  // 提交
  private Button complaintAddSubmitButton;

  /**
   * Payment notice, shown by needPay only when payment is owed; its scrolling is stopped, paused
   * and resumed by the lifecycle methods below.
   */
  private MarqueeTextView tipsView;

  /**
   * Plain launch with no extras, started with startActivity so no result comes back to the caller.
   */
  public static void start(Context context) {
    Intent intent = new Intent(context, ServiceCenterAddActivity.class);
    context.startActivity(intent);
  }

  @Override
  public void addSuccess() {
    // Posts SERVICE_LIST_ADD on RxBus before the screen closes, so any list subscribed to that
    // event can reload.
    RxBus.getDefault().post(new RefreshEvent(EventCode.SERVICE_LIST_ADD));
    ToastUtil.showToast(getString(R.string.estate_service_center_add_success));
    finish();
  }

  @Override
  public void dismissProgress() {
    dismissLoading();
  }

  @Override
  protected int getLayout() {
    return R.layout.estate_activity_service_center_add;
  }

  @Override
  protected void initEventAndData() {
    tipsView = findViewById(R.id.tips);
    imageListView = findViewById(R.id.image_list);
    typeLayout = findViewById(R.id.type_layout);
    typeText = findViewById(R.id.type);
    houseLayout = findViewById(R.id.house_layout);
    houseText = findViewById(R.id.house);
    complaintInput = findViewById(R.id.complaint);
    complaintAddSubmitButton = findViewById(R.id.add_btn);

    // The answer arrives through needPay, which uses tipsView, so the view lookups above must come
    // first.
    mPresenter.isNeedPayment();
    // 初始化图片选择
    initImageList();
  }

  @Override
  protected void initInject() {
    getActivityComponent().inject(this);
  }

  @Override
  protected void initListeners() {
    // Adapter listeners are attached only when initImageList created the adapter, which it does
    // only when the image list view was found.
    if (imageAdapter != null) {
      imageAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
          ImageItem item = (ImageItem) adapter.getItem(position);
          if (item == null) {
            return;
          }
          // Only the placeholder (empty path at index 0) opens the picker; taps on real images do
          // nothing. The count passed is the free slots: placeholder plus 3 images gives size 4,
          // so 8 - 4 + 1 = 5.
          if (position == 0 && TextUtils.isEmpty(item.path)) {
            openPhotoPicker(4097, 8 - adapter.getData().size() + 1);
          }
        }
      });
      imageAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
        @Override
        public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
          if (view.getId() == R.id.delete_image) {
            imageAdapter.getData().remove(position);
            // 未满8张，列表第一个前面会有加号布局
            if (!TextUtils.isEmpty(imageAdapter.getData().get(0).path)) {
              // A non-empty path at index 0 means the list was full at 8 images with no
              // placeholder; after one deletion 7 remain, so the placeholder is put back in front.
              imageAdapter.getData().add(0, new ImageItem(""));
            }
            imageAdapter.notifyDataSetChanged();
          }
        }
      });
    }
    // Each click source keeps only the first click per second and is bound to the activity
    // lifecycle, so a double tap starts one action.
    addSubscribe(RxView.clicks(houseLayout).throttleFirst(1L,
                                                          TimeUnit.SECONDS)
                       .compose(RxLifecycleUtils.bindToLifecycle(this))
                       .subscribe(new Consumer<Object>() {
                         @Override
                         public void accept(Object o) throws Exception {
                           // 跳转小区房屋选择页面，需要房屋信息
                           UserPropertyActivity.start(mContext);
                         }
                       }));
    // 服务类型选择
    addSubscribe(RxView.clicks(typeLayout).throttleFirst(1L,
                                                         TimeUnit.SECONDS)
                       .compose(RxLifecycleUtils.bindToLifecycle(this))
                       .subscribe(new Consumer<Object>() {
                         @Override
                         public void accept(Object o) throws Exception {
                           // The types come back through setServiceType, which opens the selection
                           // dialog or shows a toast when the list is empty.
                           mPresenter.getServiceType();
                         }
                       }));
    addSubscribe(RxView.clicks(complaintAddSubmitButton).throttleFirst(
        1L, TimeUnit.SECONDS)
                       .compose(RxLifecycleUtils.bindToLifecycle(this))
                       .subscribe(new Consumer<Object>() {
                         @Override
                         public void accept(Object o) throws Exception {
                           // Missing input is reported by submitService before any upload.
                           if (TextUtils.isEmpty(houseText.getText().toString().trim())
                               || TextUtils.isEmpty(typeText.getText().toString().trim())
                               || TextUtils.isEmpty(complaintInput.getText().toString().trim())) {
                             submitService(Collections.<String>emptyList());
                             return;
                           }
                           // A size above 1 means at least one real image, or 8 images with no
                           // placeholder. The placeholder is left out of a copy so only real
                           // paths go to the upload.
                           if (imageAdapter.getData().size() > 1) {
                             List<ImageItem> uploadList = new ArrayList<>(imageAdapter.getData());
                             // 移除第一个加号布局
                             if (TextUtils.isEmpty(uploadList.get(0).path)) {
                               uploadList.remove(0);
                             }
                             // On success the presenter calls uploadSuccess, which runs
                             // submitService with the returned URLs, where the fields are checked
                             // again.
                             mPresenter.uploadImage(uploadList);
                           } else {
                             submitService(Collections.<String>emptyList());
                           }
                         }
                       }));
    addSubscribe(RxView.clicks(tipsView).throttleFirst(1L,
                                                       TimeUnit.SECONDS)
            .compose(RxLifecycleUtils.bindToLifecycle(this))
            .subscribe(new Consumer<Object>() {
                @Override
                public void accept(Object o) throws Exception {
                    // Tapping the payment notice opens the housing screen with request code 8193.
                    UserPropertyActivity.start(mContext, 8193, null);
                }
            }));
  }

  @Override
  public void needPay(boolean b, String s) {
    // b says whether payment is owed and s is the message to show; the built-in payment text is
    // used when s is empty.
    if (b) {
        tipsView.setText(TextUtils.isEmpty(s) ? getString(R.string.estate_payment_new_pay_info) : s);
        tipsView.startScroll();
        tipsView.setVisibility(View.VISIBLE);
    } else {
        tipsView.setVisibility(View.GONE);
    }
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Cancelled results are dropped, so data is only read when the result is OK.
    if (resultCode != RESULT_OK) {
      return;
    }
    switch (requestCode) {
      // The housing result holds a UserPropertyItemBean under HOUSING_INFO; its ZFID is kept for
      // submission and its non-empty parts are joined with no separator in the order HProvince,
      // HCity, XqName, LgName, DyName, CellName.
      case 4112:
        // 选择的房屋信息
        UserPropertyItemBean housingInfo = data.getParcelableExtra("HOUSING_INFO");
        if (housingInfo != null) {
          housingId = housingInfo.ZFID;
          SpanUtils spanUtils = new SpanUtils();
          if (!TextUtils.isEmpty(housingInfo.HProvince)) {
            spanUtils.append(housingInfo.HProvince);
          }
          if (!TextUtils.isEmpty(housingInfo.HCity)) {
            spanUtils.append(housingInfo.HCity);
          }
          if (!TextUtils.isEmpty(housingInfo.XqName)) {
            spanUtils.append(housingInfo.XqName);
          }
          if (!TextUtils.isEmpty(housingInfo.LgName)) {
            spanUtils.append(housingInfo.LgName);
          }
          if (!TextUtils.isEmpty(housingInfo.DyName)) {
            spanUtils.append(housingInfo.DyName);
          }
          if (!TextUtils.isEmpty(housingInfo.CellName)) {
            spanUtils.append(housingInfo.CellName);
          }
          // A non-empty house label is what submitService checks to accept the housing.
          houseText.setText(spanUtils.create());
        }
        break;
      case 4097:
        // Paths the EasyPhotos picker returns for a 4097 request.
        List<String> imagePathList = data.getStringArrayListExtra("keyOfEasyPhotosResultPaths");
        if (imagePathList != null && imagePathList.size() > 0 && imageAdapter != null) {
          List<ImageItem> list = new ArrayList<>(imagePathList.size());
          for (String path : imagePathList) {
            list.add(new ImageItem(path));
          }
          // Counts real images on the basis that the placeholder is at index 0, which holds here
          // because only the placeholder opens the picker.
          int normalCount = imageAdapter.getData().size() - 1;
          // New images go in at index 1, after the placeholder, so it stays first.
          imageAdapter.getData().addAll(1, list);
          // With 3 images and 5 picked, 3 + 5 = 8 reaches the limit and the placeholder is
          // removed; with 2 picked the total is 5 and it stays.
          if ((normalCount + imagePathList.size()) >= 8) {
            // 图片超过最大限制时，移除头部添加图片
            imageAdapter.getData().remove(0);
          }
          imageAdapter.notifyDataSetChanged();
        }
        break;
    }
  }

  @Override
  protected void onDestroy() {
      super.onDestroy();
      if (tipsView != null) {
          tipsView.stopScroll();
      }
  }

  @Override
  protected void onPause() {
      super.onPause();
      // The isPaused check keeps a visible notice from being paused twice; onResume only resumes
      // one that is paused.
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
  public void setServiceType(List<ServiceTypeItemBean> typeList) {
    // A null or empty list shows the empty-type toast instead of opening an empty dialog.
    if (typeList == null || typeList.size() == 0) {
      ToastUtil.showToast(getString(R.string.estate_complaint_proposal_type_empty));
      return;
    }
    showServiceTypeDialog(typeList);
  }

  @Override
  public void showError(int errorCode, String msg) {
    ToastUtil.showToast(msg);
  }

  @Override
  public void showProgress() {
    showLoading();
  }

  @Override
  public void uploadSuccess(List<String> imageUrlList) {
    // 上传图片成功，提交服务申请
    submitService(imageUrlList);
  }

  /**
   * 提交服务申请
   */
  private void submitService(List<String> imageUrlList) {
    // 房屋信息
    String housing = houseText.getText().toString().trim();
    // Checks run in the order house, type, content; the first empty one shows its hint toast and
    // nothing is sent. The submit handler relies on this when it calls with an empty list on
    // missing input.
    if (TextUtils.isEmpty(housing)) {
      ToastUtil.showToast(getString(R.string.estate_complaint_proposal_house_hint));
      return;
    }
    String type = typeText.getText().toString().trim();
    if (TextUtils.isEmpty(type)) {
      ToastUtil.showToast(getString(R.string.estate_service_center_type_hint));
      return;
    }
    String input = complaintInput.getText().toString().trim();
    if (TextUtils.isEmpty(input)) {
      ToastUtil.showToast(getString(R.string.estate_service_center_input));
      return;
    }
    ApiServiceAdd apiServiceAdd = new ApiServiceAdd();
    // Applicant id, name and phone come from SpUtil with null defaults, so a value that was never
    // stored is sent as null.
    apiServiceAdd.SqrId = SpUtil.getInstance().getString("user_id", null);
    apiServiceAdd.Sqr = SpUtil.getInstance().getString("user_real_name", null);
    apiServiceAdd.Sqnr = input;
    apiServiceAdd.FwpicList = imageUrlList;
    // serviceTypeId comes from the type dialog and housingId from the housing result; each stays
    // null until its choice is made.
    apiServiceAdd.Fwlx = serviceTypeId;
    apiServiceAdd.FwlxName = type;
    apiServiceAdd.Sqrdh = SpUtil.getInstance().getString("user_mobile", null);
    apiServiceAdd.ZFID = housingId;
    mPresenter.addService(apiServiceAdd);
  }

  private void initImageList() {
    if (imageListView != null) {
      // Starts with one placeholder item with an empty path that stands for the add button; it
      // sits at index 0 whenever fewer than 8 images are attached.
      imageAdapter = new UploadImageAdapter(null);
      // 添加一个加号图片占位
      imageAdapter.getData().add(new ImageItem(""));
      RecyclerViewHelper.initRecyclerViewH(mContext, imageListView, imageAdapter);
    }
  }

  /**
   * 显示类型选择
   */
  private void showServiceTypeDialog(final List<ServiceTypeItemBean> typeList) {
    // Dialog items are the lxmc values in list order, so the selected position indexes straight
    // back into typeList to get lxid.
    List<CharSequence> dataList = new ArrayList<>();
    for (ServiceTypeItemBean bean : typeList) {
      dataList.add(bean.lxmc);
    }
    new MaterialDialog.Builder(mContext).title(R.string.estate_service_center_type_hint)
        .titleGravity(GravityEnum.CENTER)
        .items(dataList)
        .autoDismiss(true)
        .itemsCallback(new MaterialDialog.ListCallback() {
          @Override
          public void onSelection(MaterialDialog dialog, View itemView, int position,
              CharSequence text) {
            // autoDismiss closes the dialog after this selection.
            typeText.setText(text);
            // 保存下来
            serviceTypeId = typeList.get(position).lxid;
          }
        })
        .show();
  }

  /**
   * 打开图片选择界面
   */
  private void openPhotoPicker(int code, int selectCount) {
    // The picker reports back to onActivityResult under the given code; this screen only uses
    // 4097, with selectCount as the number of free slots.
    AlbumBuilder photoPickerBuilder =
        EasyPhotos.createAlbum(this, true, GlideEngine.getInstance());
    photoPickerBuilder.a("com.dortanor.estate.picker.fileprovider");
    photoPickerBuilder.a(selectCount);
    photoPickerBuilder.c(400);
    photoPickerBuilder.b(400);
    photoPickerBuilder.a(10 * 1024L);
    photoPickerBuilder.d(code);
  }
}
