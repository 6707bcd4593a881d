/*
 * Screen for adding a family member or, when started with a member, editing that member's
 * relationship. Three text fields feed a combined validation stream that enables the submit
 * button, and submitting builds or updates a UserMemberItemBean and passes it with an action
 * string to the presenter. The presenter answers through the View callbacks: setMemberShip fills a
 * relationship picker, codeSuccess starts a resend countdown, and controlSuccess broadcasts a
 * MEMBER_LIST refresh and closes the screen. Whether the code row is visible doubles as the
 * add-versus-edit flag.
 */
package com.dortanor.estate.module.user.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.jakewharton.rxbinding2.view.RxView;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.dortanor.estate.R;
import com.dortanor.estate.base.BaseActivity;
import com.dortanor.estate.component.RxBus;
import com.dortanor.estate.model.bean.user.UserMemberBean;
import com.dortanor.estate.model.bean.user.UserMemberItemBean;
import com.dortanor.estate.model.event.EventCode;
import com.dortanor.estate.model.event.RefreshEvent;
import com.dortanor.estate.module.user.contract.FamilyMemberControlContract;
import com.dortanor.estate.module.user.presenter.FamilyMemberControlPresenter;
import com.dortanor.estate.utils.RegularUtil;
import com.dortanor.estate.utils.SpUtil;
import com.dortanor.estate.utils.ToastUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Function3;
import io.reactivex.observers.DisposableObserver;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * <p/> 家庭成员添加界面
 */

