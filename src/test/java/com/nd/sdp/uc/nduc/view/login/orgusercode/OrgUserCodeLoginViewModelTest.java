/*
 * Tests the org user code login view model, which loads the org named by the nduc.only_org_code
 * system property and logs in with an account and that org. If the lookup fails for lack of
 * network, the name stays empty and the view model waits for a connectivity broadcast to retry; no
 * receiver is left registered once the lookup succeeds. An unknown code or an empty code enables
 * the org selector instead. A pick through onResult is accepted only with request code 3,
 * RESULT_OK and a non-empty org code, and it replaces code, name and id together.
 */
package com.nd.sdp.uc.nduc.view.login.orgusercode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.nd.app.factory.fjyxedu.R;
import com.nd.sdp.uc.nduc.ImmediateIoRule;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import rx.Scheduler;
import rx.functions.Func1;
import rx.plugins.RxJavaHooks;
import rx.schedulers.TestScheduler;

@RunWith(RobolectricTestRunner.class)
public class OrgUserCodeLoginViewModelTest {

    @Rule
    public final ImmediateIoRule immediateIo = new ImmediateIoRule();

    private AppCompatActivity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        // The property is global to the JVM, so it is cleared after each test to keep one test's
        // org from leaking into the next.
        System.clearProperty("nduc.only_org_code");
    }

    /**
     * Order matters here: the property is set before the view model is built, and the looper is
     * idled afterwards, so the org lookup has finished when the helper returns.
     */
    private OrgUserCodeLoginViewModel viewModel(String onlyOrgCode) {
        System.setProperty("nduc.only_org_code", onlyOrgCode);
        OrgUserCodeLoginViewModel viewModel = new OrgUserCodeLoginViewModel();
        viewModel.getMldController().observe(activity, activity);
        shadowOf(Looper.getMainLooper()).idle();
        return viewModel;
    }

    private Bundle login(OrgUserCodeLoginViewModel viewModel, String account, String password) {
        viewModel.accountInputText.set(account);
        viewModel.passwordInputText.set(password);
        viewModel.onCompleteButtonClick();
        shadowOf(Looper.getMainLooper()).idle();
        return viewModel.getLoginResult().getValue();
    }

    /**
     * Builds the extras an org picker returns, using the keys that onResult reads.
     */
    private static Bundle orgPicked(String orgCode, String name, long id) {
        Bundle data = new Bundle();
        data.putString("org_code", orgCode);
        data.putString("nodeName", name);
        data.putLong("nodeId", id);
        return data;
    }

    @Test
    public void configuredOrgIsShownAndLoginUsesAccountAtOrgCode() {
        OrgUserCodeLoginViewModel viewModel = viewModel("demo");
        assertEquals(R.string.nduc_org_login, viewModel.subtitleTextRes.get());
        assertEquals(R.string.nduc_please_input_org_code, viewModel.accountInputHintRes.get());
        assertEquals(View.VISIBLE, viewModel.orgSelectorVisibility.get());
        assertEquals("示例学校", viewModel.orgNameText.get());
        // A configured org fixes the choice, so the selector stays disabled even though a name is
        // shown.
        assertFalse(viewModel.orgSelectorEnabled.get());

        Bundle result = login(viewModel, "u01", "Passw0rd");
        assertEquals(20001L, result.getLong("user_id"));
        assertEquals("u01", result.getString("account"));
        assertEquals("demo", result.getString("org_code"));
        // The org id comes from the lookup, since the test never supplies one for the demo code.
        assertEquals(481036337157L, result.getLong("org_id"));
        assertEquals("示例学校", result.getString("org_name"));
        assertEquals(3, result.getInt("login_name_type"));
        assertEquals("org_login", result.getString("login_mode"));
    }

    @Test
    public void lookupRetriesWhenTheNetworkReturnsAndOtherErrorsEnableTheSelector() {
        ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        // With no active network the first lookup fails; the original network info is kept so it
        // can be restored later.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        OrgUserCodeLoginViewModel viewModel = viewModel("demo");
        assertEquals("", viewModel.orgNameText.get());
        assertFalse(viewModel.orgSelectorEnabled.get());
        // A broadcast while still offline changes nothing visible, and the name stays empty.
        activity.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("", viewModel.orgNameText.get());

        shadowOf(connectivity).setActiveNetworkInfo(network);
        activity.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("示例学校", viewModel.orgNameText.get());
        assertFalse(viewModel.orgSelectorEnabled.get());
        // Once the lookup succeeds, no receiver is left registered on the application.
        assertTrue(shadowOf(activity.getApplication()).getRegisteredReceivers().isEmpty());

        // An unknown code and an empty code each enable the selector so the user can pick an org;
        // neither one shows a name.
        OrgUserCodeLoginViewModel unknownOrg = viewModel("nosuch");
        assertTrue(unknownOrg.orgSelectorEnabled.get());
        assertEquals("", unknownOrg.orgNameText.get());
        assertTrue(viewModel("").orgSelectorEnabled.get());
    }

    @Test
    public void aRetriedLookupThatHitsTheNetworkErrorAgainWaitsForTheNextReconnect() {
        // A TestScheduler replaces the rule's immediate scheduler, so io work runs only on
        // triggerActions. This lets the test change the network between the broadcast and the
        // fetch, and the rule still resets the hooks afterwards.
        final TestScheduler io = new TestScheduler();
        RxJavaHooks.setOnIOScheduler(new Func1<Scheduler, Scheduler>() {
            @Override
            public Scheduler call(Scheduler scheduler) {
                return io;
            }
        });
        ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        OrgUserCodeLoginViewModel viewModel = viewModel("demo");
        // The first fetch runs offline and fails.
        io.triggerActions();
        shadowOf(Looper.getMainLooper()).idle();

        // The network returns, but is gone again when the retried fetch runs.
        shadowOf(connectivity).setActiveNetworkInfo(network);
        // The broadcast queues a retry on the test scheduler, but the retry does not run yet.
        activity.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        // The retry now runs offline and fails again; the view model has to wait for the next
        // reconnect instead of giving up.
        io.triggerActions();
        shadowOf(Looper.getMainLooper()).idle();

        shadowOf(connectivity).setActiveNetworkInfo(network);
        // The next broadcast's retry succeeds, and the receiver ends up unregistered.
        activity.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        io.triggerActions();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("示例学校", viewModel.orgNameText.get());
        assertTrue(shadowOf(activity.getApplication()).getRegisteredReceivers().isEmpty());
    }

    @Test
    public void onlyAnOkOrgPickReplacesCodeNameAndIdTogether() {
        OrgUserCodeLoginViewModel viewModel = viewModel("");
        viewModel.accountInputText.set("u01");
        viewModel.passwordInputText.set("Passw0rd");
        // With an empty code no org is set, so the button stays off despite the account and
        // password.
        assertFalse(viewModel.completeButtonEnabled.get());

        // All four are rejected: result code 0, request code 2, null data and an empty org code.
        // None of them sets the name or enables the button.
        viewModel.onResult(3, 0, orgPicked("other", "Other", 1));
        viewModel.onResult(2, Activity.RESULT_OK, orgPicked("other", "Other", 1));
        viewModel.onResult(3, Activity.RESULT_OK, null);
        viewModel.onResult(3, Activity.RESULT_OK, orgPicked("", "Other", 1));
        assertEquals("", viewModel.orgNameText.get());
        assertFalse(viewModel.completeButtonEnabled.get());

        // An accepted pick takes its name and id from the extras, as the login result's org_name
        // and org_id show.
        viewModel.onResult(3, Activity.RESULT_OK, orgPicked("demo", "Picked school", 7));
        assertTrue(viewModel.completeButtonEnabled.get());
        Bundle result = login(viewModel, "u01", "Passw0rd");
        assertEquals("Picked school", result.getString("org_name"));
        assertEquals(7L, result.getLong("org_id"));
        assertEquals(20001L, result.getLong("user_id"));

        // Clearing the password turns the button off again, so the button needs an account, a
        // password and an org.
        viewModel.passwordInputText.set("");
        assertFalse(viewModel.completeButtonEnabled.get());
    }
}
