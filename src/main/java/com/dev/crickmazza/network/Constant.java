package com.dev.crickmazza.network;

/**
 * Keys of the values the app keeps in its preferences.
 */
public class Constant {
    public static final String IS_LOGIN = "is_login";
}
