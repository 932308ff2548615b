/*
 * Shows a list of bonus promotions with a countdown card, backed by a CountdownPresenter.
 * initViews sets up the RecyclerView with a PromotionAdapter built on the presenter. The
 * BonusListView methods show items and countdown state. Item clicks go to the presenter, while
 * bonus and link clicks are forwarded to the hosting context, which onAttach requires to implement
 * BonusItemCallback.
 */
package com.gardania.sears.shopyourway.ui.fragments.tabs;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.sears.winit.R;
import com.gardania.sears.shopyourway.ui.adapters.bonus.PromotionAdapter;
import com.gardania.sears.shopyourway.ui.adapters.bonus.PromotionItem;
import com.gardania.sears.shopyourway.ui.callbacks.BonusItemCallback;
import com.gardania.sears.shopyourway.ui.fragments.BaseFragment;
import com.gardania.sears.shopyourway.ui.presenters.CountdownPresenter;
import com.gardania.sears.shopyourway.ui.view.BonusListView;

import java.util.ArrayList;
import java.util.List;

public class BonusGameFragment extends BaseFragment<CountdownPresenter> implements BonusListView,
        PromotionItem.ItemClickListener {

    /**
     * Filled in by BonusGameFragment_ViewBinding; these are null before binding and after unbind.
     */
    RecyclerView bonusRecyclerView;
    CardView countdownCardView;
    TextView countdownCardText;
    TextView countdownCardDescriptionText;

    private PromotionAdapter<PromotionItem> bonusAdapter;
    private BonusItemCallback listener;

    public static BonusGameFragment newInstance() {
        return new BonusGameFragment();
    }

    private void setupRecycler() {
        bonusRecyclerView.setHasFixedSize(true);
        // The adapter exists only after initViews, so refreshBonuses does nothing before that.
        bonusAdapter = new PromotionAdapter<>(getPresenter());
        bonusRecyclerView.setAdapter(bonusAdapter);
    }

    @Override
    protected void initViews() {
        super.initViews();
        setupRecycler();
    }

    public void refreshBonuses() {
        if (bonusAdapter == null) {
            return;
        }
        // Redraws the current rows first, then asks the presenter to load the offer again.
        bonusAdapter.notifyDataSetChanged();
        getPresenter().loadOffer();
    }

    @Override
    public void onBonusClicked(PromotionItem item, int position) {
        listener.onBonusClicked(item, position);
    }

    @Override
    public void showBonuses(List<PromotionItem> items) {
        // A new list is submitted each time, so later changes to the caller's list do not alter
        // what the adapter holds.
        bonusAdapter.submitList(new ArrayList<>(items));
        bonusAdapter.notifyDataSetChanged();
    }

    @Override
    public void showCountdown(String time) {
        countdownCardText.setText(time);
    }

    @Override
    public void setCountdownVisible(boolean refreshing) {
        // true shows the card, and false sets GONE so the card takes no space in the layout.
        int visibility = refreshing ? View.VISIBLE : View.GONE;
        countdownCardView.setVisibility(visibility);
    }

    @Override
    public void onItemClick(int position) {
        // The clicked position goes to the presenter, which updates which items are enabled.
        getPresenter().updateItemsEnabled(position);
    }

    @Override
    public void onLinkClicked(String link) {
        listener.onLinkClicked(link);
    }

    @Override
    public void setCountdownEnded(boolean visible) {
        // true selects the countdown-ended text, and false selects the running countdown text.
        if (visible) {
            countdownCardDescriptionText.setText(R.string.bonus_countdown_ended_text);
        } else {
            countdownCardDescriptionText.setText(R.string.bonus_countdown_text);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that does not implement the callback fails here at attach time, not later on the
        // first click.
        if (context instanceof BonusItemCallback) {
            listener = (BonusItemCallback) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement BonusItemClickListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so the fragment does not keep the detached host; the click forwards would fail
        // on it after this point.
        listener = null;
    }

    @Override
    protected CountdownPresenter createPresenter() {
        return new CountdownPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_bonus_game;
    }
}
