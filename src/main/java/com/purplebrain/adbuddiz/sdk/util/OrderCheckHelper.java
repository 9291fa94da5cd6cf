/*
 * Keeps one process-wide position in static state, which resetOrderState returns to the start, and
 * exposes the fixed check length through a getter.
 */
package com.purplebrain.adbuddiz.sdk.util;

/**
 * The SDK's place in the ad order, and how much of a new order must match the stored one for that
 * place to be kept.
 */
public class OrderCheckHelper {

  private static final int ORDER_CHECK_LENGTH = 3;

  /**
   * Index in the ad order of the next ad to show; 0 is its start.
   */
  public static int orderPosition = 0;

  public static int getOrderCheckLength() {
    return ORDER_CHECK_LENGTH;
  }

  public static void resetOrderState() {
    orderPosition = 0;
  }
}
