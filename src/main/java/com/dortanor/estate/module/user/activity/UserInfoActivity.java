/*
 * Shows and edits a user profile that is filled from JSON kept in shared preferences under
 * "user_info". Taps on card type, avatar, sex and birth date open pickers or dialogs. Their
 * results, together with typed text, feed observeInputChanges, which sets dataChanged and reveals
 * the save menu. Saving copies the on-screen texts into userInfo and hands it to the presenter.
 * saveSuccess then hides the menu again and rewrites the stored JSON. Pressing back with unsaved
 * changes first asks whether to save or leave.
 */
package com.dortanor.estate.module.user.activity;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.JsonParseException;
import com.huantansheng.easyphotos.b.a_2;
import com.jakewharton.rxbinding2.view.RxView;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.dortanor.estate.R;
import com.dortanor.estate.base.BaseActivity;
import com.dortanor.estate.model.bean.common.UserInfoBean;
import com.dortanor.estate.model.bean.user.UserCertItemBean;
import com.dortanor.estate.module.user.contract.UserInfoContract;
import com.dortanor.estate.module.user.presenter.UserInfoPresenter;
import com.dortanor.estate.utils.GsonConvertUtil;
import com.dortanor.estate.utils.RegularUtil;
import com.dortanor.estate.utils.SpUtil;
import com.dortanor.estate.utils.TimeUtils;
import com.dortanor.estate.utils.ToastUtil;
import com.dortanor.estate.widgets.imageloader.ImageLoader;
import com.dortanor.estate.widgets.imageloader.ImageLoaderUtil;
import com.dortanor.estate.widgets.picker.GlideEngine;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function6;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * <pre>
 *     content : 个人信息
 * </pre>
 */

