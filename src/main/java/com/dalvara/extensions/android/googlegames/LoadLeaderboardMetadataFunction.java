/*
 * Loads leaderboard metadata through the plugin, using a leaderboard id, a load type and a
 * force-reload flag read in that order. A null or empty id loads all leaderboards, and any other
 * id loads just that one.
 */
package com.dalvara.extensions.android.googlegames;

import com.adobe.fre.FREInvalidObjectException;
import com.adobe.fre.FREObject;
import com.adobe.fre.FRETypeMismatchException;
import com.adobe.fre.FREWrongThreadException;

final class LoadLeaderboardMetadataFunction extends GpgFunction 
{
	  LoadLeaderboardMetadataFunction(GpgContext gpgcontext)
	  {
	    super(gpgcontext);
	  }

	@Override
	protected final FREObject execute(FREObject[] args)
			throws FREInvalidObjectException, FRETypeMismatchException,
			FREWrongThreadException {
		
		String leaderboardId=args[0].getAsString();
		int loadType=args[1].getAsInt();
		boolean forceReload=args[2].getAsBool();
		
		// decide which to call.
		if (GpgContext.isNullOrEmpty(leaderboardId))
		{
			gpgContext.gpgManager.loadAllLeaderboards(loadType,forceReload);
		}
		else
		{
			// Any non-empty id takes this branch, even one made only of spaces, since
			// isNullOrEmpty does no trimming.
			gpgContext.gpgManager.loadLeaderboard(leaderboardId,loadType,forceReload);
		}
		
		return null;
	}

}
