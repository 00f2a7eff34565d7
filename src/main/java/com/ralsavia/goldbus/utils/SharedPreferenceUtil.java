/*
 * Each typed setter and getter passes its own key to setString or getString, which open the
 * private preferences file on every call. All values are strings, so structured data must be
 * serialized by the caller before it is stored.
 */
package com.ralsavia.goldbus.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's stored values, all in one preferences file. Every getter answers "" when the value was
 * never stored.
 */
public class SharedPreferenceUtil {

    /**
     * The name of the private preferences file; changing it makes previously stored values
     * unreachable.
     */
    private static final String PREF_NAME = "GoldBusPreferences";

    /**
     * These key strings are the names stored on disk; renaming one leaves data saved under the old
     * name unread.
     */
    private static final String LL_TYPE = "LlType";
    private static final String USER_ID = "UserId";
    private static final String USER_DATA = "UserData";
    private static final String VERSION_DATA = "VersionData";
    private static final String BUS_SOURCES = "BusSources";
    private static final String RECENT_ROUTE = "RecentRoute";
    private static final String STORE_TYPE_ID = "StoreTypeId";
    private static final String USER_PHONE = "UserPhone";
    private static final String HOME_DATA = "HomeData";

    private static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    private static void setString(Context context, String key, String value) {
        // apply updates memory at once and writes to disk in the background, so a following
        // getString sees the new value, but a crash right after may lose it.
        getPreferences(context).edit().putString(key, value).apply();
    }

    private static String getString(Context context, String key) {
        // Storing null through putString removes the key, so it too reads back as the empty-string
        // default.
        return getPreferences(context).getString(key, "");
    }

    public static void setLlType(Context context, String llType) {
        setString(context, LL_TYPE, llType);
    }

    public static String getLlType(Context context) {
        return getString(context, LL_TYPE);
    }

    public static void setUserId(Context context, String userId) {
        setString(context, USER_ID, userId);
    }

    public static String getUserId(Context context) {
        return getString(context, USER_ID);
    }

    /**
     * Writes under USER_DATA, the same key that getUserData reads.
     */
    public static void setUserDATA(Context context, String userData) {
        setString(context, USER_DATA, userData);
    }

    public static String getUserData(Context context) {
        return getString(context, USER_DATA);
    }

    public static void setVersionData(Context context, String versionData) {
        setString(context, VERSION_DATA, versionData);
    }

    public static String getVersionData(Context context) {
        return getString(context, VERSION_DATA);
    }

    public static void setBusSources(Context context, String busSources) {
        setString(context, BUS_SOURCES, busSources);
    }

    public static String getBusSources(Context context) {
        return getString(context, BUS_SOURCES);
    }

    public static void setRecentRoute(Context context, String recentRoute) {
        setString(context, RECENT_ROUTE, recentRoute);
    }

    public static String getRecentRoute(Context context) {
        return getString(context, RECENT_ROUTE);
    }

    /**
     * STORE_TYPE_ID has a setter but no matching getter in this class.
     */
    public static void setStoreTypeId(Context context, String storeTypeId) {
        setString(context, STORE_TYPE_ID, storeTypeId);
    }

    /**
     * No setter in this class writes USER_PHONE or HOME_DATA.
     */
    public static String getUserPhone(Context context) {
        return getString(context, USER_PHONE);
    }

    public static String getHomeData(Context context) {
        return getString(context, HOME_DATA);
    }

}
