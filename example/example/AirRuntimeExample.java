/*
 * startHost builds the AppEntry activity under Robolectric and empties the shared event list.
 * createContext loads an extension class by name and routes its context's status events into that
 * list. call turns plain Java values into FREObject arguments, runs the named function and idles
 * the main looper; awaitEvent polls the list and consumes what it matches. The run test chains
 * these over three extensions, and show prints each result with only the events that call raised.
 * The list is static, so every context created since the last startHost writes into the same one.
 */
package example;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.adobe.air.AppEntry;
import com.adobe.fre.FREContext;
import com.adobe.fre.FREExtension;
import com.adobe.fre.FREObject;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.achievement.Achievement;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * Plays the AIR runtime's part, under Robolectric: starts the host activity, loads each extension
 * by the class name its descriptor gives, and calls functions by name as ActionScript would,
 * printing each result and each status event. The tests drive the extensions through it too.
 */
@RunWith(RobolectricTestRunner.class)
public class AirRuntimeExample {
    /** Status events heard from every context, as "code level". */
    public static final List<String> events = new ArrayList<String>();

    /**
     * setup() takes the activity through its create, start and resume steps, so the host is
     * running before any extension is created. Clearing first drops events left by an earlier
     * test.
     */
    public static ActivityController<AppEntry> startHost() {
        events.clear();
        return Robolectric.buildActivity(AppEntry.class).setup();
    }

    /**
     * The named class needs a public no-argument constructor and must implement FREExtension, or
     * the reflection or the cast throws. initialize runs before createContext, and the context
     * type passed is the empty string.
     */
    public static FREContext createContext(final String extensionClass) throws Exception {
        final FREExtension extension = (FREExtension) Class.forName(extensionClass).getDeclaredConstructor().newInstance();
        extension.initialize();
        final FREContext context = extension.createContext("");
        // Every status event becomes one entry "code level". A code with an empty level is
        // therefore stored as the code and a single trailing space, which awaitEvent relies on.
        context.setStatusEventListener(new FREContext.StatusEventListener() {
            @Override
            public void onStatusEvent(final String code, final String level) {
                events.add(code + " " + level);
            }
        });
        return context;
    }

    /** Calls a function by name with Boolean, Integer or String arguments, then lets the main thread run. */
    public static FREObject call(final FREContext context, final String name, final Object... args) throws Exception {
        // Any argument that is neither Boolean nor Integer is cast to String, so passing a Long or
        // a Double throws ClassCastException here.
        final FREObject[] objects = new FREObject[args.length];
        for (int i = 0; i < args.length; i++) {
            objects[i] = args[i] instanceof Boolean ? FREObject.newObject((Boolean) args[i])
                    : args[i] instanceof Integer ? FREObject.newObject((Integer) args[i])
                    : FREObject.newObject((String) args[i]);
        }
        // If the context's map has no such name, get returns null and this line throws
        // NullPointerException.
        final FREObject result = context.getFunctions().get(name).call(context, objects);
        // Idling runs the work the function posted to the main looper before the caller looks at
        // events, views or window flags.
        shadowOf(Looper.getMainLooper()).idle();
        return result;
    }

    /**
     * Takes the first event with this code and returns its level, waiting a while for work on other
     * threads, such as the auth token's; null when none comes.
     */
    public static String awaitEvent(final String code) throws InterruptedException {
        // 500 rounds of idling plus a 10 ms sleep give other threads about five seconds. A test
        // that asserts no event comes therefore waits the full time.
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            for (final String event : events) {
                // Matching the code plus a space keeps a short code from taking a longer one. For
                // example, awaiting "SIGN_IN" never takes "SIGN_IN_SUCCEEDED ...".
                if (event.startsWith(code + " ")) {
                    // The match is consumed, so a later wait for the same code gets the next one.
                    // The method returns at once, so the list is not iterated after the change.
                    events.remove(event);
                    // Example: the entry "SIGNED_OUT " gives "", and "SUBMIT_SCORE_SUCCEEDED
                    // {...}" gives the JSON text after the first space.
                    return event.substring(code.length() + 1);
                }
            }
            Thread.sleep(10);
        }
        return null;
    }

    private static void show(final FREContext context, final String name, final Object... args) throws Exception {
        // Counting first lets the loop below print only events this call added, not ones already
        // waiting in the list.
        final int heard = events.size();
        System.out.println(name + " -> " + call(context, name, args));
        for (final String event : events.subList(heard, events.size())) {
            System.out.println("    event: " + event);
        }
    }

    @Test
    public void run() throws Exception {
        startHost();

        final FREContext fullScreen = createContext("com.alvilin.ane.fullscreen.FullScreenExtension");
        show(fullScreen, "isImmersiveModeSupported");
        show(fullScreen, "immersiveMode", true);
        show(fullScreen, "hideSystemUi");
        show(fullScreen, "showUnderSystemUi");
        show(fullScreen, "showSystemUi");

        // The game's achievement, as its Play Console would hold it.
        Games.Achievements.define(new Achievement("first_win", "First win", "Win a game", 0, Achievement.STATE_REVEALED));
        // Created after the achievement above is defined, so the unlock call below finds
        // first_win.
        final FREContext games = createContext("com.dalvara.extensions.android.googlegames.GPGExtension");
        show(games, "ffiInitGPG", 0);
        show(games, "ffiIsSignedIn");
        show(games, "ffiGetCurrentPlayerName");
        show(games, "ffiSubmitScore", "high_scores", 1200, 1);
        // The arguments follow the order the LOAD_SCORES failure event echoes them: leaderboard, a
        // value that is not echoed, collection, max results, force reload and request id.
        show(games, "ffiLoadTopScores", "high_scores", 2, 0, 10, false, 2);
        show(games, "ffiUnlockAchievement", "first_win", 3);
        show(games, "ffiSignOut");

        // The ad SDK context is driven the same way; its results and any events print as they
        // come.
        final FREContext ads = createContext("com.purplebrain.adbuddiz.sdk.extensions.AdBuddizSDKExtension");
        show(ads, "setLogLevel", "Info");
        show(ads, "setAndroidPublisherKey", "publisher-key");
        show(ads, "cacheAds");
        show(ads, "isReadyToShowAd");
        show(ads, "showAd", "level_end");
    }
}
