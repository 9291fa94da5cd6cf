/*
 * Asks the plugin to fetch the games auth token asynchronously and ignores its arguments. It
 * returns null, so the token is not part of this call's result.
 */
package com.dalvara.extensions.android.googlegames;

import com.adobe.fre.FREObject;

final class LoadGamesAuthTokenFunction extends GpgFunction 
{
	  LoadGamesAuthTokenFunction(GpgContext gpgcontext)
	  {
	    super(gpgcontext);
	  }

	@Override
	protected final FREObject execute(FREObject[] args)
			 {
		
		gpgContext.gpgManager.fetchAuthTokenAsync();
		return null;
	}

}
