/*
 * One tutorial page. It shows a title and text, and plays a raw video resource on a TextureView
 * while a progress view covers it until playback starts. The page index travels in the fragment
 * arguments to the presenter. Texture availability, texture destruction and the visibility hint
 * all go to the presenter, which calls back to play or stop the video and set the texts.
 */
package com.gardania.sears.shopyourway.ui.fragments.tutorial;

import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.sears.winit.R;
import com.gardania.sears.shopyourway.WinItApplication;
import com.gardania.sears.shopyourway.ui.fragments.BaseFragment;
import com.gardania.sears.shopyourway.ui.presenters.TutorialPresenter;
import com.gardania.sears.shopyourway.ui.view.TutorialPageView;

public class TutorialPageFragment extends BaseFragment<TutorialPresenter> implements TutorialPageView, TextureView.SurfaceTextureListener, MediaPlayer.OnPreparedListener {

  TextView messageTitle;
  TextView messageInfo;
  TextureView textureView;

  View progressBar;

  private MediaPlayer mediaPlayer;
  private Surface videoSurface;

  public static TutorialPageFragment newInstanceAt(int index) {
    Bundle arguments = new Bundle();
    // createPresenter reads this same key, so the arguments must be set before the presenter is
    // created.
    arguments.putInt("POSITION", index);
    TutorialPageFragment fragment = new TutorialPageFragment();
    fragment.setArguments(arguments);
    return fragment;
  }

  @Override
  protected TutorialPresenter createPresenter() {
    // The current visibility hint decides whether the presenter starts with autoplay on.
    // setUserVisibleHint updates it later.
    return TutorialPresenter.create(getArguments().getInt("POSITION"), getUserVisibleHint());
  }

  @Override
  public int getLayoutId() {
    return R.layout.tutorial_page_fragment;
  }

  @Override
  public void stopVideo() {
    // Safe to call when nothing is playing. The progress view is shown again so it covers the next
    // playVideo.
    if (mediaPlayer != null) {
      mediaPlayer.stop();
      mediaPlayer.release();
      mediaPlayer = null;
      videoSurface.release();
      progressBar.setVisibility(View.VISIBLE);
    }
  }

  private void hideTexture() {
    textureView.setVisibility(View.INVISIBLE);
  }

  private void showTexture() {
    textureView.setVisibility(View.VISIBLE);
  }

  /**
   * The texture is made larger than the given size by the small spacing and pulled up-left by half
   * of it, so it overhangs evenly. With 8 px spacing and 1000x600, it becomes 1008x608 with -4 px
   * left and top margins.
   */
  private void resizeTexture(int width, int height) {
    int offsets = getResources().getDimensionPixelSize(R.dimen.small_spacing);
    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width+offsets, height+offsets);
    params.setMargins(-offsets/2, -offsets/2, 0, 0);
    textureView.setLayoutParams(params);
  }

  @Override
  protected void initViews() {
    super.initViews();
    textureView.setSurfaceTextureListener(this);
    // Only the visible page shows its texture at first, and setUserVisibleHint toggles it
    // afterwards.
    if (getUserVisibleHint()) {
      showTexture();
    }
  }

  @Override
  public void playVideo(int raw) {
    // A new Surface is made from the current texture, so the texture must already be available
    // when this runs.
    mediaPlayer = MediaPlayer.create(WinItApplication.getAppContext(), raw);
    videoSurface = new Surface(textureView.getSurfaceTexture());
    mediaPlayer.setSurface(videoSurface);
    mediaPlayer.start();
    mediaPlayer.setLooping(false);
    // create has already prepared the player, so a prepared listener set now would never fire.
    onPrepared(mediaPlayer);
    progressBar.setVisibility(View.VISIBLE);
  }

  @Override
  public void showInfoRes(int contentId) {
    messageInfo.setText(getString(contentId));
  }

  @Override
  public void onPrepared(final MediaPlayer mediaPlayer) {
    // The 75 ms delay keeps the progress view up briefly after playback starts, and then hides it.
    new Handler().postDelayed(() -> {
      progressBar.setVisibility(View.INVISIBLE);
    }, 75);
  }

  @Override
  public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
    resizeTexture(width, height);
    // The texture is resized first so the video fills the overhanging area before the presenter
    // reacts.
    getPresenter().onVideoShown();
  }

  @Override
  public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
    getPresenter().onVideoHidden();
    // Returning true lets the TextureView release the SurfaceTexture itself.
    return true;
  }

  @Override
  public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
    // The frame's size, not the texture's: the texture already carries the spacing, and adding it
    // again would change its size and call this once more.
    View frame = (View) textureView.getParent();
    resizeTexture(frame.getWidth(), frame.getHeight());
  }

  @Override
  public void onSurfaceTextureUpdated(SurfaceTexture surface) {

  }

  @Override
  public void setTitle(int title) {
    messageTitle.setText(getString(title));
  }

  @Override
  public void setUserVisibleHint(boolean isVisibleToUser) {
    super.setUserVisibleHint(isVisibleToUser);
    // The hint can arrive before the views are bound or before the presenter exists, so each is
    // updated only when present.
    if (textureView != null) {
      if (isVisibleToUser) showTexture();
      else hideTexture();

    }
    if (getPresenter() != null) {
      getPresenter().setAutoPlay(isVisibleToUser);
    }
  }


}
