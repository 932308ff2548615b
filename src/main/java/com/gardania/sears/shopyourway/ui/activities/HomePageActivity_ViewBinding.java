/*
 * Finds the home page views inside the inflated source view and assigns them to the activity's
 * fields. It then attaches click listeners that call the activity's handler methods, and keeps its
 * own reference to each clicked view so unbind can remove those listeners later. unbind works once
 * only: it clears target first, so a second call throws.
 */
package com.gardania.sears.shopyourway.ui.activities;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.navigation.NavigationView;
import com.sears.winit.R;

/**
 * Binds activity_home_page views to the activity's fields and wires its five click handlers.
 * unbind undoes all of it.
 */
public final class HomePageActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind treats null here as the already-unbound
     * marker.
     */
    private HomePageActivity target;
    private View searchView;
    private View spinsCountView;
    private View loginButtonView;
    private View fbIconView;
    private View twitterIconView;

    public HomePageActivity_ViewBinding(HomePageActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the id is absent from the layout or the view has
        // another type, and the quoted text names the field in that message. The layout must
        // therefore contain all five of these views.
        target.drawer = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawer'", DrawerLayout.class);
        target.navigationView = Utils.findRequiredViewAsType(source, R.id.nav_view, "field 'navigationView'", NavigationView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.spinsLeft = Utils.findRequiredViewAsType(source, R.id.spins_left, "field 'spinsLeft'", TextView.class);
        target.spinsCount = Utils.findRequiredViewAsType(source, R.id.spins_count, "field 'spinsCount'", TextView.class);

        // The one view variable is reused for every clickable view. Each view is also saved in its
        // own field, because unbind needs it after this constructor returns.
        View view = Utils.findRequiredView(source, R.id.toolbar_search, "method 'searchClick'");
        this.searchView = view;
        // DebouncingOnClickListener ignores a second click that arrives before the first has been
        // handled, so a rapid double tap does not run searchClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.searchClick();
            }
        });

        view = Utils.findRequiredView(source, R.id.spins_count_view, "field 'spinsCountView' and method 'onSpinIconClicked'");
        this.spinsCountView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onSpinIconClicked();
            }
        });
        target.spinsCountView = Utils.listFilteringNull(view);

        // The login button is both an activity field and a click target, so it is assigned to
        // target.loginButton and also kept here for unbind.
        view = Utils.findRequiredView(source, R.id.login_button, "field 'loginButton' and method 'onLoggedInClicked'");
        target.loginButton = view;
        this.loginButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onLoggedInClicked();
            }
        });

        view = Utils.findRequiredView(source, R.id.hamburger_fb_icon, "method 'onHamburgerFbIconClicked'");
        this.fbIconView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onHamburgerFbIconClicked();
            }
        });

        view = Utils.findRequiredView(source, R.id.hamburger_twitter_icon, "method 'onHamburgerTwitterIconClicked'");
        this.twitterIconView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onHamburgerTwitterIconClicked();
            }
        });
    }

    @Override
    public void unbind() {
        // Reading target into a local lets the check and the clearing below work on one reference.
        final HomePageActivity obj = this.target;
        if (obj == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        // Clearing target before anything else means any later unbind call hits the exception
        // above.
        this.target = null;
        // Nulling the activity's view fields lets the old views be collected even if the activity
        // object lives on.
        obj.drawer = null;
        obj.navigationView = null;
        obj.toolbar = null;
        obj.spinsLeft = null;
        obj.spinsCount = null;
        obj.spinsCountView = null;
        obj.loginButton = null;

        // Each listener is removed before its reference is dropped, because the listeners hold the
        // target and would otherwise keep calling it.
        this.searchView.setOnClickListener((View.OnClickListener) null);
        this.searchView = null;
        this.spinsCountView.setOnClickListener((View.OnClickListener) null);
        this.spinsCountView = null;
        this.loginButtonView.setOnClickListener((View.OnClickListener) null);
        this.loginButtonView = null;
        this.fbIconView.setOnClickListener((View.OnClickListener) null);
        this.fbIconView = null;
        this.twitterIconView.setOnClickListener((View.OnClickListener) null);
        this.twitterIconView = null;
    }
}
