/*
 * Reads a load type int and a force-reload Boolean from the first two arguments and hands them to
 * the plugin's loadAchievements. It returns null, so the call itself carries no data back to
 * ActionScript.
 */
package com.dalvara.extensions.android.googlegames;

import com.adobe.fre.FREInvalidObjectException;
import com.adobe.fre.FREObject;
import com.adobe.fre.FRETypeMismatchException;
import com.adobe.fre.FREWrongThreadException;

final class LoadAchievementsFunction extends GpgFunction 
{
	  LoadAchievementsFunction(GpgContext gpgcontext)
	  {
	    super(gpgcontext);
	  }

	@Override
	protected final FREObject execute(FREObject[] args)
			throws FREInvalidObjectException, FRETypeMismatchException,
			FREWrongThreadException {
		
		int loadType=args[0].getAsInt();
		boolean forceReload=args[1].getAsBool();
		
		gpgContext.gpgManager.loadAchievements(loadType,forceReload);
		
		return null;
	}

}
