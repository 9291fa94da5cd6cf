/*
 * Reads a leaderboard id from the first argument and asks the plugin to show that leaderboard,
 * then returns null. A missing argument fails the call before the plugin is reached.
 */
package com.dalvara.extensions.android.googlegames;

import com.adobe.fre.FREInvalidObjectException;
import com.adobe.fre.FREObject;
import com.adobe.fre.FRETypeMismatchException;
import com.adobe.fre.FREWrongThreadException;

final class ShowLeaderboardFunction extends GpgFunction 
{
	  ShowLeaderboardFunction(GpgContext gpgcontext)
	  {
	    super(gpgcontext);
	  }

	@Override
	protected final FREObject execute(FREObject[] args)
			throws FREInvalidObjectException, FRETypeMismatchException,
			FREWrongThreadException {
		
		String leaderboardId=args[0].getAsString();
		
		gpgContext.gpgManager.showLeaderboard(leaderboardId);
		
		return null;
	}

}
