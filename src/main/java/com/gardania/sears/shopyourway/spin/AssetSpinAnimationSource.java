/*
 * Supplies fixed animation file names: one constant name each for the start and spinning
 * animations, and a random pick among numbered variants for the win animation. prepare() fills the
 * three name arrays and must run before getWinAnimation, which would otherwise return null from
 * the still-empty slots.
 */
package com.gardania.sears.shopyourway.spin;

import com.gardania.sears.shopyourway.ui.fragments.spin.WinValue;

import java.util.Random;

public class AssetSpinAnimationSource implements SpinAnimationSource {

    /////////////////////////////////////////////////////////////
    // Raw Asset File Names
    /////////////////////////////////////////////////////////////

    private String[] sorryAnimations = new String[15];
    private String[] pointAnimations = new String[5];
    private String[] prizeAnimations = new String[2];
    private Random random;

    @Override
    public String getStartAnimation() {
        return "spin_anim_start.json";
    }

    @Override
    public String getSpinningAnimation() {
        return "spin_anim_spinning.json";
    }

    /**
     * Created on first use and reused for every later pick.
     */
    private Random getRandom() {
        if (random == null) {
            random = new Random();
        }

        return random;
    }

    private String randomPointAnimation() {
        // nextInt(length) gives 0 to length - 1, so any slot of the array can be chosen.
        int index = getRandom().nextInt(pointAnimations.length);
        return pointAnimations[index];
    }

    private String randomPrizeAnimation() {
        int index = getRandom().nextInt(prizeAnimations.length);
        return prizeAnimations[index];
    }

    private String randomSorryAnimation() {
        int index = getRandom().nextInt(sorryAnimations.length);
        return sorryAnimations[index];
    }

    @Override
    public String getWinAnimation(WinValue winValue) {
        String animationFile;

        // Checked in order, so a random outcome gets a sorry animation even if it is also large or
        // small; large maps to the point files and small to the prize files.
        if (winValue.isRandomOutcome()) {
            animationFile = randomSorryAnimation();
        } else  if (winValue.isLarge()) {
            animationFile = randomPointAnimation();
        } else if (winValue.isSmall()) {
            animationFile = randomPrizeAnimation();
        } else {
            throw new IllegalStateException("Unsupported win value");
        }

        return animationFile;
    }

    @Override
    public void prepare() {
        for (int i = 1; i <= 15; i++) {
            // For i = 3 this gives spin_anim_sorry_option3.json, stored at index 2; the loop
            // bounds match the array sizes of 15, 5 and 2.
            String name = String.format("spin_anim_%s_option%d.json", "sorry", i);
            sorryAnimations[i - 1] = name;
        }

        for (int i = 1; i <= 5; i++) {
            String name = String.format("spin_anim_%s_option%d.json", "point", i);
            pointAnimations[i - 1] = name;
        }

        for (int i = 1; i <= 2; i++) {
            String name = String.format("spin_anim_%s_option%d.json", "prize", i);
            prizeAnimations[i - 1] = name;
        }
    }
}
