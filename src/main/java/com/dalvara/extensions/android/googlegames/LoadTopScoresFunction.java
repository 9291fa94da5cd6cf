/*
 * Reads six arguments and forwards them unchanged to the plugin's loadTopScores, then returns
 * null. It uses the same argument layout as LoadPlayerCenteredScoresFunction.
 */
package com.dalvara.extensions.android.googlegames;

import com.adobe.fre.FREInvalidObjectException;
import com.adobe.fre.FREObject;
import com.adobe.fre.FRETypeMismatchException;
import com.adobe.fre.FREWrongThreadException;

final class LoadTopScoresFunction extends GpgFunction 
{
	  LoadTopScoresFunction(GpgContext gpgcontext)
	  {
	    super(gpgcontext);
	  }

	@Override
	protected final FREObject execute(FREObject[] args)
			throws FREInvalidObjectException, FRETypeMismatchException,
			FREWrongThreadException {
		
		// Positions are fixed: 0 id, 1 date span, 2 rank type, 3 max results, 4 force reload, 5
		// request code.
		String leaderboardId=args[0].getAsString();
		int dateSpan=args[1].getAsInt();
		int rankType=args[2].getAsInt();
		int maxResults=args[3].getAsInt();
		boolean forceReload=args[4].getAsBool();
		int requestCode=args[5].getAsInt();
									
		gpgContext.gpgManager.loadTopScores(leaderboardId, dateSpan, rankType, maxResults, forceReload, requestCode);
		
		return null;
	}

}
