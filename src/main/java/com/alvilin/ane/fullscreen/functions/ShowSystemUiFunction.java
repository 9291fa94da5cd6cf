/*
 * Restores the normal system bars on API 14 and above by undoing what the other full-screen
 * functions set. It clears the translucent window flags and resets the decor view's visibility
 * flags to zero. The caller gets a Boolean FREObject: false below API 14 or on any exception, and
 * true otherwise.
 */
package com.alvilin.ane.fullscreen.functions;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

/** 
 * Shows the system UI bars
 * 
 */
public class ShowSystemUiFunction implements FREFunction
{
    /**
     * The annotation silences deprecation warnings from the window and view calls below.
     */
    @SuppressWarnings("deprecation")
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
    		
    		// Clears the translucent status and navigation flags that ShowUnderSystemUiFunction
    		// sets, so content stops drawing beneath the bars.
    		window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS |
    							WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
			
    		View view = window.getDecorView();
			
			// The listener is removed before the reset so that a sticky immersive listener cannot
			// hide the bars again at once.
			view.setOnSystemUiVisibilityChangeListener(null);
    		// Zero clears every visibility flag, so both bars show and the layout no longer
    		// extends behind them.
    		view.setSystemUiVisibility(0);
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
    		return null;
    	}
    }
}
