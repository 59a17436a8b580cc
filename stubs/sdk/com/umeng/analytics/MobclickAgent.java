// Stand-in for Umeng's analytics SDK (not available here): keeps the events it is given.
package com.umeng.analytics;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MobclickAgent {
    public static final List<Map<String, String>> events = new ArrayList<>();

    public static void onEvent(Context context, String eventId, Map<String, String> map) {
        // Events are only recorded, never sent, unlike Umeng.
        Map<String, String> event = new java.util.HashMap<>(map);
        event.put("event", eventId);
        events.add(event);
    }
}
