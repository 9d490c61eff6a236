/*
 * Keys come from a fresh 2048-bit generation, from decimal modulus and exponent strings, or from a
 * Base64 X.509 key. Both encrypt and decrypt run through doFinalInBlocks, with a block size taken
 * from the key's modulus. Encryption cuts the UTF-8 plaintext into chunks of the modulus bytes
 * minus the 11 bytes PKCS#1 padding needs, and concatenates the full-size cipher blocks.
 * Decryption cuts the decoded text back into full modulus-size blocks, so both sides must use keys
 * of the same size.
 */
package app.common;

import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.NoSuchAlgorithmException;
import java.security.interfaces.RSAPrivateKey;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.RSAPrivateKeySpec;
import java.security.spec.RSAPublicKeySpec;
import java.security.spec.X509EncodedKeySpec;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.Cipher;

/**
 * RSA (PKCS#1 v1.5) 加解密。Data longer than one RSA block is processed block by block; the
 * ciphertext is Base64 without line breaks.
 */
public class CryptoUtil {

    private static final String ALGORITHM = "RSA";
    private static final String TRANSFORMATION = "RSA/ECB/PKCS1Padding";
    private static final int KEY_SIZE = 2048;

    /**
     * 生成密钥对：key "public" 为RSAPublicKey，"private" 为RSAPrivateKey。
     */
    public static HashMap<String, Object> generateKeyPair() throws NoSuchAlgorithmException {
        KeyPairGenerator generator = KeyPairGenerator.getInstance(ALGORITHM);
        generator.initialize(KEY_SIZE);
        KeyPair keyPair = generator.generateKeyPair();
        HashMap<String, Object> map = new HashMap<>();
        map.put("public", keyPair.getPublic());
        map.put("private", keyPair.getPrivate());
        return map;
    }

    /**
     * 由模和指数（十进制字符串）生成公钥。
     */
    public static RSAPublicKey getPublicKey(String modulus, String exponent) throws Exception {
        KeyFactory factory = KeyFactory.getInstance(ALGORITHM);
        RSAPublicKeySpec spec = new RSAPublicKeySpec(new BigInteger(modulus), new BigInteger(exponent));
        return (RSAPublicKey) factory.generatePublic(spec);
    }

    /**
     * 由保存的 "modulus" 与 "private_exponent" 生成私钥。
     */
    public static RSAPrivateKey getPrivateKey(Map<String, String> keys) throws Exception {
        KeyFactory factory = KeyFactory.getInstance(ALGORITHM);
        // A missing "modulus" or "private_exponent" entry passes null to BigInteger, which throws
        // NullPointerException.
        RSAPrivateKeySpec spec = new RSAPrivateKeySpec(new BigInteger(keys.get("modulus")),
                new BigInteger(keys.get("private_exponent")));
        return (RSAPrivateKey) factory.generatePrivate(spec);
    }

    public static RSAPrivateKey decodeKey(Map<String, String> keys) throws Exception {
        return getPrivateKey(keys);
    }

    public static String encrypt(String data, RSAPublicKey publicKey) throws Exception {
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.ENCRYPT_MODE, publicKey);
        // For a 2048-bit key this is 256 - 11 = 245 bytes, so a 500-byte UTF-8 text is cut into
        // 245, 245 and 10 bytes and encrypts to 3 × 256 = 768 bytes.
        int blockSize = publicKey.getModulus().bitLength() / 8 - 11;
        byte[] encrypted = doFinalInBlocks(cipher, data.getBytes(StandardCharsets.UTF_8), blockSize);
        return Base64.encodeToString(encrypted, Base64.NO_WRAP);
    }

    /**
     * Encrypts with a Base64 X.509 public key (such as AppConfig.RSA_PUBLIC_KEY); null when the
     * key or the cipher fails.
     */
    public static String encrypt(String data, String publicKey) {
        try {
            byte[] keyBytes = Base64.decode(publicKey, Base64.DEFAULT);
            KeyFactory factory = KeyFactory.getInstance(ALGORITHM);
            RSAPublicKey key = (RSAPublicKey) factory.generatePublic(new X509EncodedKeySpec(keyBytes));
            return encrypt(data, key);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static String decrypt(String data, RSAPrivateKey privateKey) throws Exception {
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.DECRYPT_MODE, privateKey);
        // Each cipher block is the full modulus length, 256 bytes for a 2048-bit key, matching
        // what encrypt emits per chunk.
        int blockSize = privateKey.getModulus().bitLength() / 8;
        byte[] decrypted = doFinalInBlocks(cipher, Base64.decode(data, Base64.DEFAULT), blockSize);
        return new String(decrypted, StandardCharsets.UTF_8);
    }

    private static byte[] doFinalInBlocks(Cipher cipher, byte[] input, int blockSize) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Empty input skips the loop and yields no bytes, so empty text encrypts to "" and ""
        // decrypts to empty text.
        for (int offset = 0; offset < input.length; offset += blockSize) {
            int length = Math.min(blockSize, input.length - offset);
            // doFinal resets the cipher to its initialised state, which lets the one instance
            // handle every block.
            out.write(cipher.doFinal(input, offset, length));
        }
        return out.toByteArray();
    }
}
