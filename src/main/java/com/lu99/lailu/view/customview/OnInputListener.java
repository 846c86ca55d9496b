/*
 * Input callback: onInputChanged is optional and empty, while onInputFinished must be implemented.
 */
package com.lu99.lailu.view.customview;

public abstract class OnInputListener {
	public void onInputChanged(String inputContent) {}
	
	public abstract void onInputFinished(String inputContent);
}
