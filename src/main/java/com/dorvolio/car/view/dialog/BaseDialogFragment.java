/*
 * Base for picker dialogs whose int type, stored in the arguments Bundle, picks how content is
 * built. Type 0 shows the Dialog from createDialog. Type 1 hosts the View from createView inside
 * the default dialog. Any other value uses neither hook. The done and cancel buttons report to a
 * DialogActionListener and then dismiss.
 */
package com.dorvolio.car.view.dialog;

import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class BaseDialogFragment extends DialogFragment {

	protected DialogActionListener listener;

	protected int type = 0;

	/**
	 * Builds the fragment by reflection through the no-argument constructor and returns null if
	 * that fails. The listener lives only in a field, not in the Bundle, so it is not part of
	 * saved state.
	 */
	public static <T extends BaseDialogFragment> T create(Class<T> clazz, int type, DialogActionListener listener) {
		T dateTimePickerFragment;
		try {
			dateTimePickerFragment = clazz.newInstance();
		} catch (java.lang.InstantiationException | IllegalAccessException e) {
			return null;
		}
		dateTimePickerFragment.listener = listener;
		Bundle args = new Bundle();
		args.putInt("type", type);
		dateTimePickerFragment.setArguments(args);
		return dateTimePickerFragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This needs arguments, so instances must come from create; otherwise getArguments() is
		// null and this line throws.
		type = getArguments().getInt("type");
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		// For example, type 0 returns createDialog, while type 1 returns the framework dialog that
		// will wrap createView's view.
		if (type != 0) {
			return super.onCreateDialog(savedInstanceState);
		}else {
			return createDialog(savedInstanceState);
		}
	}
	protected abstract Dialog createDialog(Bundle savedInstanceState);

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
		if (type != 1) {
			return super.onCreateView(inflater, container, savedInstanceState);
		}else {
			return createView(inflater, container, savedInstanceState);
		}
	}

	protected abstract View createView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState);

	/**
	 * The listener runs before dismiss, so it can still read the picker's selection from the
	 * fragment.
	 */
	protected void setButtonClickListeners(View done, View cancel) {
		cancel.setOnClickListener(v -> {
			if (listener != null) {
				listener.onCancelClick(BaseDialogFragment.this);
			}
			dismiss();
		});

		done.setOnClickListener(v -> {
			if (listener != null) {
				listener.onDoneClick(BaseDialogFragment.this);
			}
			dismiss();
		});
	}
}
