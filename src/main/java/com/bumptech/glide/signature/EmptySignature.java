package com.bumptech.glide.signature;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.Key;

import java.security.MessageDigest;

/**
 * A {@link Key} whose {@link #updateDiskCacheKey(MessageDigest)} method does not update the {@link
 * MessageDigest}.
 */
public final class EmptySignature implements Key {
  /**
   * Only instance. The private constructor keeps it the only one.
   */
  private static final EmptySignature b = new EmptySignature();

  @NonNull
  public static EmptySignature a() {
    return b;
  }

  private EmptySignature() {
    // Do nothing.
  }

  @NonNull
  @Override
  public String toString() {
    return "EmptySignature";
  }

  /**
   * Leaving the digest untouched means this key adds no bytes to a disk cache key.
   */
  @Override
  public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
    // Do nothing.
  }
}
