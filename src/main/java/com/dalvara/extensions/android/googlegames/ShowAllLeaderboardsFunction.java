/*
 * Asks the plugin to show the list of all leaderboards, ignores its arguments, and returns null.
 */
package com.dalvara.extensions.android.googlegames;

import com.adobe.fre.FREObject;

final class ShowAllLeaderboardsFunction extends GpgFunction 
{
	  ShowAllLeaderboardsFunction(GpgContext gpgcontext)
	  {
	    super(gpgcontext);
	  }

	@Override
	protected final FREObject execute(FREObject[] args)
			 {
		gpgContext.gpgManager.showAllLeaderboards();
		return null;
	}

}
