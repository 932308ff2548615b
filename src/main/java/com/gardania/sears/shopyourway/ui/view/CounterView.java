package com.gardania.sears.shopyourway.ui.view;

/**
 * Stands alone: it does not extend BaseView.
 */
public interface CounterView {
    void updateProgress(int totalCount, int filteredCount, int remainingCount);

    void onItemRemoved(int size);

    void onReady();

    void onRefresh();

    void onRetry();

}
