// Stand-in for support-v4's Fragment: the platform Fragment does the work (getActivity() returns
// the android.app.Activity, getChildFragmentManager() the platform manager).
package android.support.v4.app;

public class Fragment extends android.app.Fragment {
}
