package com.gardania.sears.shopyourway.ui.view;

/**
 * Search lifecycle from start through suggestions to the no-results state.
 */
public interface SearchView extends BaseView {

    void onSearchStart();

    void showSuggestions();

    void clearSearch();

    void showNoResults();

}
