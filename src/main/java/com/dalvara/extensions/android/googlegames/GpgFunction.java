/*
 * Base for the Play Games bridge functions. call hands work to each subclass's execute and turns
 * any Exception into a log entry and a null result, so no Exception from execute reaches the
 * runtime.
 */
package com.dalvara.extensions.android.googlegames;

import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREInvalidObjectException;
import com.adobe.fre.FREObject;
import com.adobe.fre.FRETypeMismatchException;
import com.adobe.fre.FREWrongThreadException;

import plugin.gpg.GamesPlugin;

/**
 *  Base class for all FREFunctions;
 *  exposes a reference to the extension context and logs failed calls.
 */

abstract class GpgFunction  implements FREFunction {
	protected GpgContext gpgContext;
	protected GamesPlugin gpgManager;

	protected abstract FREObject execute(FREObject[] args) throws FREInvalidObjectException, FRETypeMismatchException, FREWrongThreadException;
 
	/** Constructor */
	public GpgFunction(GpgContext owner) {
		gpgContext = owner;
		// This copy holds whatever plugin existed when the function was built, which is null if
		// initGpg had not yet run. The subclasses read gpgContext.gpgManager at call time instead.
		gpgManager = gpgContext.gpgManager;
	}

	public FREObject call(FREContext context, FREObject[] args) {
		FREObject value = null;
		try {
			// If execute throws, value stays null. For example, a missing argument raises an
			// out-of-bounds exception, its message is logged, and the caller gets null.
			value = execute(args);
		} catch (Exception e) {
			Log.d("[MMGGPGEx]", "Call failed");
			Log.e("[MMGGPGEx]", String.valueOf(e.getMessage()));
			e.printStackTrace();
		}
		return value;
	}
}
