/*
 * Extension entry point: each context request, whatever its type string, gets a new GpgContext,
 * and initialize and dispose do nothing.
 */
package com.dalvara.extensions.android.googlegames;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREExtension;

/**
 *  API Extension definition.  Main entry point.
 */
public class GPGExtension implements FREExtension {
	@Override
	public FREContext createContext(String contextType) {
		return new GpgContext();
	}

	@Override
	public void initialize() {

	}

	@Override
	public void dispose() {

	}
}
