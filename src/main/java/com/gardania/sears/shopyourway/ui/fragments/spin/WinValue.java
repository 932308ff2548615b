/*
 * Carries a spin outcome between components as one int: 300 for large, 60 for small, or one of 0,
 * 120 and 240 picked at random. That int is the only state written to and read from a Parcel.
 */
package com.gardania.sears.shopyourway.ui.fragments.spin;

import android.os.Parcel;
import android.os.Parcelable;

public class WinValue implements Parcelable {

    private static final int[] spinValues = {0, 120, 240};
    private int value;

    public static final Creator<WinValue> CREATOR = new Creator<WinValue>() {
        @Override
        public WinValue createFromParcel(Parcel in) {
            return new WinValue(in);
        }

        @Override
        public WinValue[] newArray(int size) {
            return new WinValue[size];
        }
    };

    private WinValue(int v) {
        value = v;
    }

    public static WinValue createLarge() {
        return new WinValue(300);
    }


    public static WinValue createSmall() {
        return new WinValue(60);
    }

    public static WinValue createRandom() {
        // 0, 120, 240
        int value = spinValues[(int) (Math.random() * spinValues.length)];
        return new WinValue(value);
    }

    public boolean isLarge() {
        return value == 300;
    }

    public boolean isSmall() {
        return value == 60;
    }

    public boolean isRandomOutcome() {
        return value == 0 || value == 120 || value == 240;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(value);
    }

    /**
     * Reads the single int that writeToParcel writes; any added field must be read in the same
     * order it is written.
     */
    protected WinValue(Parcel in) {
        value = in.readInt();
    }
}
