package com.nd.sdp.uc.nduc.view.login.org.viewmodel;

import android.arch.lifecycle.MutableLiveData;

import com.nd.sdp.uc.nduc.util.ErrorCodeUtil;
import com.nd.sdp.uc.nduc.view.login.orgusercode.OrgUserCodeLoginViewModel;
import com.nd.uc.account.NdUcSdkException;

/**
 * The org login of the org account login screen: a locked account's lock time goes to the screen.
 */
public class NdUcOrgLoginViewModel extends OrgUserCodeLoginViewModel {

    private final NdUcOrgLoginParamsBean mParamsBean;
    private final MutableLiveData<Long> mAccountSuspendedTime = new MutableLiveData<>();

    public NdUcOrgLoginViewModel(NdUcOrgLoginParamsBean paramsBean) {
        mParamsBean = paramsBean;
    }

    /** Seconds that the account stays locked, set when a login answers that it is locked. */
    public MutableLiveData<Long> getAccountSuspendedTime() {
        return mAccountSuspendedTime;
    }

    @Override
    protected void onLoginError(Throwable throwable) {
        if (throwable instanceof NdUcSdkException
                && ErrorCodeUtil.accountLocked(((NdUcSdkException) throwable).getErrorCode())) {
            mAccountSuspendedTime.setValue(((NdUcSdkException) throwable).getLockSeconds());
        } else {
            super.onLoginError(throwable);
        }
    }
}
