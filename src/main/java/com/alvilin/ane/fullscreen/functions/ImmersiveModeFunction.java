/*
 * Puts the activity into immersive full-screen mode on API 19 and above, hiding both bars and
 * laying content out behind them. An optional first Boolean argument picks sticky mode (true, the
 * default) or plain immersive mode. In sticky mode a listener reapplies the same flags whenever
 * the system changes the bars' visibility. The caller gets a Boolean FREObject: true on success,
 * false if the API level is too low or any step throws.
 */
package com.alvilin.ane.fullscreen.functions;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.View.OnSystemUiVisibilityChangeListener;
import android.view.Window;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

/**
 * Sets the system UI to Immersive Mode
 * 
 */
public class ImmersiveModeFunction implements FREFunction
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
			final Activity activity = context.getActivity();
			Window window = activity.getWindow();
			final View decorView = window.getDecorView();
			
			Boolean immersiveTimeout = true;
			
			try
			{
				// A missing, null or non-Boolean first argument throws here and is swallowed,
				// which keeps the default of true. For example, a call with no arguments gives
				// sticky mode.
				immersiveTimeout = args[0].getAsBool();
			}
			catch (Exception ex) // IGNORE
			{
			}
						
			// Sticky mode shows the bars only briefly on a swipe, while plain immersive mode
			// leaves them shown until the app hides them again.
			int immersiveMode = immersiveTimeout ? View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY : View.SYSTEM_UI_FLAG_IMMERSIVE;
			final int uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION |
							View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
							View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
							View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
							View.SYSTEM_UI_FLAG_FULLSCREEN |
							immersiveMode;
			
			// Any listener from an earlier call is removed before the new flags are set, so a
			// non-sticky call does not keep an old re-hide listener.
			decorView.setOnSystemUiVisibilityChangeListener(null);
			decorView.setSystemUiVisibility(uiOptions);
			
			if (immersiveTimeout)
			{
				decorView.setOnSystemUiVisibilityChangeListener(new OnSystemUiVisibilityChangeListener()
				{
					@Override
					public void onSystemUiVisibilityChange (int sysUiVisibility)
					{
						// The listener can capture decorView and uiOptions because both are final,
						// and on every visibility change it sets the full flag set again.
						decorView.setSystemUiVisibility (uiOptions); // If timeout enabled, reset system UI visibility when it changes
					}
				});
			}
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
