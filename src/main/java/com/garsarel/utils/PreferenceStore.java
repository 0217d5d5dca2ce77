/*
 * Wraps one private SharedPreferences file, chosen by the name passed in, with a typed getter and
 * setter for each key. Stores made with the same name see the same values.
 */
package com.garsarel.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's stored settings: the http session from login, the IM account, the phone last used
 * and whether a user is logged in.
 */
public class PreferenceStore {
    private final SharedPreferences preferences;

    public PreferenceStore(Context context, String name) {
        preferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public String getHttpCookie() {
        // An absent key reads as the empty string, and the IM id reads as 0, so callers can't tell
        // an unset key from a stored empty value.
        return preferences.getString("http_cookie", "");
    }

    public void setHttpCookie(String cookie) {
        // apply updates the in-memory values at once and writes to disk in the background, so a
        // getter called right after sees the new value.
        preferences.edit().putString("http_cookie", cookie).apply();
    }

    public String getHttpSession() {
        return preferences.getString("http_session", "");
    }

    public void setHttpSession(String session) {
        preferences.edit().putString("http_session", session).apply();
    }

    public int getImUserId() {
        return preferences.getInt("im_user_id", 0);
    }

    public void setImUserId(int userId) {
        preferences.edit().putInt("im_user_id", userId).apply();
    }

    public String getImUserToken() {
        return preferences.getString("im_user_token", "");
    }

    public void setImUserToken(String token) {
        preferences.edit().putString("im_user_token", token).apply();
    }

    public String getUserPhone() {
        return preferences.getString("user_phone", "");
    }

    public void setUserPhone(String phone) {
        preferences.edit().putString("user_phone", phone).apply();
    }

    public void setLogin(boolean login) {
        preferences.edit().putBoolean("login", login).apply();
    }
}
