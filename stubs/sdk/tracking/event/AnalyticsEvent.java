// Stand-in for the Kuaishou ad tracker's event (not available here).
package tracking.event;

public class AnalyticsEvent {
    public final String name;
    public String roleName;

    public AnalyticsEvent(String name) {
        this.name = name;
    }
}
