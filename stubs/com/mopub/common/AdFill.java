// Stand-in only (the ads SDK has no such class): the ad units the stand-in fills with its local placeholder ad; a request for any other unit ends with no fill. Nothing is filled until a unit is added.
package com.mopub.common;

import java.util.HashSet;
import java.util.Set;

public final class AdFill {
    public static final Set<String> UNITS = new HashSet<>();

    private AdFill() {
    }
}
