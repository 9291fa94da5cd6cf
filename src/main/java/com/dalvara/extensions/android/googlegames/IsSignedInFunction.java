package com.dalvara.extensions.android.googlegames;

import com.adobe.fre.FREObject;
import com.adobe.fre.FREWrongThreadException;

/**
 *  called from isSignedIn function on AS side.
 */
final class IsSignedInFunction extends GpgFunction 
{
	  final GpgContext gpgContext13;
	  IsSignedInFunction(GpgContext gpgcontext)
	  {
	    super(gpgcontext);
	    gpgContext13 = gpgcontext;
	  }

	@Override
	protected final FREObject execute(FREObject[] paramArrayOfFREObject)
			throws FREWrongThreadException {
		
		// Returns a Boolean. If initGpg has not run, the base handler returns null instead.
		return FREObject.newObject(gpgContext13.gpgManager.isSignedIn());
	}

}
