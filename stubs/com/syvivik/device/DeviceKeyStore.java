// Stand-in for the Android keystore of a device, which the host has not: the "AndroidKeyStore" security provider
// (a key store keeping key pairs by alias for the life of the process, and its RSA key-pair generator that takes a
// KeyPairGeneratorSpec and keeps the pair under the spec's alias) and "AndroidOpenSSL", the device's name for its
// cipher provider (RSA/ECB/PKCS1Padding, done by the host's cipher). The start installs both: install().
package com.syvivik.device;

import android.security.KeyPairGeneratorSpec;

import java.io.InputStream;
import java.io.OutputStream;
import java.security.AlgorithmParameters;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyPairGeneratorSpi;
import java.security.KeyStore;
import java.security.KeyStoreSpi;
import java.security.PrivateKey;
import java.security.Provider;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.Security;
import java.security.cert.Certificate;
import java.security.spec.AlgorithmParameterSpec;
import java.util.Collections;
import java.util.Date;
import java.util.Enumeration;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.CipherSpi;

public final class DeviceKeyStore extends Provider {
    private static final Map<String, KeyStore.PrivateKeyEntry> ENTRIES = Collections.synchronizedMap(new LinkedHashMap<>());
    private static final Map<String, Date> CREATED = Collections.synchronizedMap(new LinkedHashMap<>());

    private DeviceKeyStore() {
        super("AndroidKeyStore", "1.0", "the device's key store");
        put("KeyStore.AndroidKeyStore", Store.class.getName());
        put("KeyPairGenerator.RSA", Generator.class.getName());
    }

    /** Adds the two providers after the host's own (once). */
    public static void install() {
        if (Security.getProvider("AndroidKeyStore") == null) Security.addProvider(new DeviceKeyStore());
        if (Security.getProvider("AndroidOpenSSL") == null) Security.addProvider(new OpenSsl());
    }

    /** The key store: key pairs by alias, each with a certificate of its public key. */
    public static final class Store extends KeyStoreSpi {
        @Override
        public KeyStore.Entry engineGetEntry(String alias, KeyStore.ProtectionParameter protection) {
            return ENTRIES.get(alias);
        }

        @Override
        public Key engineGetKey(String alias, char[] password) {
            KeyStore.PrivateKeyEntry e = ENTRIES.get(alias);
            return e == null ? null : e.getPrivateKey();
        }

        @Override
        public Certificate[] engineGetCertificateChain(String alias) {
            KeyStore.PrivateKeyEntry e = ENTRIES.get(alias);
            return e == null ? null : e.getCertificateChain();
        }

        @Override
        public Certificate engineGetCertificate(String alias) {
            KeyStore.PrivateKeyEntry e = ENTRIES.get(alias);
            return e == null ? null : e.getCertificate();
        }

        @Override
        public Date engineGetCreationDate(String alias) {
            return CREATED.get(alias);
        }

        @Override
        public void engineSetKeyEntry(String alias, Key key, char[] password, Certificate[] chain) {
            keep(alias, new KeyStore.PrivateKeyEntry((PrivateKey) key, chain));
        }

        @Override
        public void engineSetKeyEntry(String alias, byte[] key, Certificate[] chain) {
            throw new UnsupportedOperationException("encoded keys");
        }

        @Override
        public void engineSetCertificateEntry(String alias, Certificate cert) {
            throw new UnsupportedOperationException("certificate entries");
        }

        @Override
        public void engineDeleteEntry(String alias) {
            ENTRIES.remove(alias);
            CREATED.remove(alias);
        }

        @Override
        public Enumeration<String> engineAliases() {
            synchronized (ENTRIES) {
                return Collections.enumeration(new java.util.ArrayList<>(ENTRIES.keySet()));
            }
        }

        @Override
        public boolean engineContainsAlias(String alias) {
            return ENTRIES.containsKey(alias);
        }

        @Override
        public int engineSize() {
            return ENTRIES.size();
        }

        @Override
        public boolean engineIsKeyEntry(String alias) {
            return ENTRIES.containsKey(alias);
        }

        @Override
        public boolean engineIsCertificateEntry(String alias) {
            return false;
        }

        @Override
        public String engineGetCertificateAlias(Certificate cert) {
            synchronized (ENTRIES) {
                for (Map.Entry<String, KeyStore.PrivateKeyEntry> e : ENTRIES.entrySet())
                    if (e.getValue().getCertificate().equals(cert)) return e.getKey();
            }
            return null;
        }

        @Override
        public void engineStore(OutputStream stream, char[] password) {
        }

        @Override
        public void engineLoad(InputStream stream, char[] password) {
        }
    }

