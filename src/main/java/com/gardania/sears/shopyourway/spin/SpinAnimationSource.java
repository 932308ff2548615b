/*
 * Source of spin animation file names or paths; prepare is meant to run before the getters, which
 * the asset-based implementation needs.
 */
package com.gardania.sears.shopyourway.spin;

import com.gardania.sears.shopyourway.ui.fragments.spin.WinValue;

public interface SpinAnimationSource {

    void prepare();
    String getStartAnimation();
    String getSpinningAnimation();
    String getWinAnimation(WinValue value);

}
