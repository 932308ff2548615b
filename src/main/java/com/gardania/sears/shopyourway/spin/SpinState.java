/*
 * Lists five spin states, each holding a fixed label string that getLabel returns.
 */
package com.gardania.sears.shopyourway.spin;

public enum SpinState {

    PRIZE("Prize"),
    POINTS("Points"),
    SORRY("Sorry"),
    START_SPIN("StartSpin"),
    SPINNING("Spinning");

    private final String label;

    SpinState(String label) {

        this.label = label;
    }

    public String getLabel() {
        return label;
    }
}
