/*
 * Runs a search screen in which the bound MaterialSearchView sends its query text to the
 * SearchPresenter, and the SearchResultsFragment in the layout lists the results. The fragment's
 * product selections and item clicks come back through onProductSelected and onItemClick, and both
 * go straight to the presenter. The SettingsView methods run a search in the fragment (showPrompt)
 * or toggle the search view's loading indicator.
 */
package com.gardania.sears.shopyourway.ui.activities;

import android.app.Activity;
import android.os.Bundle;

import com.sears.winit.R;
import com.gardania.sears.shopyourway.model.WinListItem;
import com.gardania.sears.shopyourway.ui.fragments.SearchResultsFragment;
import com.gardania.sears.shopyourway.ui.fragments.SpinnableActivity;
import com.gardania.sears.shopyourway.ui.presenters.SearchPresenter;
import com.gardania.sears.shopyourway.ui.view.SettingsView;
import com.gardania.sears.shopyourway.widget.MaterialSearchView;

/*********************************************************************
 * Search Bar activity
 * ********************************************************************/
public final class SearchActivity extends SpinnableActivity<SearchPresenter>
    implements SettingsView, SearchResultsFragment.SearchResultsListener {

    /**
     * Assigned by SearchActivity_ViewBinding and set back to null by its unbind, which is why
     * onDestroy and the loading methods check it for null.
     */
    MaterialSearchView searchView;

    /**
     * Looked up once in onCreate from fragment_container; showPrompt uses it without a null check.
     */
    SearchResultsFragment resultsFragment;

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public void onProductSelected(WinListItem item) {
        // The chosen item goes to the presenter as the item to spin; the activity keeps no copy of
        // it.
        getPresenter().setSpinItem(item);
    }

    @Override
    public void showPrompt(String query) {
        resultsFragment.search(query);
    }

    @Override
    public void onItemClick(int position) {
        getPresenter().onItemClick(position);
    }

    private void setupSearchView() {
        searchView.setEllipsize(true);
        searchView.setSubmitOnClick(true);

        searchView.setOnQueryTextListener(getPresenter());

        searchView.setBackButtonListener(this::finish);

        // Posted rather than called directly, so the search view is closed on a later turn of the
        // main thread's message queue instead of during onCreate.
        searchView.post(() -> searchView.setSearchOpen(false));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // findFragmentById returns null when no fragment sits in fragment_container.
        resultsFragment = (SearchResultsFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_container);

        // setupSearchView dereferences searchView, so the binding must already have assigned it at
        // this point.
        setupSearchView();
    }

    @Override
    public void onDestroy() {
        // Dismissed and released before the superclass teardown runs.
        if (searchView != null) {
            searchView.dismiss();
            searchView.release();
        }
        super.onDestroy();
    }

    @Override
    public void hideFilterSheet() {
        if (searchView != null) {
            // Shows the search view's loading indicator; showSortSheet hides it again.
            searchView.showLoading();
        }
    }

    @Override
    public void showSortSheet() {
        if (searchView != null) {
            searchView.hideLoading();
        }
    }

    @Override
    protected SearchPresenter createPresenter() {
        return new SearchPresenter();
    }

    @Override
    public String getScreenName() {
        return "search";
    }
}
