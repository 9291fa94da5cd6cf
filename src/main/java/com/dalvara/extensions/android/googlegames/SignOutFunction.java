package com.dalvara.extensions.android.googlegames;

import com.adobe.fre.FREObject;

/**
 *  called from sign out function on AS side.
 */
final class SignOutFunction extends GpgFunction 
{
	  final GpgContext gpgContext15;
	  SignOutFunction(GpgContext gpgcontext)
	  {
	    super(gpgcontext);
	    gpgContext15 = gpgcontext;
	  }

	@Override
	protected final FREObject execute(FREObject[] paramArrayOfFREObject)
			 {
		
		// Returns null. Before initGpg the failure is only logged by GpgFunction.call.
		gpgContext15.gpgManager.signOut();
		return null;
	}

}
