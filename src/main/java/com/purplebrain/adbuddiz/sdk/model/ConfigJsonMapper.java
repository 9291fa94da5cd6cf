/*
 * toJson and fromJson use the same key names, so a config written by one reads back field for
 * field through the other; renaming a key on only one side breaks reading of stored configs.
 * toJson wraps JSON errors as IllegalStateException. fromJson throws JSONException on any missing
 * or mistyped key, except adOrderList, which both sides treat as optional.
 */
package com.purplebrain.adbuddiz.sdk.model;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The stored form of a config: every field of AdBuddizConfig, with the ad order left out when the
 * config has none.
 */
public class ConfigJsonMapper {

  public static JSONObject toJson(AdBuddizConfig config) {
    JSONObject json = new JSONObject();
    try {
      json.put("fetchedAt", config.fetchedAt);
      json.put("updateIntervalMs", config.updateIntervalMs);
      json.put("cacheExpiryMs", config.cacheExpiryMs);
      json.put("pingInterval", config.pingInterval);
      json.put("adToCacheCount", config.adToCacheCount);
      json.put("baseUrl", config.baseUrl);
      json.put("bannerUrl", config.bannerUrl);
      json.put("minDelayFirstTime", config.minDelayFirstTime);
      json.put("minDelayTime", config.minDelayTime);
      json.put("minDelayTotal", config.minDelayTotal);
      json.put("minDelayPerAdPlayed", config.minDelayPerAdPlayed);
      json.put("minDelayLastTime", config.minDelayLastTime);
      json.put("minDelayLastPlayedDays", config.minDelayLastPlayedDays);
      json.put("ipAddresses", new JSONArray(config.ipAddresses));
      JSONArray ads = new JSONArray();
      // Each ad is written through AdEntry.toJson, the same "i"/"p" form that AdEntry.fromJson
      // reads back below.
      for (AdEntry ad : (List<AdEntry>) config.ads) {
        ads.put(ad.toJson());
      }
      json.put("ads", ads);
      // A null order writes no key at all. fromJson reads that as absent, not as an empty list, so
      // null survives the round trip as "not set".
      if (config.adOrderList != null) {
        json.put("adOrderList", new JSONArray(config.adOrderList));
      }
    } catch (JSONException e) {
      // Only a number that JSON cannot hold, such as NaN, gets here.
      throw new IllegalStateException("Config cannot be stored", e);
    }
    return json;
  }

  public static AdBuddizConfig fromJson(JSONObject json) throws JSONException {
    AdBuddizConfig config = new AdBuddizConfig();
    config.fetchedAt = json.getLong("fetchedAt");
    config.updateIntervalMs = json.getLong("updateIntervalMs");
    config.cacheExpiryMs = json.getLong("cacheExpiryMs");
    config.pingInterval = json.getLong("pingInterval");
    config.adToCacheCount = json.getInt("adToCacheCount");
    config.baseUrl = json.getString("baseUrl");
    config.bannerUrl = json.getString("bannerUrl");
    // minDelayFirstTime is the one fractional delay. The other minDelay fields are read with
    // getInt, so a stored fraction in them is truncated; 2.7 becomes 2.
    config.minDelayFirstTime = json.getDouble("minDelayFirstTime");
    config.minDelayTime = json.getInt("minDelayTime");
    config.minDelayTotal = json.getInt("minDelayTotal");
    config.minDelayPerAdPlayed = json.getInt("minDelayPerAdPlayed");
    config.minDelayLastTime = json.getInt("minDelayLastTime");
    config.minDelayLastPlayedDays = json.getInt("minDelayLastPlayedDays");

    // Elements are appended in array order, so the order toJson wrote is kept.
    JSONArray ips = json.getJSONArray("ipAddresses");
    for (int i = 0; i < ips.length(); i++) {
      config.ipAddresses.add(ips.getString(i));
    }
    JSONArray ads = json.getJSONArray("ads");
    for (int i = 0; i < ads.length(); i++) {
      config.ads.add(AdEntry.fromJson(ads.getJSONObject(i)));
    }
    // Without the key, adOrderList keeps whatever a new AdBuddizConfig gives it. With the key,
    // each element is read as a long; [3,1] becomes Long 3 and Long 1.
    if (json.has("adOrderList")) {
      JSONArray order = json.getJSONArray("adOrderList");
      List adOrderList = new ArrayList();
      for (int i = 0; i < order.length(); i++) {
        adOrderList.add(order.getLong(i));
      }
      config.adOrderList = adOrderList;
    }
    return config;
  }
}
