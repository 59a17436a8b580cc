// Stand-in for support-fragment's Fragment (it can't run here): the framework Fragment does the same work.
package android.support.v4.app;

public class Fragment extends android.app.Fragment {
}
