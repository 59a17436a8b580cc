// Stand-in for the Kuaishou ad tracker (not available here): keeps the events it is given.
package tracking.core.dispatch;

import java.util.ArrayList;
import java.util.List;

import tracking.event.AnalyticsEvent;

public class AnalyticsHub {
    public static final AnalyticsHub INSTANCE = new AnalyticsHub();

    public final Tracker tracker = new Tracker();

    public static class Tracker {
        public final List<AnalyticsEvent> events = new ArrayList<>();

        public void track(AnalyticsEvent event) {
            events.add(event);
        }
    }
}
