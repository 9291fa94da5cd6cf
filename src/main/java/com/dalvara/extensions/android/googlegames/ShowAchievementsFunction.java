package com.dalvara.extensions.android.googlegames;

import com.adobe.fre.FREObject;

final class ShowAchievementsFunction extends GpgFunction 
{
	  final GpgContext gpgContext4;
	  ShowAchievementsFunction(GpgContext gpgcontext)
	  {
	    super(gpgcontext);
	    gpgContext4 = gpgcontext;
	  }

	@Override
	protected final FREObject execute(FREObject[] paramArrayOfFREObject)
			 {
		// Ignores its arguments. Before initGpg the plugin is null and the call only logs.
		gpgContext4.gpgManager.showAchievements();
		return null;
	}

}
