/*
 * Supplies a do-nothing transition: transition always returns false, and one shared factory hands
 * back the single static NoTransition for any data source, so a() gives callers cached objects and
 * never allocates per request.
 */
package com.bumptech.glide.request.transition;

import com.bumptech.glide.load.DataSource;

/** A no-op implementation of {@link Transition}. */
public class NoTransition<R> implements Transition<R> {
  static final NoTransition<?> a = new NoTransition<>();

  private static final TransitionFactory<?> b = new a_3<>();

  /** Returns a factory that always returns {@link #a}. */
  @SuppressWarnings("unchecked")
  public static <R> TransitionFactory<R> a() {
    return (TransitionFactory<R>) b;
  }

  @Override
  public boolean transition(Object current, Transition.ViewAdapter adapter) {
    return false;
  }

  public static class a_3<R> implements TransitionFactory<R> {
    @SuppressWarnings("unchecked")
    @Override
    public Transition<R> build(DataSource dataSource, boolean isFirstResource) {
      return (Transition<R>) a;
    }
  }
}
