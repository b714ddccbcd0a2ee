/*
 * Wraps three blocking NdUcSdk calls in rx Observables that make the call only when subscribed, on
 * whatever scheduler the subscriber chooses. Each emits one value and completes, or passes the
 * call's exception to onError.
 */
package com.nd.sdp.uc.nduc.helper;

import com.nd.uc.account.NdUcSdk;
import com.nd.uc.account.bean.Org;

import java.util.Map;
import java.util.concurrent.Callable;

import rx.Observable;

/**
 * The user-center calls as observables: each subscription makes the call again.
 */
public class RemoteDataHelper {

    /**
     * Emits the Org found for the code.
     */
    public static Observable<Org> orgPublicInfoObservable(final String orgCode) {
        return Observable.fromCallable(new Callable<Org>() {
            @Override
            public Org call() throws Exception {
                return NdUcSdk.getInstance().getOrgByCode(orgCode);
            }
        });
    }

    /**
     * Emits the Long that the sdk's login returns. The login view model stores it as the user id.
     */
    public static Observable<Long> loginObservable(final String loginName, final String password,
                                                   final Map<String, Object> otherParams) {
        return Observable.fromCallable(new Callable<Long>() {
            @Override
            public Long call() throws Exception {
                return NdUcSdk.getInstance().login(loginName, password, otherParams);
            }
        });
    }

    /**
     * Emits whether the account is registered. MobileOrEmailInputModel passes a region code only
     * for a mobile and null for an email.
     */
    public static Observable<Boolean> accountRegisteredObservable(final String account,
                                                                  final String mobileRegionCode) {
        return Observable.fromCallable(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                return NdUcSdk.getInstance().isAccountRegistered(account, mobileRegionCode);
            }
        });
    }
}
