/*
 * Shows the tutorial: onCreate places a TutorialFragment in the container, and a back press,
 * rather than popping fragments, tells the navigator the tutorial is finished and closes the
 * activity.
 */
package com.gardania.sears.shopyourway.ui.activities;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.sears.winit.R;
import com.gardania.sears.shopyourway.ui.fragments.tutorial.TutorialFragment;
import com.gardania.sears.shopyourway.ui.presenters.BasePresenter;

public class TutorialActivity extends ShopActivity {

    public void showTutorial() {
        showFragment(new TutorialFragment());
    }

    public void showFragment(Fragment fragment) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.fragment_container, fragment);
        // Each fragment goes onto the back stack, but onBackPressed below closes the activity
        // instead of popping it.
        transaction.addToBackStack(null);
        // Unlike commitAllowingStateLoss, commit throws if the state has already been saved, so
        // this must run before onSaveInstanceState.
        transaction.commit();
    }

    @Override
    public void onBackPressed() {
        navigator.finishTutorial();
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showTutorial();
    }

    @Override
    protected BasePresenter createPresenter() {
        // This screen has no presenter.
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_tutorial;
    }

    @Override
    public String getScreenName() {
        return "Tutorial";
    }
}
