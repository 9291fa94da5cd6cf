/*
 * Reads an achievement id and a request code from the first two arguments and passes them to the
 * plugin's unlockAchievement. It returns null, and a missing argument fails the call before the
 * plugin is reached.
 */
package com.dalvara.extensions.android.googlegames;

import com.adobe.fre.FREInvalidObjectException;
import com.adobe.fre.FREObject;
import com.adobe.fre.FRETypeMismatchException;
import com.adobe.fre.FREWrongThreadException;

final class UnlockAchievementFunction extends GpgFunction 
{
	  UnlockAchievementFunction(GpgContext gpgcontext)
	  {
	    super(gpgcontext);
	  }

	@Override
	protected final FREObject execute(FREObject[] args)
			throws FREInvalidObjectException, FRETypeMismatchException,
			FREWrongThreadException {
		
		String achievementId=args[0].getAsString();
		int requestCode=args[1].getAsInt();
		gpgContext.gpgManager.unlockAchievement(achievementId,requestCode);
		return null;
	}

}
