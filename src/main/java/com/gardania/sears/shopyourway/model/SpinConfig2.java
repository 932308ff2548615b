/*
 * Groups two nested configurations read from JSON: productSpin as a SpinWheelTheme and bonusSpin
 * as a SpinWheelStyle, persisted together as one Realm object. The getters read through realmGet$,
 * and either field is null when its key was missing.
 */
package com.gardania.sears.shopyourway.model;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;

public class SpinConfig2 extends RealmObject {

    @SerializedName("productSpin")
    private SpinWheelTheme productSpin;
    /**
     * The bonusSpin object's own keys carry the bonus_ prefix that SpinWheelStyle's annotations
     * expect.
     */
    @SerializedName("bonusSpin")
    private SpinWheelStyle bonusSpin;

    public SpinConfig2() {
    }

    public SpinWheelTheme getProductSpin() {
        return realmGet$productSpin();
    }

    public void realmSet$productSpin(SpinWheelTheme productSpin) {
        this.productSpin = productSpin;
    }

    public SpinWheelStyle getBonusSpin() {
        return realmGet$bonusSpin();
    }

    public void realmSet$bonusSpin(SpinWheelStyle bonusSpin) {
        this.bonusSpin = bonusSpin;
    }

    public SpinWheelTheme realmGet$productSpin() {
        return productSpin;
    }

    public SpinWheelStyle realmGet$bonusSpin() {
        return bonusSpin;
    }
}
