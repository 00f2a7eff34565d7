package com.ralsavia.goldbus.bgtask;

/**
 *
 *  A BackgroundThread is any task that will be executed off the UI thread.
 *  The runtask and taskCompleted will need to be implemented with the appropriate
 *  business logic code.
 *
 */
public interface BackgroundThread {
	/**
	 * The code for the business logic processing should go in the
	 * implementation of this interface method.
	 * @return resultObject - This object will
	 * be passed onto the taskCompleted method
	 */
	public Object runTask();
	
	/**
	 * This method will be called only after runTask method is completed.
	 * @param resultObject - Passed in from the resultObject of runTask method
	 */
	public void taskCompleted(Object resultObject);
}
