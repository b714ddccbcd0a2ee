/*
 * Runs the createMap of three generated config creators and checks the maps they build: sizes,
 * nesting and sample entries. Each nested value is cast to the List or Map it is expected to be.
 */
package com.nd.smartcan.appfactory.generate;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.List;
import java.util.Map;

public class GeneratedCreatorsTest {

    @Test
    public void appRoutesGiveTheRouteRedirects() {
        Map<String, Object> routes = new G_app_routes().createMap();
        assertEquals(26, routes.size());
        assertEquals("cmp://com.nd.hy.elearning/forcestudy", routes.get("cmp://com.nd.hy.elearning/main"));
        assertEquals("cmp://com.nd.sdp.component.appfontcomponent/fontsize_setting",
                routes.get("cmp://com.nd.social.im/fontsize_setting"));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void appAnnounceGivesNativeAndLocalH5Components() {
        Map<String, Object> announce = new G_app_announce().createMap();
        // Comparing the key set's string checks two things: that only these two keys exist, and
        // that native comes first when iterating.
        assertEquals("[native, local-h5]", announce.keySet().toString());
        List<Map<String, Object>> nativeList = (List<Map<String, Object>>) announce.get("native");
        List<Map<String, Object>> h5List = (List<Map<String, Object>>) announce.get("local-h5");
        assertEquals(110, nativeList.size());
        assertEquals(6, h5List.size());
        // The component entry is itself a map, so its toString is compared, with namespace before
        // name.
        assertEquals("{namespace=com.nd.social, name=backpack}", nativeList.get(0).get("component").toString());
        assertEquals("{host=, version=1.51.1, component={namespace=com.nd.sdp.component, name=privacy-app}}",
                h5List.get(5).toString());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void androidConfigDataGivesTheCapabilitiesProperties() {
        Map<String, Object> root = new G_zhCN_components_android_config_data().createMap();
        Map<String, Object> capabilities = (Map<String, Object>) root.get("com.nd.sdp.component.android-capabilities");
        Map<String, Object> properties = (Map<String, Object>) capabilities.get("properties");
        assertEquals(1, root.size());
        assertEquals(18, properties.size());
        // The flag is compared with the String "true", so a Boolean value here would fail the
        // test.
        assertEquals("true", properties.get("usesCleartextTraffic"));
        assertEquals(3, ((Map<String, Object>) properties.get("LaunchImage")).size());
        // The orientation value must be present as an empty list; if the key were missing, this
        // line would throw a NullPointerException.
        assertEquals(0, ((List<Object>) properties.get("ScreenOrientation")).size());
    }
}
