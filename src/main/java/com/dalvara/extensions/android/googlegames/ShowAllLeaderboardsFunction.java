package com.dalvara.extensions.android.googlegames;

import com.adobe.fre.FREObject;

final class ShowAllLeaderboardsFunction extends GpgFunction 
{
	  final GpgContext gpgContext8;
	  ShowAllLeaderboardsFunction(GpgContext gpgcontext)
	  {
	    super(gpgcontext);
	    gpgContext8 = gpgcontext;
	  }

	@Override
	protected final FREObject execute(FREObject[] paramArrayOfFREObject)
			 {
		// Ignores its arguments and returns null whether or not the plugin call succeeds.
		gpgContext8.gpgManager.showAllLeaderboards();
		return null;
	}

}
