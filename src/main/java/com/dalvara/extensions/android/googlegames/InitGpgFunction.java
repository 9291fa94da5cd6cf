/*
 * Creates the plugin through GpgContext.initGpg, passing the first argument as an int. Every other
 * function reads the plugin this creates, so it must run before them.
 */
package com.dalvara.extensions.android.googlegames;

import com.adobe.fre.FREInvalidObjectException;
import com.adobe.fre.FREObject;
import com.adobe.fre.FRETypeMismatchException;
import com.adobe.fre.FREWrongThreadException;

/**
 * Initializes the games plugin.
 *
 */
final class InitGpgFunction extends GpgFunction
{
	  InitGpgFunction(GpgContext gpgcontext)
	  {
	    super(gpgcontext);
	  }

	@Override
	protected final FREObject execute(FREObject[] args)
			throws FREInvalidObjectException, FRETypeMismatchException,
			FREWrongThreadException {
		
		int gameCirclesEnabled=args[0].getAsInt();
		gpgContext.initGpg(gameCirclesEnabled);
		
		return null;
	}

	

}
