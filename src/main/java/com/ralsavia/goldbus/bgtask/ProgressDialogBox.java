/*
 * Keeps at most one indeterminate progress dialog on screen through static methods. Every show
 * call first closes any dialog already held, then builds and shows a new one in the shared static
 * field, and close dismisses it and clears the field. A dialog can be canceled by the user only
 * when a ProcessCancelListener is passed, and that listener is then told of the cancel.
 */
package com.ralsavia.goldbus.bgtask;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;

import com.ralsavia.goldbus.R;

/**
 * This class gives you a progress bar (wait till the process is completed).
 * This Object cannot be created. All access is via static methods
 */
public final class ProgressDialogBox {

	private static final String TAG = "ProgressDialogBox";
	/**
	 * The single shared dialog, null whenever none is showing.
	 */
	private static ProgressDialog progress;
	
	/**
	 * Creates the default ProgressDialogBox
	 */
	public static void show(Context context){
		ProgressDialogBox.show(context, null);
	}
	/**
	 * Creates the default ProgressDialogBox
	 * @param processCancelListener The listener to be informed when the process is canceled.
	 */
	public static void show(Context context, ProcessCancelListener processCancelListener){
		// Uses the loading_txt string resource as the default message.
		ProgressDialogBox.show(context, processCancelListener,
				context.getString(R.string.loading_txt));
	}
	/**
	 * Shows the ProgressDialogBox with the given message.
	 * @param processCancelListener The listener to be informed when the process is canceled.
	 * @param message Message to be displayed on the dialog box.
	 */
	public static void show(Context context, final ProcessCancelListener processCancelListener,
			String message){
		
		//To make sure that only a single instance of ProgressDialog is always running
		ProgressDialogBox.close(); 

		ProgressDialogBox.progress=new ProgressDialog(context,
		        R.style.Custom2);
		
		ProgressDialogBox.progress.setMessage(message);
		ProgressDialogBox.progress.setIndeterminate(true);
		// Without a listener the user cannot dismiss the dialog, so only close() removes it.
		ProgressDialogBox.progress.setCancelable(null != processCancelListener);
		
		//If a listener has been supplied, then add the OnCancel listener.
		if (null != processCancelListener){
			ProgressDialogBox.progress.setOnCancelListener(new DialogInterface.OnCancelListener(){

				@Override
				public void onCancel(DialogInterface dialog) {
					processCancelListener.processCanceled();
					
				}
				
			});
		}
		if (null==ProgressDialogBox.progress){
			return;
		}
		synchronized (ProgressDialogBox.progress)
		{
			try {
				// An exception from show is logged rather than rethrown, so the caller goes on
				// even if the dialog never appeared.
				ProgressDialogBox.progress.show();
			}catch(Exception e) {
				Log.e(TAG, e.toString());
			}
		}
	}
	
	public static void close(){
		try{
			if(ProgressDialogBox.progress==null) return;//To avoid synchronization when not required. 
			//We collect the instance of ProgressDialog into a local variable before dismissing it.
			synchronized(ProgressDialogBox.progress)
			{
				ProgressDialog p = progress; 
				p.dismiss();
				// Clearing the field lets the next close return early and lets show create a new
				// dialog.
				progress=null;
			}

		}
		catch(Exception e){
			Log.e(TAG, e.toString(), e);
		}

	}

	/**
	 * Makes sure that instances of this class
	 * cannot be inadvertently created.
	 */
	private ProgressDialogBox() { }

}
