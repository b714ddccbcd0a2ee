/*
 * View model for logging in with a mobile number or email plus a password. The constructor stores
 * the prefilled account and mobile region and sets up the shared login views. It then builds the
 * account input model from them. The complete button is driven by two events: the input model
 * reports whether the account input is usable, and the password text changes. Before login,
 * checkParams applies the account rule, and the request is tagged with login name type 4 in the
 * check bundle and "101_login_name" in the extra parameters.
 */
package com.nd.sdp.uc.nduc.view.login.mobileoremail;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;

import com.nd.app.factory.fjyxedu.R;
import com.nd.sdp.uc.nduc.helper.BundleHelper;
import com.nd.sdp.uc.nduc.helper.ConfigPropertyHelper;
import com.nd.sdp.uc.nduc.listener.OnEnableChangedListener;
import com.nd.sdp.uc.nduc.model.MobileOrEmailInputModel;
import com.nd.sdp.uc.nduc.util.ValidatorUtil;
import com.nd.sdp.uc.nduc.view.login.LoginFragmentViewModel;
import com.nd.uc.account.OtherParamsBuilder;

import java.util.Map;

/**
 * description: 手机号/邮箱登录视图模型
 */
public class MobileOrEmailLoginViewModel extends LoginFragmentViewModel {
    /**
     * Prefilled values handed to the input model when it is built; they are not read again after
     * that.
     */
    private String mAccount;
    private String mMobileRegion;

    public MobileOrEmailLoginViewModel(String account, String mobileRegion) {
        this.mAccount = account;
        this.mMobileRegion = mobileRegion;
        init();
    }

    private void init() {
        initCommonViews();
        setSubtitleText(R.string.nduc_mobile_or_email_login);
        setPasswordInputVisibility(View.VISIBLE);
    }

    @Override
    protected MobileOrEmailInputModel generateMobileOrEmailInputModel() {
        // Input mode 3 is used for this screen. Unregistered mobiles are checked only when
        // registration is open, and unregistered emails only when both registration and email are
        // open. The enable callback feeds onMobileOrEmailInputEnable.
        return MobileOrEmailInputModel.Builder.create(getMldController())
                .withInput(mAccount)
                .withMobileRegionCode(mMobileRegion)
                .withInputMode(3)
                .checkUnregisteredMobile(ConfigPropertyHelper.openRegisterFunction())
                .checkUnregisteredEmail(ConfigPropertyHelper.openRegisterFunction()
                && ConfigPropertyHelper.openEmailFunction())
                .setOnEnableChangedListener(new OnEnableChangedListener() {
                    @Override
                    public void onEnableChanged(boolean enable) {
                        onMobileOrEmailInputEnable(enable);
                    }
                })
                .build();
    }

    @Override
    protected String getCurrentLoginMode() {
        return "mobile_or_email_login";
    }

    @Override
    protected Bundle getLoginCheckBundle() {
        return BundleHelper.create()
                .withAccount(getAccountInput())
                .withPassword(getPasswordInput())
                .withLoginNameType(4)
                .build();
    }

    @Override
    protected boolean checkParams() {
        // The account must pass the same rule that the focus-loss toast uses.
        return isValidAccount101(getAccountInput());
    }

    @Override
    protected Map<String, Object> getOtherParams() {
        return OtherParamsBuilder.create()
                .withLoginNameType("101_login_name")
                .build();
    }

    /**
     * An input that ValidatorUtil accepts as a mobile number is rejected, even if it also passes
     * the 101-account check.
     */
    private boolean isValidAccount101(String account) {
        return !ValidatorUtil.isValidMobile(account)
                && ValidatorUtil.isValidAccount101(account);
    }

    @Override
    protected void onAccountInputFocusChangeListener(boolean hasFocus) {
        // Validation runs only when the field loses focus, so typing never raises the toast.
        if (!hasFocus) {
            String accountInput = getAccountInput();
            if (!isValidAccount101(accountInput)) {
                toast(R.string.nduc_input_correct_account);
            }
        }
    }

    private void onMobileOrEmailInputEnable(boolean enable) {
        // A disabled account input forces the button off, whatever the password holds.
        if (!enable) {
            setCompleteButtonEnable(false);
            return;
        }
        // With a usable account, the button follows whether a password has been typed.
        setCompleteButtonEnable(!TextUtils.isEmpty(getPasswordInput()));
    }

    @Override
    protected void onPasswordInputTextChanged(Editable s) {
        // This uses only non-empty text for both fields and does not consult the input model's
        // enable state.
        boolean enable = !TextUtils.isEmpty(s) && !TextUtils.isEmpty(getAccountInput());
        setCompleteButtonEnable(enable);
    }
}
