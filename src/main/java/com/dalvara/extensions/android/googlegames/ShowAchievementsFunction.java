/*
 * Asks the plugin to show the achievements screen, ignores its arguments, and returns null.
 */
package com.dalvara.extensions.android.googlegames;

import com.adobe.fre.FREObject;

final class ShowAchievementsFunction extends GpgFunction 
{
	  ShowAchievementsFunction(GpgContext gpgcontext)
	  {
	    super(gpgcontext);
	  }

	@Override
	protected final FREObject execute(FREObject[] args)
			 {
		gpgContext.gpgManager.showAchievements();
		return null;
	}

}
