/*
 * Connects DrawerHeaderViewHolder's public fields to views in the drawer header and clears them
 * again on unbind. The constructor looks up each id in the source view and assigns the result to
 * the target's fields, so the holder is usable as soon as it is constructed. unbind sets every
 * field back to null, and it may be called only once.
 */
package com.gardania.sears.shopyourway.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.sears.winit.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class DrawerHeaderViewHolder_ViewBinding implements Unbinder {
    private DrawerHeaderViewHolder target;

    public DrawerHeaderViewHolder_ViewBinding(DrawerHeaderViewHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType fails with an error naming the field when the id is missing or
        // the view is of another type, so a layout change shows up right here.
        target.drawerHeaderProfileImageView = Utils.findRequiredViewAsType(source, R.id.header_profile_picture, "field 'drawerHeaderProfileImageView'", CircleImageView.class);
        target.drawerHeaderUserNameView = Utils.findRequiredViewAsType(source, R.id.drawer_header_name, "field 'drawerHeaderUserNameView'", TextView.class);
        target.pointsContainerView = Utils.findRequiredView(source, R.id.points_container, "field 'pointsContainerView'");
        target.drawerHeaderPointsView = Utils.findRequiredViewAsType(source, R.id.drawer_header_points, "field 'drawerHeaderPointsView'", TextView.class);
        target.drawerHeaderPointsTextView = Utils.findRequiredViewAsType(source, R.id.drawer_header_points_text, "field 'drawerHeaderPointsTextView'", TextView.class);
        target.loadingView = Utils.findRequiredViewAsType(source, R.id.drawer_points_loading, "field 'loadingView'", LottieAnimationView.class);
        // All three lookups are required and so non-null, which means listFilteringNull always
        // yields three views here.
        target.defaultViews = Utils.listFilteringNull(
                Utils.findRequiredView(source, R.id.drawer_header_logo, "field 'defaultViews'"),
                Utils.findRequiredView(source, R.id.drawer_header_powered_by, "field 'defaultViews'"),
                Utils.findRequiredView(source, R.id.drawer_header_syw_logo, "field 'defaultViews'"));
        // These are the same three views already bound to the picture, name and points fields,
        // gathered into a list so they can be handled as a group.
        target.profileViews = Utils.listFilteringNull(
                Utils.findRequiredView(source, R.id.header_profile_picture, "field 'profileViews'"),
                Utils.findRequiredView(source, R.id.drawer_header_name, "field 'profileViews'"),
                Utils.findRequiredView(source, R.id.drawer_header_points, "field 'profileViews'"));
    }

    @Override
    public void unbind() {
        DrawerHeaderViewHolder target = this.target;
        // A second unbind call reaches this line, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields are, so the target is released even though its fields are
        // nulled next.
        this.target = null;

        target.drawerHeaderProfileImageView = null;
        target.drawerHeaderUserNameView = null;
        target.pointsContainerView = null;
        target.drawerHeaderPointsView = null;
        target.drawerHeaderPointsTextView = null;
        target.loadingView = null;
        target.defaultViews = null;
        target.profileViews = null;
    }
}
