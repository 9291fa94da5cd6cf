/*
 * Returns the plugin's signed-in state as a Boolean FREObject and ignores its arguments. It yields
 * null if the plugin is not yet initialized.
 */
package com.dalvara.extensions.android.googlegames;

import com.adobe.fre.FREObject;
import com.adobe.fre.FREWrongThreadException;

/**
 *  called from isSignedIn function on AS side.
 */
final class IsSignedInFunction extends GpgFunction 
{
	  IsSignedInFunction(GpgContext gpgcontext)
	  {
	    super(gpgcontext);
	  }

	@Override
	protected final FREObject execute(FREObject[] args)
			throws FREWrongThreadException {
		
		return FREObject.newObject(gpgContext.gpgManager.isSignedIn());
	}

}
