/*
 * Declares eighteen read-only String getters for a spin screen's style values, such as colours and
 * texts, with no setters. SpinWheelStyle implements them all, and any parsing of the strings is
 * left to callers.
 */
package com.gardania.sears.shopyourway.model;

public interface SpinWheelConfig {
    String getStopButtonPressedFillColor();

    String getSpin();

    String getStopButtonNormalFillColor();

    String getStopButtonBorderColor();

    String getStartSpin();

    String getLastUpdated();

    String getStopButtonInactiveFillColor();

    String getGameTitleColor();

    String getStopPoints();

    String getStopSorry();

    String getSpinInfoColor();

    String getSpinInfoText();

    String getStopWin();

    String getScreenBackground();

    String getStatusBarFill();

    String getSkipButtonTextColor();

    String getStopButtonTextColor();

    String getFooterInfoTextColor();
}
