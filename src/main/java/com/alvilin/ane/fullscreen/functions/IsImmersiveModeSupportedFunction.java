/*
 * Reports whether the device runs API 19 or later, the same threshold the immersive and show-under
 * functions check, as a Boolean FREObject, or null if that object cannot be made.
 */
package com.alvilin.ane.fullscreen.functions;

import android.os.Build;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

/**
 * Checks if Immersive Mode is supported
 * 
 */
public class IsImmersiveModeSupportedFunction implements FREFunction
{
    @Override
    public FREObject call(FREContext context, FREObject[] args)
    {
		try
		{
    		return FREObject.newObject(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT);
		}
		catch (Exception ex)
		{
			return null;
		}
    }
}
