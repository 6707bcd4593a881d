/*
 * Builds the rows of a car inspection order list on top of BaseListUI and can show a pay prompt
 * dialog. Each row gets an OrderHolder built with the inherited host, which is the holder's click
 * provider, and the current userId. Rows made by createItemHolder also get the config click
 * listener on the whole row, while the holder wires its own buttons to the host's listener. Set
 * userId before holders are created, because each holder receives its value at construction.
 */
package com.dorvolio.car.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorvolio.car.holder.OrderHolder;
import com.dorvolio.citycardcustomermanager.R;
import com.dorvolio.citycardcustomermanager.common.OrderClickProvider;
import com.dorvolio.citycardcustomermanager.view.AlertInputDialog;
import com.ralletor.ui.BaseListUI;
import com.ralletor.ui.ListOptions;

public class CarOrderAdapter extends BaseListUI<OrderHolder, OrderClickProvider> {

	/**
	 * Passed into each OrderHolder when it is built, so a later change does not reach holders that
	 * already exist.
	 */
	public long userId;

	public CarOrderAdapter(OrderClickProvider clickListenerProvider, ListOptions options) {
		super(clickListenerProvider, options);
	}

	@Override
	public OrderHolder createHolder(View itemView, int position) {
		return new OrderHolder(itemView, position,this.host,this.userId);
	}

	@Override
	public OrderHolder createItemHolder(ViewGroup parent) {
		// Inflated with no parent, so the layout_ attributes on the root of car_order_item are not
		// applied.
		View view = LayoutInflater.from(context).inflate(R.layout.car_order_item,null);
		view.setOnClickListener(config.getClickListener());
		// The holder starts at position 0 here, while createHolder passes the real position.
		return new OrderHolder(view,0,host,userId);
	}


	/**
	 * The positive button uses payMoneStr as its label and runs listener before it dismisses the
	 * dialog, while the secondary button only dismisses it; deadLineStr is shown as the message
	 * hint.
	 */
	public void showPayDialog(final View.OnClickListener listener, String deadLineStr, String payMoneStr) {
		final AlertInputDialog  dialog = new AlertInputDialog(context);
		dialog.setTitle("支付提示");
		dialog.setMessageHint(deadLineStr);
		dialog.addPositiveButton(payMoneStr, new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				listener.onClick(v);
				dialog.dismiss();
			}
		});
		dialog.addSecondaryButton("取消", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		dialog.clearAltFocusableIm();
	}
}
