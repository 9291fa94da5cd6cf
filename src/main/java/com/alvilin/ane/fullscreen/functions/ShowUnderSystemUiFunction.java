/*
 * On API 19 and above, keeps the system bars visible but translucent and lets the app's content
 * draw underneath them. It does this by setting translucent window flags plus layout-only
 * visibility flags on the decor view. The caller gets a Boolean FREObject: false below API 19 or
 * on any exception, and true otherwise.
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
 * Shows the system UI over the content of the application
 * 
 */
public class ShowUnderSystemUiFunction implements FREFunction
{
    @Override
    public FREObject call(FREContext context, FREObject[] args)
    {
    	if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) // Support platform version 19 or above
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
			
			// Passing the same value as both flags and mask turns on just this one flag and leaves
			// other window flags alone. The status flag below is set the same way.
			window.setFlags (WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION, 
							WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);

			window.setFlags (WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, 
							WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

			View view = window.getDecorView();
			
			// Only layout flags are used, with no hide flags, so the bars stay shown while content
			// is sized as if they were absent. LAYOUT_STABLE keeps that size fixed when the bars
			// change.
			int uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | 
								View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | 
								View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION;
			
			// Drops any re-hide listener left by immersive mode, which would otherwise overwrite
			// these flags on the next visibility change.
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
    		return null;
    	}
    }
}
