package com.nd.sdp.uc.nduc.custom;

import android.content.Context;

import com.afollestad.materialdialogs.MaterialDialog;
import com.nd.app.factory.fjyxedu.R;

/**
 * Tells the user that the account is locked, and for how many minutes.
 */
public class LockAccountDialog {

    private final Context mContext;
    private MaterialDialog mDialog;

    public LockAccountDialog(Context context) {
        mContext = context;
    }

    /**
     * @param lockSeconds seconds that the account stays locked; shown in whole minutes, rounded up
     */
    public void show(long lockSeconds) {
        if (mDialog == null) {
            mDialog = new MaterialDialog.Builder(mContext)
                    .title(R.string.nduc_account_locked)
                    .content("")
                    .positiveText(R.string.nduc_confirm)
                    .build();
        }
        mDialog.setContent(mContext.getString(R.string.nduc_account_locked_content, (lockSeconds + 59) / 60));
        mDialog.show();
    }

    public void dismiss() {
        if (mDialog != null) {
            mDialog.dismiss();
        }
    }
}
