/*
 * Stand-in for the AIR runtime's FRE Java API (not served): an extension context. The runtime
 * (here the example or a test) hears its status events through a StatusEventListener.
 */
package com.adobe.fre;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.adobe.air.AndroidActivityWrapper;

import java.util.Map;

public abstract class FREContext {
    /** The runtime's side of a status event, which ActionScript receives on its ExtensionContext. */
    public interface StatusEventListener {
        void onStatusEvent(String code, String level);
    }

    private StatusEventListener statusEventListener;

    public abstract Map<String, FREFunction> getFunctions();

    public abstract void dispose();

    public Activity getActivity() {
        return AndroidActivityWrapper.GetAndroidActivityWrapper().getActivity();
    }

    public void setStatusEventListener(final StatusEventListener listener) {
        statusEventListener = listener;
    }

    /** Hands the event to the runtime on the main thread, whichever thread calls it. */
    public void dispatchStatusEventAsync(final String code, final String level) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // With no listener set, this stub drops the event; the AIR runtime delivers it to
                // the ActionScript ExtensionContext.
                if (statusEventListener != null) {
                    statusEventListener.onStatusEvent(code, level);
                }
            }
        });
    }
}
