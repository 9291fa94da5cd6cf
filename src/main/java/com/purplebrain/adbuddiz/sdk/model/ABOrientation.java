/*
 * Screen orientation values, with a helper that gives the opposite one.
 */
package com.purplebrain.adbuddiz.sdk.model;

public enum ABOrientation {

  PORT, LAND, BOTH;

  /**
   * LAND gives PORT, while PORT, BOTH and null all give LAND.
   */
  public static ABOrientation otherOrientation(ABOrientation orientation) {
    return LAND.equals(orientation) ? PORT : LAND;
  }
}