    /** RSA key pairs made by the host, kept in the store under the spec's alias. */
    public static final class Generator extends KeyPairGeneratorSpi {
        private KeyPairGeneratorSpec spec;
        private int keySize = 2048;

        @Override
        public void initialize(int keysize, SecureRandom random) {
            keySize = keysize;
        }

        @Override
        public void initialize(AlgorithmParameterSpec params, SecureRandom random) {
            spec = (KeyPairGeneratorSpec) params;
            if (spec.getKeySize() > 0) keySize = spec.getKeySize();
        }

        @Override
        public KeyPair generateKeyPair() {
            try {
                KeyPairGenerator host = KeyPairGenerator.getInstance("RSA");
                host.initialize(keySize);
                KeyPair pair = host.generateKeyPair();
                if (spec != null) keep(spec.getKeystoreAlias(), new KeyStore.PrivateKeyEntry(pair.getPrivate(), new Certificate[]{new Own(pair.getPublic())}));
                return pair;
            } catch (java.security.GeneralSecurityException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    private static void keep(String alias, KeyStore.PrivateKeyEntry entry) {
        ENTRIES.put(alias, entry);
        CREATED.put(alias, new Date());
    }

    /** The certificate a generated pair is kept with: it carries the public key. */
    private static final class Own extends Certificate {
        private final PublicKey key;

        Own(PublicKey key) {
            super("X.509");
            this.key = key;
        }

        @Override
        public byte[] getEncoded() {
            return key.getEncoded();
        }

        @Override
        public void verify(PublicKey key) {
        }

        @Override
        public void verify(PublicKey key, String sigProvider) {
        }

        @Override
        public String toString() {
            return "certificate of " + key;
        }

        @Override
        public PublicKey getPublicKey() {
            return key;
        }
    }

    /** "AndroidOpenSSL": the device's cipher provider; its RSA/ECB/PKCS1Padding is the host's. */
    public static final class OpenSsl extends Provider {
        OpenSsl() {
            super("AndroidOpenSSL", "1.0", "the device's cipher provider");
            put("Cipher.RSA/ECB/PKCS1Padding", Rsa.class.getName());
        }
    }

    public static final class Rsa extends CipherSpi {
        private final Cipher host;

        public Rsa() throws java.security.GeneralSecurityException {
            host = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        }

        @Override
        protected void engineSetMode(String mode) {
        }

        @Override
        protected void engineSetPadding(String padding) {
        }

        @Override
        protected int engineGetBlockSize() {
            return host.getBlockSize();
        }

        @Override
        protected int engineGetOutputSize(int inputLen) {
            return host.getOutputSize(inputLen);
        }

        @Override
        protected byte[] engineGetIV() {
            return host.getIV();
        }

        @Override
        protected AlgorithmParameters engineGetParameters() {
            return host.getParameters();
        }

        @Override
        protected void engineInit(int opmode, Key key, SecureRandom random) throws InvalidKeyException {
            host.init(opmode, key, random);
        }

        @Override
        protected void engineInit(int opmode, Key key, AlgorithmParameterSpec params, SecureRandom random) throws InvalidKeyException, java.security.InvalidAlgorithmParameterException {
            host.init(opmode, key, params, random);
        }

        @Override
        protected void engineInit(int opmode, Key key, AlgorithmParameters params, SecureRandom random) throws InvalidKeyException, java.security.InvalidAlgorithmParameterException {
            host.init(opmode, key, params, random);
        }

        @Override
        protected byte[] engineUpdate(byte[] input, int inputOffset, int inputLen) {
            return host.update(input == null ? new byte[0] : input, inputOffset, inputLen);
        }

        @Override
        protected int engineUpdate(byte[] input, int inputOffset, int inputLen, byte[] output, int outputOffset) throws javax.crypto.ShortBufferException {
            return host.update(input == null ? new byte[0] : input, inputOffset, inputLen, output, outputOffset);
        }

        @Override
        protected byte[] engineDoFinal(byte[] input, int inputOffset, int inputLen) throws javax.crypto.IllegalBlockSizeException, javax.crypto.BadPaddingException {
            return host.doFinal(input == null ? new byte[0] : input, inputOffset, inputLen);
        }

        @Override
        protected int engineDoFinal(byte[] input, int inputOffset, int inputLen, byte[] output, int outputOffset) throws javax.crypto.ShortBufferException, javax.crypto.IllegalBlockSizeException, javax.crypto.BadPaddingException {
            return host.doFinal(input == null ? new byte[0] : input, inputOffset, inputLen, output, outputOffset);
        }
    }
}
