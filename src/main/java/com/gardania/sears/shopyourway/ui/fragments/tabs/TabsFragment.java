/*
 * Hosts the home screen's tab strip and ViewPager, building a Win List tab, a second tab that
 * swaps between trends text and a bonus-game view, and an optional third promotions tab. Selecting
 * a tab moves the pager through onTabSelected, and swiping the pager moves the tab strip through a
 * TabLayoutOnPageChangeListener. The trendsShown and bonusActive flags record the second tab's
 * mode. enterBonusMode and exitBonusMode swap the adapter's page and cross-fade the tab views; in
 * bonus mode, Lottie stars then play a popup followed by a spin. Every text style change goes
 * through updateTabStyle, which picks each tab's TextView by position.
 */
package com.gardania.sears.shopyourway.ui.fragments.tabs;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.widget.TextViewCompat;
import androidx.viewpager.widget.ViewPager;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.tabs.TabLayout;
import com.sears.winit.R;
import com.gardania.sears.shopyourway.analytics.AnalyticsEvents;
import com.gardania.sears.shopyourway.ui.adapters.HomeTabsPagerAdapter;
import com.gardania.sears.shopyourway.ui.adapters.bonus.PromotionItem;
import com.gardania.sears.shopyourway.ui.fragments.BaseFragment;
import com.gardania.sears.shopyourway.ui.presenters.BasePresenter;

