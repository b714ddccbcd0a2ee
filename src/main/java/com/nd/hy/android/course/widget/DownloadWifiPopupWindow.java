/*
 * Shows a small drop-down with one switch that turns the download manager's Wi-Fi-only setting on
 * and off. The constructor inflates the layout and sets the switch image from the current setting.
 * A tap closes the popup. Turning the setting off first asks for confirmation in a dialog, while
 * turning it on takes effect at once. The setting itself lives in the `DownloadManager` singleton
 * and is read again on every tap, not cached. While the popup is shown, the host activity's window
 * is dimmed to half alpha, and `dismiss` brings it back to full.
 */
package com.nd.hy.android.course.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.PopupWindow;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.nd.app.factory.fjyxedu.R;
import com.nd.hy.android.course.utils.LayoutDirectionUtil;
import com.nd.hy.android.elearning.course.data.log.Logger;
import com.nd.hy.ele.common.widget.dialog.CommonDialog;
import com.nd.sdp.ele.android.download.core.DownloadManager;
import com.nd.sdp.imapp.fix.Hack;

public class DownloadWifiPopupWindow extends PopupWindow {

    private ImageButton ibSwitch;

    private Context context;

    private View contentView;

    public DownloadWifiPopupWindow(Context context)
    {
        super(context);
        this.context = context;
        // Runs after `context` is assigned, because `initPop` uses it to get the inflater and the
        // click handler uses it to build the dialog.
        initPop();
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public void initPop()
    {
        contentView = ((LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.e_course_wifi_menu_popwindow, null);
        setContentView(contentView);

        setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);

        setFocusable(true);
        setOutsideTouchable(true);
        update();

        // On older Android releases a `PopupWindow` only closes on outside touches when it has a
        // non-null background. A transparent one provides that and keeps the layout's own look.
        ColorDrawable dw = new ColorDrawable(Color.TRANSPARENT);
        setBackgroundDrawable(dw);
        ibSwitch = contentView.findViewById(R.id.ib_switch);
        boolean isWifi = DownloadManager.getInstance().isDownloadOnlyWifi();
        updateBtn(isWifi);

        // Turning Wi-Fi-only off goes through a confirmation dialog. Cancelling it leaves the
        // setting unchanged, and the popup stays closed.
        ibSwitch.setOnClickListener(new View.OnClickListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void onClick(View v) {
                // Dismissing first restores the activity's alpha before any dialog appears, so the
                // dialog is not shown over a dimmed window.
                DownloadWifiPopupWindow.this.dismiss();
                boolean isWifi = DownloadManager.getInstance().isDownloadOnlyWifi();

                if(isWifi) {
                    CommonDialog.getDefaultBuilder(context).title(R.string.e_course_download_resource)
                            .content(R.string.e_course_close_wifi_download_confirm)
                            .positiveText(R.string.course_confirm_sure)
                            .onPositive(new MaterialDialog.SingleButtonCallback() {
                                {
                                    if (Boolean.FALSE) {
                                        System.out.println(Hack.class);
                                    }
                                }

                                @Override
                                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                    switchSet();
                                }
                            }).negativeText(R.string.course_confirm_cancel).show();
                } else {
                    switchSet();
                }
            }
        });

    }

    private void updateBtn(boolean isWifi)
    {
        // Level 0 shows the Wi-Fi-only state and level 1 shows the off state. The drawable on the
        // button picks its look from this level.
        ibSwitch.setImageLevel(isWifi ? 0 : 1);
    }
    /**
     * Flips the live value rather than one passed in. Both the direct path and the dialog path
     * therefore act on the current setting. The icon is then updated to match the new value.
     */
    private void switchSet(){
        boolean isWifi = DownloadManager.getInstance().isDownloadOnlyWifi();
        DownloadManager.getInstance().setDownloadOnlyWifi(!isWifi);
        updateBtn(!isWifi);
    }

    public void showPopupWindow(View parent) {
        // Dims the window of the activity that hosts the popup. When no activity can be found, the
        // popup still shows, just without dimming.
        Activity activity = getAvailableActivity();

        if(activity != null) {
            WindowManager.LayoutParams params = activity.getWindow().getAttributes();
            params.alpha = 0.5f;
            activity.getWindow().setAttributes(params);
        }

        // A second call while the popup is open closes it, so one anchor tap both opens and closes
        // it.
        if (!this.isShowing())
        {
            // The x offset is mirrored for right-to-left layouts. Left-to-right uses the anchor
            // width minus the popup width, and right-to-left uses the negation of that.
            this.showAsDropDown(parent, LayoutDirectionUtil.isLayoutDirectionRtl(context)
                                        ? getWidth() - parent.getWidth() : parent.getWidth() - getWidth(), 0);
            } else {
            this.dismiss();
        }
    }

    @Override
    public void dismiss() {
        // Reverses the dimming from `showPopupWindow`. This runs on every close path, including
        // outside touches and the switch tap.
        Activity activity = getAvailableActivity();

        if(activity != null) {
            WindowManager.LayoutParams params = activity.getWindow().getAttributes();
            params.alpha = 1f;
            activity.getWindow().setAttributes(params);
        }

        super.dismiss();
    }

    /**
     * Returns null when the context is not an activity. If the activity is embedded in a parent
     * whose class name contains "MainContainerActivity", it returns that parent instead, so the
     * dimming applies to the outer window that is actually on screen.
     */
    private Activity getAvailableActivity() {
        Activity activity = null;

        if (context instanceof Activity) {
            Logger.d("download context instanceof Activity");
            activity = (Activity) context;

            Activity parent = activity.getParent();
            Logger.d("me parent:" + parent);

            if (parent != null && parent.getLocalClassName().contains("MainContainerActivity")) {
                activity = parent;
            }
        }

        return activity;
    }
}
