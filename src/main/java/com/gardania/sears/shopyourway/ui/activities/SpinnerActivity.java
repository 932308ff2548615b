/*
 * Drives the spin screen. onCreate reads the saved spin state from SpinRepository, decides between
 * a bonus and a regular spin, picks a WinValue from the stored result and shows the matching spin
 * fragment; when there is no usable spin it goes to HomePageActivity. Fragments and the
 * ProductPresenter call back through the implemented interfaces. showSpinResult reveals a win or a
 * loss and then fetches again. setSpinReady(true) and onNavigateHome must both arrive before
 * finishSpin records the share type and closes the screen, and error dialogs either retry or end
 * in finishAfterError.
 */
package com.gardania.sears.shopyourway.ui.activities;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.sears.winit.R;
import com.squareup.picasso.Picasso;
import com.gardania.sears.shopyourway.manager.EventManager;
import com.gardania.sears.shopyourway.model.Bonus;
import com.gardania.sears.shopyourway.model.Category;
import com.gardania.sears.shopyourway.model.Picture;
import com.gardania.sears.shopyourway.model.Product;
import com.gardania.sears.shopyourway.model.SpinResult;
import com.gardania.sears.shopyourway.model.SpinScreenState;
import com.gardania.sears.shopyourway.model.WinListItem;
import com.gardania.sears.shopyourway.ui.AppNavigator;
import com.gardania.sears.shopyourway.ui.callbacks.NavigationCallback;
import com.gardania.sears.shopyourway.ui.fragments.spin.BonusSpinFragment;
import com.gardania.sears.shopyourway.ui.fragments.spin.RevealLostFragment;
import com.gardania.sears.shopyourway.ui.fragments.spin.SpinnerFragment;
import com.gardania.sears.shopyourway.ui.fragments.spin.WinRevealFragment;
import com.gardania.sears.shopyourway.ui.fragments.spin.WinValue;
import com.gardania.sears.shopyourway.ui.presenters.ProductPresenter;
import com.gardania.sears.shopyourway.ui.view.CheckoutView;
import com.gardania.sears.shopyourway.util.AppSettings;
import com.gardania.sears.shopyourway.util.DialogFactory;
import com.gardania.sears.shopyourway.analytics.AnalyticsEvents;
import com.gardania.sears.shopyourway.storage.SpinRepository;

import io.branch.referral.Branch;
import io.branch.referral.BranchError;
import io.realm.RealmList;

import retrofit2.Response;

/*********************************************************************
 * Spinner activity
 * ********************************************************************/
