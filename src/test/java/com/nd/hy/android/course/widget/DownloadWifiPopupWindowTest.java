/*
 * Checks the popup that toggles wifi-only downloading. Turning wifi-only off goes through a
 * confirm dialog and changes the setting only on the positive button, while turning it on takes
 * effect at once with no dialog. State is read from the shared DownloadManager singleton and from
 * the switch drawable's level, which is 0 while wifi-only is on and 1 while it is off. The window
 * alpha drops to 0.5 while the popup shows and returns to 1 once it closes.
 */
package com.nd.hy.android.course.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageButton;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.nd.app.factory.fjyxedu.R;
import com.nd.sdp.ele.android.download.core.DownloadManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class DownloadWifiPopupWindowTest {

    private AppCompatActivity activity;
    private View anchor;

    @Before
    public void setUp() {
        // The manager is a singleton whose setting outlives a test, so each test starts from
        // wifi-only on; the last test turns it off itself.
        DownloadManager.getInstance().setDownloadOnlyWifi(true);
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        anchor = new View(activity);
        activity.setContentView(anchor);
    }

    /**
     * Reads the activity window's alpha, which the popup lowers while it is shown.
     */
    private float windowAlpha() {
        return activity.getWindow().getAttributes().alpha;
    }

    /**
     * Looks up the switch in the popup's own content view; its drawable level mirrors the setting.
     */
    private ImageButton switchOf(DownloadWifiPopupWindow popup) {
        return (ImageButton) popup.getContentView().findViewById(R.id.ib_switch);
    }

    @Test
    public void turningWifiOnlyOffAsksAndChangesOnConfirm() {
        DownloadWifiPopupWindow popup = new DownloadWifiPopupWindow(activity);
        popup.showPopupWindow(anchor);
        assertTrue(popup.isShowing());
        assertEquals(0.5f, windowAlpha(), 0f);
        assertEquals(0, switchOf(popup).getDrawable().getLevel());

        // Clicking while wifi-only is on closes the popup and opens the dialog, but the setting
        // stays unchanged until the dialog is answered.
        switchOf(popup).performClick();
        assertFalse(popup.isShowing());
        assertEquals(1f, windowAlpha(), 0f);
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertTrue(DownloadManager.getInstance().isDownloadOnlyWifi());

        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        assertFalse(DownloadManager.getInstance().isDownloadOnlyWifi());
        // The switch in the already closed popup is still updated after the dialog answers.
        assertEquals(1, switchOf(popup).getDrawable().getLevel());
    }

    @Test
    public void cancellingTheConfirmKeepsWifiOnly() {
        DownloadWifiPopupWindow popup = new DownloadWifiPopupWindow(activity);
        popup.showPopupWindow(anchor);
        switchOf(popup).performClick();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.NEGATIVE).performClick();
        // The negative button keeps wifi-only on and leaves the switch at level 0.
        assertTrue(DownloadManager.getInstance().isDownloadOnlyWifi());
        assertEquals(0, switchOf(popup).getDrawable().getLevel());
    }

    @Test
    public void turningWifiOnlyOnIsImmediate() {
        DownloadManager.getInstance().setDownloadOnlyWifi(false);
        DownloadWifiPopupWindow popup = new DownloadWifiPopupWindow(activity);
        // Read before the popup is shown, so the level is taken from the manager when the popup is
        // built.
        assertEquals(1, switchOf(popup).getDrawable().getLevel());
        popup.showPopupWindow(anchor);
        switchOf(popup).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // This direction opens no dialog at all, so the change and the restored alpha follow
        // straight from the click.
        assertNull(dialog);
        assertTrue(DownloadManager.getInstance().isDownloadOnlyWifi());
        assertEquals(0, switchOf(popup).getDrawable().getLevel());
        assertEquals(1f, windowAlpha(), 0f);
    }
}
