/*
 * Shows the giveaway screen, whose views and three click handlers are wired by
 * GiveawayActivity_ViewBinding; each handler only forwards to GiveawayPresenter. The presenter
 * answers through TitledPromptView: showName fills in the link text, showSubtitle opens the rules
 * web view, onDone copies the link and animates the copy label, and onCancelled shares the same
 * link text through the navigator. onCreate replaces the action bar title with a centered custom
 * layout, and both setTitle overloads write into that layout.
 */
package com.gardania.sears.shopyourway.ui.activities;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;

import com.sears.winit.R;
import com.gardania.sears.shopyourway.ui.presenters.GiveawayPresenter;
import com.gardania.sears.shopyourway.ui.view.TitledPromptView;

import java.util.concurrent.TimeUnit;

public final class GiveawayActivity extends ShopActivity<GiveawayPresenter> implements TitledPromptView {

    TextView branchLinkText;
    TextView copyText;



    /**
     * Title label inside the custom action bar view; stays null when there is no support action
     * bar.
     */
    private TextView titleView;
    /**
     * One second (1000 ms), applied to every fade on the copy label and overriding the duration in
     * the animation resources.
     */
    private static final long ANIMATION_DURATION = TimeUnit.SECONDS.toMillis(1L);

    // Fades the copy label to "copied", then back to its original text
    private void animateCopiedLabel()
    {
        // Each fade starts from the previous one's onAnimationEnd, so the text changes only while
        // the label is faded out: out, "copied", in, then resetCopyLabel's out, "copy", in, about
        // 4 s in all.
        Animation fadeOutAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_out);
        fadeOutAnimation.setDuration(ANIMATION_DURATION);
        fadeOutAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                copyText.setText(R.string.giveaway_copied);
                Animation fadeInAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_in);
                fadeInAnimation.setDuration(ANIMATION_DURATION);
                fadeInAnimation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        resetCopyLabel();
                    }
                });
                copyText.startAnimation(fadeInAnimation);
            }
        });
        copyText.startAnimation(fadeOutAnimation);
    }

    private void resetCopyLabel() {
        // Second half of the chain; its last fade-in has no listener, so the chain stops there.
        Animation fadeOutAnimation = AnimationUtils.loadAnimation(this, R.anim.fade_out);
        fadeOutAnimation.setDuration(ANIMATION_DURATION);
        fadeOutAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                copyText.setText(R.string.giveaway_copy);
                Animation fadeInAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_in);
                fadeInAnimation.setDuration(ANIMATION_DURATION);
                copyText.startAnimation(fadeInAnimation);
            }
        });
        copyText.startAnimation(fadeOutAnimation);
    }

    private void copyShareLinkToClipboard()
    {
        // Formats the giveaway_branch_text resource with the current link text, the same string
        // onCancelled shares.
        String clipboard =  getString(R.string.giveaway_branch_text, branchLinkText.getText());
        android.content.ClipboardManager clipboardManager = (android.content.ClipboardManager)getSystemService(android.content.Context.CLIPBOARD_SERVICE);
        android.content.ClipData clipData = android.content.ClipData.newPlainText(getString(R.string.giveaway_share_link_label), clipboard);
        // With no clipboard service the copy is skipped silently, while the label animation
        // started by onDone still plays.
        if(clipboardManager == null)
            return;
        clipboardManager.setPrimaryClip(clipData);
    }

    @Override
    public void onDone() {
        animateCopiedLabel();
        copyShareLinkToClipboard();
    }

    @Override
    public void onCancelled() {
        String text = getString(R.string.giveaway_branch_text, branchLinkText.getText());
        navigator.shareText(text);

    }

    public void onGiveawayLinkClick() {
        getPresenter().enterGiveaway();
    }

    public void onRulesClick() {
        getPresenter().openGiveawayPage();
    }

    public void onShareLinkButtonClick() {
        getPresenter().exitGiveaway();
    }



    @Override
    public void showSubtitle(String title) {
        // Passes the received string as openWebView's first argument, with the rules label as the
        // second.
        navigator.openWebView(title, getString(R.string.rules), true);
    }



    @Override
    public void showName(String title) {
        branchLinkText.setText(title);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow enabled in onCreate arrives as android.R.id.home and is handled as a back
        // press.
        if(android.R.id.home == item.getItemId())
        {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }



    @Override
    protected int getLayoutId() {
        return R.layout.activity_giveaway;
    }

    @Override
    public String getScreenName() {
        return "Giveaway";
    }

    @Override
    protected GiveawayPresenter createPresenter() {
        return GiveawayPresenter.create();
    }


    @Override
    public void setTitle(int resId) {
        setTitle(getString(resId));
    }

    @Override
    public void setTitle(CharSequence title) {
        // Only the custom titleView is updated, never the superclass title, so without the action
        // bar set up the title is dropped.
        if(null != this.getSupportActionBar() && null != titleView) {
            titleView.setText(title);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final ActionBar support = getSupportActionBar();
        if(support != null) {
            // This call replaces all display flags, so home-as-up must be enabled after it, as
            // done below.
            support.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
            support.setCustomView(R.layout.centered_appbar_layout);
            support.setHomeAsUpIndicator(R.drawable.ic_arrow_back_blue);
            support.setDisplayHomeAsUpEnabled(true);
            // getCustomView returns the layout inflated by setCustomView above, so this must
            // follow that call.
            View view = support.getCustomView();
            titleView = view.findViewById(R.id.title);
        }
    }
}
