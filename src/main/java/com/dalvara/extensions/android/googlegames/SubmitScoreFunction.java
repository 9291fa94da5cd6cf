/*
 * Reads a leaderboard id, an int score and a request code from the first three arguments, in that
 * order, and passes them to the plugin's submitScore. It returns null.
 */
package com.dalvara.extensions.android.googlegames;

import com.adobe.fre.FREInvalidObjectException;
import com.adobe.fre.FREObject;
import com.adobe.fre.FRETypeMismatchException;
import com.adobe.fre.FREWrongThreadException;

final class SubmitScoreFunction extends GpgFunction 
{
	  SubmitScoreFunction(GpgContext gpgcontext)
	  {
	    super(gpgcontext);
	  }

	@Override
	protected final FREObject execute(FREObject[] args)
			throws FREInvalidObjectException, FRETypeMismatchException,
			FREWrongThreadException {
		
		String leaderboardId=args[0].getAsString();
		int score=args[1].getAsInt();
		int requestCode=args[2].getAsInt();
		
		gpgContext.gpgManager.submitScore(leaderboardId, score, requestCode);
		
		return null;
	}

}