public class FamilyMemberAddActivity extends BaseActivity<FamilyMemberControlPresenter>
    implements FamilyMemberControlContract.View {

  /**
   * Only a non-null member goes into the "BEAN" extra, and the presence of that extra is what puts
   * initEventAndData into edit mode.
   */
  public static void start(Context context, UserMemberItemBean member){
    Intent intent = new Intent(context, FamilyMemberAddActivity.class);
    if (member != null){
      intent.putExtra("BEAN", member);
    }
    context.startActivity(intent);
  }

  private static final String UPDATE_ACTION = "UserUpdateMember";
  private static final String ADD_ACTION = "UserAddMember";


  private EditText nameEdit;

  private TextView relationshipView;

  private EditText mobileEdit;

  private EditText codeEdit;

  private TextView codeButton;

  private Button addButton;

  /**
   * In edit mode this holds the member parcelled in the intent; in add mode it is replaced by a
   * newly built bean on every submit tap.
   */
  private UserMemberItemBean member;
  private RelativeLayout codeLayout;
  private String action;

  @Override
  protected int getLayout() {
    return R.layout.estate_activity_family_member_add;
  }

  @Override
  protected void initInject() {
    getActivityComponent().inject(this);
  }

  @Override
  protected void initEventAndData() {
    nameEdit = (EditText) findViewById(R.id.name);
    relationshipView = (TextView) findViewById(R.id.relationship);
    mobileEdit = (EditText) findViewById(R.id.mobile);
    codeEdit = (EditText) findViewById(R.id.code);
    codeButton = (TextView) findViewById(R.id.code_btn);
    addButton = (Button) findViewById(R.id.add_btn);
    codeLayout = (RelativeLayout) findViewById(R.id.code_layout);


    // Edit mode locks name and mobile, shows the mobile masked, and hides the code row, so only
    // the relationship can be changed.
    if (getIntent().hasExtra("BEAN")){
      setTitle(R.string.estate_title_activity_family_member_edit);
      addButton.setText(R.string.estate_vehicle_edit);
      member = getIntent().<UserMemberItemBean>getParcelableExtra("BEAN");
      nameEdit.setText(member.MemberName);
      nameEdit.setEnabled(false);
      mobileEdit.setText(RegularUtil.getHideMobile(member.MemberTel));
      mobileEdit.setEnabled(false);
      relationshipView.setText(member.Ration);
      //没有验证码，隐藏验证码输入框及下线
      View codeLine = findViewById(R.id.code_line);
      // The validation function and controlSuccess later read this visibility to tell add mode
      // from edit mode.
      codeLayout.setVisibility(View.GONE);
      codeLine.setVisibility(View.GONE);
      action = UPDATE_ACTION;
    } else {
      action = ADD_ACTION;
    }
  }

  @Override
  protected void initListeners() {

    // combineLatest emits only after all three sources have emitted; textChanges emits the current
    // text on subscribe, so the button state is computed at once and again on each edit.
    Observable<Boolean> observable = Observable.combineLatest(
        RxTextView.textChanges(nameEdit),
        RxTextView.textChanges(relationshipView),
        RxTextView.textChanges(mobileEdit),
        new Function3<CharSequence, CharSequence, CharSequence, Boolean>() {
          @Override
          public Boolean apply(CharSequence name,
                               CharSequence relationship, CharSequence mobile) {
            int nameLength = name.length();
            int rsLength = relationship.length();
            int mobileLength = mobile.length();
            // Add mode also checks the trimmed mobile with RegularUtil.isMobileNO, while edit mode
            // checks only its length. For example, a name "A", a chosen relationship and a
            // 10-digit mobile give false, and the button stays disabled. The code field is not
            // part of this check.
            if (codeLayout.getVisibility() == View.VISIBLE){
              return nameLength > 0 && rsLength > 0 && mobileLength == 11 && RegularUtil.isMobileNO(mobile.toString().trim());
            } else {
              return nameLength > 0 && rsLength > 0 && mobileLength == 11;
            }
          }
        });

    addSubscribe(observable.subscribe(new Consumer<Boolean>() {
      @Override
      public void accept(Boolean isEnable) throws Exception {
        addButton.setEnabled(isEnable);
      }
    }));

    // throttleFirst lets the first tap through and drops further taps for one second, so a double
    // tap does not send two requests.
    addSubscribe(RxView.clicks(addButton)
        .throttleFirst(1, TimeUnit.SECONDS)
        .subscribe(new Consumer<Object>() {
          @Override
          public void accept(Object o) throws Exception {
            String name = nameEdit.getText().toString().trim();
            String relationship = relationshipView.getText().toString().trim();
            String mobile = mobileEdit.getText().toString().trim();
            String code = codeEdit.getText().toString().trim();

            // The update branch changes only Ration on the bean taken from the intent. In add mode
            // a new bean is built on each tap, and HouseholderId is the saved "user_id", which is
            // null if absent.
            if (member != null && UPDATE_ACTION.equals(action)){
              //修改家庭成员，只提交关系字段
              member.Ration = relationship;
            } else {
              //添加家庭成员
              member = new UserMemberItemBean();
              member.MemberName = name;
              member.Ration = relationship;
              member.MemberTel = mobile;
              member.VerifCode = code;
              member.HouseholderId = SpUtil.getInstance().getString("user_id",null);
            }

            mPresenter.control(action, member);
          }
        }));


    addSubscribe(RxView.clicks(codeButton)
        .throttleFirst(1, TimeUnit.SECONDS)
        .subscribe(new Consumer<Object>() {
          @Override
          public void accept(Object o) throws Exception {
            String mobile = mobileEdit.getText().toString().trim();
            // An invalid number only shows a toast; a valid one requests a code, and a successful
            // request ends in codeSuccess.
            if (!RegularUtil.isMobileNO(mobile)){
              ToastUtil.showToast(R.string.estate_login_username_error_hint);
            } else {
              mPresenter.getMobileCode(mobile);
            }
          }
        }));

    addSubscribe(RxView.clicks(relationshipView)
        .throttleFirst(1, TimeUnit.SECONDS)
        .subscribe(new Consumer<Object>() {
          @Override
          public void accept(Object o) throws Exception {
            mPresenter.getMemberShip();
          }
        }));
  }

  /**
   * Computes the remaining wait from the saved "code_time". For example, a code fetched 15,500 ms
   * ago gives (60000 - 15500) / 1000 = 44 seconds, because integer division drops the fraction. At
   * 60,000 ms or more, including the default time of 0, no countdown starts.
   */
  private void checkCodeCountdown(){
    long last = SpUtil.getInstance().getLong("code_time", 0);
    long span = System.currentTimeMillis() - last;
    if (span < 60000){
      startCountdown((60000 - span)/1000);
    }

  }

  /**
   * interval emits 0, 1, 2 and so on, once a second starting at once. take(seconds + 1) keeps
   * seconds + 1 ticks, and map turns them into seconds down to 0. With seconds = 60 the label
   * counts from 60 to 0 and completes about 60 seconds later. The button is disabled on subscribe
   * and re-enabled only in onComplete.
   */
  private void startCountdown(final long seconds){
    addSubscribe(Observable.interval(0,1, TimeUnit.SECONDS)
        .take(seconds + 1)
        .map(new Function<Long, Long>() {

          @Override
          public Long apply(Long aLong) throws Exception {
            return seconds - aLong;
          }
        })
        .doOnSubscribe(new Consumer<Disposable>() {
          @Override
          public void accept(Disposable disposable) throws Exception {
            codeButton.setEnabled(false);
          }
        })
        .observeOn(AndroidSchedulers.mainThread())
        .subscribeWith(new DisposableObserver<Long>() {

          // interval ticks on a background scheduler, so observeOn moves each tick to the main
          // thread before the label is set.
          @Override
          public void onNext(Long aLong) {
            codeButton.setText(getString(R.string.estate_register_get_code_hint, aLong));
          }

          @Override
          public void onError(Throwable e) {
            e.printStackTrace();
          }

          @Override
          public void onComplete() {
            codeButton.setEnabled(true);
            codeButton.setText(getString(R.string.estate_register_get_code));
          }
        }));
  }

  @Override
  public void showProgress() {
    showLoading();
  }

  @Override
  public void dismissProgress() {
    dismissLoading();
  }

  @Override
  public void showError(int what, String message) {
    // Shows only the message and ignores the what code.
    ToastUtil.showToast(message);
  }

  @Override
  public void setMemberShip(List<UserMemberBean> memberList) {
    // A null or empty list shows a toast instead of opening an empty picker.
    if (memberList == null || memberList.size() == 0) {
      ToastUtil.showToast(getString(R.string.estate_family_member_ship_empty));
    } else {
      showRelationshipDialog(memberList);
    }
  }

  /**
   * The timestamp is saved before checkCodeCountdown runs, so the span there is only a few
   * milliseconds and the countdown starts from 60 or 59. Keeping the timestamp in SpUtil lets the
   * remaining time be computed from the stored value.
   */
  @Override
  public void codeSuccess() {
    // 记录当前获取时间为时间
    SpUtil.getInstance().putLong("code_time", System.currentTimeMillis());
    checkCodeCountdown();
  }

  /**
   * The dialog lists each item's MgxName. Choosing one sets the relationship text, which fires
   * textChanges and re-runs the button validation.
   */
  private void showRelationshipDialog(List<UserMemberBean> items){
     List<String> list = new ArrayList<>();
    for (UserMemberBean item : items){
      list.add(item.MgxName);
    }

    new MaterialDialog.Builder(mContext)
      .title(R.string.estate_family_member_relationship_title)
      .titleGravity(GravityEnum.CENTER)
      .items(list)
      .autoDismiss(true)
      .itemsCallback(new MaterialDialog.ListCallback() {
        @Override
        public void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text) {
          relationshipView.setText(text);
        }
      })
      .show();
  }

  @Override
  public void controlSuccess() {
    // The MEMBER_LIST event lets RxBus subscribers refresh their member lists before this screen
    // finishes. A visible code row means add mode and picks the add message.
    RxBus.getDefault().post(new RefreshEvent(EventCode.MEMBER_LIST));
    if (codeLayout.getVisibility() == View.VISIBLE){
      ToastUtil.showToast(getString(R.string.estate_family_member_add_success));
    } else {
      ToastUtil.showToast(getString(R.string.estate_family_member_edit_success));
    }
    finish();
  }
}
