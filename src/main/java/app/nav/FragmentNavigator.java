package app.nav;

import android.content.Context;

import androidx.appcompat.app.e_2;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.h_2;
import androidx.fragment.app.l_2;

import java.lang.ref.WeakReference;

public abstract class FragmentNavigator {
    protected static final int fragmentContainerId = ResourceIds.fragment_container;

    /**
     * Weak so navigation does not keep the Activity alive; setContext must be called before any
     * add or replace, or contextRef is still null.
     */
    protected static WeakReference<Context> contextRef;

    public static void setContext(Context context) {
        contextRef = new WeakReference<>(context);
    }

    protected void replaceFragment(Fragment fragment, int targetIndex, boolean addToBackStack) {

        // 0 selects the default container; 0 is never a valid resource id.
        if (targetIndex == 0) targetIndex = fragmentContainerId;

        h_2 fragmentManager = getFragmentManager();
        // Once the context has been collected, the call does nothing.
        if (fragmentManager == null) return;

        l_2 transaction = fragmentManager
                .a();
        if (addToBackStack)
            transaction.a((String) null);
            // Runs whether or not addToBackStack is set; only the line above is conditional.
            transaction
                .b(targetIndex, fragment);
        transaction.a();
        fragmentManager.b();
    }

    protected h_2 getFragmentManager() {
        Context context = contextRef.get();
        if (context == null) return null;
        // The context must be an e_2, or this cast throws ClassCastException.
        return ((e_2) context).getSupportFragmentManager();
    }

    protected void replaceFragment(Fragment fragment) {
        replaceFragment(fragment, 0, true);
    }

    protected void replaceFragment(Fragment fragment, boolean addToBackstack) {
        replaceFragment(fragment, 0, addToBackstack);
    }

    protected void addFragment(Fragment fragment,
                               int targetgroup,
                               boolean addToBackstack) {

        if (targetgroup == 0) targetgroup = fragmentContainerId;

        h_2 fragmentManager = getFragmentManager();
        if (fragmentManager == null) return;

        l_2 transaction = fragmentManager
                .a();
        if (addToBackstack)
            transaction.a((String) null);
        transaction.a(targetgroup, fragment);
        transaction.a();
        fragmentManager.b();
    }
}
