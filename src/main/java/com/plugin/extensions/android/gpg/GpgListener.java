/*
 * Holds only the FREContext it was built with. Each method turns a plugin request into a call on
 * that context or on the process-wide AndroidActivityWrapper.
 */
package com.plugin.extensions.android.gpg;

import android.content.Intent;
import android.content.res.Configuration;

import com.adobe.air.AndroidActivityWrapper;
import com.adobe.air.AndroidActivityWrapper.ActivityResultCallback;
import com.adobe.air.AndroidActivityWrapper.ActivityState;
import com.adobe.air.AndroidActivityWrapper.StateChangeCallback;
import com.adobe.fre.FREContext;

import plugin.gpg.Container;
import plugin.gpg.LifecycleListener;

/**
 *  Container of the games plugin: its events become the context's status events, and the AIR
 *  runtime's activity results and state changes reach the plugin's lifecycle listener.
 */
public final class GpgListener implements Container {
	private final FREContext context;

	public GpgListener(final FREContext context) {
		this.context = context;
	}

	@Override
	public final void dispatchEvent(final String type, final String data) {
		// code: the event name; level: its payload.
		context.dispatchStatusEventAsync(type, data);
	}

	@Override
	public final void addListener(final LifecycleListener listener) {
		// Every call registers two new callbacks and removes none. Adding the same listener twice
		// therefore delivers every result and state change to it twice.
		final AndroidActivityWrapper wrapper = AndroidActivityWrapper.GetAndroidActivityWrapper();
		wrapper.addActivityResultListener(new ActivityResultCallback() {
			@Override
			public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
				// Only the two codes are handed on. The result Intent is dropped, since
				// LifecycleListener has no parameter for it.
				listener.onActivityResult(requestCode, resultCode);
			}
		});
		wrapper.addActivityStateChangeListner(new StateChangeCallback() {
			@Override
			public void onActivityStateChanged(final ActivityState state) {
				// A state with no case here matches nothing in the switch, so the listener hears
				// nothing of it.
				switch (state) {
				case STARTED: listener.onStarted(); break;
				case RESTARTED: listener.onRestarted(); break;
				case RESUMED: listener.onResumed(); break;
				case PAUSED: listener.onPaused(); break;
				case STOPPED: listener.onStopped(); break;
				case DESTROYED: listener.onDestroyed(); break;
				}
			}

			// Configuration changes stop here, because LifecycleListener has no method for them.
			@Override
			public void onConfigurationChanged(final Configuration config) {
			}
		});
	}
}
