/*
 * Single-method callback interface whose onComplete takes no arguments and returns nothing.
 */
package com.evsalix.app.widget;

public interface CompleteListener {
    void onComplete();
}
