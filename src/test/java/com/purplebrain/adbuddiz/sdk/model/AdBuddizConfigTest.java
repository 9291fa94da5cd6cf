/*
 * Checks AdBuddizConfig: how parseConfig turns server JSON into fields, how saveToStorage and
 * loadFromStorage round-trip through ConfigStorage, its expiry rule, and
 * ABOrientation.otherOrientation. Parsing also resets the shared static
 * OrderCheckHelper.orderPosition when the ad order changes, which the tests set by hand between
 * parses. setUp builds an activity and clears stored config, so no test sees another's saved
 * state. The server helper builds the JSON with fixed values, and fields flattens a config, so two
 * configs can be compared in one equals.
 */
package com.purplebrain.adbuddiz.sdk.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.pm.PackageInfo;

import com.purplebrain.adbuddiz.sdk.AdBuddiz;
import com.purplebrain.adbuddiz.sdk.util.ConfigStorage;
import com.purplebrain.adbuddiz.sdk.util.OrderCheckHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdBuddizConfigTest {
    /**
     * Four ads; one test installs com.installed.game to see ad 1 dropped.
     */
    private static final String ADS = "{i:1,p:'com.installed.game'},{i:2,p:'com.new.game'},{i:3,p:'com.other.game'},{i:4,p:'com.last.game'}";

    private Activity activity;
    private final AdBuddizConfig config = new AdBuddizConfig();

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdBuddiz.isReadyToShowAd(activity);
        config.clearStorage();
    }

    /**
     * The order fragment is pasted in raw, so it must be empty or start with a comma. uf, ce and
     * pi are in seconds: uf 3600 becomes updateIntervalMs 3600000 and ce 60 becomes 60000, while
     * pi stays 30.
     */
    private static String server(final String ads, final String order) {
        return "{uf:3600,ce:60,a2c:2,mdft:1.5,pi:30,bu:'https://ads.test',ba:'https://banner.test',ip:['127.0.0.1'],"
                + "a:[" + ads + "],mdt:1,mdtt:2,mdpapd:3,mdlt:4,mdlpd:5" + order + "}";
    }

    /**
     * Each ad is reduced to "id package", so ads count as equal when both of those match.
     */
    private static List<Object> fields(final AdBuddizConfig c) {
        final List<Object> fields = new ArrayList<Object>(Arrays.asList(c.fetchedAt, c.updateIntervalMs, c.cacheExpiryMs,
                c.pingInterval, c.adToCacheCount, c.baseUrl, c.bannerUrl, c.minDelayFirstTime, c.minDelayTime,
                c.minDelayTotal, c.minDelayPerAdPlayed, c.minDelayLastTime, c.minDelayLastPlayedDays, c.ipAddresses,
                c.adOrderList));
        // The cast is unchecked, so ads must hold only AdEntry objects or this loop throws
        // ClassCastException.
        for (final AdEntry ad : (List<AdEntry>) c.ads) {
            fields.add(ad.id + " " + ad.packageName);
        }
        return fields;
    }

    @Test
    public void parseConfigConvertsSecondsDropsInstalledAppsAndKeepsTheOrderToKnownAds() throws Exception {
        final PackageInfo installed = new PackageInfo();
        installed.packageName = "com.installed.game";
        shadowOf(activity.getPackageManager()).installPackage(installed);

        // Ad 1's app is installed, so 4 ads become 3. In aol [3,1,9,2], id 1 is dropped with its
        // ad and 9 matches no ad, leaving [3,2].
        config.parseConfig(server(ADS, ",aol:[3,1,9,2]"));
        assertEquals(3600000L, config.updateIntervalMs);
        assertEquals(60000L, config.cacheExpiryMs);
        assertEquals(30L, config.pingInterval);
        assertEquals(3, config.ads.size());
        assertFalse(config.containsAdId(1L));
        assertTrue(config.containsAdId(Long.valueOf(2L)));
        assertEquals(Arrays.asList(3L, 2L), config.adOrderList);
        assertTrue(config.hasAdOrderList());

        // Without aol the list is null, not empty.
        config.parseConfig(server(ADS, ""));
        assertNull(config.adOrderList);
        assertFalse(config.hasAdOrderList());
    }

    @Test
    public void orderStateIsResetOnlyWhenTheLeadingIdsChange() throws Exception {
        // Trace with a check length of three: [1,2,3,4] then [1,2,3] share the first three ids, so
        // position 2 stays. An absent order leaves the position but stores no order. The next
        // [1,2,3] then has nothing to match, so the position resets to 0.
        config.parseConfig(server(ADS, ",aol:[1,2,3,4]"));
        OrderCheckHelper.orderPosition = 2;
        config.parseConfig(server(ADS, ",aol:[1,2,3]"));
        assertEquals(2, OrderCheckHelper.orderPosition);
        config.parseConfig(server(ADS, ""));
        assertEquals("an absent order resets nothing", 2, OrderCheckHelper.orderPosition);
        config.parseConfig(server(ADS, ",aol:[1,2,3]"));
        assertEquals("no stored order to match", 0, OrderCheckHelper.orderPosition);

        OrderCheckHelper.orderPosition = 2;
        // [1,3,2,4] differs from [1,2,3] in its leading ids, so the position resets.
        config.parseConfig(server(ADS, ",aol:[1,3,2,4]"));
        assertEquals(0, OrderCheckHelper.orderPosition);
        OrderCheckHelper.orderPosition = 2;
        // Each of these shares its leading ids with the stored order, yet resets because one side
        // has fewer than three ids.
        config.parseConfig(server(ADS, ",aol:[1,3]"));
        assertEquals("shorter than the check length", 0, OrderCheckHelper.orderPosition);
        OrderCheckHelper.orderPosition = 2;
        config.parseConfig(server(ADS, ",aol:[1,3,2]"));
        assertEquals("stored order shorter than the check length", 0, OrderCheckHelper.orderPosition);
    }

    @Test
    public void savedConfigLoadsBackWithEveryFieldUntilCleared() throws Exception {
        config.parseConfig(server(ADS, ",aol:[4,2]"));
        config.saveToStorage();
        // The saved text does not contain an ad's package name in plain form.
        assertFalse(ConfigStorage.load(activity).contains("com.new.game"));
        assertEquals(fields(config), fields(AdBuddizConfig.loadFromStorage()));

        // A config with a null order list must round-trip too.
        config.parseConfig(server(ADS, ""));
        config.saveToStorage();
        assertEquals(fields(config), fields(AdBuddizConfig.loadFromStorage()));

        config.clearStorage();
        assertNull(AdBuddizConfig.loadFromStorage());
    }

    @Test
    public void storedTextThatDoesNotDecryptLoadsAsNull() throws Exception {
        config.parseConfig(server(ADS, ""));
        config.saveToStorage();
        final String stored = ConfigStorage.load(activity);
        // Swaps the fifth character from the end for A or B, whichever differs, keeping the
        // length, so only the content changes.
        final char last = stored.charAt(stored.length() - 5);
        ConfigStorage.save(activity, stored.substring(0, stored.length() - 5) + (last == 'A' ? 'B' : 'A') + stored.substring(stored.length() - 4));
        assertNull(AdBuddizConfig.loadFromStorage());
        // Plain JSON that was never written by saveToStorage also loads as null.
        ConfigStorage.save(activity, "{\"plain\":\"text\"}");
        assertNull(AdBuddizConfig.loadFromStorage());
    }

    @Test
    public void isExpiredAfterTheCacheExpiryOrWhenTheClockWentBack() {
        // With a 60000 ms expiry: fetched 1 s ago is fresh, 61 s ago is expired, and 60 s in the
        // future is expired as well.
        config.cacheExpiryMs = 60000L;
        config.fetchedAt = System.currentTimeMillis() - 1000L;
        assertFalse(config.isExpired());
        config.fetchedAt = System.currentTimeMillis() - 61000L;
        assertTrue(config.isExpired());
        config.fetchedAt = System.currentTimeMillis() + 60000L;
        assertTrue(config.isExpired());
    }

    @Test
    public void otherOrientationTurnsOnlyLandToPort() {
        assertEquals(ABOrientation.PORT, ABOrientation.otherOrientation(ABOrientation.LAND));
        assertEquals(ABOrientation.LAND, ABOrientation.otherOrientation(ABOrientation.PORT));
        // BOTH and null both map to LAND; only LAND gives PORT.
        assertEquals(ABOrientation.LAND, ABOrientation.otherOrientation(ABOrientation.BOTH));
        assertEquals(ABOrientation.LAND, ABOrientation.otherOrientation(null));
    }
}
