/*
 * Loads accounts.json once, on the first getInstance call, into two JSON objects keyed by org code
 * and by login name; a read or parse error throws IllegalStateException. Every query checks the
 * device's active connection first, then looks in those objects. Login checks the name type, then
 * the lock, then the password, so a locked account reports the lock even with a wrong password.
 */
package com.nd.uc.account;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.nd.hy.android.hermes.frame.base.AppContextUtil;
import com.nd.uc.account.bean.Org;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Iterator;
import java.util.Map;

/**
 * Stand-in for the user-center sign-in SDK, not a sign-in service: it answers from the orgs and
 * accounts listed in accounts.json beside it, and with a network error while the device has no
 * connection.
 */
public class NdUcSdk {

    private static NdUcSdk sInstance;

    private final JSONObject mOrgs;
    private final JSONObject mAccounts;

    private NdUcSdk(JSONObject data) {
        mOrgs = data.optJSONObject("orgs");
        mAccounts = data.optJSONObject("accounts");
    }

    public static synchronized NdUcSdk getInstance() {
        if (sInstance == null) {
            try (InputStream in = NdUcSdk.class.getResourceAsStream("accounts.json")) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                for (int n; (n = in.read(buffer)) != -1; ) {
                    out.write(buffer, 0, n);
                }
                sInstance = new NdUcSdk(new JSONObject(out.toString("UTF-8")));
            } catch (IOException | JSONException e) {
                throw new IllegalStateException("accounts.json unreadable", e);
            }
        }
        return sInstance;
    }

    public Org getOrgByCode(String orgCode) throws NdUcSdkException {
        checkNetwork();
        JSONObject org = mOrgs.optJSONObject(orgCode);
        if (org == null) {
            throw new NdUcSdkException(NdUcSdkException.ORG_NOT_FOUND, 0);
        }
        return new Org(org.optLong("org_id"), org.optString("name"));
    }

    /**
     * Logs in with the login name and password; the login name type of the other params must be
     * the account's. Returns the user id.
     */
    public long login(String loginName, String password, Map<String, Object> otherParams)
            throws NdUcSdkException {
        checkNetwork();
        JSONObject account = mAccounts.optJSONObject(loginName);
        if (account == null || !account.optString("login_name_type")
                .equals(otherParams.get(OtherParamsBuilder.KEY_LOGIN_NAME_TYPE))) {
            throw new NdUcSdkException(NdUcSdkException.ACCOUNT_NOT_EXIST, 0);
        }
        long lockSeconds = account.optLong("lock_seconds");
        if (lockSeconds > 0) {
            throw new NdUcSdkException(NdUcSdkException.ACCOUNT_LOCKED, lockSeconds);
        }
        if (!account.optString("password").equals(password)) {
            throw new NdUcSdkException(NdUcSdkException.PASSWORD_NOT_CORRECT, 0);
        }
        return account.optLong("user_id");
    }

    /**
     * Whether an account has this login name, or this mobile number in this region.
     */
    public boolean isAccountRegistered(String account, String mobileRegionCode) throws NdUcSdkException {
        checkNetwork();
        for (Iterator<String> names = mAccounts.keys(); names.hasNext(); ) {
            String name = names.next();
            JSONObject entry = mAccounts.optJSONObject(name);
            if (name.equals(account) || (entry.optString("mobile").equals(account)
                    && entry.optString("mobile_region").equals(mobileRegionCode))) {
                return true;
            }
        }
        return false;
    }

    private void checkNetwork() throws NdUcSdkException {
        ConnectivityManager manager = (ConnectivityManager) AppContextUtil.getContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            throw new NdUcSdkException(NdUcSdkException.NETWORK_ERROR, 0);
        }
    }
}
