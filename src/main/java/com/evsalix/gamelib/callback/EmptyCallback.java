/*
 * Declares no methods, so an implementer has nothing to provide.
 */
package com.evsalix.gamelib.callback;

public interface EmptyCallback {
}
