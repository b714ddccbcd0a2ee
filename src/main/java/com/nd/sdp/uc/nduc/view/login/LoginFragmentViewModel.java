/*
 * Holds the login form as observable fields that a binding reads and writes, and turns their
 * changes into the overridable hooks once initCommonViews has run. A subclass supplies the login
 * mode, the check bundle and the extra login params, and may supply a mobile-or-email input model
 * and a params check. onCompleteButtonClick runs the login off the main thread. It then posts the
 * result bundle to getLoginResult, or sends a toast through the MldController on failure. The
 * fragment relays resume, pause and activity results to the empty hooks.
 */
package com.nd.sdp.uc.nduc.view.login;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;
import android.databinding.Observable;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.os.Bundle;
import android.text.Editable;
import android.view.View;

import com.nd.app.factory.fjyxedu.R;
import com.nd.sdp.uc.nduc.helper.RemoteDataHelper;
import com.nd.sdp.uc.nduc.mld.MldController;
import com.nd.sdp.uc.nduc.mld.handler.ToastMldHandler;
import com.nd.sdp.uc.nduc.model.MobileOrEmailInputModel;
import com.nd.sdp.uc.nduc.util.ErrorCodeUtil;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.uc.account.NdUcSdkException;

import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * The login form's state and its login. The view binds to the public fields; their changes, the
 * account input's focus and the complete button reach the hooks that the subclasses override.
 */
public abstract class LoginFragmentViewModel extends ViewModel {

    private static final String TAG = LoginFragmentViewModel.class.getSimpleName();
    public static final String KEY_LOGIN_MODE = "login_mode";
    public static final String KEY_USER_ID = "user_id";

    /**
     * Resource ids default to 0, which the binding shows as empty text.
     */
    public final ObservableInt subtitleTextRes = new ObservableInt();
    /**
     * The defaults hide the org selector and password and show the account input. The complete
     * button stays disabled until a subclass enables it.
     */
    public final ObservableInt orgSelectorVisibility = new ObservableInt(View.GONE);
    public final ObservableBoolean orgSelectorEnabled = new ObservableBoolean();
    public final ObservableField<String> orgNameText = new ObservableField<>("");
    public final ObservableInt accountInputVisibility = new ObservableInt(View.VISIBLE);
    public final ObservableInt accountInputHintRes = new ObservableInt();
    public final ObservableField<String> accountInputText = new ObservableField<>("");
    public final ObservableInt passwordInputVisibility = new ObservableInt(View.GONE);
    public final ObservableField<String> passwordInputText = new ObservableField<>("");
    public final ObservableBoolean completeButtonEnabled = new ObservableBoolean();

    private final MldController mMldController = new MldController();
    /**
     * Holds only the latest result, so an observer that starts later still receives the last
     * successful login.
     */
    private final MutableLiveData<Bundle> mLoginResult = new MutableLiveData<>();
    /**
     * Set in initCommonViews. It stays null when the subclass supplies no model.
     */
    private MobileOrEmailInputModel mMobileOrEmailInputModel;

