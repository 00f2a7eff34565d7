/*
 * Callback that ProgressDialogBox invokes when a cancellable dialog is canceled.
 */
package com.ralsavia.goldbus.bgtask;

public interface ProcessCancelListener {
	public void processCanceled();
}
