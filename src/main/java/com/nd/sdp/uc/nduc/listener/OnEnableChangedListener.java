/*
 * Receives whether a control should now be enabled. MobileOrEmailInputModel reports true when its
 * text is a valid account.
 */
package com.nd.sdp.uc.nduc.listener;

public interface OnEnableChangedListener {
    void onEnableChanged(boolean enable);
}
