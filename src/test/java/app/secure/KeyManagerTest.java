/*
 * Runs KeyManager.init twice against the default shared preferences. The first run has no
 * AndroidKeyStore provider, and nothing is written under "name". The second runs with a provider
 * backed by EmptyKeyStore and the "lock" preference set, and the stored value then splits on its
 * separator into the manager's password, "AES" and "RAW". The static instance fields of KeyManager
 * and KeyPrefs are cleared by reflection before each test, and the provider is removed afterwards
 * because Security registrations are process-wide.
 */
package app.secure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.security.Key;
import java.security.KeyStoreSpi;
import java.security.Provider;
import java.security.Security;
import java.security.cert.Certificate;
import java.util.Collections;
import java.util.Date;
import java.util.Enumeration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class KeyManagerTest {

    /** An empty key store registered under the Android keystore's name, which Robolectric lacks. */
    public static class EmptyKeyStore extends KeyStoreSpi {
        public Key engineGetKey(String alias, char[] password) { return null; }
        public Certificate[] engineGetCertificateChain(String alias) { return null; }
        public Certificate engineGetCertificate(String alias) { return null; }
        public Date engineGetCreationDate(String alias) { return null; }
        public void engineSetKeyEntry(String alias, Key key, char[] password, Certificate[] chain) { }
        public void engineSetKeyEntry(String alias, byte[] key, Certificate[] chain) { }
        public void engineSetCertificateEntry(String alias, Certificate cert) { }
        public void engineDeleteEntry(String alias) { }
        public Enumeration<String> engineAliases() { return Collections.emptyEnumeration(); }
        public boolean engineContainsAlias(String alias) { return false; }
        public int engineSize() { return 0; }
        public boolean engineIsKeyEntry(String alias) { return false; }
        public boolean engineIsCertificateEntry(String alias) { return false; }
        public String engineGetCertificateAlias(Certificate cert) { return null; }
        public void engineStore(OutputStream stream, char[] password) { }
        public void engineLoad(InputStream stream, char[] password) { }
    }

    private final Context context = RuntimeEnvironment.getApplication();
    private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);

    @Before
    public void resetSingletons() throws Exception {
        // Clearing both singletons means the test starts with no instance left over from another
        // test.
        setStatic(KeyManager.class, null);
        setStatic(KeyPrefs.class, null);
    }

    @After
    public void removeProvider() {
        Security.removeProvider("AndroidKeyStore");
    }

    @Test
    public void initWithoutKeystoreStoresNothingAndLockedModeKeepsKeyUnwrapped() throws Exception {
        KeyManager.init(context);
        assertNull(prefs.getString("name", null));

        // Registered only after the first init, so that call sees no AndroidKeyStore provider. The
        // "KeyStore.AndroidKeyStore" entry makes KeyStore.getInstance("AndroidKeyStore") resolve
        // to EmptyKeyStore.
        Security.addProvider(new Provider("AndroidKeyStore", 1.0, "test") {
            {
                put("KeyStore.AndroidKeyStore", EmptyKeyStore.class.getName());
            }
        });
        prefs.edit().putBoolean("lock", true).apply();
        KeyManager.init(context);

        String stored = prefs.getString("name", null);
        // Index 0 must match the manager's password and indexes 1 and 2 the literals checked
        // below. A null stored value fails here with a NullPointerException.
        String[] parts = stored.split("~ORA~");
        assertEquals("AES", parts[1]);
        assertEquals("RAW", parts[2]);
        KeyManager manager = (KeyManager) getStatic(KeyManager.class);
        assertEquals(parts[0], new String(manager.getPasswordChars()));

        // clear must leave the default preferences completely empty, including the "lock" flag the
        // test set itself.
        manager.clear();
        assertTrue(prefs.getAll().isEmpty());
    }

    /**
     * All three helpers work on a static field named "instance"; renaming it in either class makes
     * setUp fail with NoSuchFieldException.
     */
    private static Field instanceField(Class<?> type) throws Exception {
        Field field = type.getDeclaredField("instance");
        field.setAccessible(true);
        return field;
    }

    private static void setStatic(Class<?> type, Object value) throws Exception {
        instanceField(type).set(null, value);
    }

    private static Object getStatic(Class<?> type) throws Exception {
        return instanceField(type).get(null);
    }
}
