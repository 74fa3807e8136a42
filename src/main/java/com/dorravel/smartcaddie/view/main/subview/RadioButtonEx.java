/*
 * A RadioButton that applies a font through CustomFontHelper using its XML attributes. The
 * context-only constructor skips this and keeps the default typeface.
 */
package com.dorravel.smartcaddie.view.main.subview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RadioButton;

public class RadioButtonEx extends RadioButton {
		 
	public RadioButtonEx(Context context, AttributeSet attrs) 
	{
	    super(context, attrs);
	    CustomFontHelper.setCustomFont(this, context, attrs);
	}   
	
	public RadioButtonEx(Context context, AttributeSet attrs, int defStyle) 
	{
	    super(context, attrs, defStyle);
	    CustomFontHelper.setCustomFont(this, context, attrs);
	}   
	
	public RadioButtonEx(Context context) 
	{
		super(context);
	}   
	
}
