package com.nd.sdp.uc.nduc.helper;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * Reads the user-center settings from nduc_config.properties, which ships with the app. A system
 * property of the same name overrides a value.
 */
public class ConfigPropertyHelper {

    private static String get(String key) {
        Properties properties = new Properties();
        try (InputStream in = ConfigPropertyHelper.class.getResourceAsStream("nduc_config.properties")) {
            properties.load(in);
        } catch (IOException e) {
            throw new IllegalStateException("nduc_config.properties unreadable", e);
        }
        return System.getProperty(key, properties.getProperty(key, ""));
    }

    public static boolean openRegisterFunction() {
        return Boolean.parseBoolean(get("nduc.open_register_function"));
    }

    public static boolean openEmailFunction() {
        return Boolean.parseBoolean(get("nduc.open_email_function"));
    }

    public static String getOnlyOrgCode() {
        return get("nduc.only_org_code");
    }
}
