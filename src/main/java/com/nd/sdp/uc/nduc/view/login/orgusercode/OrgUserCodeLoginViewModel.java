/*
 * View model for logging in with a user code inside an organization, using an account field, a
 * password field and an org selector. The org code comes from one of two places: the configured
 * single org code, or the selector's result in onResult. When a code is configured, the org's
 * public info is fetched off the main thread to fill in the org id and name. A failed fetch caused
 * by a network error waits for connectivity and then tries again. Login sends "account@orgcode" as
 * the login name, with the org code in the extra parameters. The complete button needs the
 * account, password and org name all filled in.
 */
package com.nd.sdp.uc.nduc.view.login.orgusercode;

import android.app.Activity;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;

import com.nd.app.factory.fjyxedu.R;
import com.nd.sdp.uc.nduc.helper.BundleHelper;
import com.nd.sdp.uc.nduc.helper.ConfigPropertyHelper;
import com.nd.sdp.uc.nduc.helper.RemoteDataHelper;
import com.nd.sdp.uc.nduc.mld.handler.RegisterBroadcastReceiverMldHandler;
import com.nd.sdp.uc.nduc.mld.handler.UnregisterBroadcastReceiverMldHandler;
import com.nd.sdp.uc.nduc.receiver.NetWorkStateReceiver;
import com.nd.sdp.uc.nduc.util.ErrorCodeUtil;
import com.nd.sdp.uc.nduc.view.login.LoginFragmentViewModel;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.uc.account.NdUcSdkException;
import com.nd.uc.account.OtherParamsBuilder;
import com.nd.uc.account.bean.Org;

import java.util.Map;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * description: 组织code登录视图模型
 */
public class OrgUserCodeLoginViewModel extends LoginFragmentViewModel {

    private String mOrgCode;
    /**
     * Filled from the fetched org or from the selector result; it stays 0 until one of them
     * arrives.
     */
    private long mOrgId;
    /**
     * Registered only while a network-error retry is waiting, and released after a successful
     * fetch.
     */
    private NetWorkStateReceiver mNetWorkStateReceiver;
    private static final String TAG = OrgUserCodeLoginViewModel.class.getSimpleName();

    public OrgUserCodeLoginViewModel() {
        init();
    }

    private void init() {
        // 输入框控制
        initCommonViews();
        setSubtitleText(R.string.nduc_org_login);
        setOrgSelectorVisibility(View.VISIBLE);
        setAccountInputVisibility(View.VISIBLE);
        setAccountInputHint(R.string.nduc_please_input_org_code);
        setPasswordInputVisibility(View.VISIBLE);
        initOrgSelector();
    }

