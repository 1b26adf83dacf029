/*
 * Encrypts and decrypts strings with an RSA key pair kept in the Android Keystore under a fixed
 * alias. The constructor loads the keystore, creates the key pair if the alias is absent, and
 * records itself as the shared instance, so it must run before getInstance is used. encryptString
 * uses the certificate's public key and returns Base64 text, and decryptString reverses it with
 * the private key. Failures show a Toast with the exception message and return null.
 */
package com.syvivik.util;

import android.content.Context;
import android.security.KeyPairGeneratorSpec;
import android.util.Base64;
import android.widget.Toast;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.math.BigInteger;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.interfaces.RSAPublicKey;
import java.util.ArrayList;
import java.util.Calendar;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.CipherOutputStream;
import javax.security.auth.x500.X500Principal;

public class EncryptionUtil
{
    /**
     * Holds the most recently constructed object; getInstance returns null until a constructor has
     * run.
     */
    private static EncryptionUtil instance = null;
    private Context mContext;

    static final String CIPHER_PROVIDER = "AndroidOpenSSL";
    static final String CIPHER_TYPE = "RSA/ECB/PKCS1Padding";
    static final String KEY_ALIAS = "SFA_ENCRYPTION";
    KeyStore keyStore;

    public EncryptionUtil(Context mContext)
    {
        instance = this;
        this.mContext = mContext;
        try
        {
            keyStore = KeyStore.getInstance("AndroidKeyStore");
            keyStore.load(null);
            createNewKeys();
        }
        catch (Exception e){}

    }

    public static EncryptionUtil getInstance()
    {
        return instance;
    }

    public void createNewKeys()
    {
        try
        {
            // Keys are generated only once per alias, so later instances reuse the existing pair;
            // the self-signed certificate is valid from now for one year.
            if (!keyStore.containsAlias(KEY_ALIAS))
            {
                // Create new key if needed
                Calendar start = Calendar.getInstance();
                Calendar end = Calendar.getInstance();
                end.add(Calendar.YEAR, 1);
                KeyPairGeneratorSpec spec = new KeyPairGeneratorSpec.Builder(mContext)
                        .setAlias(KEY_ALIAS)
                        .setSubject(new X500Principal("CN=Sample Name, O=Android Authority"))
                        .setSerialNumber(BigInteger.ONE)
                        .setStartDate(start.getTime())
                        .setEndDate(end.getTime())
                        .build();
                KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA", "AndroidKeyStore");
                generator.initialize(spec);
                generator.generateKeyPair();
            }
        }
        catch (Exception e)
        {
            Toast.makeText(mContext, "Exception " + e.getMessage() + " occured", Toast.LENGTH_LONG).show();
            e.printStackTrace();
        }
    }

    public String encryptString(String initialText)
    {
        try
        {
            KeyStore.PrivateKeyEntry privateKeyEntry = (KeyStore.PrivateKeyEntry) keyStore.getEntry(KEY_ALIAS, null);
            // Encryption needs only the public key, which is taken from the certificate stored
            // with the private key entry.
            RSAPublicKey publicKey = (RSAPublicKey) privateKeyEntry.getCertificate().getPublicKey();
            // Encrypt the text
            Cipher input = Cipher.getInstance(CIPHER_TYPE, CIPHER_PROVIDER);
            input.init(Cipher.ENCRYPT_MODE, publicKey);
            ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
            CipherOutputStream cipherOutputStream = new CipherOutputStream(outputStream, input);
            // Plaintext is encoded as UTF-8. Closing the cipher stream runs doFinal, which flushes
            // the padded RSA block into outputStream before it is read.
            cipherOutputStream.write(initialText.getBytes("UTF-8"));
            cipherOutputStream.close();
            byte[] vals = outputStream.toByteArray();
            // Base64.DEFAULT output may include line breaks; decryptString decodes with the same
            // flag.
            String finalText = Base64.encodeToString(vals, Base64.DEFAULT);
            return finalText;
        }
        catch (Exception e)
        {
            Toast.makeText(mContext, "Exception " + e.getMessage() + " occured", Toast.LENGTH_LONG).show();
            e.printStackTrace();
            return null;
        }
    }

    public String decryptString(String cipherText)
    {
        // Null and empty input are returned as given, without touching the keystore.
        if (cipherText == null || cipherText.length() == 0)
        {
            return cipherText;
        }

        try
        {
            KeyStore.PrivateKeyEntry privateKeyEntry = (KeyStore.PrivateKeyEntry) keyStore.getEntry(KEY_ALIAS, null);
            // Unlike encryption, no provider is named here, so the platform chooses one that
            // accepts the keystore's private key.
            Cipher output = Cipher.getInstance(CIPHER_TYPE);
            output.init(Cipher.DECRYPT_MODE, privateKeyEntry.getPrivateKey());
            CipherInputStream cipherInputStream = new CipherInputStream(new ByteArrayInputStream(Base64.decode(cipherText, Base64.DEFAULT)), output);
            ArrayList<Byte> values = new ArrayList<>();
            int nextByte;
            // Bytes are read one at a time into a list and then copied to an array, because the
            // decrypted length is not known in advance.
            while ((nextByte = cipherInputStream.read()) != -1)
            {
                values.add((byte) nextByte);
            }
            byte[] bytes = new byte[values.size()];
            for (int i = 0; i < bytes.length; i++)
            {
                bytes[i] = values.get(i).byteValue();
            }
            String finalText = new String(bytes, 0, bytes.length, "UTF-8");
            return finalText;
        }
        catch (Exception e)
        {
            Toast.makeText(mContext, "Exception " + e.getMessage() + " occured", Toast.LENGTH_LONG).show();
            e.printStackTrace();
            return null;
        }
    }
}
