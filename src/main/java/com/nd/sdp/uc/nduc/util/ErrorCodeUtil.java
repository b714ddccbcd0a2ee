/*
 * Compares an sdk error code with the NdUcSdkException constants using equals, so a code must
 * match exactly.
 */
package com.nd.sdp.uc.nduc.util;

import com.nd.uc.account.NdUcSdkException;

public class ErrorCodeUtil {

    public static boolean networkError(String errorCode) {
        return NdUcSdkException.NETWORK_ERROR.equals(errorCode);
    }

    public static boolean accountLocked(String errorCode) {
        return NdUcSdkException.ACCOUNT_LOCKED.equals(errorCode);
    }
}
