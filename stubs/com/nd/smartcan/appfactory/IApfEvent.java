package com.nd.smartcan.appfactory;

import android.content.Context;

import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

/**
 * Stand-in for the app-factory framework's event interface: raises an event by name with its
 * parameters, for whatever component receives it.
 */
public interface IApfEvent {
    void triggerEvent(Context context, String eventName, MapScriptable param);
}
