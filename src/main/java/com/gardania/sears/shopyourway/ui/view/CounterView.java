package com.gardania.sears.shopyourway.ui.view;

/**
 * Stands alone; onRetry has the same signature as AccountView.onRetry.
 */
public interface CounterView {
    void updateProgress(int totalCount, int filteredCount, int remainingCount);

    void onItemRemoved(int size);

    void onReady();

    void onRefresh();

    void onRetry();

}
