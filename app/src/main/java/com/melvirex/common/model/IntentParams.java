/*
 * Holds one public string constant used as an intent key.
 */
package com.melvirex.common.model;

public class IntentParams {
    public static String REGISTER_HTTP_PARAMS_KEY = "register.params";
}
