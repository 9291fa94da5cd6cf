/*
 * Holds the ad configuration fetched from the server and stores it on the device. parseConfig
 * fills the fields from a JSON string with short keys. It leaves out ads whose package is already
 * installed, and it limits the ad order list to ads that were kept. When the leading ids of that
 * order change, it resets OrderCheckHelper's state. saveToStorage and loadFromStorage pass the
 * object through ConfigJsonMapper, ConfigCrypto and ConfigStorage, using the activity from
 * AdBuddiz, and isExpired compares the fetch time plus the expiry with the clock.
 */
package com.purplebrain.adbuddiz.sdk.model;

import android.content.Context;

import com.purplebrain.adbuddiz.sdk.AdBuddiz;
import com.purplebrain.adbuddiz.sdk.util.ConfigCrypto;
import com.purplebrain.adbuddiz.sdk.util.ConfigStorage;
import com.purplebrain.adbuddiz.sdk.util.OrderCheckHelper;
import com.purplebrain.adbuddiz.sdk.util.device.PackageInstallChecker;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AdBuddizConfig {

  public List ipAddresses = new ArrayList();
  public List ads = new ArrayList();
  /**
   * Null means the last parse saw no order list. parseConfig fills it with Long ad ids.
   */
  public List adOrderList = null;

  public int adToCacheCount;
  public String baseUrl;
  public String bannerUrl;
  /**
   * cacheExpiryMs and updateIntervalMs are stored in milliseconds after conversion from the
   * server's seconds, while pingInterval is kept as received.
   */
  public long cacheExpiryMs;
  public long fetchedAt;
  public long updateIntervalMs;
  public long pingInterval;

  public int minDelayTime;
  public int minDelayTotal;
  public int minDelayPerAdPlayed;
  public int minDelayLastTime;
  public int minDelayLastPlayedDays;

  public double minDelayFirstTime;

    /**
     * True only if a previous order exists and the first getOrderCheckLength() ids of both lists
     * are equal. A stored list shorter than that never matches.
     */
    private boolean matchesStoredOrder(List newOrder) {
        boolean match = false;

        List oldOrder = adOrderList;
        if (oldOrder != null) {
            int matchLength = OrderCheckHelper.getOrderCheckLength();
            // A new or stored list shorter than the check length never matches. For example, with
            // a check length of 3, a 2-id list causes a reset.
            match = newOrder.size() >= matchLength && oldOrder.size() >= matchLength;
            if (match) {
                for (int i = 0; i < matchLength; i++) {
                    // Unboxing assumes Long elements, which are what parseConfig adds.
                    long newAdId = (Long) newOrder.get(i);
                    long oldAdId = (Long) oldOrder.get(i);
                    if (newAdId != oldAdId) {
                        match = false;
                        break;
                    }
                }
            }
        }
        return match;
    }


    /**
     * Returns null when nothing is stored, and also when the decrypted text fails to parse as
     * JSON, because that JSONException is swallowed.
     */
    public static AdBuddizConfig loadFromStorage() {
        AdBuddizConfig config = null;
        try {
            Context c = AdBuddiz.getActivity();
            String encText = ConfigStorage.load(c);
            if (encText != null) {
                String text = ConfigCrypto.decrypt(encText);
                JSONObject json = new JSONObject(text);
                config = ConfigJsonMapper.fromJson(json);
            }
        } catch (JSONException e) {
        }
        return config;
    }

    /**
     * Reverses loadFromStorage: the object is mapped to JSON text, then encrypted, then saved
     * using the current activity.
     */
    public void saveToStorage() {
        JSONObject json = ConfigJsonMapper.toJson(this);
        String text = json.toString();
        String encText = ConfigCrypto.encrypt(text);
        ConfigStorage.save(AdBuddiz.getActivity(), encText);
    }

  public void parseConfig(String jsonStr) throws JSONException {
    // The fetch time is stamped first, so if a later key is missing and the method throws,
    // fetchedAt is new while the other fields are only partly updated.
    fetchedAt = System.currentTimeMillis();

    JSONObject jsonConfig = new JSONObject(jsonStr);

    // uf and ce arrive in seconds. For example, uf 3600 gives 3,600,000 ms.
    updateIntervalMs = jsonConfig.getLong("uf") * 1000L;
    cacheExpiryMs = (jsonConfig.getLong("ce") * 1000L);
    adToCacheCount = jsonConfig.getInt("a2c");
    minDelayFirstTime = jsonConfig.getDouble("mdft");
    pingInterval = jsonConfig.getLong("pi");
    baseUrl = jsonConfig.getString("bu");

      bannerUrl = jsonConfig.getString("ba");

    // The lists are cleared and refilled in place, so any references held elsewhere see the new
    // contents.
    ipAddresses.clear();
    JSONArray jsonIpAddresses = jsonConfig.getJSONArray("ip");
    for (int i = 0; i < jsonIpAddresses.length(); i++) {
      String ip = jsonIpAddresses.getString(i);
      ipAddresses.add(ip);
    }

    ads.clear();
    JSONArray jsonAds = jsonConfig.getJSONArray("a");
    for (int i = 0; i < jsonAds.length(); i++) {
      JSONObject jsonAd = jsonAds.getJSONObject(i);
      AdEntry ad = AdEntry.fromJson(jsonAd);
      // Ads whose package is installed are dropped here. Because of that they also fail
      // containsAdId below and drop out of the order list.
      if (!PackageInstallChecker.isInstalled(AdBuddiz.getActivity(), ad.packageName)) {
        ads.add(ad);
      }
    }

    minDelayTime = jsonConfig.getInt("mdt");
    minDelayTotal = jsonConfig.getInt("mdtt");
    minDelayPerAdPlayed = jsonConfig.getInt("mdpapd");
    minDelayLastTime = jsonConfig.getInt("mdlt");
    minDelayLastPlayedDays = jsonConfig.getInt("mdlpd");

    // isNull is true both when aol is absent and when it is JSON null. Either case clears the
    // order list.
    if (!jsonConfig.isNull("aol")) {
      JSONArray jsonOrder = jsonConfig.getJSONArray("aol");
      List newOrder = new ArrayList();
      for (int i = 0; i < jsonOrder.length(); i++) {
        long adId = jsonOrder.getLong(i);
        // Ids not found among the kept ads are skipped. For example, aol [5, 7, 9] with ad 7
        // installed becomes [5, 9].
        if (containsAdId(adId)) {
          newOrder.add(adId);
        }
      }
      // The comparison must happen before adOrderList is replaced, because matchesStoredOrder
      // reads the previous order from that field.
      if (!matchesStoredOrder(newOrder)) {
        OrderCheckHelper.resetOrderState();
      }
      adOrderList = newOrder;
    } else {
      adOrderList = null;
    }
  }

  /**
   * Scans ads in order and returns false when the list is empty.
   */
  public boolean containsAdId(Long adId) {
    for (AdEntry ad : (List<AdEntry>) ads) {
      if (ad.id == adId) {
        return true;
      }
    }
    return false;
  }

  /**
   * Expired once fetchedAt plus cacheExpiryMs is in the past; for example, an entry fetched at
   * 1,000 ms with a 500 ms expiry is expired at 1,501 ms. It is also expired when fetchedAt lies
   * in the future, as happens after the device clock is set back.
   */
  public boolean isExpired() {
    return (fetchedAt + cacheExpiryMs < System.currentTimeMillis()) ||
    // if device local time is reset
      (fetchedAt > System.currentTimeMillis());
  }

  public boolean hasAdOrderList() {
    return (adOrderList != null);
  }

  /**
   * Removes only the stored copy; the fields held in memory keep their values.
   */
  public void clearStorage() {
    ConfigStorage.clear(AdBuddiz.getActivity());
  }
}
