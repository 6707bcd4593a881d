/*
 * Receives done and cancel clicks, given the dialog just before it dismisses.
 */
package com.dorvolio.car.view.dialog;

public interface DialogActionListener {
	void onCancelClick(BaseDialogFragment dialog);

	void onDoneClick(BaseDialogFragment dialog);
}
