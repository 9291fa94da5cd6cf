/*
 * Starts sign-in through the plugin and logs before and after. Its own try block catches failures
 * from the plugin calls, including a plugin not yet created, so it returns null in every case
 * without reaching GpgFunction's error logging.
 */
package com.dalvara.extensions.android.googlegames;

import android.util.Log;

import com.adobe.fre.FREObject;

/**
 * called from sign in function on AS side.
 *
 */
final class SignInFunction extends GpgFunction 
{
	  SignInFunction(GpgContext gpgcontext)
	  {
	    super(gpgcontext);
	  }

	@Override
	protected final FREObject execute(FREObject[] args)
			 {
		
		Log.d("[MMGGPGEx]", "Internal sign in request--");
		try{
			Log.d("[MMGGPGEx]", "PLUGIN:");
			Log.d("[MMGGPGEx]", "Full plugin:");
			Log.d("[MMGGPGEx]", gpgContext.gpgManager.toString());
			gpgContext.gpgManager.signIn();
		}
		catch (Exception e){
			Log.d("[MMGGPGEx]", "FAIL !"); 
			e.printStackTrace();

		}
		
		

		// This line is logged whether or not signIn threw, so it does not show that sign-in
		// succeeded.
		Log.d("[MMGGPGEx]", "Internal request began");

		
		return null;
	}

	

}
