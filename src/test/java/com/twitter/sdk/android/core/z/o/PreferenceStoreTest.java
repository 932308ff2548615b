package com.twitter.sdk.android.core.z.o;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PreferenceStoreTest {

    private static final e_2<Integer> NUMBERS = new e_2<Integer>() {
        @Override
        public Integer a(String serializedObject) {
            return serializedObject == null ? null : Integer.valueOf(serializedObject);
        }

        @Override
        public String a(Integer obj) {
            return String.valueOf(obj);
        }
    };

    @Test
    public void savedValueComesBackAndClearedOneReadsNull() {
        d_2<Integer> value = new d_2<>(new c_2(RuntimeEnvironment.getApplication(), "store"), NUMBERS, "count");
        value.a(42);
        assertEquals(Integer.valueOf(42), value.b());
        value.a();
        assertNull(value.b());
    }

    @Test(expected = IllegalArgumentException.class)
    public void nullContextIsRefused() {
        new c_2(null, "store");
    }
}
