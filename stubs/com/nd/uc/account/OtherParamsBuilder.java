/*
 * Each with-call stores one key in the map that build returns itself.
 */
package com.nd.uc.account;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the user-center sign-in SDK's builder of a login's other params.
 */
public class OtherParamsBuilder {

    public static final String KEY_LOGIN_NAME_TYPE = "login_name_type";
    public static final String KEY_ORG_CODE = "org_code";

    private final Map<String, Object> mParams = new HashMap<>();

    public static OtherParamsBuilder create() {
        return new OtherParamsBuilder();
    }

    public OtherParamsBuilder withLoginNameType(String loginNameType) {
        mParams.put(KEY_LOGIN_NAME_TYPE, loginNameType);
        return this;
    }

    public OtherParamsBuilder withOrgCode(String orgCode) {
        mParams.put(KEY_ORG_CODE, orgCode);
        return this;
    }

    public Map<String, Object> build() {
        return mParams;
    }
}
