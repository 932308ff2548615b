package com.gardania.sears.shopyourway.model;

import io.realm.RealmObject;
import io.realm.w0;

import com.google.gson.annotations.SerializedName;

/**
 * Realm model of spin-wheel colors and texts. The public getters satisfy SpinWheelConfig by
 * delegating to one-letter accessors, and only those accessors touch the fields.
 */
public class SpinWheelTheme extends RealmObject implements w0, SpinWheelConfig {
    /**
     * Not mapped from JSON. The constructor sets it to 28.
     */
    private long version;

    @SerializedName("last_updated")
    private String lastUpdated;

    @SerializedName("spinWheel_FooterInfo_Text_Color")
    private String footerInfoTextColor;

    @SerializedName("spinWheel_SpinInfo_Color")
    private String spinInfoColor;

    @SerializedName("spinWheel_Status_Bar_Fill")
    private String statusBarFill;

    @SerializedName("spinWheel_Skip_Button_NormalFill_Color")
    private String skipButtonNormalFill;

    @SerializedName("spinWheel_Skip_Button_PressedFill_Color")
    private String skipButtonPressedFill;

    @SerializedName("spinWheel_Skip_Button_Text_Color")
    private String skipButtonTextColor;

    @SerializedName("spinWheel_Skip_Button_Border_Color")
    private String skipButtonBorderColor;

    @SerializedName("spinWheel_Stop_Button_NormalFill_Color")
    private String stopButtonNormalFill;

    @SerializedName("spinWheel_Stop_Button_PressedFill_Color")
    private String stopButtonPressedFill;

    @SerializedName("spinWheel_Stop_Button_InactiveFill_Color")
    private String stopButtonInactiveFill;

    @SerializedName("spinWheel_Stop_Button_Border_Color")
    private String stopButtonBorderColor;

    @SerializedName("spinWheel_Stop_Button_Text_Color")
    private String stopButtonTextColor;

    @SerializedName("spinWheel_Screen_Background")
    private String screenBackground;

    @SerializedName("spinWheel_Start_Spin")
    private String startSpin;

    @SerializedName("spinWheel_Spin")
    private String spin;

    @SerializedName("spinWheel_Stop_Win")
    private String stopWin;

    @SerializedName("spinWheel_Stop_Points")
    private String stopPoints;

    @SerializedName("spinWheel_Stop_Sorry")
    private String stopSorry;

    @SerializedName("spinWheel_SpinInfo_Text")
    private String spinInfoText;

    @SerializedName("gameTitle_Color")
    private String gameTitleColor;


    /**
     * Each getter returns the field named in it. The accessor letter it uses often differs from
     * the letter of that field's setter.
     */
    @Override
    public String getStopButtonPressedFillColor() {
        return K();
    }

    @Override
    public String getSpin() {
        return t();
    }

    @Override
    public String getStopButtonNormalFillColor() {
        return p();
    }

    @Override
    public String getStopButtonBorderColor() {
        return n();
    }

    @Override
    public String getStartSpin() {
        return z();
    }

    @Override
    public String getLastUpdated() {
        return D();
    }

    @Override
    public String getStopButtonInactiveFillColor() {
        return S();
    }

    @Override
    public String getGameTitleColor() {
        return X();
    }

    @Override
    public String getStopPoints() {
        return N();
    }

    @Override
    public String getStopSorry() {
        return Q();
    }

    @Override
    public String getSpinInfoColor() {
        return F();
    }

    @Override
    public String getSpinInfoText() {
        return R();
    }

    @Override
    public String getStopWin() {
        return G();
    }

    @Override
    public String getScreenBackground() {
        return s();
    }

    @Override
    public String getStatusBarFill() {
        return I();
    }

    @Override
    public String getSkipButtonTextColor() {
        return P();
    }

    @Override
    public String getStopButtonTextColor() {
        return m();
    }

    @Override
    public String getFooterInfoTextColor() {
        return y();
    }

    /**
     * Every new instance starts with version 28.
     */
    public SpinWheelTheme() {
        a(28L);
    }


    /**
     * Sets lastUpdated, which D() reads.
     */
    @Override
    public void g(String s) {
        lastUpdated = s;
    }

    @Override
    public String B() {
        return skipButtonNormalFill;
    }

