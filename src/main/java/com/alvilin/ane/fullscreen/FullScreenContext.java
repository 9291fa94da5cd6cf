/*
 * Gives the runtime a table from function name to a full screen function object; the context keeps
 * no state of its own, so dispose has nothing to release.
 */
package com.alvilin.ane.fullscreen;

import java.util.HashMap;
import java.util.Map;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.alvilin.ane.fullscreen.functions.HideSystemUiFunction;
import com.alvilin.ane.fullscreen.functions.ImmersiveModeFunction;
import com.alvilin.ane.fullscreen.functions.IsImmersiveModeSupportedFunction;
import com.alvilin.ane.fullscreen.functions.ShowSystemUiFunction;
import com.alvilin.ane.fullscreen.functions.ShowUnderSystemUiFunction;

/**
 * Maps the names ActionScript calls to the full screen functions.
 */
public class FullScreenContext extends FREContext
{
	/**
	 * Each call builds a fresh map of fresh function objects. AirRuntimeExample.call looks a name
	 * up on every call, so no function instance outlives one call, and a name not listed here
	 * gives null.
	 */
	@Override
	public Map<String, FREFunction> getFunctions ()
	{
		Map<String, FREFunction> functions = new HashMap<String, FREFunction> ();
		functions.put ("hideSystemUi", new HideSystemUiFunction ());
		functions.put ("immersiveMode", new ImmersiveModeFunction ());
		functions.put ("isImmersiveModeSupported", new IsImmersiveModeSupportedFunction ());
		functions.put ("showSystemUi", new ShowSystemUiFunction ());
		functions.put ("showUnderSystemUi", new ShowUnderSystemUiFunction ());
		return functions;
	}
	
	@Override
	public void dispose ()
	{
	}
}
