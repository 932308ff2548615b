// Stand-in for the accessor interface Realm generates for model SpinWheelTheme.
package io.realm;

/**
 * Declares a getter and setter pair for each theme field of SpinWheelTheme, all typed String
 * except version, which is a long; the lastUpdated pair is split, with its setter first and its
 * getter further down.
 */
public interface SpinWheelThemeRealmProxyInterface {
    void realmSet$lastUpdated(String value);
    String realmGet$skipButtonNormalFill();
    void realmSet$skipButtonNormalFill(String value);
    String realmGet$stopButtonNormalFill();
    void realmSet$stopButtonNormalFill(String value);
    String realmGet$stopButtonPressedFill();
    void realmSet$stopButtonPressedFill(String value);
    String realmGet$stopButtonBorderColor();
    void realmSet$stopButtonBorderColor(String value);
    String realmGet$footerInfoTextColor();
    void realmSet$footerInfoTextColor(String value);
    String realmGet$startSpin();
    void realmSet$startSpin(String value);
    String realmGet$spin();
    void realmSet$spin(String value);
    String realmGet$stopWin();
    void realmSet$stopWin(String value);
    String realmGet$stopPoints();
    void realmSet$stopPoints(String value);
    String realmGet$stopSorry();
    void realmSet$stopSorry(String value);
    String realmGet$spinInfoText();
    void realmSet$spinInfoText(String value);
    String realmGet$stopButtonInactiveFill();
    void realmSet$stopButtonInactiveFill(String value);
    String realmGet$gameTitleColor();
    void realmSet$gameTitleColor(String value);
    long realmGet$version();
    void realmSet$version(long value);
    String realmGet$lastUpdated();
    String realmGet$skipButtonTextColor();
    void realmSet$skipButtonTextColor(String value);
    String realmGet$stopButtonTextColor();
    void realmSet$stopButtonTextColor(String value);
    String realmGet$screenBackground();
    void realmSet$screenBackground(String value);
    String realmGet$statusBarFill();
    void realmSet$statusBarFill(String value);
    String realmGet$spinInfoColor();
    void realmSet$spinInfoColor(String value);
    String realmGet$skipButtonBorderColor();
    void realmSet$skipButtonBorderColor(String value);
    String realmGet$skipButtonPressedFill();
    void realmSet$skipButtonPressedFill(String value);
}
