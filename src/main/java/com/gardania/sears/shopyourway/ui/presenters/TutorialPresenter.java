/*
 * Shows one tutorial step's title, text and video, chosen by step index 0 to 3 in create.
 * onViewAttached sets the title and text. Playback depends on two flags: playing, set by
 * onVideoShown and onVideoHidden, and autoPlay, set in create and setAutoPlay. The video starts
 * only when both are true: when the video is shown with autoPlay on, or when autoPlay turns on
 * while playing is true.
 */
package com.gardania.sears.shopyourway.ui.presenters;

import com.sears.winit.R;
import com.gardania.sears.shopyourway.ui.view.TutorialPageView;

public class TutorialPresenter extends BasePresenter<TutorialPageView> {
  /**
   * autoPlay allows playback; playing is true between onVideoShown and onVideoHidden.
   */
  private boolean autoPlay = false;
  private boolean playing = false;

  /**
   * Resource ids filled by setStep; they stay 0 for a step outside 0 to 3.
   */
  private int titleRes;
  private int messageRes;
  private int videoRes;

  /**
   * Sets the step resources before autoPlay; a step outside 0 to 3 matches no case and leaves the
   * resources unset.
   */
  public static TutorialPresenter create(int step, boolean play) {
    TutorialPresenter presenter = new TutorialPresenter();
    presenter.setStep(step);
    presenter.autoPlay = play;
    return presenter;
  }

  private void setStep(int step) {
    switch (step) {
      case 0:
        titleRes = R.string.tutorial_1_message_title;
        messageRes = R.string.tutorial_1_message_info;
        videoRes = R.raw.tutorial_1_message_video;
        break;

      case 1:
        titleRes = R.string.tutorial_2_message_title;
        messageRes = R.string.tutorial_2_message_info;
        videoRes = R.raw.tutorial_2_message_video;
        break;

      case 2:
        titleRes = R.string.tutorial_3_message_title;
        messageRes = R.string.tutorial_3_message_info;
        videoRes = R.raw.tutorial_3_message_video;
        break;

      case 3:
        titleRes = R.string.tutorial_4_message_title;
        messageRes = R.string.tutorial_4_message_info;
        videoRes = R.raw.tutorial_4_message_video;
        break;
    }
  }

  @Override
  protected void onViewAttached() {
    TutorialPageView view = getView();
    if (view == null) return;

    view.setTitle(titleRes);
    view.showInfoRes(messageRes);
  }

  /**
   * Clearing also stops the video when a view is still attached.
   */
  @Override
  protected void clearSubscriptions() {
    super.clearSubscriptions();
    TutorialPageView view = getView();
    if (view == null) return;
    view.stopVideo();
  }

  public void onVideoShown() {
    // Set before the view check, so a later setAutoPlay(true) can still start the video.
    playing = true;
    TutorialPageView view = getView();
    if (view == null) return;

    if (autoPlay) {
      view.playVideo(videoRes);
    }
  }

  public void onVideoHidden() {
    playing = false;
  }

  /**
   * Turning autoPlay on starts the video only while the page is playing. Turning it off calls
   * stopVideo.
   */
  public void setAutoPlay(boolean shouldAutoPlay) {
    autoPlay = shouldAutoPlay;
    TutorialPageView view = getView();
    if (view == null) return;

    if (autoPlay) {
      if (playing) {
        view.playVideo(videoRes);
      }
    } else {
      view.stopVideo();
    }
  }
}