public class UserInfoActivity extends BaseActivity<UserInfoPresenter> implements
    UserInfoContract.View, DatePickerDialog.OnDateSetListener {

  private CircleImageView avatarImage;
  private TextView mobileText;
  private TextView nameText;
  private EditText nicknameEdit;
  private TextView sexText;
  private TextView ageText;
  private TextView cardTypeText;
  private EditText cardNoEdit;

  /**
   * Kept from onCreateOptionsMenu so hideMenuItems and showMenuItems can toggle its items; it is
   * null until the menu is built, and both methods return early in that case.
   */
  private Menu menu;
  /**
   * Last URL given to loadAvatar, even an empty one; saveInfo writes it into ZPURL, so an uploaded
   * image replaces the stored one.
   */
  private String avatarUrl;
  /**
   * Parsed stored profile, or null when nothing was stored or parsing failed; saveInfo then
   * creates a fresh bean.
   */
  private UserInfoBean userInfo;
  /**
   * Set by the text observer and by setImageUrl, cleared by saveSuccess; decides whether back asks
   * to save.
   */
  private boolean dataChanged = false;
  /**
   * Stays false until the first combined text emission has been skipped.
   */
  private boolean validationReady = false;

  public static void start(Context context) {
    Intent intent = new Intent(context, UserInfoActivity.class);
    context.startActivity(intent);
  }

  @Override public void dismissProgress() {
    dismissLoading();
  }

  @Override protected int getLayout() {
    return R.layout.estate_activity_user_info;
  }

  /**
   * A missing or empty string and a JsonParseException both end in setUserInfo(null), which
   * returns at once. The views then keep their layout defaults, and no text observer is
   * subscribed.
   */
  public void getSpUserInfo() {
    String userInfoJson =
        SpUtil.getInstance().getString("user_info", null);
    if (TextUtils.isEmpty(userInfoJson)) {
      setUserInfo(null);
    } else {
      try {
        userInfo = GsonConvertUtil.fromJson(userInfoJson, UserInfoBean.class);
        setUserInfo(userInfo);
      } catch (JsonParseException e) {
        setUserInfo(null);
        e.printStackTrace();
      }
    }
  }

  /**
   * Views must be bound before getSpUserInfo, because setUserInfo writes into them.
   */
  @Override protected void initEventAndData() {
    avatarImage = (CircleImageView) findViewById(R.id.user_avatar);
    mobileText = (TextView) findViewById(R.id.user_mobile);
    nameText = (TextView) findViewById(R.id.user_name);
    nicknameEdit = (EditText) findViewById(R.id.user_nickname);
    sexText = (TextView) findViewById(R.id.user_sex);
    ageText = (TextView) findViewById(R.id.user_age);
    cardTypeText = (TextView) findViewById(R.id.user_card_type);
    cardNoEdit = (EditText) findViewById(R.id.user_card_no);
    getSpUserInfo();
  }

  @Override protected void initInject() {
    getActivityComponent().inject(this);
  }

  @Override protected void initListeners() {
    // Each click stream passes only the first click per second, so a double tap opens one dialog
    // or picker.
    addSubscribe(RxView.clicks(cardTypeText)
        .throttleFirst(1, TimeUnit.SECONDS)
        .subscribe(new Consumer<Object>() {
          @Override public void accept(Object f) {
            // The list arrives through setCardType.
            mPresenter.getCardType();
          }
        }));

    addSubscribe(RxView.clicks(avatarImage)
        .throttleFirst(1, TimeUnit.SECONDS)
        .subscribe(new Consumer<Object>() {
          @Override public void accept(Object f) {
            a_2 picker = com.huantansheng.easyphotos.a_2.a(UserInfoActivity.this, true, GlideEngine.getInstance());
            picker.a("com.dortanor.estate.picker.fileprovider");
            picker.c(400);
            picker.b(400);
            picker.a(10 * 1024L);
            picker.d(4100);
          }
        }));

    addSubscribe(RxView.clicks(sexText)
        .throttleFirst(1, TimeUnit.SECONDS)
        .subscribe(new Consumer<Object>() {
          @Override public void accept(Object f) {
            showSexDialog();
          }
        }));

    addSubscribe(RxView.clicks(ageText)
        .throttleFirst(1, TimeUnit.SECONDS)
        .subscribe(new Consumer<Object>() {
          @Override public void accept(Object f) {
            DatePickerDialog datePickerDialog = DatePickerDialog.newInstance(UserInfoActivity.this);
            // The upper limit is the current date, so a future birth date cannot be chosen.
            datePickerDialog.setMaxDate(Calendar.getInstance(Locale.CHINA));
            datePickerDialog.show(getFragmentManager(), "birthday");
          }
        }));
  }

  @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // 照片选择
    if (requestCode == 4100 && resultCode == RESULT_OK) {
      ArrayList<String> resultPaths = data.getStringArrayListExtra("keyOfEasyPhotosResultPaths");
      if (resultPaths != null && resultPaths.size() > 0) {
        mPresenter.uploadImage(resultPaths.get(0));
      }
    }
  }

  @Override public void onBackPressedSupport() {
    // Also reached from the toolbar home button via onOptionsItemSelected.
    if (dataChanged) {
      showSaveDialog();
    } else {
      super.onBackPressedSupport();
    }
  }

  @Override public boolean onCreateOptionsMenu(Menu menu) {
    this.menu = menu;
    getMenuInflater().inflate(R.menu.estate_menu_user_info, menu);
    // The save item stays hidden until a change shows it.
    hideMenuItems();
    return true;
  }

  @Override public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
    Calendar calendar = Calendar.getInstance(Locale.CHINA);
    // monthOfYear is zero-based, as Calendar expects, so it is passed unchanged. For example,
    // 1990, 4, 12 gives 12 May 1990. Writing ageText fires its text stream, so picking a date
    // counts as a change.
    calendar.set(year, monthOfYear, dayOfMonth);
    ageText.setText(
        TimeUtils.getTime(calendar.getTimeInMillis(), TimeUtils.DATE_FORMAT_DATE));
  }

  @Override public boolean onOptionsItemSelected(MenuItem item) {
    int id = item.getItemId();
    if (id == android.R.id.home) {
      onBackPressedSupport();
      return true;
    }
    if (id == R.id.action_save) {
      saveInfo();
      return true;
    }
    return super.onOptionsItemSelected(item);
  }

  @Override public void saveSuccess(UserInfoBean info) {
    ToastUtil.showToast(getString(R.string.estate_user_info_save_success));
    dataChanged = false;
    hideMenuItems();
    // With a null result the screen is still marked saved, but the stored JSON is left as it was.
    if (info != null) {
      SpUtil.getInstance()
          .putString("user_info", GsonConvertUtil.toJson(info));
    }
  }

  @Override public void setCardType(List<UserCertItemBean> list) {
    // An empty list only shows a toast, and no dialog opens.
    if (list.size() == 0) {
      ToastUtil.showToast(R.string.estate_user_card_type_empty);
    } else {
      showCardTypeDialog(list);
    }
  }

  @Override public void setImageUrl(String url) {
    loadAvatar(url);
    dataChanged = true;
    showMenuItems();
  }

  @Override public void setUserInfo(UserInfoBean info) {
    // The six fields are written before observeInputChanges subscribes, so their filled-in values
    // form the first emission that is skipped. The mobile number is shown masked and is not
    // observed.
    if (info == null) return;
    loadAvatar(info.ZPURL);
    mobileText.setText(RegularUtil.getHideMobile(info.LXDH));
    nameText.setText(info.NAME);
    nicknameEdit.setText(info.NickName);
    sexText.setText(info.SEX);
    ageText.setText(info.BIRDATE);
    cardTypeText.setText(info.ZJLX);
    cardNoEdit.setText(info.ZJHM);
    observeInputChanges();
  }

  @Override public void showError(int loadType, String message) {
    ToastUtil.showToast(message);
  }

  @Override public void showProgress() {
    showLoading();
  }

  /**
   * Items are hidden and disabled together, so a hidden save cannot still be triggered.
   */
  private void hideMenuItems() {
    if (menu == null) return;
    for (int i = 0; i < menu.size(); i++) {
      menu.getItem(i).setVisible(false);
      menu.getItem(i).setEnabled(false);
    }
  }

  private void showMenuItems() {
    if (menu == null) return;
    for (int i = 0; i < menu.size(); i++) {
      menu.getItem(i).setVisible(true);
      menu.getItem(i).setEnabled(true);
    }
  }

  private void showCardTypeDialog(List<UserCertItemBean> list) {
    List<String> itemList = new ArrayList<>();
    // Only each item's mc label is shown and kept. The chosen text goes into cardTypeText, which
    // the text observer counts as a change.
    for (UserCertItemBean item : list) {
      itemList.add(item.mc);
    }
    new MaterialDialog.Builder(mContext).title(R.string.estate_user_card_type_hint)
        .titleGravity(GravityEnum.CENTER)
        .items(itemList)
        .autoDismiss(true)
        .itemsCallback(new MaterialDialog.ListCallback() {
          @Override public void onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
            cardTypeText.setText(text);
          }
        })
        .show();
  }

  private void loadAvatar(String url) {
    avatarUrl = url;
    // A null or empty URL shows the default drawable; otherwise the same drawable serves as the
    // error image for a circle-cropped load.
    if (TextUtils.isEmpty(url)) {
      ImageLoaderUtil.getInstance().loadImage(mContext, R.drawable.estate_img_default, avatarImage);
    } else {
      ImageLoader loader = new ImageLoader.Builder().url(url)
          .errorHolder(R.drawable.estate_img_default)
          .circleCrop(true)
          .imgView(avatarImage)
          .build();
      ImageLoaderUtil.getInstance().loadImage(mContext, loader);
    }
  }

  private void observeInputChanges() {
    // combineLatest emits once every stream has produced a value, and then again on each change to
    // any field.
    addSubscribe(
        Observable.combineLatest(
            RxTextView.textChanges(nameText),
            RxTextView.textChanges(nicknameEdit),
            RxTextView.textChanges(sexText),
            RxTextView.textChanges(ageText),
            RxTextView.textChanges(cardTypeText),
            RxTextView.textChanges(cardNoEdit),
            new Function6<CharSequence, CharSequence, CharSequence, CharSequence, CharSequence, CharSequence, Boolean>() {
              @Override public Boolean apply(
                  CharSequence name,
                  CharSequence nickname,
                  CharSequence sex,
                  CharSequence age,
                  CharSequence cardType,
                  CharSequence cardNo) {
                int l1 = name.length();
                int l2 = nickname.length();
                int l3 = sex.length();
                int l4 = age.length();
                int l5 = cardType.length();
                int l6 = cardNo.length();

                // True when at least one field has text. For example, if all six are cleared, the
                // result is false, and dataChanged becomes false.
                return l1 != 0 || l2 != 0 || l3 != 0 || l4 != 0 || l5 != 0 || l6 != 0;
              }
            }).subscribe(new Consumer<Boolean>() {
          @Override public void accept(Boolean valid) {
            // The first emission comes from filling in the stored values, not from user input
            if (validationReady) {
              dataChanged = valid;
              // Only a true value shows the menu; a false value does not hide it again.
              if (dataChanged) {
                showMenuItems();
              }
            } else {
              validationReady = true;
            }
          }
        }));
  }

  private void saveInfo() {
    // Texts are trimmed before saving, so a value of only spaces is stored as empty.
    String name = nameText.getText().toString().trim();
    String nickName = nicknameEdit.getText().toString().trim();
    String sex = sexText.getText().toString().trim();
    String age = ageText.getText().toString().trim();
    String cardType = cardTypeText.getText().toString().trim();
    String cardNo = cardNoEdit.getText().toString().trim();
    SpUtil.getInstance().getString("account_name", null);
    // The existing bean is updated in place, so fields not shown here, such as LXDH, keep their
    // stored values.
    if (userInfo == null) {
      userInfo = new UserInfoBean();
    }
    userInfo.NAME = name;
    userInfo.NickName = nickName;
    userInfo.SEX = sex;
    userInfo.BIRDATE = age;
    userInfo.ZJLX = cardType;
    userInfo.ZJHM = cardNo;
    userInfo.ZPURL = avatarUrl;
    mPresenter.saveUserInfo(userInfo);
  }

  private void showSaveDialog() {
    new MaterialDialog.Builder(mContext).content(R.string.estate_user_info_save_content)
        .positiveText(R.string.estate_user_info_save_positive)
        .negativeText(R.string.estate_user_info_save_negative)
        .onPositive(new MaterialDialog.SingleButtonCallback() {
          @Override public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
            // Saving leaves the screen open; the negative button closes it and drops the edits.
            saveInfo();
          }
        })
        .onNegative(new MaterialDialog.SingleButtonCallback() {
          @Override public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
            finish();
          }
        })
        .build()
        .show();
  }

  private void showSexDialog() {
    new MaterialDialog.Builder(mContext).title(R.string.estate_user_sex_hint)
        .titleGravity(GravityEnum.CENTER)
        .items(getString(R.string.estate_user_sex_man), getString(R.string.estate_user_sex_woman))
        .autoDismiss(true)
        .itemsCallback(new MaterialDialog.ListCallback() {
          @Override public void onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
            // The displayed label itself becomes SEX when saved.
            sexText.setText(text);
          }
        })
        .show();
  }

  @Override public void grantedPermission(boolean isAll, boolean hasPermission) {}
}
