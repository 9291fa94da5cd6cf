/*
 * Entry point for the full-screen extension: every context request, whatever its type string, gets
 * a new FullScreenContext, and initialize and dispose do nothing.
 */
package com.alvilin.ane.fullscreen;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREExtension;

public class FullScreenExtension implements FREExtension
{
	@Override
	public FREContext createContext (String contextType)
	{
		return new FullScreenContext ();
	}
	
	@Override
	public void initialize ()
	{
	}

	@Override
	public void dispose ()
	{
	}
}
