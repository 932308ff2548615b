/*
 * Connects a ProductDetailsFragment's views to its fields and click handlers through ButterKnife's
 * lookup helpers, and later undoes that wiring. The constructor looks up each view by id in the
 * given root view. It writes twenty-one of those views into fields of the fragment. It keeps
 * thirty-one clickable views in its own fields so their listeners can be removed later. Each
 * listener is a DebouncingOnClickListener that forwards to a handler on the fragment; eight ids
 * call onShopNowButtonClicked and eight call onMoreDetailsIconClicked. unbind() may run only once
 * after construction; it nulls the fragment fields first and then detaches every listener.
 */
package com.gardania.sears.shopyourway.ui.fragments;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sears.winit.R;

/**
 * The fragment's view fields are written directly from here, so they must stay visible to this
 * package.
 */
public class ProductDetailsFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind(); a null value is how unbind() detects that
   * bindings were already cleared.
   */
  private ProductDetailsFragment target;

  /**
   * This view and the next three are also stored in fragment fields. They are kept here as well so
   * unbind() can remove their click listeners after the fragment fields are nulled.
   */
  private View addToWinlistButtonView;

  private View spinToWinButtonView;

  private View bonusSpinButtonView;

  private View descriptionToggleView;

  /**
   * From here on, views get a click listener but no fragment field, so these references are the
   * only handle this class keeps for removing the listener. Several ids share one handler; for
   * example, eight shop-now ids all call onShopNowButtonClicked.
   */
  private View shopNowButton;

  private View twitterOnlyShopNowButton;

  private View fbExpandedShopNowButton;

  private View bonusSpinShopNowButton;

  private View addWinlistShopNowButton;

  private View fbOnlyShopNowButton;

  private View twitterExpandedShopNowButton;

  private View shareShopNowButton;

  private View fbExpandedButton;

  private View fbOnlyExpandedButton;

  private View twitterExpandedButton;

  private View twitterOnlyExpandedButton;

  private View twitterExpandedFbButton;

  private View shareFacebookButton;

  private View fbExpandedTwitterButton;

  private View shareTwitterButton;

  private View bonusSpinShareButton;

  private View addWinlistShareButton;

  private View shopNowShareButton;

  private View twitterOnlyMoreDetailsButton;

  private View fbExpandedMoreDetailsButton;

  private View bonusSpinMoreDetailsButton;

  private View addWinlistMoreDetailsButton;

  private View fbOnlyMoreDetailsButton;

  private View twitterExpandedMoreDetailsButton;

  private View shopNowMoreDetailsButton;

  /**
   * Held as a plain View because only its click listener is used; no cast to TextView happens.
   */
  private View rulesTextView;

  /**
   * Runs every lookup eagerly and in a fixed order. If any id is missing from source,
   * ButterKnife's required-view lookup throws, and the quoted description names the field or
   * method that needed it. A layout lacking any one of these ids therefore fails at bind time, not
   * on first use.
   */
  public ProductDetailsFragment_ViewBinding(final ProductDetailsFragment fragment, View source) {
    this.target = fragment;

    // Scratch variable reused for each view that has both a field and a listener: it is looked up
    // once, then cast, stored and given its listener.
    View view;
    // findRequiredViewAsType both finds and casts the view. A view of the wrong class, for example
    // a TextView under item_detail_image, fails here with the field name in the message.
    fragment.itemDetailImage = Utils.findRequiredViewAsType(source, R.id.item_detail_image, "field 'itemDetailImage'", ImageView.class);
    fragment.itemDetailTitle = Utils.findRequiredViewAsType(source, R.id.item_detail_title, "field 'itemDetailTitle'", TextView.class);
    fragment.itemDetailPrice = Utils.findRequiredViewAsType(source, R.id.item_detail_price, "field 'itemDetailPrice'", TextView.class);
    fragment.itemDetailWebsite = Utils.findRequiredViewAsType(source, R.id.item_detail_website, "field 'itemDetailWebsite'", TextView.class);
    fragment.productDescription = Utils.findRequiredViewAsType(source, R.id.product_description, "field 'productDescription'", TextView.class);
    // Plain findRequiredView returns an uncast View, which matches fragment fields declared as
    // View.
    fragment.productDetailsContainer = Utils.findRequiredView(source, R.id.product_details_container, "field 'productDetailsContainer'");
    fragment.addToWinlistView = Utils.findRequiredView(source, R.id.add_to_winlist_view, "field 'addToWinlistView'");
    // The description names both the field and the handler, because this one view feeds both and a
    // lookup failure then points to both uses.
    view = Utils.findRequiredView(source, R.id.add_to_winlist_button, "field 'addToWinlistButton' and method 'onWinlistButtonClicked'");
    // The cast is a separate step after the lookup, so the same uncast reference can be stored for
    // listener removal.
    fragment.addToWinlistButton = Utils.castView(view, R.id.add_to_winlist_button, "field 'addToWinlistButton'", Button.class);
    addToWinlistButtonView = view;
    // DebouncingOnClickListener drops further clicks until it re-enables itself on the main
    // thread, so a quick double tap reaches onWinlistButtonClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        fragment.onWinlistButtonClicked();
      }
    });
    fragment.addedButton = Utils.findRequiredViewAsType(source, R.id.added_button, "field 'addedButton'", Button.class);
    fragment.spunView = Utils.findRequiredView(source, R.id.spun_view, "field 'spunView'");
    fragment.bonusSpinView = Utils.findRequiredView(source, R.id.bonus_view, "field 'bonusSpinView'");
    fragment.facebookShareView = Utils.findRequiredView(source, R.id.facebook_share_view, "field 'facebookShareView'");
    fragment.twitterShareView = Utils.findRequiredView(source, R.id.twitter_share_view, "field 'twitterShareView'");
    fragment.fbWithTwitterView = Utils.findRequiredView(source, R.id.fb_with_twitter_view, "field 'fbWithTwitterView'");
    fragment.twitterWithFbView = Utils.findRequiredView(source, R.id.twitter_with_fb_view, "field 'twitterWithFbView'");
    fragment.fbTwitterView = Utils.findRequiredView(source, R.id.both_share_view, "field 'fbTwitterView'");
    // Same find, cast, store and listen sequence as the winlist button; onSpinButtonClicked takes
    // no argument, so the clicked view is not passed on.
    view = Utils.findRequiredView(source, R.id.spin_to_win_button, "field 'spinToWinButton' and method 'onSpinButtonClicked'");
    fragment.spinToWinButton = Utils.castView(view, R.id.spin_to_win_button, "field 'spinToWinButton'", Button.class);
    spinToWinButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        fragment.onSpinButtonClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.detail_bonus_spin_button, "field 'bonusSpinButton' and method 'onBonusSpinButtonClicked'");
    fragment.bonusSpinButton = Utils.castView(view, R.id.detail_bonus_spin_button, "field 'bonusSpinButton'", Button.class);
    bonusSpinButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        fragment.onBonusSpinButtonClicked();
      }
    });
    fragment.shareView = Utils.findRequiredView(source, R.id.share_view, "field 'shareView'");
    // The native ad slot is typed as ViewGroup, so any container class at that id passes the cast.
    fragment.nativeAdView = Utils.findRequiredViewAsType(source, R.id.product_detail_native_ad, "field 'nativeAdView'", ViewGroup.class);
    // descriptionToggle is both a fragment field and one of eight views routed to
    // onMoreDetailsIconClicked. That handler receives whichever ImageButton was clicked.
    view = Utils.findRequiredView(source, R.id.detail_share_more_details_button, "field 'descriptionToggle' and method 'onMoreDetailsIconClicked'");
    fragment.descriptionToggle = Utils.castView(view, R.id.detail_share_more_details_button, "field 'descriptionToggle'", ImageButton.class);
    descriptionToggleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        // castParam casts the clicked View to ImageButton at click time; the strings and indexes
        // only feed the error message if the cast fails.
        fragment.onMoreDetailsIconClicked(Utils.castParam(view, "doClick", 0, "onMoreDetailsIconClicked", 0, ImageButton.class));
      }
    });
    // These buttons have no fragment field, so the description names only the method.
    view = Utils.findRequiredView(source, R.id.detail_shop_now_button, "method 'onShopNowButtonClicked'");
    shopNowButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        fragment.onShopNowButtonClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.detail_twitter_only_shop_now_button, "method 'onShopNowButtonClicked'");
    twitterOnlyShopNowButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        fragment.onShopNowButtonClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.detail_fb_expanded_shop_now_button, "method 'onShopNowButtonClicked'");
    fbExpandedShopNowButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        fragment.onShopNowButtonClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.detail_bonus_spin_shop_now_button, "method 'onShopNowButtonClicked'");
    bonusSpinShopNowButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        fragment.onShopNowButtonClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.detail_add_winlist_shop_now_button, "method 'onShopNowButtonClicked'");
    addWinlistShopNowButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        fragment.onShopNowButtonClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.detail_fb_only_shop_now_button, "method 'onShopNowButtonClicked'");
    fbOnlyShopNowButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        fragment.onShopNowButtonClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.detail_twitter_expanded_shop_now_button, "method 'onShopNowButtonClicked'");
    twitterExpandedShopNowButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        fragment.onShopNowButtonClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.detail_share_shop_now_button, "method 'onShopNowButtonClicked'");
    shareShopNowButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        fragment.onShopNowButtonClicked();
      }
    });
    // The share handlers below use the same pattern. onFacebookShareButtonClicked and
    // onTwitterShareButtonClicked are each bound to two ids. onFacebookIconClicked and
    // onTwitterIconClicked are separate handlers, also bound to two ids each.
    view = Utils.findRequiredView(source, R.id.detail_fb_expanded_button, "method 'onFacebookShareButtonClicked'");
    fbExpandedButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        fragment.onFacebookShareButtonClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.detail_fb_only_expanded_button, "method 'onFacebookShareButtonClicked'");
    fbOnlyExpandedButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        fragment.onFacebookShareButtonClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.detail_twitter_expanded_button, "method 'onTwitterShareButtonClicked'");
    twitterExpandedButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        fragment.onTwitterShareButtonClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.detail_twitter_only_expanded_button, "method 'onTwitterShareButtonClicked'");
    twitterOnlyExpandedButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        fragment.onTwitterShareButtonClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.detail_twitter_expanded_fb_button, "method 'onFacebookIconClicked'");
    twitterExpandedFbButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        fragment.onFacebookIconClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.detail_share_facebook_button, "method 'onFacebookIconClicked'");
    shareFacebookButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        fragment.onFacebookIconClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.detail_fb_expanded_twitter_button, "method 'onTwitterIconClicked'");
    fbExpandedTwitterButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        fragment.onTwitterIconClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.detail_share_twitter_button, "method 'onTwitterIconClicked'");
    shareTwitterButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        fragment.onTwitterIconClicked();
      }
    });
    // Three ids share onShareButtonClicked.
    view = Utils.findRequiredView(source, R.id.detail_bonus_spin_share_button, "method 'onShareButtonClicked'");
    bonusSpinShareButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        fragment.onShareButtonClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.detail_add_winlist_share_button, "method 'onShareButtonClicked'");
    addWinlistShareButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        fragment.onShareButtonClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.detail_shop_now_share_button, "method 'onShareButtonClicked'");
    shopNowShareButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        fragment.onShareButtonClicked();
      }
    });
    // Unlike descriptionToggle, these seven ids are never cast at bind time. Their ImageButton
    // type is checked only when castParam runs on a click, so a layout using another view class
    // here fails only when that view is tapped.
    view = Utils.findRequiredView(source, R.id.detail_twitter_only_more_details_button, "method 'onMoreDetailsIconClicked'");
    twitterOnlyMoreDetailsButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        fragment.onMoreDetailsIconClicked(Utils.castParam(view, "doClick", 0, "onMoreDetailsIconClicked", 0, ImageButton.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.detail_fb_expanded_more_details_button, "method 'onMoreDetailsIconClicked'");
    fbExpandedMoreDetailsButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        fragment.onMoreDetailsIconClicked(Utils.castParam(view, "doClick", 0, "onMoreDetailsIconClicked", 0, ImageButton.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.detail_bonus_spin_more_details_button, "method 'onMoreDetailsIconClicked'");
    bonusSpinMoreDetailsButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        fragment.onMoreDetailsIconClicked(Utils.castParam(view, "doClick", 0, "onMoreDetailsIconClicked", 0, ImageButton.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.detail_add_winlist_more_details_button, "method 'onMoreDetailsIconClicked'");
    addWinlistMoreDetailsButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        fragment.onMoreDetailsIconClicked(Utils.castParam(view, "doClick", 0, "onMoreDetailsIconClicked", 0, ImageButton.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.detail_fb_only_more_details_button, "method 'onMoreDetailsIconClicked'");
    fbOnlyMoreDetailsButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        fragment.onMoreDetailsIconClicked(Utils.castParam(view, "doClick", 0, "onMoreDetailsIconClicked", 0, ImageButton.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.detail_twitter_expanded_more_details_button, "method 'onMoreDetailsIconClicked'");
    twitterExpandedMoreDetailsButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        fragment.onMoreDetailsIconClicked(Utils.castParam(view, "doClick", 0, "onMoreDetailsIconClicked", 0, ImageButton.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.detail_shop_now_more_details_button, "method 'onMoreDetailsIconClicked'");
    shopNowMoreDetailsButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        fragment.onMoreDetailsIconClicked(Utils.castParam(view, "doClick", 0, "onMoreDetailsIconClicked", 0, ImageButton.class));
      }
    });
    // The rules view is made clickable; onClickRules takes no argument.
    view = Utils.findRequiredView(source, R.id.rules_textview, "method 'onClickRules'");
    rulesTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        fragment.onClickRules();
      }
    });
  }

  /**
   * Must run exactly once after construction; a second call finds target already null and throws
   * IllegalStateException.
   */
  @Override
  public void unbind() {
    ProductDetailsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the other steps keeps the double-unbind check working even if a later
    // step throws.
    this.target = null;

    // Nulling the fragment's fields drops its references to the old view tree, so code that reads
    // them after unbind sees null instead of stale views.
    target.itemDetailImage = null;
    target.itemDetailTitle = null;
    target.itemDetailPrice = null;
    target.itemDetailWebsite = null;
    target.productDescription = null;
    target.productDetailsContainer = null;
    target.addToWinlistView = null;
    target.addToWinlistButton = null;
    target.addedButton = null;
    target.spunView = null;
    target.bonusSpinView = null;
    target.facebookShareView = null;
    target.twitterShareView = null;
    target.fbWithTwitterView = null;
    target.twitterWithFbView = null;
    target.fbTwitterView = null;
    target.spinToWinButton = null;
    target.bonusSpinButton = null;
    target.shareView = null;
    target.nativeAdView = null;
    target.descriptionToggle = null;

    // Each listener captured the fragment, so removing it stops these views from calling into the
    // fragment; the local reference is then cleared. All thirty-one listeners are removed in the
    // same order they were set.
    addToWinlistButtonView.setOnClickListener(null);
    addToWinlistButtonView = null;
    spinToWinButtonView.setOnClickListener(null);
    spinToWinButtonView = null;
    bonusSpinButtonView.setOnClickListener(null);
    bonusSpinButtonView = null;
    descriptionToggleView.setOnClickListener(null);
    descriptionToggleView = null;
    shopNowButton.setOnClickListener(null);
    shopNowButton = null;
    twitterOnlyShopNowButton.setOnClickListener(null);
    twitterOnlyShopNowButton = null;
    fbExpandedShopNowButton.setOnClickListener(null);
    fbExpandedShopNowButton = null;
    bonusSpinShopNowButton.setOnClickListener(null);
    bonusSpinShopNowButton = null;
    addWinlistShopNowButton.setOnClickListener(null);
    addWinlistShopNowButton = null;
    fbOnlyShopNowButton.setOnClickListener(null);
    fbOnlyShopNowButton = null;
    twitterExpandedShopNowButton.setOnClickListener(null);
    twitterExpandedShopNowButton = null;
    shareShopNowButton.setOnClickListener(null);
    shareShopNowButton = null;
    fbExpandedButton.setOnClickListener(null);
    fbExpandedButton = null;
    fbOnlyExpandedButton.setOnClickListener(null);
    fbOnlyExpandedButton = null;
    twitterExpandedButton.setOnClickListener(null);
    twitterExpandedButton = null;
    twitterOnlyExpandedButton.setOnClickListener(null);
    twitterOnlyExpandedButton = null;
    twitterExpandedFbButton.setOnClickListener(null);
    twitterExpandedFbButton = null;
    shareFacebookButton.setOnClickListener(null);
    shareFacebookButton = null;
    fbExpandedTwitterButton.setOnClickListener(null);
    fbExpandedTwitterButton = null;
    shareTwitterButton.setOnClickListener(null);
    shareTwitterButton = null;
    bonusSpinShareButton.setOnClickListener(null);
    bonusSpinShareButton = null;
    addWinlistShareButton.setOnClickListener(null);
    addWinlistShareButton = null;
    shopNowShareButton.setOnClickListener(null);
    shopNowShareButton = null;
    twitterOnlyMoreDetailsButton.setOnClickListener(null);
    twitterOnlyMoreDetailsButton = null;
    fbExpandedMoreDetailsButton.setOnClickListener(null);
    fbExpandedMoreDetailsButton = null;
    bonusSpinMoreDetailsButton.setOnClickListener(null);
    bonusSpinMoreDetailsButton = null;
    addWinlistMoreDetailsButton.setOnClickListener(null);
    addWinlistMoreDetailsButton = null;
    fbOnlyMoreDetailsButton.setOnClickListener(null);
    fbOnlyMoreDetailsButton = null;
    twitterExpandedMoreDetailsButton.setOnClickListener(null);
    twitterExpandedMoreDetailsButton = null;
    shopNowMoreDetailsButton.setOnClickListener(null);
    shopNowMoreDetailsButton = null;
    rulesTextView.setOnClickListener(null);
    rulesTextView = null;
  }
}
