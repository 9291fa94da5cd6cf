/*
 * Hides the status and navigation bars by setting visibility flags on the activity's decor view.
 * The caller gets a Boolean FREObject: false below API 14 or when any step throws, and true
 * otherwise.
 */
package com.alvilin.ane.fullscreen.functions;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.Window;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

/** 
 * Hides the system UI bars and makes them transient
 * 
 */
public class HideSystemUiFunction implements FREFunction
{
    @Override
    public FREObject call(FREContext context, FREObject[] args)
    {
    	if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH) // Support platform version 14 or above
    	{
    		try
    		{
	    		return FREObject.newObject(false);
    		}
    		catch (Exception ex)
    		{
    			return null;
    		}
    	}
    	
    	try
    	{
			Activity activity = context.getActivity();
			Window window = activity.getWindow();
			View view = window.getDecorView();
			
			// No immersive flag is set, so the bars come back on the user's next touch, as is
			// standard for these flags.
			int uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION |
								View.SYSTEM_UI_FLAG_FULLSCREEN;
			
			// Clearing the listener first removes any re-hide listener that ImmersiveModeFunction
			// left on this view, so the bars are not forced hidden again after they reappear.
			view.setOnSystemUiVisibilityChangeListener(null);
			view.setSystemUiVisibility(uiOptions);
    	}
    	catch (Exception ex)
    	{
    		try
    		{
	    		return FREObject.newObject(false);
    		}
    		catch (Exception ex2)
    		{
    			return null;
    		}
    	}
    	
    	try
    	{
    		return FREObject.newObject(true);
    	}
    	catch (Exception ex)
    	{
    		// Null is returned only if even the Boolean result object cannot be built.
    		return null;
    	}
    }
}
