package com.nd.uc.account;

/**
 * Stand-in for the user-center sign-in SDK's error: an error code, and for a locked account the
 * seconds that it stays locked.
 */
public class NdUcSdkException extends Exception {

    public static final String NETWORK_ERROR = "NETWORK_ERROR";
    public static final String ORG_NOT_FOUND = "ORG_NOT_FOUND";
    public static final String ACCOUNT_NOT_EXIST = "ACCOUNT_NOT_EXIST";
    public static final String PASSWORD_NOT_CORRECT = "PASSWORD_NOT_CORRECT";
    public static final String ACCOUNT_LOCKED = "ACCOUNT_LOCKED";

    private final String mErrorCode;
    private final long mLockSeconds;

    public NdUcSdkException(String errorCode, long lockSeconds) {
        super(errorCode);
        mErrorCode = errorCode;
        mLockSeconds = lockSeconds;
    }

    public String getErrorCode() {
        return mErrorCode;
    }

    public long getLockSeconds() {
        return mLockSeconds;
    }
}
