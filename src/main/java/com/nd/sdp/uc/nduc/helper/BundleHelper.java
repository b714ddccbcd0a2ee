/*
 * Gathers a login's values into one Bundle through chained with-calls, each putting one value
 * under its fixed key. build returns that same bundle, so with-calls made on the helper after
 * build still change it.
 */
package com.nd.sdp.uc.nduc.helper;

import android.os.Bundle;

/**
 * Builds the bundle that a login hands back: the form's values under fixed keys.
 */
public class BundleHelper {

    public static final String KEY_ACCOUNT = "account";
    public static final String KEY_PASSWORD = "password";
    public static final String KEY_LOGIN_NAME_TYPE = "login_name_type";
    public static final String KEY_ORG_NAME = "org_name";
    public static final String KEY_ORG_ID = "org_id";
    public static final String KEY_ORG_CODE = "org_code";

    /**
     * Calling a with-method again overwrites the earlier value under its key.
     */
    private final Bundle mBundle = new Bundle();

    public static BundleHelper create() {
        return new BundleHelper();
    }

    public BundleHelper withAccount(String account) {
        mBundle.putString(KEY_ACCOUNT, account);
        return this;
    }

    public BundleHelper withPassword(String password) {
        mBundle.putString(KEY_PASSWORD, password);
        return this;
    }

    public BundleHelper withLoginNameType(int loginNameType) {
        mBundle.putInt(KEY_LOGIN_NAME_TYPE, loginNameType);
        return this;
    }

    public BundleHelper withOrgName(String orgName) {
        mBundle.putString(KEY_ORG_NAME, orgName);
        return this;
    }

    /**
     * Stored as a long, so read it back with getLong under KEY_ORG_ID. Other typed getters do not
     * return it.
     */
    public BundleHelper withOrgId(long orgId) {
        mBundle.putLong(KEY_ORG_ID, orgId);
        return this;
    }

    public BundleHelper withOrgCode(String orgCode) {
        mBundle.putString(KEY_ORG_CODE, orgCode);
        return this;
    }

    public Bundle build() {
        return mBundle;
    }
}
