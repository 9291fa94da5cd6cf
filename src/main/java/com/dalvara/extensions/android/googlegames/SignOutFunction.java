package com.dalvara.extensions.android.googlegames;

import com.adobe.fre.FREObject;

/**
 *  called from sign out function on AS side.
 */
final class SignOutFunction extends GpgFunction 
{
	  SignOutFunction(GpgContext gpgcontext)
	  {
	    super(gpgcontext);
	  }

	@Override
	protected final FREObject execute(FREObject[] args)
			 {
		
		// Returns null. Before initGpg the failure is only logged by GpgFunction.call.
		gpgContext.gpgManager.signOut();
		return null;
	}

}
