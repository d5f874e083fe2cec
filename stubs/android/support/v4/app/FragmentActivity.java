// Stand-in for support-v4's FragmentActivity: only named by Glide 3.7 (overload and instanceof);
// no app class extends it.
package android.support.v4.app;

import android.app.Activity;

public class FragmentActivity extends Activity {
}
