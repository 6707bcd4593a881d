/*
 * Shows the user center home screen: a header with the user's name, masked mobile number and
 * avatar, and entries that open the property, family member, vehicle and prepayment screens. Each
 * time the fragment becomes visible, the header is rebuilt from the stored "user_info" JSON, with
 * guest placeholders when that value is missing or cannot be parsed. Each entry that starts a
 * screen does so only when isLogin() reports true and otherwise shows a not-logged-in toast.
 */
package com.dortanor.estate.module.user.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonParseException;
import com.jakewharton.rxbinding2.view.RxView;
import com.dortanor.estate.R;
import com.dortanor.estate.base.BaseFragment;
import com.dortanor.estate.model.bean.common.UserInfoBean;
import com.dortanor.estate.module.user.activity.FamilyMemberManagementActivity;
import com.dortanor.estate.module.user.activity.UserInfoActivity;
import com.dortanor.estate.module.user.activity.UserPropertyActivity;
import com.dortanor.estate.module.user.activity.VehicleManagementActivity;
import com.dortanor.estate.module.user.contract.UserCenterIndexContract;
import com.dortanor.estate.module.user.presenter.UserCenterIndexPresenter;
import com.dortanor.estate.utils.GsonConvertUtil;
import com.dortanor.estate.utils.RegularUtil;
import com.dortanor.estate.utils.SpUtil;
import com.dortanor.estate.utils.ToastUtil;
import com.dortanor.estate.widgets.imageloader.ImageLoader;
import com.dortanor.estate.widgets.imageloader.ImageLoaderUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

public class UserCenterIndexFragment extends BaseFragment<UserCenterIndexPresenter> implements UserCenterIndexContract.View {

	private CircleImageView userAvatar;
	private TextView propertyManagement;
	private TextView familyMemberManagement;
	private TextView vehicleManagement;
	private TextView prePaymentManagement;
	private TextView logout;
	private View divider;
	private TextView userName;
	private TextView userMobile;

