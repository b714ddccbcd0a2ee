/*
 * Drives the mobile-or-email login view model without a screen. Each test sets the bound input
 * fields, calls the click or focus handler, idles the main looper, and reads the login result
 * bundle and the toasts. ImmediateIoRule runs the io work on the test thread, so one idle delivers
 * the result. The complete button needs a well-formed account and a non-empty password, and
 * leaving the account field warns of an invalid or unregistered account. A mobile number is turned
 * away with no result and no toast, while an email with its password logs in.
 */
package com.nd.sdp.uc.nduc.view.login.mobileoremail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.nd.app.factory.fjyxedu.R;
import com.nd.sdp.uc.nduc.ImmediateIoRule;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MobileOrEmailLoginViewModelTest {

    @Rule
    public final ImmediateIoRule immediateIo = new ImmediateIoRule();

    private AppCompatActivity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    }

    private MobileOrEmailLoginViewModel viewModel(String account) {
        MobileOrEmailLoginViewModel viewModel = new MobileOrEmailLoginViewModel(account, "+86");
        // The activity serves as both lifecycle owner and observer of the controller, so the view
        // model's controller events are handled while the test runs.
        viewModel.getMldController().observe(activity, activity);
        return viewModel;
    }

    /**
     * Returns null when no login result was posted; the rejection test relies on this.
     */
    private Bundle login(MobileOrEmailLoginViewModel viewModel, String password) {
        viewModel.passwordInputText.set(password);
        viewModel.onCompleteButtonClick();
        // The result arrives through the main looper, so the looper must be idled before the value
        // is read.
        shadowOf(Looper.getMainLooper()).idle();
        return viewModel.getLoginResult().getValue();
    }

    private String focusLeaves(MobileOrEmailLoginViewModel viewModel, String account) {
        viewModel.accountInputText.set(account);
        viewModel.onAccountInputFocusChanged(false);
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void emailLoginHandsBackTheCheckBundle() {
        MobileOrEmailLoginViewModel viewModel = viewModel("teacher@sample.example");
        assertEquals(R.string.nduc_mobile_or_email_login, viewModel.subtitleTextRes.get());
        assertEquals(View.VISIBLE, viewModel.passwordInputVisibility.get());
        assertEquals("teacher@sample.example", viewModel.accountInputText.get());
        // The account comes prefilled but the password is still empty, so the button stays off.
        assertFalse(viewModel.completeButtonEnabled.get());

        Bundle result = login(viewModel, "Passw0rd");
        assertTrue(viewModel.completeButtonEnabled.get());
        assertEquals("teacher@sample.example", result.getString("account"));
        assertEquals("Passw0rd", result.getString("password"));
        assertEquals(4, result.getInt("login_name_type"));
        assertEquals("mobile_or_email_login", result.getString("login_mode"));
        assertEquals(10001L, result.getLong("user_id"));
    }

    @Test
    public void completeButtonFollowsAccountValidityAndPassword() {
        MobileOrEmailLoginViewModel viewModel = viewModel(null);
        viewModel.passwordInputText.set("secret");
        assertFalse(viewModel.completeButtonEnabled.get());
        // teacher@sample does not yet count as a valid account, so the button stays off even with
        // a password set.
        viewModel.accountInputText.set("teacher@sample");
        assertFalse(viewModel.completeButtonEnabled.get());
        viewModel.accountInputText.set("teacher@sample.example");
        assertTrue(viewModel.completeButtonEnabled.get());
        viewModel.passwordInputText.set("");
        assertFalse(viewModel.completeButtonEnabled.get());
    }

    @Test
    public void focusLeavingWarnsOfAnInvalidOrUnregisteredAccount() {
        MobileOrEmailLoginViewModel viewModel = viewModel(null);
        // Gaining focus checks nothing and shows no toast.
        viewModel.onAccountInputFocusChanged(true);
        assertNull(ShadowToast.getLatestToast());
        assertEquals("请输入正确的帐号", focusLeaves(viewModel, "a b"));
        assertEquals("请输入正确的帐号", focusLeaves(viewModel, "13800000001"));
        // Both bad accounts toast, two toasts so far.
        assertEquals(2, ShadowToast.shownToastCount());
        assertEquals("该帐号尚未注册", focusLeaves(viewModel, "nobody@sample.example"));
        // A registered account leaves focus without a new toast, so the count stays at three.
        focusLeaves(viewModel, "teacher@sample.example");
        assertEquals(3, ShadowToast.shownToastCount());

        // With the register function switched off by this property, a fresh view model raises no
        // toast for an unregistered account; the finally block clears the property so later tests
        // see the default.
        System.setProperty("nduc.open_register_function", "false");
        try {
            focusLeaves(viewModel(null), "nobody@sample.example");
            assertEquals(3, ShadowToast.shownToastCount());
        } finally {
            System.clearProperty("nduc.open_register_function");
        }
    }

    @Test
    public void onlyAValidNonMobileAccountWithItsPasswordLogsIn() {
        // A mobile number and an account with a space both get no result and no toast, while a
        // wrong password for a valid email gets the failure toast.
        assertNull(login(viewModel("13800000001"), "Passw0rd"));
        assertNull(ShadowToast.getLatestToast());
        assertNull(login(viewModel("teacher sample"), "Passw0rd"));
        assertNull(ShadowToast.getLatestToast());
        assertNull(login(viewModel("teacher@sample.example"), "wrong"));
        assertEquals("登录失败，请检查帐号和密码", ShadowToast.getTextOfLatestToast());
    }
}
