/*
 * Wraps a non-null object as a cache key: equals and hashCode delegate to the wrapped object, and
 * the disk cache digest is fed the bytes of its toString text in Key.CHARSET.
 */
package com.bumptech.glide.signature;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.util.Preconditions;

import java.security.MessageDigest;

/**
 * A simple {@link Key} implementation that uses the given {@code Object} to generate a key in
 * {@link #updateDiskCacheKey(MessageDigest)}.
 */
public final class ObjectKey implements Key {
  private final Object b;

  public ObjectKey(@NonNull Object object) {
    Preconditions.checkNotNull(object);
    this.b = object;
  }

  @Override
  public String toString() {
    return "ObjectKey{" + "object=" + b + '}';
  }

  @Override
  public boolean equals(Object o) {
    if (o instanceof ObjectKey) {
      ObjectKey other = (ObjectKey) o;
      return b.equals(other.b);
    }
    return false;
  }

  @Override
  public int hashCode() {
    return b.hashCode();
  }

  @Override
  public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
    // Two wrapped objects with equal toString text produce the same digest input even when their
    // equals disagrees.
    messageDigest.update(b.toString().getBytes(Key.CHARSET));
  }
}