    private void initOrgSelector() {
        mOrgCode = ConfigPropertyHelper.getOnlyOrgCode();
        // With no configured code, the user must choose an org, so the selector is enabled. With a
        // code, the selector is enabled only if the fetch finally fails.
        if (TextUtils.isEmpty(mOrgCode)) {
            setOrgSelectorEnable(true);
        } else {
            // 获取组织信息
            RemoteDataHelper.orgPublicInfoObservable(mOrgCode)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .retryWhen(new Func1<Observable<? extends Throwable>, Observable<?>>() {
                        @Override
                        public Observable<?> call(Observable<? extends Throwable> observable) {
                            return observable
                                    .flatMap(new Func1<Throwable, Observable<?>>() {
                                        @Override
                                        public Observable<?> call(Throwable e) {
                                            // Only an NdUcSdkException whose code ErrorCodeUtil
                                            // treats as a network error leads to a wait. Any other
                                            // error goes back through Observable.error, which ends
                                            // the retrying and reaches the error action below.
                                            if (e instanceof NdUcSdkException
                                                    && ErrorCodeUtil.networkError(((NdUcSdkException) e).getErrorCode())) {
                                                // Whatever this observable emits makes retryWhen
                                                // subscribe to the org info request again. It emits
                                                // once the receiver reports a connection.
                                                return Observable.create(new Observable.OnSubscribe<Object>() {
                                                    @Override
                                                    public void call(final Subscriber<? super Object> subscriber) {
                                                        // The receiver is created and registered only when
                                                        // none exists yet.
                                                        if (mNetWorkStateReceiver == null) {
                                                            mNetWorkStateReceiver = new NetWorkStateReceiver(new NetWorkStateReceiver.OnNetworkChangedListener() {
                                                                @Override
                                                                public void onChanged(boolean isConnected) {
                                                                    // Disconnect notifications are ignored; only a
                                                                    // reconnect starts the next attempt.
                                                                    if (isConnected) {
                                                                        subscriber.onNext(null);
                                                                        subscriber.onCompleted();
                                                                    }
                                                                }
                                                            });

                                                            IntentFilter filter = new IntentFilter();
                                                            filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
                                                            // The receiver is registered through the mld
                                                            // controller with a filter for the
                                                            // connectivity-change action.
                                                            getMldController().sendSetEvent(
                                                                    RegisterBroadcastReceiverMldHandler
                                                                            .create(mNetWorkStateReceiver, filter));
                                                        }
                                                    }
                                                });
                                            }
                                            return Observable.error(e);
                                        }
                                    });
                        }
                    })
                    .subscribe(new Action1<Org>() {
                        @Override
                        public void call(Org org) {
                            mOrgId = org.getOrgId();
                            setOrgSelectorText(org.getOrgName());

                            // A receiver is present only if a network error happened earlier. It
                            // is unregistered and cleared here so that a later wait registers a
                            // fresh one.
                            if (mNetWorkStateReceiver != null) {
                                getMldController().sendSetEvent(
                                        UnregisterBroadcastReceiverMldHandler
                                                .create(mNetWorkStateReceiver));
                                mNetWorkStateReceiver = null;
                            }
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            Logger.w(TAG, "获取组织信息失败，显示");
                            // The org stays unresolved, so the user picks an org through the
                            // selector instead.
                            setOrgSelectorEnable(true);
                        }
                    });
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onResult(int requestCode, int resultCode, Bundle data) {
        super.onResult(requestCode, resultCode, data);
        // Only a successful result for request code 3 that carries data is handled. An empty
        // "org_code" leaves the current code, name and id unchanged.
        if (requestCode == 3
                && resultCode == Activity.RESULT_OK
                && data != null) {

            String orgCodeInfo = data.getString("org_code");
            if (!TextUtils.isEmpty(orgCodeInfo)) {
                mOrgCode = orgCodeInfo;
                setOrgSelectorText(data.getString("nodeName"));
                mOrgId = data.getLong("nodeId");
            }
        }
    }

    @Override
    protected Map<String, Object> getOtherParams() {
        // 扩展字段
        return OtherParamsBuilder.create()
                .withOrgCode(mOrgCode)
                .withLoginNameType("org_user_code")
                .build();
    }

    @Override
    protected String getLoginName() {
        // For example, account "u01" with org code "x1" gives the login name "u01@x1".
        return getAccountInput() + "@" + mOrgCode;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    protected String getCurrentLoginMode() {
        return "org_login";
    }

    @Override
    protected Bundle getLoginCheckBundle() {
        // Login name type 3 is sent along with the org's name, id and code, so the check sees both
        // the typed and the resolved org details.
        return BundleHelper.create()
                .withAccount(getAccountInput())
                .withPassword(getPasswordInput())
                .withOrgName(getOrgSelectorText())
                .withOrgId(mOrgId)
                .withOrgCode(mOrgCode)
                .withLoginNameType(3)
                .build();
    }

    @Override
    protected void onAccountInputTextChanged(Editable s) {
        // The three text handlers below share one rule: each combines its own new text with the
        // current values of the other two fields.
        boolean enable = !TextUtils.isEmpty(s)
                && !TextUtils.isEmpty(getPasswordInput())
                && !TextUtils.isEmpty(getOrgSelectorText());
        setCompleteButtonEnable(enable);
    }

    @Override
    protected void onPasswordInputTextChanged(Editable s) {
        boolean enable = !TextUtils.isEmpty(s)
                && !TextUtils.isEmpty(getAccountInput())
                && !TextUtils.isEmpty(getOrgSelectorText());
        setCompleteButtonEnable(enable);
    }

    @Override
    protected void onOrgSelectorTextChanged(Editable s) {
        boolean enable = !TextUtils.isEmpty(s)
                && !TextUtils.isEmpty(getAccountInput())
                && !TextUtils.isEmpty(getPasswordInput());
        setCompleteButtonEnable(enable);
    }

}
