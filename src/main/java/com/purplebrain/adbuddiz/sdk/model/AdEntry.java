/*
 * Reads and writes one ad under the short keys "i" (id) and "p" (package name). fromJson throws
 * JSONException when either key is missing.
 */
package com.purplebrain.adbuddiz.sdk.model;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One ad of the config: an entry of the server's "a" array.
 */
public class AdEntry {

  public long id;
  public String packageName;

  public static AdEntry fromJson(JSONObject jsonAd) throws JSONException {
    AdEntry ad = new AdEntry();
    ad.id = jsonAd.getLong("i");
    ad.packageName = jsonAd.getString("p");
    return ad;
  }

  public JSONObject toJson() throws JSONException {
    return new JSONObject().put("i", id).put("p", packageName);
  }
}
