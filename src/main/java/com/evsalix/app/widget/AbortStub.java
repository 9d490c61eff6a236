/*
 * The abort method always ends by throwing a NullPointerException.
 */
package com.evsalix.app.widget;

public class AbortStub {
    public void abort() {
        throw null;
    }
}
