/*
 * Runs the tutorial pager. It wires a child-fragment adapter and a dots indicator to the
 * ViewPager, and the presenter listens to page changes. Clicks on the next button go to the
 * presenter, which calls back to set the button text, move a page forward, open home or dismiss
 * the activity.
 */
package com.gardania.sears.shopyourway.ui.fragments.tutorial;

import android.widget.Button;

import androidx.viewpager.widget.ViewPager;

import com.sears.winit.R;
import com.gardania.sears.shopyourway.ui.AppNavigator;
import com.gardania.sears.shopyourway.ui.adapters.TutorialPagerAdapter;
import com.gardania.sears.shopyourway.ui.fragments.BaseFragment;
import com.gardania.sears.shopyourway.ui.presenters.TutorialNavigationPresenter;
import com.gardania.sears.shopyourway.ui.view.DialogView;
import com.gardania.sears.shopyourway.widget.DotsPageIndicator;

public final class TutorialFragment extends BaseFragment<TutorialNavigationPresenter> implements DialogView {
    ViewPager viewPager;

    DotsPageIndicator pageIndicator;

    Button nextButton;

    @Override
    public void dismiss() {
        // Closes the hosting activity with a fade animation.
        getActivity().overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        getActivity().finish();
    }

    @Override
    public void setButtonText(int messageId) {
        nextButton.setText(messageId);
    }

    public void onNextButtonClicked() {
        getPresenter().onNextClicked();
    }

    @Override
    public void openHome() {
        AppNavigator.getInstance().openHome();
    }

    @Override
    public void showNextPage() {
        // Moves one page forward. ViewPager clamps a value past the last page, so this call is
        // harmless on the last page.
        viewPager.setCurrentItem(viewPager.getCurrentItem()+1);
    }

    @Override
    protected TutorialNavigationPresenter createPresenter() {
        return TutorialNavigationPresenter.create();
    }

    @Override
    public int getLayoutId() {
        return R.layout.tutorial_fragment;
    }

    @Override
    protected void initViews() {
        super.initViews();
        TutorialPagerAdapter adapter = new TutorialPagerAdapter(getChildFragmentManager());
        viewPager.setAdapter(adapter);


        pageIndicator.setViewPager(viewPager);
        // The presenter gets page changes through the indicator, so it can track the current page
        // and update the button text.
        pageIndicator.setOnPageChangeListener(getPresenter());
    }
}