	/**
	 * Builds the fragment with an empty arguments Bundle; nothing here reads values from it.
	 */
	public static UserCenterIndexFragment newInstance() {
		UserCenterIndexFragment fragment = new UserCenterIndexFragment();
		Bundle bundle = new Bundle();
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	protected int getLayoutId() {
		return R.layout.estate_fragment_user_center_index;
	}

	@Override
	protected void initEventAndData() {
		// The view fields stay null until this runs, and the click listeners and header methods
		// all dereference them.
		userAvatar = mRootView.findViewById(R.id.user_avatar);
		propertyManagement = mRootView.findViewById(R.id.property_management);
		familyMemberManagement = mRootView.findViewById(R.id.family_member_management);
		vehicleManagement = mRootView.findViewById(R.id.vehicle_management);
		prePaymentManagement = mRootView.findViewById(R.id.pre_payment_management);
		logout = mRootView.findViewById(R.id.logout);
		divider = mRootView.findViewById(R.id.line4);
		userName = mRootView.findViewById(R.id.user_name);
		userMobile = mRootView.findViewById(R.id.user_mobile);
	}

	@Override
	protected void initInject() {
		// Through the injector, this sets the presenter field.
		getFragmentComponent().inject(this);
	}

	@Override
	protected void initListeners() {

		// throttleFirst keeps only the first click in each one-second window, so a quick double
		// tap opens one screen; every subscription is handed to addSubscribe.
		addSubscribe(RxView.clicks(propertyManagement)
			.throttleFirst(1, TimeUnit.SECONDS)
			.subscribe(new Consumer<Object>() {
				@Override
				public void accept(Object o) {
					if (isLogin()) {
						// The prepayment entry opens the same activity with 8196 instead of 8195,
						// so the two entries differ only in that argument.
						UserPropertyActivity.start(mActivity, 8195, null);
					} else {
						ToastUtil.showToast(getString(R.string.estate_not_login));
					}
				}
			}));

		addSubscribe(RxView.clicks(familyMemberManagement)
			.throttleFirst(1, TimeUnit.SECONDS)
			.subscribe(new Consumer<Object>() {
				@Override
				public void accept(Object o) {
					if (isLogin()) {
						FamilyMemberManagementActivity.start(mContext);
					} else {
						ToastUtil.showToast(getString(R.string.estate_not_login));
					}
				}
			}));

		addSubscribe(RxView.clicks(vehicleManagement)
			.throttleFirst(1, TimeUnit.SECONDS)
			.subscribe(new Consumer<Object>() {
				@Override
				public void accept(Object o) {
					if (isLogin()) {
						VehicleManagementActivity.start(mContext);
					} else {
						ToastUtil.showToast(getString(R.string.estate_not_login));
					}
				}
			}));

		addSubscribe(RxView.clicks(prePaymentManagement)
			.throttleFirst(1, TimeUnit.SECONDS)
			.subscribe(new Consumer<Object>() {
				@Override
				public void accept(Object o) {
					if (isLogin()) {
						UserPropertyActivity.start(mActivity, 8196, null);
					} else {
						ToastUtil.showToast(getString(R.string.estate_not_login));
					}
				}
			}));

		addSubscribe(RxView.clicks(logout)
			.throttleFirst(1, TimeUnit.SECONDS)
			.subscribe(new Consumer<Object>() {
				@Override
				public void accept(Object o) {

				}
			}));

		addSubscribe(RxView.clicks(userAvatar)
			.throttleFirst(1, TimeUnit.SECONDS)
			.subscribe(new Consumer<Object>() {
				@Override
				public void accept(Object o) {
					if (isLogin()) {
						UserInfoActivity.start(mContext);
					} else {
						ToastUtil.showToast(getString(R.string.estate_not_login));
					}
				}
			}));
	}

	@Override
	public void showError(int errorCode, String msg) {

	}

	@Override
	public void showProgress() {

	}

	@Override
	public void dismissProgress() {

	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		// show and hide do not trigger onResume, so the header is refreshed here when the fragment
		// becomes visible again.
		super.onHiddenChanged(hidden);
		if (!hidden) {
			lazyInit();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Skips the refresh while hidden; onHiddenChanged covers the moment it is shown.
		if (!isHidden()) {
			lazyInit();
		}
	}

	private void lazyInit() {
		showUserInfo();
	}

	private void showUserInfo() {
		// With a null default, a missing key and an empty stored string both take the guest
		// branch.
		String userInfoStr = SpUtil.getInstance().getString("user_info", null);
		if (TextUtils.isEmpty(userInfoStr)) {// 没有登录信息
			showGuestInfo();
		} else {
			try {
				// Only JsonParseException is caught; a malformed value falls back to the guest
				// header.
				UserInfoBean userInfo = GsonConvertUtil.fromJson(userInfoStr, UserInfoBean.class);
				// Falls back to NickName when NAME is empty, e.g. NAME "" and NickName "abc" shows
				// "abc".
				userName.setText(TextUtils.isEmpty(userInfo.NAME) ? userInfo.NickName : userInfo.NAME);
				userMobile.setText(RegularUtil.getHideMobile(userInfo.LXDH));
				// 显示用户头像
				ImageLoader imageLoader = new ImageLoader.Builder()
					.url(userInfo.ZPURL)
					.errorHolder(R.drawable.estate_img_default)
					.imgView(userAvatar)
					.build();
				// If loading ZPURL fails, the avatar shows estate_img_default, the same image used
				// for guests.
				ImageLoaderUtil.getInstance().loadImage(mContext, imageLoader);
			} catch (JsonParseException e) {
				showGuestInfo();
				e.printStackTrace();
			}
		}

	}

	/**
	 * Resets all three header views so data from an earlier user is not left on screen;
	 * setText(null) leaves the mobile field empty.
	 */
	private void showGuestInfo() {
		userName.setText(R.string.estate_login);
		userMobile.setText(null);
		userAvatar.setImageResource(R.drawable.estate_img_default);
	}

}
