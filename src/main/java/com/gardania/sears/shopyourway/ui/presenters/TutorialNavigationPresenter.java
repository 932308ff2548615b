/*
 * Drives the button of a tutorial dialog's ViewPager. onPageSelected records the page index and
 * sets the button text. onNextClicked shows the next page or, on the page at index 3, opens home
 * and dismisses the dialog.
 */
package com.gardania.sears.shopyourway.ui.presenters;

import androidx.viewpager.widget.ViewPager;

import com.sears.winit.R;
import com.gardania.sears.shopyourway.ui.view.DialogView;

public final class TutorialNavigationPresenter extends BasePresenter<DialogView>
    implements ViewPager.OnPageChangeListener {

  /**
   * Last index reported by onPageSelected; it starts at 0, so the first page counts as not last
   * until a selection arrives.
   */
  private int position;

  //---------------------------------------------
  //-- LifeCycle
  //---------------------------------------------

  public static TutorialNavigationPresenter create() {
    return new TutorialNavigationPresenter();
  }

  @Override
  protected void onViewAttached() {
  }

  //---------------------------------------------
  //-- State
  //---------------------------------------------

  private boolean isLastPage() {
    // Index 3, the fourth page, is treated as the last; indexes 0 to 2 are not.
    return 3 == position;
  }

  //---------------------------------------------
  //-- Events
  //---------------------------------------------

  @Override
  public void onPageScrolled(int position, float pageOffset, int pageOffsetPixels) {
  }

  @Override
  public void onPageSelected(int position) {
    // Stored before the view check, so onNextClicked uses it even if the text could not be
    // updated; selecting index 3 sets the text to start.
    this.position = position;
    DialogView view = getView();
    if (view == null) return;
    view.setButtonText(isLastPage() ? R.string.start : R.string.next);
  }

  /**
   * Scroll offsets and scroll state changes are ignored; only selection updates position.
   */
  @Override
  public void onPageScrollStateChanged(int state) {
  }

  //---------------------------------------------
  //-- User actions
  //---------------------------------------------

  public void onNextClicked() {
    DialogView view = getView();
    if (view == null) return;

    // On the last page it opens home and then dismisses. On other pages it shows the next page.
    if (isLastPage()) {
      view.openHome();
      view.dismiss();
    } else {
      view.showNextPage();
    }
  }

}
