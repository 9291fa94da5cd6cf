/*
 * Returns the current player id from the context's plugin, wrapped as an FREObject, and ignores
 * its arguments. ffiInitGPG must have run first, or the call fails and returns null.
 */
package com.dalvara.extensions.android.googlegames;

import com.adobe.fre.FREObject;
import com.adobe.fre.FREWrongThreadException;

/**
 *  called from getCurrentPlayerId function on AS side.
 */
final class GetCurrentPlayerIdFunction extends GpgFunction 
{
	  GetCurrentPlayerIdFunction(GpgContext gpgcontext)
	  {
	    super(gpgcontext);
	  }

	@Override
	protected final FREObject execute(FREObject[] args)
			throws FREWrongThreadException {
		
		return FREObject.newObject(gpgContext.gpgManager.getCurrentPlayerId());
	}

}
