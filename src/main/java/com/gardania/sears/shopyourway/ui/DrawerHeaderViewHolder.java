/*
 * Holds the navigation drawer header's views, which ButterKnife.bind fills in through
 * DrawerHeaderViewHolder_ViewBinding.
 */
package com.gardania.sears.shopyourway.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public final class DrawerHeaderViewHolder {
    public CircleImageView drawerHeaderProfileImageView;
    public TextView drawerHeaderUserNameView;
    public View pointsContainerView;
    public TextView drawerHeaderPointsView;
    public TextView drawerHeaderPointsTextView;
    public LottieAnimationView loadingView;
    public List<View> defaultViews;
    public List<View> profileViews;

    public DrawerHeaderViewHolder(View view) {
        // The view passed in must contain every id the binding class looks up; otherwise binding
        // fails.
        ButterKnife.bind(this, view);
    }
}
