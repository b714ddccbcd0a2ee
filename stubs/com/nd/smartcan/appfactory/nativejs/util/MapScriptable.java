package com.nd.smartcan.appfactory.nativejs.util;

import java.util.HashMap;

/**
 * Stand-in for the app-factory framework's map that carries an event's parameters.
 */
public class MapScriptable extends HashMap<String, Object> {
}