public class TabsFragment extends BaseFragment
        implements TabLayout.OnTabSelectedListener, PromotionItem.ItemClickListener {

    /**
     * Adapter whose page set changes with bonus mode and with the promotions tab, through the show
     * and setXtraEnabled calls below.
     */
    private HomeTabsPagerAdapter pagerAdapter;

    private LottieAnimationView starPopupView;
    private LottieAnimationView starSpinView;
    private TextView wishlistText;
    private TextView trendsTabText;
    private TextView bonusText;
    private View bonusGameView;
    private TabLayout tabLayout;
    /**
     * True while the second tab shows the trends text; the switch methods compare against it so
     * only a real mode change starts a cross-fade.
     */
    private boolean trendsShown;
    /**
     * Set by enterBonusMode and cleared by exitBonusMode; it only chooses which analytics event
     * trackBonusTab sends for the second tab.
     */
    private boolean bonusActive;

    /**
     * Package-private so the view binding class can assign it; it is null after unbind, which
     * selectPage checks for.
     */
    ViewPager viewPager;

    /**
     * Built lazily once by the getters, so each play call hands Lottie the same listener object.
     */
    private Animator.AnimatorListener starPopupListener;
    private Animator.AnimatorListener starSpinListener;

    @Override
    public int getLayoutId()
    {
        return R.layout.fragment_tabs;
    }

    @Override
    protected BasePresenter createPresenter()
    {
        return null;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState)
    {
        super.onCreateView(inflater, container, savedInstanceState);
        // setupViewPager must run before both tab builders, since they use the tabLayout it looks
        // up; the Win List tab is added first so it takes position 0.
        setupViewPager();
        addWinlistTab();
        addSecondTab();
        return rootView;
    }

    @Override
    public void onDestroyView()
    {
        // Detaches this fragment as selection listener before the view is torn down, so the tab
        // strip keeps no reference to it.
        tabLayout.removeOnTabSelectedListener(this);
        super.onDestroyView();
    }


    private void addWinlistTab()
    {
        TabLayout.Tab winlist = tabLayout.newTab();
        winlist.setCustomView(R.layout.winlist_tab_layout);
        View customView = winlist.getCustomView();
        wishlistText = customView.findViewById(R.id.wishlist_tab_text);
        wishlistText.setText(R.string.winlist_tab_text);
        tabLayout.addTab(winlist);
        // Called after addTab because getTabTextView switches on the tab's position, which is 0
        // once the tab is in the strip.
        updateTabStyle(winlist, true);
    }
    private void addSecondTab()
    {
        TabLayout.Tab trends = tabLayout.newTab();
        trends.setCustomView(R.layout.second_tab_layout);

        View root = trends.getCustomView();

        starPopupView = root.findViewById(R.id.star_popup);
        // Both Lottie stars are drawn at 0.3 of their composition size.
        starPopupView.setScale(0.3f);
        starSpinView = root.findViewById(R.id.star_spin);
        starSpinView.setScale(0.3f);

        trendsTabText = root.findViewById(R.id.trends_tab_textview);
        // The second tab starts in trends mode; the bonus view and star views are looked up here
        // so the cross-fades and star animations can toggle them later.
        trendsShown = true;

        bonusGameView = root.findViewById(R.id.bonus_game_view);
        // bonusText sits inside bonusGameView and is the text styled for position 1 while
        // trendsShown is false.
        bonusText = bonusGameView.findViewById(R.id.bonus_text);

        tabLayout.addTab(trends);
    }

    private void setupViewPager()
    {
        tabLayout = rootView.findViewById(R.id.tabLayout);
        tabLayout.addOnTabSelectedListener(this);
        pagerAdapter = new HomeTabsPagerAdapter(getChildFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        // Keeps the tab indicator in step when the user swipes pages, the reverse direction of
        // onTabSelected.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        // A limit of 2 keeps two pages on each side alive, so with at most three pages none is
        // destroyed when switching.
        viewPager.setOffscreenPageLimit(2);
    }

    public void selectWinlistTab() {
        // Index 0 is the Win List page.
        selectPage(0);
    }

    public void enterBonusMode() {
        bonusActive = true;
        // The adapter page is swapped first, then the tab header cross-fades; the fade is skipped
        // when the tab already shows the bonus view.
        pagerAdapter.showBonusGameFragment();
        switchToBonusTab();
    }

    public void exitBonusMode() {
        bonusActive = false;
        pagerAdapter.showTrendsFragment();
        switchToTrendsTab();
    }

    public void selectPage(int index) {
        if (viewPager != null) {
            viewPager.setCurrentItem(index, true);
        }
    }

    public void selectXtraPage() {
        selectPage(2);
    }

    public void addPromotionsTab() {
        // A third tab means promotions are already present, so repeat calls add nothing; the tab
        // is added before the adapter enables its page.
        if (hasThreeTabs()) {
            return;
        }
        TabLayout.Tab xtra = tabLayout.newTab();
        xtra.setCustomView(R.layout.promotions_tab_layout);
        tabLayout.addTab(xtra);
        pagerAdapter.setXtraEnabled(true);
    }

    private boolean hasThreeTabs()
    {
        return tabLayout.getTabCount() == 3;
    }

    public void removePromotionsTab() {
        // Mirror of addPromotionsTab: removes only when three tabs exist, and always the tab at
        // index 2.
        if (!hasThreeTabs()) { return; }

        tabLayout.removeTabAt(2);
        pagerAdapter.setXtraEnabled(false);
    }

    public void refreshHomeTab() {
        // Only reloads when Win List is selected; the adapter's page 0 is cast to
        // HomeStackFragment to reach reloadAds.
        if (tabLayout.getSelectedTabPosition() == 0) {
            ((HomeStackFragment) pagerAdapter.getItem(0)).reloadAds();
        }
    }

    public String getCurrentTabTitle() {
        // The title follows the pager's page, not the tab strip; for example page 1 with
        // trendsShown false gives "Bonus", and any index past 2 falls back to "Win List".
        switch (viewPager.getCurrentItem()) {
            case 0: return "Win List";
            case 1: return trendsShown ? "Trends" : "Bonus";
            case 2: return "Xtra";
            default: return "Win List";
        }
    }

    private void switchToBonusTab()
    {
        if (trendsShown) {
            // The flag flips before the animation starts, so refreshSecondTab and getTabTextView
            // already see bonus mode and pick bonusText.
            trendsShown = false;
            showBonusTab();
        }
    }

    private void switchToTrendsTab()
    {
        if (!trendsShown) {
            trendsShown = true;
            showTrendsTab();
        }
    }

    private void showBonusTab() {
        // Duration is the platform's short animation time, applied to both fades because
        // AnimatorSet.setDuration overrides each child's duration.
        long animationDuration = getContext().getResources().getInteger(android.R.integer.config_shortAnimTime);

        ObjectAnimator fadeOut = ObjectAnimator.ofFloat(trendsTabText, View.ALPHA, 1f, 0f);
        ObjectAnimator fadeIn = ObjectAnimator.ofFloat(bonusGameView, View.ALPHA, 0f, 1f);

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setDuration(animationDuration);

        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation)
            {
                // Runs with the new mode already set: if the second tab is selected it logs the
                // analytics event and drops the focused style from the text now mapped to position
                // 1.
                refreshSecondTab();
            }

            @Override
            public void onAnimationEnd(Animator animation)
            {
                // Visibility swaps only after both fades finish; then the selected tab is restyled
                // as focused and the star popup starts, which chains into the spin.
                trendsTabText.setVisibility(View.GONE);
                bonusGameView.setVisibility(View.VISIBLE);
                updateTabStyle(tabLayout.getTabAt(tabLayout.getSelectedTabPosition()), true);
                playStarPopup();
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        // The trends text fades out completely before the bonus view fades in.
        animatorSet.playSequentially(fadeOut, fadeIn);
        animatorSet.start();
    }

    private void showTrendsTab() {
        long animationDuration = getContext().getResources().getInteger(android.R.integer.config_shortAnimTime);

        ObjectAnimator fadeOut = ObjectAnimator.ofFloat(bonusGameView, View.ALPHA, 1f, 0f);
        ObjectAnimator fadeIn = ObjectAnimator.ofFloat(trendsTabText, View.ALPHA, 0f, 1f);

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setDuration(animationDuration);

        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation)
            {
                refreshSecondTab();
            }

            @Override
            public void onAnimationEnd(Animator animation)
            {
                bonusGameView.setVisibility(View.GONE);
                trendsTabText.setVisibility(View.VISIBLE);
                updateTabStyle(tabLayout.getTabAt(tabLayout.getSelectedTabPosition()), true);
                // Stops a star spin still running from bonus mode once the trends text is back.
                if (starSpinView.isAnimating()) {
                    starSpinView.cancelAnimation();
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        animatorSet.playSequentially(fadeOut, fadeIn);
        animatorSet.start();
    }

    private void refreshSecondTab()
    {
        // Only acts when the second tab is selected; otherwise its style is left as the selection
        // callbacks set it.
        if (tabLayout.getSelectedTabPosition() == 1) {
            trackBonusTab(tabLayout.getTabAt(1));
            updateTabStyle(tabLayout.getTabAt(1), false);
        }
    }

    private void playStarPopup() {
        // The popup listener's end callback starts the spin, so the two star animations run back
        // to back, and each start callback shows its own star and hides the other.
        starPopupView.addAnimatorListener(getStarPopupListener());
        starPopupView.playAnimation();
    }

    private void playStarSpin() {
        starSpinView.addAnimatorListener(getStarSpinListener());
        starSpinView.playAnimation();
    }

    private Animator.AnimatorListener getStarPopupListener() {
        if (starPopupListener == null) {
            starPopupListener = new Animator.AnimatorListener() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    playStarSpin();
                }
                @Override
                public void onAnimationStart(Animator animation) {
                    starPopupView.setVisibility(View.VISIBLE);
                    starSpinView.setVisibility(View.GONE);
                };
                @Override
                public void onAnimationRepeat(Animator animation) {}
                @Override
                public void onAnimationCancel(Animator animation) {}
            };
        }
        return starPopupListener;
    }

    private Animator.AnimatorListener getStarSpinListener() {
        if (starSpinListener == null) {
            starSpinListener = new Animator.AnimatorListener() {
                @Override
                public void onAnimationEnd(Animator animation) {}
                @Override
                public void onAnimationStart(Animator animation) {
                    starSpinView.setVisibility(View.VISIBLE);
                    starPopupView.setVisibility(View.GONE);
                }
                @Override
                public void onAnimationRepeat(Animator animation) {}
                @Override
                public void onAnimationCancel(Animator animation) {}
            };
        }
        return starSpinListener;
    }

    // The second tab shows either the trends text or the bonus game view
    private TextView getTabTextView(TabLayout.Tab tab) {
        // For position 2 the promotions text view is looked up in the tab's custom view on every
        // call and may be null, which updateTabStyle guards against.
        int tabPosition = tab.getPosition();
        switch (tabPosition) {
            case 0: return wishlistText;
            case 1: return trendsShown ? trendsTabText : bonusText;
            case 2:
                View tabContainer = tab.getCustomView();
                return tabContainer.findViewById(R.id.xtraTabTextView);
            default:
                return wishlistText;
        }
    }

    private void trackBonusTab(TabLayout.Tab tab)
    {
        int tabPosition = tab.getPosition();
        // Only the second tab is tracked; bonusActive selects trackBonusGameTabSelect, otherwise
        // trackProdToLoveTabSelect is sent.
        if (tabPosition == 1) {
            if (!bonusActive) {
                AnalyticsEvents.trackProdToLoveTabSelect();
            } else {
                AnalyticsEvents.trackBonusGameTabSelect();
            }
        }
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Moves the pager without smooth scrolling, then tracks, applies the focused style and
        // reloads ads when position 0 is selected.
        viewPager.setCurrentItem(tab.getPosition());
        trackBonusTab(tab);
        updateTabStyle(tab, true);
        refreshHomeTab();
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        updateTabStyle(tab, false);
    }

    @Override
    public void onItemClick(int position) {
        // Forwards promotion item clicks to the page at index 1 only when that fragment implements
        // the listener; otherwise the click is dropped.
        if (pagerAdapter.getItem(1) instanceof PromotionItem.ItemClickListener) {
            ((PromotionItem.ItemClickListener) pagerAdapter.getItem(1)).onItemClick(position);
        }
    }

    private void updateTabStyle(TabLayout.Tab tab, boolean enabled) {
        TextView textView = getTabTextView(tab);
        // Covers a tab whose custom view lacks the expected text view.
        if (textView == null) { return; }

        // enabled true applies TabText_Focused, false the plain TabText style.
        TextViewCompat.setTextAppearance(textView, enabled ? R.style.TabText_Focused : R.style.TabText);
    }
}
