package com.nd.sdp.uc.nduc.mld;

import android.content.Context;

/**
 * UI work that a view model hands to its view, which runs it with its context.
 */
public interface MldHandler {
    void handle(Context context);
}
