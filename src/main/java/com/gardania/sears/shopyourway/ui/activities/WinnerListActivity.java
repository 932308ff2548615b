/*
 * Screen listing winners, with a custom centered action bar and a back arrow.
 * ProductSearchPresenter supplies the winners through the ProductListView callbacks. showEmpty
 * creates the adapter and the scroll listener, and showProducts and appendProducts use that
 * adapter, so showEmpty has to run before either of them. Scrolling down asks the presenter to
 * load more.
 */
package com.gardania.sears.shopyourway.ui.activities;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sears.winit.R;
import com.gardania.sears.shopyourway.model.Winner;
import com.gardania.sears.shopyourway.ui.adapters.WinnerListAdapter;
import com.gardania.sears.shopyourway.ui.presenters.ProductSearchPresenter;
import com.gardania.sears.shopyourway.ui.view.ProductListView;

import java.util.ArrayList;
import java.util.List;

public class WinnerListActivity extends ShopActivity<ProductSearchPresenter> implements ProductListView {

    /**
     * The title text inside the custom action bar view. It is set in setupActionBar, not by view
     * binding.
     */
    TextView titleView;
    RecyclerView recyclerView;

    private WinnerListAdapter adapter;

    /**
     * Does nothing when the theme provides no action bar.
     */
    private void setupActionBar() {
        ActionBar actionBar = getSupportActionBar();
        if(actionBar == null)
            return;

        // Only the custom view is displayed, so the default title is hidden.
        actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);

        actionBar.setCustomView(R.layout.centered_appbar_layout);

        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeAsUpIndicator(R.drawable.ic_arrow_back_blue);

        titleView= actionBar.getCustomView()
                .findViewById(R.id.title);


        titleView.setText(R.string.winner_list_title);
    }


    /**
     * Only downward scrolls (dy > 0) ask the presenter to load more. The presenter receives the
     * layout manager that showEmpty attached.
     */
    private RecyclerView.OnScrollListener createScrollListener(LinearLayoutManager layoutManager){
        return new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (dy > 0) {
                    getPresenter().loadMoreIfNeeded(layoutManager);
                }
            }

        };
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        // super.onCreate has already set the layout, bound the views and created the presenter
        // before the action bar is set up.
        super.onCreate(savedInstanceState);
        setupActionBar();
    }

    @Override protected int getLayoutId() {
        return R.layout.activity_winner_list;
    }

    @Override
    protected ProductSearchPresenter createPresenter() {
        return ProductSearchPresenter.create();
    }

    @Override public void appendProducts(List<Winner> products) {
        // Skipped while the activity is finishing. The list is copied before it is handed to the
        // adapter.
        if(!isFinishing()) adapter.addItems(new ArrayList<>(products));
    }

    @Override public void showProducts(List<Winner> products) {
        // Copied like appendProducts, so the adapter never holds the caller's list.
        if(!isFinishing()) adapter.setItems(new ArrayList<>(products));
    }

    @Override public String getScreenName() {
        return "Win List";
    }



    /**
     * The home (up) arrow behaves the same as the back button.
     */
    @Override public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void showEmpty() {
        // Each call creates a new adapter and a scroll listener in place of the earlier one.
        LinearLayoutManager layoutManager = new LinearLayoutManager(recyclerView.getContext());
        recyclerView.setLayoutManager(layoutManager);
        adapter = new WinnerListAdapter();
        recyclerView.setAdapter(adapter);
        recyclerView.clearOnScrollListeners();
        recyclerView.addOnScrollListener(createScrollListener(layoutManager));
    }
}
