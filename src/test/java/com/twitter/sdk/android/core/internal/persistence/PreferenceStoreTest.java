/*
 * Round-trips an Integer through PreferenceStoreStrategy over a PreferenceStoreImpl named "store",
 * checks that clear() makes restore() give null, and checks that the constructor refuses a null
 * context.
 */
package com.twitter.sdk.android.core.internal.persistence;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PreferenceStoreTest {

    private static final SerializationStrategy<Integer> NUMBERS = new SerializationStrategy<Integer>() {
        @Override
        public Integer deserialize(String serializedObject) {
            // restore() after clear() passes null here, and mapping it to null is what the second
            // assertion relies on.
            return serializedObject == null ? null : Integer.valueOf(serializedObject);
        }

        @Override
        public String serialize(Integer obj) {
            // String.valueOf on a null Integer gives the text "null", which Integer.valueOf could
            // not read back.
            return String.valueOf(obj);
        }
    };

    @Test
    public void savedValueComesBackAndClearedOneReadsNull() {
        PreferenceStoreStrategy<Integer> value = new PreferenceStoreStrategy<>(new PreferenceStoreImpl(RuntimeEnvironment.getApplication(), "store"), NUMBERS, "count");
        value.save(42);
        assertEquals(Integer.valueOf(42), value.restore());
        value.clear();
        assertNull(value.restore());
    }

    @Test(expected = IllegalArgumentException.class)
    public void nullContextIsRefused() {
        new PreferenceStoreImpl(null, "store");
    }
}
