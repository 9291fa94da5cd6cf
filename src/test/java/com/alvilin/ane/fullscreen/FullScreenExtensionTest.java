/*
 * Each test starts a new host, takes its window and decor view, and creates a full screen context.
 * It then calls functions by name and checks the window flags and the decor view's system UI
 * visibility. Comparing the visibility after barsReappear shows whether a call left a visibility
 * listener that puts its flags back.
 */
package com.alvilin.ane.fullscreen;

import static example.AirRuntimeExample.call;
import static example.AirRuntimeExample.createContext;
import static example.AirRuntimeExample.startHost;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.adobe.fre.FREContext;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FullScreenExtensionTest {
    /**
     * Checked under a mask, because the window carries other flags as well.
     */
    private static final int TRANSLUCENT_BARS = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
            | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION;
    /**
     * The flags every immersive call sets. Each test adds IMMERSIVE or IMMERSIVE_STICKY for the
     * mode it asked for.
     */
    private static final int IMMERSIVE = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            | View.SYSTEM_UI_FLAG_FULLSCREEN;

    private Window window;
    private View decor;
    private FREContext context;

    @Before
    public void setUp() throws Exception {
        window = startHost().get().getWindow();
        decor = window.getDecorView();
        context = createContext("com.alvilin.ane.fullscreen.FullScreenExtension");
    }

    /**
     * getAsBool is called on the result directly, so a function that returns null fails here with
     * NullPointerException.
     */
    private boolean callTrue(final String name, final Object... args) throws Exception {
        return call(context, name, args).getAsBool();
    }

    /** The bars come back, as when the user swipes them in. */
    private void barsReappear() {
        // Clearing the flags alone notifies no one. The dispatch is what a registered visibility
        // listener hears.
        decor.setSystemUiVisibility(0);
        decor.dispatchSystemUiVisibilityChanged(0);
    }

    @Test
    public void isImmersiveModeSupported() throws Exception {
        assertTrue(callTrue("isImmersiveModeSupported"));
    }

    @Test
    public void hideSystemUi() throws Exception {
        // immersiveMode runs first and leaves a sticky listener. The later 0 shows that
        // hideSystemUi replaced the flags and removed that listener.
        callTrue("immersiveMode");
        assertTrue(callTrue("hideSystemUi"));
        assertEquals(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN, decor.getSystemUiVisibility());
        barsReappear();
        assertEquals(0, decor.getSystemUiVisibility());
    }

    @Test
    public void immersiveModeIsStickyByDefaultAndPutsTheFlagsBack() throws Exception {
        assertTrue(callTrue("immersiveMode"));
        // With no argument, immersiveMode behaves as sticky.
        assertEquals(IMMERSIVE | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY, decor.getSystemUiVisibility());
        barsReappear();
        // The value is unchanged after the bars return, which shows the listener set the flags
        // again.
        assertEquals(IMMERSIVE | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY, decor.getSystemUiVisibility());
    }

    @Test
    public void immersiveModeNotStickyLeavesNoListener() throws Exception {
        // The sticky call installs a listener, and the non-sticky call must remove it; the 0 after
        // barsReappear shows it did.
        assertTrue(callTrue("immersiveMode", true));
        assertTrue(callTrue("immersiveMode", false));
        assertEquals(IMMERSIVE | View.SYSTEM_UI_FLAG_IMMERSIVE, decor.getSystemUiVisibility());
        barsReappear();
        assertEquals(0, decor.getSystemUiVisibility());
    }

    @Test
    public void showUnderSystemUi() throws Exception {
        callTrue("immersiveMode");
        assertTrue(callTrue("showUnderSystemUi"));
        assertEquals(TRANSLUCENT_BARS, window.getAttributes().flags & TRANSLUCENT_BARS);
        // Only the layout flags remain, so the hide flags from immersiveMode are gone; the 0 after
        // the bars return shows its listener was removed too.
        assertEquals(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION, decor.getSystemUiVisibility());
        barsReappear();
        assertEquals(0, decor.getSystemUiVisibility());
    }

    @Test
    public void showSystemUiClearsTheFlagsAndTheListener() throws Exception {
        // Both other modes run first, so showSystemUi has translucency flags, visibility flags and
        // a listener to undo.
        callTrue("showUnderSystemUi");
        callTrue("immersiveMode");
        assertTrue(callTrue("showSystemUi"));
        assertEquals(0, window.getAttributes().flags & TRANSLUCENT_BARS);
        assertEquals(0, decor.getSystemUiVisibility());
        barsReappear();
        assertEquals(0, decor.getSystemUiVisibility());
    }
}
