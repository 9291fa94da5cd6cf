/*
 * encrypt and decrypt share one transformation, tag size and key, and both treat the first
 * IV_LENGTH bytes of the decoded data as the IV. Output is Base64 without line breaks, the form
 * decrypt expects. The key is derived on each call by hashing KEY_SEED with SHA-256, so every call
 * and every run uses the same key, and text stored in one run decrypts in the next.
 */
package com.purplebrain.adbuddiz.sdk.util;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Encryption of the stored config: AES-GCM under a fresh IV, which leads the Base64 text.
 */
public class ConfigCrypto {

  private static final String TRANSFORMATION = "AES/GCM/NoPadding";
  private static final int IV_LENGTH = 12;
  private static final int TAG_BITS = 128;
  private static final String KEY_SEED = "com.purplebrain.adbuddiz.sdk.config";

  public static String encrypt(String text) {
    try {
      byte[] iv = new byte[IV_LENGTH];
      // A fresh random IV on each call makes two encryptions of the same text differ. GCM requires
      // that an IV is never reused under one key.
      new SecureRandom().nextBytes(iv);
      Cipher cipher = Cipher.getInstance(TRANSFORMATION);
      cipher.init(Cipher.ENCRYPT_MODE, key(), new GCMParameterSpec(TAG_BITS, iv));
      // doFinal appends the 16-byte tag (TAG_BITS / 8) to the ciphertext. The sealed data is
      // therefore 12 + n + 16 bytes before Base64; 100 UTF-8 bytes become 128.
      byte[] sealed = cipher.doFinal(text.getBytes(StandardCharsets.UTF_8));
      byte[] out = new byte[IV_LENGTH + sealed.length];
      System.arraycopy(iv, 0, out, 0, IV_LENGTH);
      System.arraycopy(sealed, 0, out, IV_LENGTH, sealed.length);
      return Base64.encodeToString(out, Base64.NO_WRAP);
    } catch (GeneralSecurityException e) {
      throw new IllegalStateException("AES-GCM is not available", e);
    }
  }

  /**
   * Text that does not decrypt, tampered with or not ours, gives "", which is not JSON.
   */
  public static String decrypt(String encText) {
    try {
      byte[] in = Base64.decode(encText, Base64.NO_WRAP);
      Cipher cipher = Cipher.getInstance(TRANSFORMATION);
      cipher.init(Cipher.DECRYPT_MODE, key(), new GCMParameterSpec(TAG_BITS, in, 0, IV_LENGTH));
      // Input shorter than the IV makes the spec constructor throw IllegalArgumentException, and
      // any changed byte fails the tag check. Both end in the catch below.
      return new String(cipher.doFinal(in, IV_LENGTH, in.length - IV_LENGTH), StandardCharsets.UTF_8);
    } catch (GeneralSecurityException | IllegalArgumentException e) {
      return "";
    }
  }

  private static SecretKeySpec key() throws GeneralSecurityException {
    // SHA-256 gives 32 bytes, so this is an AES-256 key.
    byte[] key = MessageDigest.getInstance("SHA-256").digest(KEY_SEED.getBytes(StandardCharsets.UTF_8));
    return new SecretKeySpec(key, "AES");
  }
}
