/*
 * Robolectric test that builds an AppCompat activity with a single container view and hands it to
 * FragmentNavigator's static context. It checks that replaceFragment puts a fragment in the
 * container with no back-stack entry, and that addFragment stacks a second fragment on top with
 * one entry.
 */
package app.nav;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class FragmentNavigatorTest {

    /**
     * An empty subclass that gives the test a concrete navigator instance; it overrides nothing.
     */
    private static class Navigator extends FragmentNavigator {
    }

    @Test
    public void replacesAndAddsFragmentsInTheContainer() {
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
        AppCompatActivity activity = controller.get();
        // Set before setup because AppCompatActivity requires an AppCompat theme by the time
        // onCreate runs.
        activity.setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light);
        controller.setup();
        FrameLayout container = new FrameLayout(activity);
        container.setId(ResourceIds.fragment_container);
        activity.setContentView(container);
        FragmentManager manager = activity.getSupportFragmentManager();

        Navigator navigator = new Navigator();
        // The context is static, so it must be set before the first navigation call.
        FragmentNavigator.setContext(activity);
        Fragment first = new Fragment();
        navigator.replaceFragment(first, false);
        // No looper idling happens between the call and this check, so it passes only if the
        // transaction has taken effect by the time replaceFragment returns.
        assertSame(first, manager.findFragmentById(ResourceIds.fragment_container));
        assertEquals(0, manager.getBackStackEntryCount());

        Fragment second = new Fragment();
        navigator.addFragment(second, 0, true);
        assertSame(second, manager.findFragmentById(ResourceIds.fragment_container));
        assertEquals(1, manager.getBackStackEntryCount());
        // A count of two rather than one shows that addFragment keeps the first fragment in place,
        // while findFragmentById returns the most recently added one.
        assertEquals(2, manager.getFragments().size());
    }
}
