package com.nd.smartcan.appfactory.businessInterface;

import java.util.Map;

/**
 * Stand-in for the app-factory framework's interface of its generated config creators: the
 * framework creates one and reads the map that it builds.
 */
public interface IJsonMapCreator {
    Map<String, Object> createMap();
}
