/*
 * Builds a nested settings tree. The root holds one "com.nd.sdp.component.android-capabilities"
 * map, which holds a "properties" map. That map contains permission explanation texts, a
 * LaunchImage map of image addresses per density key, an empty ScreenOrientation list and four
 * string flags. A stack tracks the container currently being filled, and each push is matched by a
 * pop. addProperties runs on its own stack, starting from the capabilities map it is given.
 */
package com.nd.smartcan.appfactory.generate;

import com.nd.sdp.imapp.fix.Hack;
import com.nd.smartcan.appfactory.businessInterface.IJsonMapCreator;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Stack;

public class G_zhCN_components_android_config_data implements IJsonMapCreator {
    public G_zhCN_components_android_config_data() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public Map<String, Object> createMap() {
        Stack<Object> _jsonStack = new Stack();
        // A capacity of 1 is enough because the root receives exactly one key.
        Map<String, Object> jsonRoot = new LinkedHashMap<>(1);

        _jsonStack.push(jsonRoot);

        // 根结点root 层
        Map<String, Object> root = (Map<String, Object>) _jsonStack.peek();

        // capabilities 层
        Map<String, Object> capabilities = new LinkedHashMap<>(1);
        // The empty child is attached before it is filled. Because the map is shared by reference,
        // everything addProperties writes appears in the tree returned here.
        root.put("com.nd.sdp.component.android-capabilities", capabilities);
        _jsonStack.push(capabilities);

        addProperties((Map<String, Object>) _jsonStack.peek());
        // This pop removes capabilities, so the peek below returns jsonRoot and the method returns
        // the whole tree.
        _jsonStack.pop();


        // root 层回到root
        Map<String, Object> root1 = (Map<String, Object>) _jsonStack.peek();
        return root1;
    }

    /**
     * The local stack starts with the given map at its base. After the final pop, only that base
     * map remains on the stack.
     */
    private void addProperties(Map<String, Object> capabilities1) {
        Stack<Object> _jsonStack = new Stack();
        _jsonStack.push(capabilities1);

        // properties 层
        Map<String, Object> properties = new LinkedHashMap<>(18);
        capabilities1.put("properties", properties);
        _jsonStack.push(properties);

        // properties1 is the same object as properties, which is the top of the stack after the
        // push.
        Map<String, Object> properties1 = (Map<String, Object>) _jsonStack.peek();
        properties1.put("CAMERA", "为您提供图片或视频的取用和上传服务");
        properties1.put("CAMERA_detail", "我们访问您的相册可以帮助您实现您手机中的照片、图片或视频的取用和上传，便于您进行更换头像、发表评论/分享或与客服沟通时证明您所遇到的问题。");
        properties1.put("InformationSecurity", " 我们会采取符合业界标准、合理可行的安全防护措施保护您提供的个人信息安全，防止个人信息找到未经授权访问、公开披露、使用、修改、损坏或丢失。我们有行业先进的以数据为核心，围绕数据生命周期进行的数据安全管理体系，从组织建设、制度设计、人员管理、产品技术等方面多维度提升整个系统的安全性。关于我们对于您个人信息安全技术措施，您可查看相应产品或服务的隐私政策。");
        properties1.put("LOCATION", "为您提供周边的服务信息与引导");
        properties1.put("LOCATION_detail", "我们访问您的位置信息根据您的位置信息为您提供更契合您需求的页面展示和产品服务，向您推荐精准的引导内容。");

        // LaunchImage 层
        Map<String, Object> launchImage = new LinkedHashMap<>(3);
        properties1.put("LaunchImage", launchImage);
        _jsonStack.push(launchImage);

        Map<String, Object> launchImage1 = (Map<String, Object>) _jsonStack.peek();
        launchImage1.put("default", "https://cdn.example/v0.1/static/cs_app_native_storage/1591066161269.9.png");
        // An empty string is stored as a real entry, so this key is present with no address rather
        // than absent.
        launchImage1.put("xxxhdpi", "");
        launchImage1.put("xxhdpi-2160x1080", "https://cdn.example/v0.1/static/cs_app_native_storage/1591066163668.9.png");
        // Popping LaunchImage makes the properties map the top again, so properties2 is the same
        // map as properties1.
        _jsonStack.pop();


        // properties 层回到properties
        Map<String, Object> properties2 = (Map<String, Object>) _jsonStack.peek();
        properties2.put("MICROPHONE", "为您提供语音交互、语音搜索与客服电话服务");
        properties2.put("MICROPHONE_detail", "我们访问您的麦克风是为了使您可以实现语音功能，或帮助您与我们的客服或客服机器人实现语音交互。在这些功能中我们会收集您的录音内容以识别您的需求。");
        properties2.put("PHONE", "为您提供信息推送和安全风控服务");
        properties2.put("PHONE_detail", "我们访问您的电话设备是为了保障向您提供的服务的安全稳定运行，实现风控验证。");
        // In Java source, "\\n" yields a backslash followed by n, not a line break. The stored
        // text therefore contains those two characters between the steps.
        properties2.put("PermissionSettingExplain", "如要开启或关闭权限授予，请按照以下步骤操作：\\n1.打开手机设置\\n2.在应用列表内找到应用\\n3.点击进入，查看或修改权限设置");
        properties2.put("STORAGE", "为您提供下载及缓存文件服务");
        properties2.put("STORAGE_detail", "我们访问您的存储是为了方便您顺利的将网络上的数据保存进手机，或记住数据交换的缓存文件服务。");

        // ScreenOrientation 层
        List<Object> screenOrientation = new ArrayList<>(0);
        properties2.put("ScreenOrientation", screenOrientation);
        // The list is pushed and popped with nothing added, so ScreenOrientation stays an empty
        // list.
        _jsonStack.push(screenOrientation);

        _jsonStack.pop();


        // ScreenOrientation 层回到properties
        Map<String, Object> config = (Map<String, Object>) _jsonStack.peek();
        // The flags are stored as the strings "true" and "false", not as Boolean values. Readers
        // get a String and must compare or parse it.
        config.put("changeRuntimeConfig", "false");
        config.put("useFitRtl", "false");
        config.put("usesArm64V8a", "false");
        config.put("usesCleartextTraffic", "true");
        // This pop removes properties, leaving only the capabilities map on the local stack.
        _jsonStack.pop();
    }
}
