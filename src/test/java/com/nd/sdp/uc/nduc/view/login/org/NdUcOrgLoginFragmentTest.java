/*
 * Hosts the org login fragment in an activity and checks it through its views and its bound view
 * model. Both newInstance forms, one taking a params bean and one taking an action id and a list,
 * show the same form, and a login fills the view model's result. A locked account opens one lock
 * dialog, leaves the lock-time live data empty and sets no login result. Removing the fragment
 * closes the dialog.
 */
package com.nd.sdp.uc.nduc.view.login.org;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.databinding.DataBindingUtil;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.widget.EditText;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.nd.app.factory.fjyxedu.R;
import com.nd.sdp.uc.nduc.ImmediateIoRule;
import com.nd.sdp.uc.nduc.databinding.NducFragmentOrgLoginBinding;
import com.nd.sdp.uc.nduc.view.login.org.viewmodel.NdUcOrgLoginParamsBean;
import com.nd.sdp.uc.nduc.view.login.org.viewmodel.NdUcOrgLoginViewModel;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class NdUcOrgLoginFragmentTest {

    @Rule
    public final ImmediateIoRule immediateIo = new ImmediateIoRule();

    private FragmentActivity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    private NdUcOrgLoginFragment show(NdUcOrgLoginFragment fragment) {
        // commitNow attaches the fragment at once, and the idle runs the work posted while it was
        // created, so the org name is in place when the test reads it.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        return fragment;
    }

    private static NdUcOrgLoginViewModel vm(NdUcOrgLoginFragment fragment) {
        // The view model is taken from the binding of the fragment's root view rather than built
        // by the test.
        return DataBindingUtil.<NducFragmentOrgLoginBinding>getBinding(fragment.getView()).getVm();
    }

    /**
     * Typing into the EditTexts reaches the view model through the binding; the idle lets the
     * button's enabled state follow before the click.
     */
    private void login(NdUcOrgLoginFragment fragment, String account) {
        ((EditText) fragment.getView().findViewById(R.id.et_account)).setText(account);
        ((EditText) fragment.getView().findViewById(R.id.et_password)).setText("Passw0rd");
        shadowOf(Looper.getMainLooper()).idle();
        fragment.getView().findViewById(R.id.btn_complete).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void bothFormsShowTheBoundOrgLoginForm() {
        for (NdUcOrgLoginFragment fragment : Arrays.asList(
                NdUcOrgLoginFragment.newInstance(new NdUcOrgLoginParamsBean(R.id.btn_complete, null)),
                NdUcOrgLoginFragment.newInstance(R.id.btn_complete, null))) {
            show(fragment);
            assertEquals("组织帐号登录", ((TextView) fragment.getView().findViewById(R.id.tv_subtitle)).getText().toString());
            assertEquals("示例学校", ((TextView) fragment.getView().findViewById(R.id.tv_org_selector)).getText().toString());
            assertEquals("请输入组织帐号", ((EditText) fragment.getView().findViewById(R.id.et_account)).getHint().toString());
            // The button stays disabled until an account and a password are typed.
            assertFalse(fragment.getView().findViewById(R.id.btn_complete).isEnabled());

            login(fragment, "u01");
            assertTrue(fragment.getView().findViewById(R.id.btn_complete).isEnabled());
            assertEquals("u01", vm(fragment).accountInputText.get());
            assertEquals(20001L, vm(fragment).getLoginResult().getValue().getLong("user_id"));
        }
    }

    @Test
    public void lockedLoginShowsTheLockDialogOnceUntilTheFragmentGoes() {
        NdUcOrgLoginFragment fragment = show(NdUcOrgLoginFragment.newInstance(R.id.btn_complete, null));
        login(fragment, "locked01");
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("帐号已被锁定，请30分钟后再试", dialog.getContentView().getText().toString());
        // The lock time reads null once the dialog is up, so a later observer finds no stored
        // value to act on; the next check relies on this.
        assertNull(vm(fragment).getAccountSuspendedTime().getValue());
        assertNull(vm(fragment).getLoginResult().getValue());

        // Observing again must not show a second dialog, so only one has been shown in all.
        fragment.observe();
        assertEquals(1, ShadowDialog.getShownDialogs().size());

        // Removing the fragment dismisses the dialog along with it.
        activity.getSupportFragmentManager().beginTransaction().remove(fragment).commitNow();
        assertFalse(dialog.isShowing());
    }
}
