package com.gardania.sears.shopyourway.model;

import io.realm.j1;

import json.mapping.lib.annotations.JsonKey;

/**
 * Realm model mapped from JSON: "additional" fills additional and "xtra" fills extra.
 */
public class ExtraContainer extends j1 implements io.realm.d_2 {

    @JsonKey("additional")
    private SpinConfig additional;

    @JsonKey("xtra")
    private Setting extra;

    /**
     * Reads through l1() instead of the field.
     */
    public SpinConfig getAdditional() {
        return l1();
    }

    @Override
    public void a(SpinConfig additional) {
        this.additional = additional;
    }

    @Override
    public void a(Setting extra) {
        this.extra = extra;
    }

    @Override
    public Setting e0() {
        return extra;
    }

    @Override
    public SpinConfig l1() {
        return additional;
    }
}
