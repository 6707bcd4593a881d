/*
 * Wraps an AlertDialog that is shown as soon as it is built and then given a custom content view,
 * from which the title, an optional message view and a LinearLayout button container are looked up
 * by id. Callers then set texts and append RippleButtons into that container, each with weight 1
 * so the buttons share its space evenly. Only the Context-only constructor inflates the bundled
 * layout and looks up the message view, so setMessage, setHtmlMessage and setMessageHint need that
 * constructor. The two view-taking constructors also make the dialog non-cancelable.
 */
package com.dorvolio.citycardcustomermanager.view;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;

import com.dorvolio.citycardcustomermanager.R;
import com.ralletor.data.DensityUtil;
import com.ralletor.view.RippleButton;

/**
 * 自定义弹窗，可以添加多个按钮
 */
public class AlertInputDialog {

	/**
	 * 标题控件
	 */
	public TextView title;
	/**
	 * 信息控件
	 */
	public TextView message;
	/**
	 * 弹窗
	 */
	public AlertDialog dialog;
	/**
	 * Kept so that buttons added later are created with the same context the dialog was built
	 * with.
	 */
	Context context;
	LinearLayout buttonContainer;

	/**
	 * 构造方法
	 * @param context
	 *            上下文
	 * @param view
	 *            弹窗视图，需包含标题，按钮容器，否则会出空指针
	 */
	public AlertInputDialog(Context context, View view) {
		this.context = context;
		// show() comes before setContentView so the dialog window already exists, and the view set
		// afterwards replaces the default AlertDialog content.
		dialog = new AlertDialog.Builder(context).create();
		dialog.setCancelable(false);
		dialog.show();
		// 清除不可获取焦点的标志，并让软键盘显示
		dialog.getWindow().clearFlags(
				WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM
						| WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
		// Asks for the soft keyboard to open when the window gets focus, so input fields in the
		// supplied view can be typed into at once.
		dialog.getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
		// 根据您传入的View来显示
		dialog.setContentView(view);
		// findViewById returns null if the view lacks these ids, and later setTitle or add*Button
		// calls then fail.
		title = (TextView) view.findViewById(R.id.title);
		buttonContainer = (LinearLayout) view.findViewById(R.id.buttonLayout);
	}

	/**
	 * 清除ALT_FOCUSABLE_IM标志
	 */
	public void clearAltFocusableIm() {
		dialog.getWindow().clearFlags(
				WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
	}

	/**
	 * 构造方法
	 * @param context
	 *            上下文
	 */
	public AlertInputDialog(Context context) {
		this.context = context;
		dialog = new AlertDialog.Builder(context).create();
		dialog.show();
		View view = LayoutInflater.from(context).inflate(
				R.layout.alert_intput_layout, null);
		dialog.setContentView(view);
		title = (TextView) view.findViewById(R.id.title);
		message = (TextView) view.findViewById(R.id.message);
		buttonContainer = (LinearLayout) view.findViewById(R.id.buttonLayout);
	}

	/** 设置点击空白的地方，弹窗是否消失 */
	public void setCancelable(boolean cancelable) {
		dialog.setCancelable(cancelable);
	}

	public void setHtmlMessage(String text) {
		message.setText(Html.fromHtml(text));
	}

	public void setMessage(String text) {
		message.setText(text);
	}

	public void setTitle(String text) {
		title.setText(text);
	}

	/**
	 * The hint shows only while the message view holds no text.
	 */
	public void setMessageHint(String text) {
		message.setHint(text);

	}

	/**
	 * 添加正按钮
	 * @param text
	 *            文本
	 * @param listener
	 *            监听器
	 */
	public void addPositiveButton(String text, View.OnClickListener listener) {
		RippleButton button = new RippleButton(context);
		LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);
		params.weight = 1;
		params.gravity = Gravity.CENTER;
		button.setLayoutParams(params);
		button.setGravity(Gravity.CENTER);
		// 12 dp is converted to pixels for the screen density and applied on all four sides.
		int padding = DensityUtil.dpToPx(context, 12);
		button.setPadding(padding, padding, padding, padding);

		button.setText(text);
		button.setTextColor(Color.parseColor("#0092F7"));
		button.setTextSize(15);
		button.setOnClickListener(listener);
		buttonContainer.addView(button);
	}

	/**
	 * 添加副按钮
	 *@param text
	 *            文本
	 *@param listener
	 *            监听器
	 */
	public void addSecondaryButton(String text, View.OnClickListener listener) {
		RippleButton button = new RippleButton(context);
		LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);
		params.weight = 1;
		params.gravity = Gravity.CENTER;
		button.setLayoutParams(params);
		button.setGravity(Gravity.CENTER);
		button.setText(text);
		int padding = DensityUtil.dpToPx(context, 12);
		button.setPadding(padding, padding, padding, padding);
		button.setTextColor(Color.parseColor("#878787"));
		button.setTextSize(15);
		button.setOnClickListener(listener);
		// If a button already exists, the secondary one goes at index 1, right after the first:
		// [P] becomes [P, S] and [P, Q] becomes [P, S, Q]. In an empty container it is simply
		// appended.
		if (buttonContainer.getChildCount() > 0) {

			button.setLayoutParams(params);

			buttonContainer.addView(button, 1);
		} else {

			button.setLayoutParams(params);

			buttonContainer.addView(button);

		}
	}

	/**
	 * 构造方法
	 * @param context
	 *            上下文
	 * @param view
	 *            弹窗视图，需包含标题，按钮容器，否则会出空指针
	 * @param themeResId
	 *            主题
	 */
	public AlertInputDialog(Context context, View view, int themeResId) {
		this.context = context;
		// Unlike the other view-taking constructor, this one leaves the window focus flags and
		// soft input mode unchanged.
		dialog = new AlertDialog.Builder(context, themeResId).create();
		dialog.setCancelable(false);
		dialog.show();
		dialog.setContentView(view);
		title = (TextView) view.findViewById(R.id.title);
		buttonContainer = (LinearLayout) view.findViewById(R.id.buttonLayout);
	}

	/**
	 * 消失
	 */
	public void dismiss() {
		dialog.dismiss();
	}
}