public class SpinnerActivity extends ShopActivity<ProductPresenter>
        implements NavigationCallback, CheckoutView, SpinnerFragment.SpinFragmentInteractionListener, BonusSpinFragment.SpinListener, Branch.BranchLinkCreateListener {

    /**
     * Bound by SpinnerActivity_ViewBinding; switched between drawable backgrounds and images
     * loaded with Picasso.
     */
    ImageView backgroundImage;
    /**
     * Chosen by resolveWinValue and passed only to SpinnerFragment.
     */
    private WinValue winValue;
    /**
     * Taken from SpinScreenState.isSpinning in loadSpinState; selects the bonus or regular path
     * throughout the class.
     */
    private boolean isBonus;
    /**
     * Subtitle of the saved state; playSpin fetches bonus spins by this name.
     */
    private String bonusId;
    private WinListItem spin;
    /**
     * Name passed to the spin fragment: the bonus session name for bonus spins, or the presenter's
     * product name for regular spins.
     */
    private String spinCode;
    /**
     * Read without a null check by recordShareAndFinish, finishAfterError and showSpinResult, so
     * resolveWinValue must have run first.
     */
    private SpinResult rewardType;
    private String termsUrl;
    /**
     * Product id of a regular spin; it stays null for bonus spins, so the share-recording blocks
     * skip them.
     */
    private String spinId;

    /**
     * permissionGranted and spinRequested form a two-way handshake. Whichever of onNavigateHome
     * and setSpinReady(true) arrives second calls finishSpin. If the request comes
     * first, loading is hidden and the screen waits.
     */
    private boolean permissionGranted = false;

    private boolean spinRequested = false;
    /**
     * Set by playSpin and never cleared in this class, so after the first fetch every onResume
     * fetches again.
     */
    private boolean shouldSpinOnResume = false;

    public void showFragment(Fragment fragment) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.fragment_container, fragment);
        // commitAllowingStateLoss lets the swap happen even after the state has been saved; the
        // change is then dropped if the activity is restored.
        transaction.commitAllowingStateLoss();
    }

    public void showFragmentWithAnim(Fragment fragment) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Cross-fades from the spin fragment to the reveal fragments.
        transaction.setCustomAnimations(R.anim.fade_in, R.anim.fade_out);
        transaction.replace(R.id.fragment_container, fragment);
        transaction.commitAllowingStateLoss();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_spinner;
    }

    @Override
    public void onBackPressed() { /* Back navigation is disabled on this screen */ }

    @Override
    public void onNavigateBack() {
        AppNavigator.getInstance().openUrl("http://www.rewards.example/m/");
    }

    @Override
    public void onNavigateTo(String providerName, Product product) {
        // finish() only marks the activity to close, so the product page below still opens.
        recordShareAndFinish(providerName);

        AppNavigator.getInstance().openProductDetailWithFlag(product.getId(), true, providerName);
    }

    private String getShareType(String providerName) {
        // Both flags are read whatever the provider is.
        boolean fb = AppSettings.isRecentTimestamp("com.gardania.sears.shopyourwayLAST_SHARE_TO_FACEBOOK_TIMESTAMP");
        boolean tw = AppSettings.isRecentTimestamp("com.gardania.sears.shopyourwayLAST_SHARE_TO_TWITTER_TIMESTAMP");

        String shareType;

        // Examples: a null or empty provider gives FB_TW_SHARE; "facebook" gives FB_SHARE when a
        // Twitter share is recent and FB_TW_SHARE otherwise; any other name, such as "twitter",
        // gives TW_SHARE when a Facebook share is recent.
        if (TextUtils.isEmpty(providerName)) {
            //default
            shareType = "FB_TW_SHARE";
        } else if ("FACEBOOK".equalsIgnoreCase(providerName)) {
            shareType = tw ? "FB_SHARE" : "FB_TW_SHARE";
        } else {
            shareType = fb ? "TW_SHARE" : "FB_TW_SHARE";
        }

        return shareType;
    }

    private void recordShareAndFinish(String providerName) {

        if (!TextUtils.isEmpty(spinId)) {
            // Reloads the item into spin before the state update; rewardType.getType is called
            // without a check here.
            spin = SpinRepository.getInstance().queryItemByProductId(spinId);

            // The comparison ignores case, so "Prize" and "prize" both count as a coupon award.
            boolean isCouponAward = rewardType.getType().equalsIgnoreCase("prize");

            String shareType = getShareType(providerName);

            SpinRepository.getInstance().updateItemState(realm, spinId, isCouponAward, shareType);

            AnalyticsEvents.trackDoneClick();
        }

        // Bonus spins have no spinId, so they skip the block above and only clear the stored spin
        // data.
        if (isBonus) SpinRepository.getInstance().clearSpinData();

        finish();
    }

    private void finishSpin() {
        // A null provider makes getShareType return FB_TW_SHARE.
        recordShareAndFinish(null);
    }

    private void playSpin() {
        shouldSpinOnResume = true;

        if (isBonus) {
            getPresenter().fetchByName(bonusId);
        } else {
            // Regular spins fetch their item by id from the default list, so spin must be non-null
            // here.
            Category profile = SpinRepository.findDefaultList(realm);
            getPresenter().fetchItem(profile, spin.getId());
        }
    }

    /**
     * Loads the pending spin; goes back to the home page when there is nothing to spin.
     */
    private void loadSpinState() {

        SpinScreenState state = SpinRepository.getInstance().getSpinHistory();
        // With no saved state the screen closes without opening the home page.
        if (state == null) {
            finish();
            return;
        }

        isBonus = state.isSpinning();

        if (isBonus) {
            readBonusInfo(state);
        } else {
            resolveSpin(state);
        }

        // Worked cases: a regular spin that is null, or has no item id or list id, goes home.
        // So does a bonus spin whose subtitle is empty.
        if (isBonusPending() || hasNoSpinsLeft()) {
            startActivity(new Intent(this, HomePageActivity.class));
            finish();

        } else {
            // Reached only with a usable spin, so a win value is computed only for spins that will
            // be shown.
            resolveWinValue(state);
        }
    }

    private boolean hasNoSpinsLeft() {
        return !isBonus && (spin == null || spin.getId() == 0 || spin.getListId() == 0);
    }

    private boolean isBonusPending() {
        return isBonus && TextUtils.isEmpty(bonusId);
    }

    private void showSpinFragment() {
        if (isBonus) {
            showFragment(BonusSpinFragment.newInstance(spinCode));
        } else {
            // isBonus is always false on this branch.
            showFragment(SpinnerFragment.newInstance(spinCode, winValue, isBonus));
        }
    }

    private void readBonusInfo(SpinScreenState state) {
        Bonus bonus = SpinRepository.getInstance().getSpinSession();

        // Without a session, spinCode keeps its previous value, which is null on a fresh activity.
        if (bonus != null) spinCode = bonus.getName();

        bonusId = state.getSubtitle();
        termsUrl = state.getFooter();
    }

    private void resolveSpin(SpinScreenState state) {
        if (state.getSpinResult() == null) {
            // With no stored result, the state's title is used as a product id; if no item
            // matches, the activity closes, and loadSpinState then also sends the user home
            // because spin is null.
            spin = SpinRepository.getInstance().findItemByProductId(state.getTitle());

            if (spin == null) { finish(); return; }

        } else {
            spin = state.getSpinResult();
        }

        // spin is non-null on both branches here, and its product must be non-null as well.
        spinId = spin.getProduct().getId();
        spinCode = getPresenter().getProductName(spin);
    }

    private void resolveWinValue(SpinScreenState state) {
        // A winner's value is chosen by type. The switch is case-sensitive, so a "Prize" type gets
        // a random value here, while recordShareAndFinish still counts it as a prize.
        rewardType = state.getSpinResponse().getResults();

        if (!rewardType.isWinner()) {
            winValue = WinValue.createRandom();

        } else switch (rewardType.getType()) {
            case "points": winValue = WinValue.createLarge();
                break;
            case "prize": winValue = WinValue.createSmall();
                break;

            default: winValue = WinValue.createRandom();
        }
    }

    @Override
    public void onNavigateHome() {
        // Stays true, so a later setSpinReady(true) still finishes the spin.
        spinRequested = true;

        if (permissionGranted) {
            finishSpin();
        } else {
            hideLoading();
        }
    }

    @Override
    public void onResetRequested() {
        backgroundImage.setImageResource(R.drawable.spin_screen_bg);
    }

    @Override
    public void onNavigateNext() {
        AppNavigator.getInstance().openXtra();
    }

    @Override
    public void onNavigateToBonus() {
        AppNavigator.getInstance().openBonus();
    }

    @Override
    public void onBackgroundImageChanged(String imageUrl) {
        // Picasso loads the image asynchronously and sets it on the view when the load completes.
        Picasso.with(this)
               .load(imageUrl)
               .into(backgroundImage);
    }

    @Override
    public void onColorChanged(int colorInt) {
        setStatusBarColor(colorInt);
    }

    @Override
    public void onProductNameShown() {
        backgroundImage.setImageResource(R.drawable.bonus_game_background);
    }

    @Override
    public void showServersHotDialog() {
        // The positive button retries the fetch; any other button ends the screen through
        // finishAfterError.
        DialogFactory.create(this).showServersHotDialog((dialog, which) -> {
            if (which == DialogInterface.BUTTON_POSITIVE) {
                playSpin();
            } else {
                finishAfterError();
            }
        });
    }

    @Override
    public void resetSpinReady() {
        // After a reset, onNavigateHome waits for another setSpinReady(true).
        permissionGranted = false;
    }

    @Override
    public void createGiveawayLink() {
        EventManager.getInstance().fetchGiveawayLink(this);
    }

    /**
     * The first spin only creates the user's giveaway link; the giveaway screen shows it.
     */
    @Override
    public void onLinkCreate(String url, BranchError error) {
    }

    @Override
    public void setSpinReady(boolean ready) {
        permissionGranted = ready;

        // When not ready, the dialog decides between retry and exit; spinRequested is left
        // unchanged.
        if (!ready) {
            showServersHotDialog();
            return;
        }

        if (spinRequested) {
            finishSpin();
        }
    }

    public void finishAfterError() {
        // Same update as recordShareAndFinish, but with a fixed FB_TW_SHARE type, no analytics
        // event and no clearing of bonus data.
        if (!TextUtils.isEmpty(spinId)) {
            spin = SpinRepository.getInstance().queryItemByProductId(spinId);
            boolean isCoupon = rewardType.getType().equalsIgnoreCase("prize");
            String shareType = "FB_TW_SHARE";

            SpinRepository.getInstance().updateItemState(realm, spinId, isCoupon, shareType);
        }

        finish();
    }

    @Override
    public void handleResponse(Response<?> result) {
        // Whichever button the user picks, the dialog ends the screen through finishAfterError.
        DialogFactory.create(this)
                     .handleSpinError(result, (dialog, which) -> finishAfterError());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // loadSpinState must come first: it sets spinCode, winValue and isBonus, which
        // showSpinFragment hands to the fragment.
        loadSpinState();
        showSpinFragment();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The first resume after onCreate does nothing, because playSpin has not yet set the flag.
        if (!shouldSpinOnResume) return;

        playSpin();
    }

    @Override
    public void showSpinResult() {
        AnalyticsEvents.trackSpin(isBonus, spin);

        if (!rewardType.isWinner()) {
            showFragmentWithAnim(RevealLostFragment.newInstance());

        } else switch (rewardType.getType()) {
            case "points":
                showFragmentWithAnim(WinRevealFragment.newPointsInstance(rewardType.getQuantity(), rewardType.getConfirmationId()));
                break;
            case "prize":
                String prizeName = spinCode;
                long confirmationId = rewardType.getConfirmationId();

                String imageUrl = null;

                if (spin != null && spin.getProduct() != null) {
                    RealmList<Picture> pictures = spin.getProduct()
                                               .getPictures();
                    if (pictures.size() > 0) {
                        imageUrl = pictures.get(0)
                                           .getUrl();
                        if (imageUrl != null) imageUrl = imageUrl.trim();
                        else imageUrl = "";
                        if (imageUrl.toLowerCase()
                                    .startsWith("http://")) {
                            imageUrl = "https://" + imageUrl.substring(7);
                        }
                    }
                }

                showFragmentWithAnim(WinRevealFragment.newPrizeInstance(confirmationId, prizeName, imageUrl));
                break;

            default:
                showFragmentWithAnim(WinRevealFragment.newInstance("syw"));
                break;
        }
        // Starts the next fetch right after the reveal and turns on refetching in onResume.
        playSpin();
    }

    @Override
    public void openOfficialRules() {
        // Bonus spins use the footer URL from the saved state and regular spins use the product's
        // official rules; an empty URL opens nothing.
        String url = isBonus ? termsUrl : spin.getProduct() .getOfficialRules();

        if (!TextUtils.isEmpty(url)) {
            navigator.openUrl(url);
        }
    }

    @Override
    public void openPrivacyPolicy() {
        navigator.openUrl("https://m.retailer.example/en_us/customer-service/policies/privacy-policy");
    }

    @Override
    protected ProductPresenter createPresenter() {
        return new ProductPresenter();
    }

    @Override
    public String getScreenName() {
        return "Spin";
    }
}
