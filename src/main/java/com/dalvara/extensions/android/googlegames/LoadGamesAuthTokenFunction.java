package com.dalvara.extensions.android.googlegames;

import com.adobe.fre.FREObject;

final class LoadGamesAuthTokenFunction extends GpgFunction 
{
	  final GpgContext gpgContext14;
	  LoadGamesAuthTokenFunction(GpgContext gpgcontext)
	  {
	    super(gpgcontext);
	    gpgContext14 = gpgcontext;
	  }

	@Override
	protected final FREObject execute(FREObject[] paramArrayOfFREObject)
			 {
		
		// This only starts the fetch; the call returns null and carries no token.
		gpgContext14.gpgManager.fetchAuthTokenAsync();
		return null;
	}

}
