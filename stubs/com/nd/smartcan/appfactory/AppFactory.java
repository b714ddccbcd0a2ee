package com.nd.smartcan.appfactory;

import android.content.Context;

import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

/**
 * Stand-in for the app-factory framework, which hosts the app's components. This program holds
 * no receiver of its events, so the event interface only logs what is raised: the event's name
 * and what its map holds.
 */
public class AppFactory {

    private static final AppFactory INSTANCE = new AppFactory();

    private final IApfEvent mApfEvent = new IApfEvent() {
        @Override
        public void triggerEvent(Context context, String eventName, MapScriptable param) {
            System.out.println("AppFactory event " + eventName + " from "
                    + context.getClass().getSimpleName() + ": " + param);
        }
    };

    public static AppFactory instance() {
        return INSTANCE;
    }

    public IApfEvent getIApfEvent() {
        return mApfEvent;
    }
}
