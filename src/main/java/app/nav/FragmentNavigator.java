/*
 * Swaps or stacks fragments in one activity's container through its support FragmentManager. The
 * activity is handed in once, statically, through setContext and held weakly. Every navigation
 * call looks it up again and does nothing if none is set or it has been collected. Both replace
 * and add commit and then run pending transactions, so the change is in place when the call
 * returns.
 */
package app.nav;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.lang.ref.WeakReference;

public abstract class FragmentNavigator {
    protected static final int fragmentContainerId = ResourceIds.fragment_container;

    /**
     * Weak so navigation does not keep the Activity alive; until setContext is called it holds no
     * context, and navigation does nothing.
     */
    protected static WeakReference<Context> contextRef = new WeakReference<>(null);

    public static void setContext(Context context) {
        contextRef = new WeakReference<>(context);
    }

    protected void replaceFragment(Fragment fragment, int containerId, boolean addToBackStack) {

        // Zero stands for the default container, fragment_container from ResourceIds, so callers
        // can pass 0 instead of an id.
        if (containerId == 0) containerId = fragmentContainerId;

        FragmentManager fragmentManager = getFragmentManager();
        if (fragmentManager == null) return;

        FragmentTransaction transaction = fragmentManager
                .beginTransaction();
        if (addToBackStack)
            transaction.addToBackStack(null);
            // The replace runs whatever addToBackStack is; only the back-stack entry depends on
            // the flag.
            transaction
                .replace(containerId, fragment);
        transaction.commit();
        // Running pending transactions makes the commit take effect before this method returns,
        // instead of on a later pass of the main loop.
        fragmentManager.executePendingTransactions();
    }

    protected FragmentManager getFragmentManager() {
        Context context = contextRef.get();
        if (context == null) return null;
        // The context must be an AppCompatActivity, or this cast throws ClassCastException.
        return ((AppCompatActivity) context).getSupportFragmentManager();
    }

    /**
     * Uses the default container and adds to the back stack, so Back returns to the previous
     * fragment.
     */
    protected void replaceFragment(Fragment fragment) {
        replaceFragment(fragment, 0, true);
    }

    protected void replaceFragment(Fragment fragment, boolean addToBackstack) {
        replaceFragment(fragment, 0, addToBackstack);
    }

    /**
     * Unlike replaceFragment, add leaves fragments already in the container in place and puts this
     * one on top of them.
     */
    protected void addFragment(Fragment fragment,
                               int containerId,
                               boolean addToBackstack) {

        if (containerId == 0) containerId = fragmentContainerId;

        FragmentManager fragmentManager = getFragmentManager();
        if (fragmentManager == null) return;

        FragmentTransaction transaction = fragmentManager
                .beginTransaction();
        if (addToBackstack)
            transaction.addToBackStack(null);
        transaction.add(containerId, fragment);
        transaction.commit();
        fragmentManager.executePendingTransactions();
    }
}
