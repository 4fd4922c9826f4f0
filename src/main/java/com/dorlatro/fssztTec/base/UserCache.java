package com.dorlatro.fssztTec.base;

import com.blankj.utilcode.util.SPUtils;
import com.dorlatro.fssztTec.mvp.model.entity.Company;
import com.dorlatro.fssztTec.mvp.model.entity.User;

/**
 * The signed-in user and company, kept in the same preferences as AppCacheHelper.
 */
public final class UserCache {
    /**
     * The keys of the signed-in session; the remembered phone, password and per-phone company stay.
     */
    private static final String[] SESSION_KEYS = {"user", "company", "logoUrl", "CacheCompanyUserId"};

    private UserCache() {
    }

    public static User getUser() {
        return AppCacheHelper.getUser();
    }

    /**
     * The user as the login stored it, as JSON.
     */
    public static String getLoginData() {
        return SPUtils.getInstance().getString("user");
    }

    public static void saveLoginData(String loginData) {
        SPUtils.getInstance().put("user", loginData);
    }

    public static void saveUser(String userJson) {
        AppCacheHelper.setUser(userJson);
    }

    public static Company.CompanyInfoDTO getCompanyInfo() {
        return AppCacheHelper.getCompanyInfo();
    }

    public static String getCompanyId() {
        return AppCacheHelper.getCompanyId();
    }

    public static String getCompanyName() {
        return AppCacheHelper.getCompanyName();
    }

    public static String getLogoUrl() {
        return AppCacheHelper.getLogoUrl();
    }

    public static void saveCompanyInfo(String companyJson, String logoUrl) {
        AppCacheHelper.saveCompanyInfo(companyJson, logoUrl);
    }

    /**
     * Remembers the company entered with this phone, for the next login.
     */
    public static void saveMobileAndCompanyId(String mobile, String companyId) {
        SPUtils.getInstance().put(mobile, companyId);
    }

    public static void saveValue(String key, String value) {
        SPUtils.getInstance().put(key, value);
    }

    public static String getAccessToken() {
        User user = getUser();
        return user == null ? "" : user.getAccess_token();
    }

    public static void clearCompanyData() {
        SPUtils.getInstance().remove("company");
        SPUtils.getInstance().remove("logoUrl");
        SPUtils.getInstance().remove("CacheCompanyUserId");
    }

    public static void clearAll() {
        for (String key : SESSION_KEYS) {
            SPUtils.getInstance().remove(key);
        }
    }
}