    /**
     * Sets skipButtonNormalFill, which B() reads, while m() reads stopButtonTextColor.
     */
    @Override
    public void m(String s) {
        skipButtonNormalFill = s;
    }

    @Override
    public String p() {
        return stopButtonNormalFill;
    }

    /**
     * Sets stopButtonNormalFill, which p() reads, while n() reads stopButtonBorderColor.
     */
    @Override
    public void n(String s) {
        stopButtonNormalFill = s;
    }

    @Override
    public String K() {
        return stopButtonPressedFill;
    }

    @Override
    public void E(String s) {
        stopButtonPressedFill = s;
    }

    @Override
    public String n() {
        return stopButtonBorderColor;
    }

    @Override
    public void f(String s) {
        stopButtonBorderColor = s;
    }

    @Override
    public String y() {
        return footerInfoTextColor;
    }

    @Override
    public void x(String s) {
        footerInfoTextColor = s;
    }

    @Override
    public String z() {
        return startSpin;
    }

    /**
     * Sets startSpin, which z() reads, while p() reads stopButtonNormalFill.
     */
    @Override
    public void p(String s) {
        startSpin = s;
    }

    @Override
    public String t() {
        return spin;
    }

    /**
     * Sets spin, which t() reads.
     */
    @Override
    public void q(String s) {
        spin = s;
    }

    @Override
    public String G() {
        return stopWin;
    }

    @Override
    public void v(String s) {
        stopWin = s;
    }

    @Override
    public String N() {
        return stopPoints;
    }

    @Override
    public void w(String s) {
        stopPoints = s;
    }

    @Override
    public String Q() {
        return stopSorry;
    }

    /**
     * Sets stopSorry, which Q() reads, while s() reads screenBackground.
     */
    @Override
    public void s(String s) {
        stopSorry = s;
    }

    @Override
    public String R() {
        return spinInfoText;
    }

    /**
     * Sets spinInfoText, which R() reads, while G() reads stopWin.
     */
    @Override
    public void G(String s) {
        spinInfoText = s;
    }

    @Override
    public String S() {
        return stopButtonInactiveFill;
    }

    @Override
    public void H(String s) {
        stopButtonInactiveFill = s;
    }

    @Override
    public String X() {
        return gameTitleColor;
    }

    @Override
    public void e0(String s) {
        gameTitleColor = s;
    }

    @Override
    public long a() {
        return version;
    }

    @Override
    public void a(long l) {
        version = l;
    }

    @Override
    public String D() {
        return lastUpdated;
    }

    @Override
    public String P() {
        return skipButtonTextColor;
    }

    /**
     * Sets skipButtonTextColor, which P() reads, while z() reads startSpin.
     */
    @Override
    public void z(String s) {
        skipButtonTextColor = s;
    }

    @Override
    public String m() {
        return stopButtonTextColor;
    }

    /**
     * Sets stopButtonTextColor, which m() reads, while B() reads skipButtonNormalFill.
     */
    @Override
    public void B(String s) {
        stopButtonTextColor = s;
    }

    @Override
    public String s() {
        return screenBackground;
    }

    /**
     * Sets screenBackground, which s() reads, while F() reads spinInfoColor.
     */
    @Override
    public void F(String s) {
        screenBackground = s;
    }

    @Override
    public String I() {
        return statusBarFill;
    }

    @Override
    public void u(String s) {
        statusBarFill = s;
    }

    @Override
    public String F() {
        return spinInfoColor;
    }

    @Override
    public void A(String s) {
        spinInfoColor = s;
    }

    /**
     * The skip button's normal, pressed and border colors have no public getter and are read only
     * through B(), C() and O().
     */
    @Override
    public String O() {
        return skipButtonBorderColor;
    }

    /**
     * Sets skipButtonBorderColor, which O() reads, while C() reads skipButtonPressedFill.
     */
    @Override
    public void C(String s) {
        skipButtonBorderColor = s;
    }

    @Override
    public String C() {
        return skipButtonPressedFill;
    }

    /**
     * Sets skipButtonPressedFill, which C() reads, while y() reads footerInfoTextColor.
     */
    @Override
    public void y(String s) {
        skipButtonPressedFill = s;
    }

}
