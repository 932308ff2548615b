/*
 * Forwards every query change and submit to the view's showPrompt, returning false from both
 * listener methods; onViewAttached only defers to SpinnablePresenter.
 */
package com.gardania.sears.shopyourway.ui.presenters;

import com.gardania.sears.shopyourway.ui.view.SettingsView;
import com.gardania.sears.shopyourway.widget.MaterialSearchView;

public class SearchPresenter extends SpinnablePresenter<SettingsView> implements MaterialSearchView.OnQueryTextListener {

	private void search(String query) {
		SettingsView view = getView();
		if (view == null) return;

		view.showPrompt(query);
	}

	@Override
	public boolean onQueryTextSubmit(String query) {
		search(query);
		return false;
	}

	@Override
	public boolean onQueryTextChange(String newText) {
		search(newText);
		return false;
	}

	@Override
	protected void onViewAttached() {
		super.onViewAttached();
	}

	public void onItemClick(int position) {

	}
}
