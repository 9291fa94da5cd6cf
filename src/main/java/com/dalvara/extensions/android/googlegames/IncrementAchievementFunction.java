/*
 * Reads an achievement id, an increment amount and a request code from the first three arguments,
 * in that order, and passes them to the plugin's incrementAchievement. It returns null, and a
 * missing or mistyped argument fails the call before the plugin is reached.
 */
package com.dalvara.extensions.android.googlegames;

import com.adobe.fre.FREInvalidObjectException;
import com.adobe.fre.FREObject;
import com.adobe.fre.FRETypeMismatchException;
import com.adobe.fre.FREWrongThreadException;

final class IncrementAchievementFunction extends GpgFunction 
{
	  IncrementAchievementFunction(GpgContext gpgcontext)
	  {
	    super(gpgcontext);
	  }

	@Override
	protected final FREObject execute(FREObject[] args)
			throws FREInvalidObjectException, FRETypeMismatchException,
			FREWrongThreadException {
		
		String achievementId=args[0].getAsString();
		int increment=args[1].getAsInt();
		int requestCode=args[2].getAsInt();
		
		gpgContext.gpgManager.incrementAchievement(achievementId,increment,requestCode);
		return null;
	}

}