    /**
     * Links the inputs to their hooks; where the subclass gives a mobile-or-email input model,
     * that model is the account input.
     */
    protected void initCommonViews() {
        // The callbacks are added before the input model's text is set below, so that first set
        // already runs them and the listener learns whether the initial text is valid.
        accountInputText.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                // The model hears the new text before the subclass hook does.
                if (mMobileOrEmailInputModel != null) {
                    mMobileOrEmailInputModel.setInput(getAccountInput());
                }
                onAccountInputTextChanged(toEditable(getAccountInput()));
            }
        });
        passwordInputText.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                onPasswordInputTextChanged(toEditable(getPasswordInput()));
            }
        });
        orgNameText.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                onOrgSelectorTextChanged(toEditable(getOrgSelectorText()));
            }
        });
        // For example, a model built with input 12345678901 in mode 1 sets the account field. The
        // callback then passes the text back to setInput, and the listener hears true.
        mMobileOrEmailInputModel = generateMobileOrEmailInputModel();
        if (mMobileOrEmailInputModel != null) {
            accountInputText.set(mMobileOrEmailInputModel.getInput());
        }
    }

    /**
     * A null field gives an empty Editable, so the hooks never receive null.
     */
    private static Editable toEditable(String text) {
        return Editable.Factory.getInstance().newEditable(text == null ? "" : text);
    }

    public MldController getMldController() {
        return mMldController;
    }

    /** The bundle of each successful login: the check bundle, the login mode and the user id. */
    public LiveData<Bundle> getLoginResult() {
        return mLoginResult;
    }

    /** The view reports the account input's focus changes here. */
    public void onAccountInputFocusChanged(boolean hasFocus) {
        // The model runs its registration check first, then the subclass hook runs.
        if (mMobileOrEmailInputModel != null) {
            mMobileOrEmailInputModel.onFocusChanged(hasFocus);
        }
        onAccountInputFocusChangeListener(hasFocus);
    }

    /** The complete button's action: logs in once the params pass the check. */
    public void onCompleteButtonClick() {
        // A failed check stops here without a request or a toast.
        if (!checkParams()) {
            return;
        }
        // The subclass's bundle becomes the result. The login mode is added now, and the user id
        // is added on success.
        final Bundle result = getLoginCheckBundle();
        result.putString(KEY_LOGIN_MODE, getCurrentLoginMode());
        // The name, password and params are read on the main thread at click time, and each click
        // starts its own call. The call runs on the io scheduler, and its result is handled on the
        // main thread, as setValue and the toasts require.
        RemoteDataHelper.loginObservable(getLoginName(), getPasswordInput(), getOtherParams())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long userId) {
                        // The result then holds the check values, KEY_LOGIN_MODE and KEY_USER_ID.
                        result.putLong(KEY_USER_ID, userId);
                        mLoginResult.setValue(result);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        onLoginError(throwable);
                    }
                });
    }

    /**
     * Logs a warning first. The network message is shown only for an NdUcSdkException whose code
     * is the network error, and every other failure shows the generic login failure. Subclasses
     * may override this to handle other codes.
     */
    protected void onLoginError(Throwable throwable) {
        Logger.w(TAG, "登录失败：" + throwable.getMessage());
        boolean networkError = throwable instanceof NdUcSdkException
                && ErrorCodeUtil.networkError(((NdUcSdkException) throwable).getErrorCode());
        toast(networkError ? R.string.nduc_network_error : R.string.nduc_login_failed);
    }

    /**
     * sendSetEvent uses MutableLiveData.setValue, so this must be called on the main thread.
     */
    protected void toast(int resId) {
        mMldController.sendSetEvent(ToastMldHandler.create(resId));
    }

    /**
     * The default null leaves out input validation and the registration check.
     */
    protected MobileOrEmailInputModel generateMobileOrEmailInputModel() {
        return null;
    }

    /**
     * Stored under KEY_LOGIN_MODE in the result.
     */
    protected abstract String getCurrentLoginMode();

    /**
     * Must return a non-null Bundle, because the click handler writes into it.
     */
    protected abstract Bundle getLoginCheckBundle();

    protected boolean checkParams() {
        return true;
    }

    /**
     * Passed unchanged to the sdk login.
     */
    protected abstract Map<String, Object> getOtherParams();

    /**
     * Defaults to the account text. Override it to log in with another name.
     */
    protected String getLoginName() {
        return getAccountInput();
    }

    protected void onAccountInputTextChanged(Editable s) {
    }

    protected void onAccountInputFocusChangeListener(boolean hasFocus) {
    }

    protected void onPasswordInputTextChanged(Editable s) {
    }

    protected void onOrgSelectorTextChanged(Editable s) {
    }

    /**
     * Called from the fragment's onResume.
     */
    public void onResume() {
    }

    public void onPause() {
    }

    /**
     * Receives the result's extras, or null when no data came back.
     */
    public void onResult(int requestCode, int resultCode, Bundle data) {
    }

    /**
     * 0 clears the subtitle, since the binding shows no text for 0.
     */
    protected void setSubtitleText(int resId) {
        subtitleTextRes.set(resId);
    }

    /**
     * Takes View.VISIBLE, View.INVISIBLE or View.GONE, which the binding passes to setVisibility.
     */
    protected void setOrgSelectorVisibility(int visibility) {
        orgSelectorVisibility.set(visibility);
    }

    protected void setOrgSelectorEnable(boolean enable) {
        orgSelectorEnabled.set(enable);
    }

    protected void setOrgSelectorText(String text) {
        orgNameText.set(text);
    }

    protected String getOrgSelectorText() {
        return orgNameText.get();
    }

    protected void setAccountInputVisibility(int visibility) {
        accountInputVisibility.set(visibility);
    }

    protected void setAccountInputHint(int resId) {
        accountInputHintRes.set(resId);
    }

    protected String getAccountInput() {
        return accountInputText.get();
    }

    protected void setPasswordInputVisibility(int visibility) {
        passwordInputVisibility.set(visibility);
    }

    protected String getPasswordInput() {
        return passwordInputText.get();
    }

    /**
     * Only enables the button. A click still runs checkParams first.
     */
    protected void setCompleteButtonEnable(boolean enable) {
        completeButtonEnabled.set(enable);
    }
}
