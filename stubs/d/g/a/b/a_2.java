// Stand-in for the unidentified d.g.a.b.a_2 hook that activities call on create/resume: it records the attached activity.
package d.g.a.b;

import android.app.Activity;

import java.lang.ref.WeakReference;

public final class a_2 {
    private static WeakReference<Activity> attached = new WeakReference<>(null);

    private a_2() {
    }

    public static void a(Activity activity) {
        attached = new WeakReference<>(activity);
    }
}
