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
	protected final FREObject execute(FREObject[] paramArrayOfFREObject)
			throws FREInvalidObjectException, FRETypeMismatchException,
			FREWrongThreadException {
		
		// Args are an int load type, then a boolean force reload, both passed to the plugin
		// unchanged. Nothing is returned here.
		int loadType=paramArrayOfFREObject[0].getAsInt();
		boolean forceReload=paramArrayOfFREObject[1].getAsBool();
		
		gpgContext.gpgManager.loadAchievements(loadType,forceReload);
		
		return null;
	}

}
