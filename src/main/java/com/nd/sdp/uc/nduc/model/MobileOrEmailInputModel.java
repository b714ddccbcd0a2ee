/*
 * The input mode is a bit mask tested against MODE_MOBILE and MODE_EMAIL. setInput validates each
 * new text and pushes the result to the listener. When focus is lost, onFocusChanged queries the
 * user center off the main thread and posts a toast through the MldController. Only the Builder
 * fills the fields, and build returns the model it filled.
 */
package com.nd.sdp.uc.nduc.model;

import com.nd.app.factory.fjyxedu.R;
import com.nd.sdp.uc.nduc.helper.RemoteDataHelper;
import com.nd.sdp.uc.nduc.listener.OnEnableChangedListener;
import com.nd.sdp.uc.nduc.mld.MldController;
import com.nd.sdp.uc.nduc.mld.handler.ToastMldHandler;
import com.nd.sdp.uc.nduc.util.ValidatorUtil;
import com.nd.smartcan.commons.util.logger.Logger;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * An account input that takes a mobile number, an email or either (input mode 1, 2 or 3). Each
 * change of its text reports to its listener whether the text is valid; when focus leaves a valid
 * mobile or email, it can check that the account is registered and tell the user when it is not.
 */
public class MobileOrEmailInputModel {

    private static final String TAG = MobileOrEmailInputModel.class.getSimpleName();
    private static final int MODE_MOBILE = 1;
    /**
     * Mode 3 has both bits and accepts either form. Mode 0 accepts nothing, so every input reports
     * invalid.
     */
    private static final int MODE_EMAIL = 2;

    private MldController mMldController;
    private String mInput;
    private String mMobileRegionCode;
    private int mInputMode;
    /**
     * Both check flags default to false, which leaves out the remote check.
     */
    private boolean mCheckUnregisteredMobile;
    private boolean mCheckUnregisteredEmail;
    private OnEnableChangedListener mOnEnableChangedListener;

    public String getInput() {
        return mInput;
    }

    public void setInput(String input) {
        mInput = input;
        if (mOnEnableChangedListener != null) {
            // For example, in mode 1 the text 12345678901 (11 digits starting with 1) is a mobile
            // and the listener gets true. In mode 2 the same text gives false.
            mOnEnableChangedListener.onEnableChanged(isMobile() || isEmail());
        }
    }

    private boolean isMobile() {
        // Null input fails validation, so a model built without withInput reports invalid.
        return (mInputMode & MODE_MOBILE) != 0 && ValidatorUtil.isValidMobile(mInput);
    }

    private boolean isEmail() {
        return (mInputMode & MODE_EMAIL) != 0 && ValidatorUtil.isValidEmail(mInput);
    }

    public void onFocusChanged(boolean hasFocus) {
        boolean mobile = isMobile();
        if (hasFocus || !(mobile && mCheckUnregisteredMobile || isEmail() && mCheckUnregisteredEmail)) {
            return;
        }
        // The region code goes only with a mobile. The query runs on the io scheduler, and its
        // answer arrives on the main thread, where sendSetEvent must be called.
        RemoteDataHelper.accountRegisteredObservable(mInput, mobile ? mMobileRegionCode : null)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean registered) {
                        // Only false produces the toast. A registered account stays silent.
                        if (!registered) {
                            mMldController.sendSetEvent(ToastMldHandler.create(R.string.nduc_account_unregistered));
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // A failed check only logs a warning, and the user sees nothing.
                        Logger.w(TAG, "检查帐号是否注册失败：" + throwable.getMessage());
                    }
                });
    }

    /**
     * Each call writes straight into one model instance, so build returns the same object every
     * time, and calls made after build still change it.
     */
    public static class Builder {

        private final MobileOrEmailInputModel mModel = new MobileOrEmailInputModel();

        /**
         * Sets the controller through which the unregistered toast is sent. A Builder made any
         * other way leaves it null.
         */
        public static Builder create(MldController mldController) {
            Builder builder = new Builder();
            builder.mModel.mMldController = mldController;
            return builder;
        }

        /**
         * Sets the text directly without calling the listener, which hears only later setInput
         * calls.
         */
        public Builder withInput(String input) {
            mModel.mInput = input;
            return this;
        }

        public Builder withMobileRegionCode(String mobileRegionCode) {
            mModel.mMobileRegionCode = mobileRegionCode;
            return this;
        }

        public Builder withInputMode(int inputMode) {
            mModel.mInputMode = inputMode;
            return this;
        }

        public Builder checkUnregisteredMobile(boolean check) {
            mModel.mCheckUnregisteredMobile = check;
            return this;
        }

        public Builder checkUnregisteredEmail(boolean check) {
            mModel.mCheckUnregisteredEmail = check;
            return this;
        }

        public Builder setOnEnableChangedListener(OnEnableChangedListener listener) {
            mModel.mOnEnableChangedListener = listener;
            return this;
        }

        public MobileOrEmailInputModel build() {
            return mModel;
        }
    }
}
