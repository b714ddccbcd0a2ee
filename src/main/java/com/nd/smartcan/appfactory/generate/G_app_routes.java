package com.nd.smartcan.appfactory.generate;

import com.nd.sdp.imapp.fix.Hack;
import com.nd.smartcan.appfactory.businessInterface.IJsonMapCreator;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Stack;

/**
 * Each call to createMap builds and returns a new map, so callers can change their copy without
 * affecting later calls.
 */
public class G_app_routes implements IJsonMapCreator {
    public G_app_routes() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public Map<String, Object> createMap() {
        Stack<Object> _jsonStack = new Stack();
        // There are 26 route entries below. LinkedHashMap keeps them in the order they are added,
        // which is the order callers see when iterating.
        Map<String, Object> jsonRoot = new LinkedHashMap<>(26);

        // Nothing else is pushed, so the peek below returns jsonRoot itself and all puts land in
        // the returned map.
        _jsonStack.push(jsonRoot);

        // 根结点root 层
        Map<String, Object> root = (Map<String, Object>) _jsonStack.peek();
        // Keys must stay distinct. A repeated key would replace the earlier target, and the entry
        // would keep its first position rather than move to the end.
        root.put("cmp://com.nd.hy.elearning/main", "cmp://com.nd.hy.elearning/forcestudy");
        root.put("cmp://com.nd.social.im/chat_room_hall", "cmp://com.nd.sdp.component.imchatroom/chat_room_hall");
        root.put("cmp://com.nd.social.im/chat_room", "cmp://com.nd.sdp.component.imchatroom/chat_room");
        root.put("cmp://com.nd.social.im/select_room_member", "cmp://com.nd.sdp.component.imchatroom/select_room_member");
        // The part after #! is stored as part of the value string. The _maf_left_button=back query
        // inside the fragment travels with the target unchanged.
        root.put("cmp://com.nd.social.notice/receivedNotice", "local://com.nd.sdp.component.h5-notice/index.html#!/receivedNotice?_maf_left_button=back");
        root.put("cmp://com.nd.social.notice/sendedDetail", "local://com.nd.sdp.component.h5-notice/index.html#!/sendedDetail");
        root.put("cmp://com.nd.social.notice/postNotice", "local://com.nd.sdp.component.h5-notice/index.html#!/postNotice");
        root.put("cmp://com.nd.social.notice/feedBack", "local://com.nd.sdp.component.h5-notice/index.html#!/feedBack");
        root.put("cmp://com.nd.social.notice/receivedDetail", "local://com.nd.sdp.component.h5-notice/index.html#!/receivedDetail");
        root.put("cmp://com.nd.social.notice/detail", "local://com.nd.sdp.component.h5-notice/index.html#!/detail?_maf_left_button=back");
        root.put("cmp://com.nd.social.me/me_HomePage", "cmp://com.nd.pbl.pblcomponent/others");
        root.put("cmp://com.nd.hy.elearning/collection_list", "cmp://com.nd.sdp.component.e101-collection/collection_list");
        root.put("cmp://com.nd.social.im/friend_list", "cmp://com.nd.sdp.friend/friend_list");
        root.put("cmp://com.nd.social.im/friend_remark_name", "cmp://com.nd.sdp.friend/friend_remark_name");
        root.put("cmp://com.nd.social.alarmcomponent/refuse", "cmp://com.nd.social.remindcomponent/refuse");
        root.put("cmp://com.nd.social.alarmcomponent/accept", "cmp://com.nd.social.remindcomponent/accept");
        root.put("cmp://com.nd.social.alarmcomponent/biz_list", "cmp://com.nd.social.remindcomponent/biz_list");
        root.put("cmp://com.nd.social.alarmcomponent/detail", "cmp://com.nd.social.remindcomponent/detail");
        root.put("cmp://com.nd.social.alarmcomponent/alarm_detail", "cmp://com.nd.social.remindcomponent/alarm_detail");
        root.put("cmp://com.nd.social.news/newsHomePage", "react://com.nd.sdp.component.rnnews/newsHomePage");
        root.put("cmp://com.nd.social.news/newsHomePageLocal", "react://com.nd.sdp.component.rnnews/newsHomePageLocal");
        root.put("cmp://com.nd.social.news/newsDetail", "react://com.nd.sdp.component.rnnews/newsDetail");
        root.put("cmp://com.nd.social.news/newsTopic", "react://com.nd.sdp.component.rnnews/newsTopic");
        root.put("cmp://com.nd.social.im/AIIntelligentLearningAssistant", "cmp://com.nd.sdp.component.imcustomservice/init");
        root.put("cmp://com.nd.social.im/AIPostQuestion", "cmp://com.nd.sdp.component.imcustomservice/postQuestion");
        root.put("cmp://com.nd.social.im/fontsize_setting", "cmp://com.nd.sdp.component.appfontcomponent/fontsize_setting");

        // root is the same object as jsonRoot, which is the only entry on the stack.
        return root;
    }
}
