package app.secure;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.security.KeyPairGeneratorSpec;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;
import android.text.TextUtils;
import android.util.Base64;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.math.BigInteger;
import java.security.InvalidAlgorithmParameterException;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.security.spec.RSAKeyGenParameterSpec;
import java.util.Calendar;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.security.auth.x500.X500Principal;

/**
 * Keeps an AES key in the preferences, wrapped with an RSA key pair from the AndroidKeyStore.
 * When the keystore is marked as locked, the AES key is stored without wrapping.
 */
public class KeyManager {
    /**
     * Holds only the application context (see constructor), so the static instance does not keep
     * an Activity alive.
     */
    @SuppressLint("StaticFieldLeak")
    private static KeyManager instance;
    private final String alias;
    private final String subjectName;
    private Context context;
    private KeyStore keyStore;
    private byte[] iv = new byte[16];

    private KeyManager(Context context) {
        this.context = context.getApplicationContext();
        // The app label is both the keystore alias and the certificate name; changing the label
        // means an existing keystore entry is no longer found under the new alias.
        alias = this.context.getApplicationInfo()
                .loadLabel(this.context.getPackageManager())
                .toString();
        // Example: label "Notes" gives "CN=Notes Android App O=Notes". Label characters such as
        // commas change how X500Principal parses it, and a malformed name throws
        // IllegalArgumentException.
        subjectName = String.format("CN=%s Android App O=%s", alias, alias);
    }

    /**
     * The instance is created once, but every call reloads the keystore and reruns ensureKeys, so
     * keys are rebuilt after clear.
     */
    public static void init(Context context) throws KeyManagerException {
        if (instance == null) instance = new KeyManager(context);
        instance.loadKeyStore();
    }

    /**
     * Not locked: make sure an RSA pair exists under alias; an existing pair is accepted only if
     * the stored AES key unwraps and color and name are set. Then, in either mode, a new AES key
     * is made when name is empty. Any failure clears everything and is rethrown as
     * KeyManagerException.
     */
    protected void ensureKeys() throws KeyManagerException {
        try {
            if (!KeyPrefs.getInstance().isLocked()) { // not locked
                KeyStore.Entry entry = keyStore.getEntry(alias, null);
                if (entry == null) { // no keystore entry for the alias yet
                    KeyPairGenerator generator =
                            KeyPairGenerator.getInstance("RSA", "AndroidKeyStore");
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                        generateRsaKey(alias, generator); // generate the rsa key pair on marshmallow and later
                    else
                        generateLegacyRsaKey(alias, generator); // generate the rsa key pair below marshmallow
                } else { // entry found
                    // getPasswordChars throws NullPointerException when the key cannot be
                    // unwrapped, so that case also lands in the catch below.
                    if (getPasswordChars() != null && KeyPrefs.getInstance().getColor() != null && KeyPrefs.getInstance().getName() != null) // check preferences have a record
                        return; // stored key is usable, so return
                    else
                        throw new NullPointerException("Preferences Keys are null");
                }
            }

            // Generate and store the AES key if none is stored yet
            if (TextUtils.isEmpty(KeyPrefs.getInstance().getName()))
                saveSecretKey(generateAesKey());
        } catch (Exception e) {
            e.printStackTrace();
            clear();
            // setLock must come after clear, because clear also removes the lock flag.
            if (e instanceof IllegalStateException)
                // from now on the key is stored without the keystore
                KeyPrefs.getInstance().setLock(true);
            throw new KeyManagerException("Unable to recover keys from Keystore. Keys have been cleared.", e);
        }
    }

