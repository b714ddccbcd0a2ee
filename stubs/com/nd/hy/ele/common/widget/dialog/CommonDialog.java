package com.nd.hy.ele.common.widget.dialog;

import android.content.Context;

import com.afollestad.materialdialogs.MaterialDialog;

/**
 * Stand-in for the common widget library's dialog factory: a plain material-dialogs builder.
 */
public class CommonDialog {

    public static MaterialDialog.Builder getDefaultBuilder(Context context) {
        return new MaterialDialog.Builder(context);
    }
}
