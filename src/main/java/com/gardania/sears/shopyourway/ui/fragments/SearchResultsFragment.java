/*
 * Shows search results as a two-column product grid with an empty-state panel, and hands searching
 * and paging to a ProductListPresenter. search() handles two cases. An empty query clears the grid
 * and shows the info panel; any other query is passed to the presenter. The overridden methods
 * implement FavoritesView and update the panel, grid and dialog. The host must implement
 * SearchResultsListener, which receives product selections and requests to hide the filter sheet
 * or show the sort sheet. setSortEnabled toggles the no-results panel, and showSortApplied opens a
 * birthday dialog.
 */
package com.gardania.sears.shopyourway.ui.fragments;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sears.winit.R;
import com.gardania.sears.shopyourway.model.WinListItem;
import com.gardania.sears.shopyourway.ui.adapters.ProductGridAdapter;
import com.gardania.sears.shopyourway.ui.adapters.productbase.ProductState;
import com.gardania.sears.shopyourway.ui.callbacks.ProductCallback;
import com.gardania.sears.shopyourway.ui.fragments.birthday.BirthdayDialogFragment;
import com.gardania.sears.shopyourway.ui.presenters.ProductListPresenter;
import com.gardania.sears.shopyourway.ui.view.FavoritesView;

import java.util.List;

public final class SearchResultsFragment extends BaseFragment<ProductListPresenter> implements
    FavoritesView {
  /**
   * These view fields are assigned by SearchResultsFragment_ViewBinding, so they are
   * package-visible and null until binding runs.
   */
  View empty;
  ImageView searchBackImage;
  TextView searchBackTitle;
  TextView searchBackSubTitle;
  RecyclerView recyclerView;
  private SearchResultsListener listener;
  private ProductGridAdapter adapter;
  BirthdayDialogFragment birthdayDialog;

  /**
   * Only downward scrolls reach the presenter. For example, dy = 24 triggers onScrolled, but dy =
   * -24, or a layout pass with dy = 0, does not. The layoutManager passed in is the one
   * showNoProducts installs on the list.
   */
  private RecyclerView.OnScrollListener createScrollListener(final LinearLayoutManager layoutManager) {
    return new RecyclerView.OnScrollListener() {
      @Override
      public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        if (dy > 0) {
          SearchResultsFragment.this.getPresenter().onScrolled(layoutManager);
        }
      }
    };
  }

  /**
   * search must not be null, because isEmpty() is called on it directly. The adapter check covers
   * an empty query arriving before showNoProducts has created an adapter; in that case there is
   * nothing to clear.
   */
  public void search(String search) {
    if (search.isEmpty()) {
      if (adapter != null) {
        adapter.clearItems();
      }
      showFilterSheet();
    } else {
      getPresenter().startSearch(search);
    }
  }

  /**
   * Shows the empty-state panel with the search info icon and texts. It shares that panel with
   * setSortEnabled, which overwrites the icon and texts.
   */
  @Override
  public void showFilterSheet() {
    empty.setVisibility(View.VISIBLE);
    searchBackImage.setImageResource(R.drawable.icon_present);
    searchBackTitle.setText(getString(R.string.search_info_title));
    searchBackSubTitle.setText(getString(R.string.search_info_subtitle));
  }

  @Override
  public void hideFilterSheet() {
    if (listener == null) return;

    listener.hideFilterSheet();
  }

  /**
   * true shows the no-results version of the empty panel; false hides the panel, whatever text it
   * holds.
   */
  @Override
  public void setSortEnabled(boolean enabled) {
    if (enabled) {
      empty.setVisibility(View.VISIBLE);
      searchBackImage.setImageResource(R.drawable.icon_no_search_found);
      searchBackTitle.setText(getString(R.string.no_results));
      searchBackSubTitle.setText(getString(R.string.no_results_message));
    } else {
      empty.setVisibility(View.GONE);
    }
  }

  @Override
  public void showSortSheet() {
    if (listener == null) return;

    listener.showSortSheet();
  }

  @Override
  public void hideSortSheet() {
    if (birthdayDialog != null) {
      birthdayDialog.dismiss();
    }
  }

  /**
   * The dialog is created on the first call and reused afterwards. Because it is non-cancelable,
   * back presses and outside taps do not close it; hideSortSheet dismisses it.
   */
  @Override
  public void showSortApplied() {
    if(birthdayDialog == null) { birthdayDialog = BirthdayDialogFragment.newInstance(); }

    birthdayDialog.setCancelable(false);
    birthdayDialog.show(getFragmentManager(), null);
  }

  /**
   * Throws a RuntimeException if the host context does not implement SearchResultsListener, so the
   * listener is set for as long as the fragment is attached.
   */
  @Override public void onAttach(Context context) {
    super.onAttach(context);

    if (context instanceof SearchResultsListener) {
      listener = (SearchResultsListener) context;
    } else {
      throw new RuntimeException(context.toString()
          + " must implement " + SearchResultsListener.class.getName());
    }
  }

  /**
   * With the listener cleared, hideFilterSheet and showSortSheet do nothing after detach.
   */
  @Override public void onDetach() {
    super.onDetach();
    listener = null;
  }

  /**
   * Redraws the grid from the adapter's current items whenever the fragment resumes.
   */
  @Override
  public void onResume() {
    super.onResume();
    if (adapter != null) {
      adapter.notifyDataSetChanged();
    }
  }

  @Override public void showNoProducts() {
    // Each call installs a new two-column grid, a new adapter and a scroll listener in place of
    // the earlier one. showProductList() depends on the adapter set here.
    GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 2);
    recyclerView.setLayoutManager(layoutManager);
    recyclerView.clearOnScrollListeners();
    recyclerView.addOnScrollListener(createScrollListener(layoutManager));
    adapter = new ProductGridAdapter(getPresenter(), false);
    recyclerView.setAdapter(adapter);
  }

  @Override
  protected ProductListPresenter createPresenter() {
    return ProductListPresenter.newInstance();
  }

  @Override
  public void onProductSelected(WinListItem product) {
    listener.onProductSelected(product);
  }

  @Override
  public void showProductList(List<ProductState> products) {
    adapter.setItems(products);
  }

  @Override
  public void showDialogMessage(String message, String title) {
    // Passes the message and title to the navigator's product detail screen, not to a dialog.
    navigator.openProductDetail(message, title);
  }

  @Override
  public int getLayoutId() {
    return R.layout.products_search_fragment_view;
  }

  public interface SearchResultsListener extends ProductCallback {
    void hideFilterSheet();
    void showSortSheet();
  }
}