    /**
     * @return generated {@link SecretKey}. Will be null if method fails
     */
    protected SecretKey generateAesKey() {
        // Side effect: the first call also stores 16 random bytes as color (24 Base64 characters
        // plus a line break); later calls keep the existing color.
        SecureRandom random = new SecureRandom();

        if (TextUtils.isEmpty(KeyPrefs.getInstance().getColor())) {
            random.nextBytes(iv);
            KeyPrefs.getInstance().setColor(Base64.encodeToString(iv, Base64.DEFAULT));
        }

        try {
            KeyGenerator keyGenerator = KeyGenerator.getInstance("AES");
            // Same SecureRandom as the color bytes; 256 bits gives a 32-byte key.
            keyGenerator.init(256, random); // AES-256
            return keyGenerator.generateKey();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Generate an encode rsa key below marshmallow
     *
     * @param alias     key {@link Context#getApplicationInfo()} alias
     * @param generator {@link KeyPairGenerator}
     */
    @SuppressWarnings("deprecation")
    private void generateLegacyRsaKey(String alias, KeyPairGenerator generator) {
        // Generate a key pair for encryption
        Calendar start = Calendar.getInstance();
        Calendar end = Calendar.getInstance();
        // Certificate validity runs one year from generation; the serial number is always 1.
        end.add(Calendar.YEAR, 1);

        KeyPairGeneratorSpec spec = new KeyPairGeneratorSpec.Builder(context)
                .setAlias(alias)
                .setKeySize(2048)
                .setSubject(new X500Principal(subjectName))
                .setSerialNumber(BigInteger.ONE)
                .setStartDate(start.getTime())
                .setEndDate(end.getTime())
                .build();

        try {
            generator.initialize(spec);
        } catch (InvalidAlgorithmParameterException e) {
            e.printStackTrace();
        }

        generator.generateKeyPair();
    }

    /**
     * Generate an encode rsa key for starting with marshmallow
     *
     * @param alias     key {@link Context#getApplicationInfo()} alias
     * @param generator {@link KeyPairGenerator}
     */
    @TargetApi(Build.VERSION_CODES.M)
    private void generateRsaKey(String alias, KeyPairGenerator generator) {
        Calendar start = Calendar.getInstance();
        Calendar end = Calendar.getInstance();
        end.add(Calendar.YEAR, 1);

        // The private key may only be used with the paddings and block modes listed here, so
        // unwrapKey's "RSA/ECB/PKCS1Padding" cipher fails to init if these are changed alone.
        KeyGenParameterSpec spec = new KeyGenParameterSpec.Builder(alias,
                KeyProperties.PURPOSE_DECRYPT | KeyProperties.PURPOSE_ENCRYPT)
                .setAlgorithmParameterSpec(new RSAKeyGenParameterSpec(2048, RSAKeyGenParameterSpec.F4))
                .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_RSA_PKCS1)
                .setBlockModes(KeyProperties.BLOCK_MODE_ECB)
                .setCertificateNotAfter(end.getTime())
                .setCertificateNotBefore(start.getTime())
                .setCertificateSerialNumber(BigInteger.ONE)
                .setCertificateSubject(new X500Principal(subjectName))
                .build();

        try {
            generator.initialize(spec);
        } catch (InvalidAlgorithmParameterException e) {
            e.printStackTrace();
        }

        generator.generateKeyPair();
    }

    protected void loadKeyStore() throws KeyManagerException {
        try {
            KeyPrefs.init(context);

            keyStore = KeyStore.getInstance("AndroidKeyStore");
            // load(null) must run before getEntry, since an unloaded KeyStore throws
            // KeyStoreException. KeyPrefs.init above must precede ensureKeys, which calls
            // KeyPrefs.getInstance.
            keyStore.load(null);
            ensureKeys();
        } catch (KeyStoreException | CertificateException | IOException | NoSuchAlgorithmException e) {
            // KeyManagerException from ensureKeys is not caught here and reaches the caller of
            // init; only the listed exceptions are printed and swallowed.
            e.printStackTrace();
        }
    }

    /**
     * @return the stored SecretKey.  Null if either unable to unwrap key or none exists.
     */
    protected SecretKey getSecretKey() {
        return unwrapKey(KeyPrefs.getInstance().getName());
    }

    public char[] getPasswordChars() {
        try {
            // Example: a 32-byte AES key encodes to 44 Base64 characters plus the trailing newline
            // that Base64.DEFAULT adds, so 45 chars. A null secret key throws NullPointerException
            // here.
            return new String(Base64.encode(getSecretKey().getEncoded(), Base64.DEFAULT), "UTF8").toCharArray();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Clears stored keys
     */
    public void clear() {
        KeyPrefs.getInstance().clearName();
        KeyPrefs.getInstance().clearColor();
        KeyPrefs.getInstance().clearLock();
        try {
            // keyStore stays null afterwards; only loadKeyStore, through init, sets it again.
            keyStore.deleteEntry(alias);
        } catch (KeyStoreException e) {
            e.printStackTrace();
        }
        keyStore = null;
    }

    /**
     * @param secretKey the {@link SecretKey} to be stored securely
     */
    protected void saveSecretKey(SecretKey secretKey) {
        // Stores whatever wrapKey returns, including null on failure.
        KeyPrefs.getInstance().setName(wrapKey(secretKey));
    }

    /**
     * @param encryptedKey the wrapped AES key to be unwrapped and returned
     * @return the {@link SecretKey}.  Will be null on any failure.
     */
    protected SecretKey unwrapKey(String encryptedKey) {
        try {
            // Locked format: Base64 key bytes, algorithm and format joined by "~ORA~", e.g.
            // "<base64>~ORA~AES~ORA~RAW". Base64 never contains '~', so the key part cannot hold
            // the separator.
            if (KeyPrefs.getInstance().isLocked()) {
                // Reconstruct the SecretKey using the "default" key storage
                final String[] parts = encryptedKey.split("~ORA~");
                return new SecretKey() {
                    @Override
                    public String getAlgorithm() {
                        return parts[1];
                    }

                    @Override
                    public byte[] getEncoded() {
                        return Base64.decode(parts[0], Base64.DEFAULT);
                    }

                    @Override
                    public String getFormat() {
                        return parts[2];
                    }
                };
            } else {
                // Not locked: name holds the AES key RSA-wrapped with the alias's public key; a
                // 2048-bit key gives 256 bytes, 344 Base64 characters before line breaks.
                byte[] decodedBytes = Base64.decode(encryptedKey, Base64.DEFAULT);

                // Unwrap the SecretKey which was wrapped using RSA.
                KeyStore.PrivateKeyEntry entry = (KeyStore.PrivateKeyEntry) keyStore.getEntry(alias, null);
                Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
                cipher.init(Cipher.UNWRAP_MODE, entry.getPrivateKey());
                return (SecretKey) cipher.unwrap(decodedBytes, "AES", Cipher.SECRET_KEY);
            }
        } catch (Exception e) {
            // Any failure gives null, including a missing entry or one that is not a private key
            // entry.
            e.printStackTrace();
            return null;
        }
    }

    /**
     * @param keyGeneratorKey the {@link SecretKey} to be wrapped
     * @return the encrypted data.  Will be null on any failure
     */
    protected String wrapKey(SecretKey keyGeneratorKey) {
        final String b64;
        try {
            if (KeyPrefs.getInstance().isLocked()) {
                // Locked mode keeps the raw key bytes in preferences, unwrapped; unwrapKey splits
                // this string back into its three parts.
                return new String(Base64.encode(keyGeneratorKey.getEncoded(), Base64.DEFAULT)) + "~ORA~" + keyGeneratorKey.getAlgorithm() + "~ORA~" + keyGeneratorKey.getFormat();
            } else {
                KeyStore.PrivateKeyEntry entry = (KeyStore.PrivateKeyEntry) keyStore.getEntry(alias, null);
                Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
                // Wraps with the certificate's public key; only the private key held in the
                // keystore can unwrap the result.
                cipher.init(Cipher.WRAP_MODE, entry.getCertificate().getPublicKey());
                byte[] encryptedKeyBytes = cipher.wrap(keyGeneratorKey);
                b64 = new String(Base64.encode(encryptedKeyBytes, Base64.DEFAULT));
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

        return b64;
    }
}
