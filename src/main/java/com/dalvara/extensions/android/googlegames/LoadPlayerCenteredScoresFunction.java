/*
 * Reads six arguments and forwards them unchanged to the plugin's loadPlayerCenteredScores, then
 * returns null. It takes the same arguments as LoadTopScoresFunction and differs only in the
 * plugin method it calls.
 */
package com.dalvara.extensions.android.googlegames;

import com.adobe.fre.FREInvalidObjectException;
import com.adobe.fre.FREObject;
import com.adobe.fre.FRETypeMismatchException;
import com.adobe.fre.FREWrongThreadException;

final class LoadPlayerCenteredScoresFunction extends GpgFunction 
{
	  LoadPlayerCenteredScoresFunction(GpgContext gpgcontext)
	  {
	    super(gpgcontext);
	  }

	@Override
	protected final FREObject execute(FREObject[] args)
			throws FREInvalidObjectException, FRETypeMismatchException,
			FREWrongThreadException {
		
		// Positions are fixed: 0 id, 1 date span, 2 rank type, 3 max results, 4 force reload, 5
		// request code. A shorter array fails before the plugin is called.
		String leaderboardId=args[0].getAsString();
		int dateSpan=args[1].getAsInt();
		int rankType=args[2].getAsInt();
		int maxResults=args[3].getAsInt();
		boolean forceReload=args[4].getAsBool();
		int requestCode=args[5].getAsInt();
									
		gpgContext.gpgManager.loadPlayerCenteredScores(leaderboardId, dateSpan, rankType, maxResults, forceReload, requestCode);
		
		return null;
	}

}
