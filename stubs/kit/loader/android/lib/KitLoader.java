// Stand-in for the kit loader that starts the crash-reporting kit at app start.
package kit.loader.android.lib;

import android.content.Context;

import com.crashlytics.android.Crashlytics;

public final class KitLoader {
    private KitLoader() {
    }

    public static void load(Context context, Crashlytics... kits) {
        for (Crashlytics kit : kits) kit.start();
    }
}
