/*
 * Wraps the default SPUtils store in static helpers that read and write app-wide values under
 * fixed keys such as "user", "company", "account" and "mobile". Other helpers take any key the
 * caller gives. The user and the company are stored as raw JSON strings by setUser and
 * saveCompanyInfo. GsonUtils parses them again on every read, so each getter sees the latest write
 * and no in-memory copy is kept. Derived getters fall back to "" or 0 when the stored JSON is
 * absent or can't be used. The clear methods remove single keys so those fallbacks apply again.
 */
package com.dorlatro.fssztTec.base;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPUtils;
import com.dorlatro.fssztTec.mvp.model.entity.Company;
import com.dorlatro.fssztTec.mvp.model.entity.User;

public class AppCacheHelper {

    /**
     * putCacheEntry, putCacheString, putCacheValue and saveCacheValue each make the same single
     * string write under the caller's key. getCacheValue reads that key back and removeCacheValue
     * deletes it.
     */
    public static void putCacheEntry(String cacheKey, String cacheValue) {
        SPUtils.getInstance().put(cacheKey, cacheValue);
    }

    public static void putCacheString(String cacheKey, String cacheValue) {
        SPUtils.getInstance().put(cacheKey, cacheValue);
    }

    public static void clearException() {
        SPUtils.getInstance().remove("exception");
    }


    public static void clearCompany() {
        SPUtils.getInstance().remove("company");
    }


    public static void clearUser() {
        SPUtils.getInstance().remove("user");
    }


    public static String getAccount() {
        return SPUtils.getInstance().getString("account");
    }


    public static String getPassword() {
        return SPUtils.getInstance().getString("pwd");
    }


    /**
     * Reads the flag written by setExpirationWarnLog; SPUtils gives false when the key has never
     * been written.
     */
    public static boolean isExpirationWarnLog() {
        return SPUtils.getInstance().getBoolean("isExpirationWarnLog");
    }

    public static void putCacheValue(String cacheKey, String cacheValue) {
        SPUtils.getInstance().put(cacheKey, cacheValue);
    }

    public static void saveCacheValue(String cacheKey, String cacheValue) {
        SPUtils.getInstance().put(cacheKey, cacheValue);
    }

    public static String getCacheValue(String cacheKey) {
        return SPUtils.getInstance().getString(cacheKey);
    }

    public static String getCompanyUserId() {
        return SPUtils.getInstance().getString("CacheCompanyUserId");
    }


    /**
     * Parses the "company" JSON written by saveCompanyInfo and returns the parser's result
     * unguarded, so it can be null when nothing is stored.
     */
    public static Company.CompanyInfoDTO getCompanyInfo() {
        return GsonUtils.fromJson(SPUtils.getInstance().getString("company"), Company.CompanyInfoDTO.class);
    }

    public static String getCompanyName() {
        Company.CompanyInfoDTO companyInfoDTO = GsonUtils.fromJson(SPUtils.getInstance().getString("company"), Company.CompanyInfoDTO.class);
        // Falls back to "" when the parse yields null, for example after clearCompany has removed
        // the key.
        return companyInfoDTO == null ? "" : companyInfoDTO.getCompanyName();
    }


    public static String getException() {
        return SPUtils.getInstance().getString("exception");
    }

    public static String getHistoryCity() {
        return SPUtils.getInstance().getString("history_city");
    }


    public static String getLogoUrl() {
        return SPUtils.getInstance().getString("logoUrl");
    }


    public static User getUser() {
        return GsonUtils.fromJson(SPUtils.getInstance().getString("user"), User.class);
    }

    /**
     * 租户数量
     */
    public static int getTenantCount() {
        try {
            // Any failure is caught and falls through to 0, such as no stored user or a null or
            // non-numeric tenantCount. A stored tenantCount of "3" returns 3, and "abc" returns 0.
            return Integer.parseInt(GsonUtils.fromJson(SPUtils.getInstance().getString("user"), User.class).getTenantCount());
        } catch (Exception e) {
        }
        return 0;
    }

    public static String getCompanyId() {
        Company.CompanyInfoDTO companyInfoDTO = GsonUtils.fromJson(SPUtils.getInstance().getString("company"), Company.CompanyInfoDTO.class);
        return companyInfoDTO == null ? "" : companyInfoDTO.getCompanyId();
    }

    public static String getUserId() {
        User user = GsonUtils.fromJson(SPUtils.getInstance().getString("user"), User.class);
        // Uses the same null fallback as getCompanyName, applied to the "user" JSON from setUser.
        return user == null ? "" : user.getUserId();
    }


    public static String getMobile() {
        return SPUtils.getInstance().getString("mobile");
    }

    public static String getAccessToken() {
        User user = GsonUtils.fromJson(SPUtils.getInstance().getString("user"), User.class);
        // Returns "" rather than null when no user JSON parses, so callers can use the token
        // string directly.
        return user == null ? "" : user.getAccess_token();
    }


    /**
     * 获取用户类型
     */
    public static int getUserType() {
        try {
            // Follows the same pattern as getTenantCount: "2" gives 2, while a missing user or
            // non-numeric type is swallowed and gives 0.
            return Integer.parseInt(GsonUtils.fromJson(SPUtils.getInstance().getString("user"), User.class).getUserType());
        } catch (Exception e) {

        }
        return 0;
    }


    public static void removeCacheValue(String cacheKey) {
        SPUtils.getInstance().remove(cacheKey);
    }


    /**
     * Stores only the account under "account" and deletes any "pwd" entry, so getPassword finds no
     * saved value afterwards.
     */
    public static void saveCredentials(String account, String password) {
        SPUtils.getInstance().put("account", account);
        SPUtils.getInstance().remove("pwd");
    }


    public static void setExpirationWarnLog(boolean value) {
        SPUtils.getInstance().put("isExpirationWarnLog", value);
    }

    public static void setMobile(String mobile) {
        SPUtils.getInstance().put("mobile", mobile);
    }


    /**
     * Expects the already serialized User JSON. getUser, getUserId, getAccessToken, getTenantCount
     * and getUserType parse this string on each call, and clearUser removes it.
     */
    public static void setUser(String user) {
        SPUtils.getInstance().put("user", user);
    }

    /**
     * Writes both keys together so the company getters and getLogoUrl read one save. clearCompany
     * removes only "company" and leaves "logoUrl" in place.
     */
    public static void saveCompanyInfo(String companyInfo, String logoUrl) {
        SPUtils.getInstance().put("company", companyInfo);
        SPUtils.getInstance().put("logoUrl", logoUrl);
    }
}
