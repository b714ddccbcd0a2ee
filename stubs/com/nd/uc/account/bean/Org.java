package com.nd.uc.account.bean;

/**
 * Stand-in for the user-center sign-in SDK's organisation: its id and name.
 */
public class Org {

    private final long mOrgId;
    private final String mOrgName;

    public Org(long orgId, String orgName) {
        mOrgId = orgId;
        mOrgName = orgName;
    }

    public long getOrgId() {
        return mOrgId;
    }

    public String getOrgName() {
        return mOrgName;
    }
}
