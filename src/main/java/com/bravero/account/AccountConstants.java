/*
 * Holds one shared channel value, computed once when the class first loads.
 */
package com.bravero.account;

public class AccountConstants {
    public static final String CHANNEL = com.bravero.base_utilities.NetworkUtils.resolve("bjtime");
}
