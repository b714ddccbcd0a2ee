package com.nd.sdp.uc.nduc.mld;

import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.Observer;
import android.content.Context;
import android.support.annotation.Nullable;

/**
 * Carries a view model's UI work to its view through a MutableLiveData: an event waits until the
 * view observes, and is consumed once run.
 */
public class MldController {

    private final MutableLiveData<MldHandler> mEvent = new MutableLiveData<>();

    /** Sends from the main thread. */
    public void sendSetEvent(MldHandler handler) {
        mEvent.setValue(handler);
    }

    /** Runs each event with the view's context while the owner is active. */
    public void observe(LifecycleOwner owner, final Context context) {
        mEvent.observe(owner, new Observer<MldHandler>() {
            @Override
            public void onChanged(@Nullable MldHandler handler) {
                if (handler != null) {
                    mEvent.setValue(null);
                    handler.handle(context);
                }
            }
        });
    }
}
