/*
 * Exposes one global boolean flag, parsed once from the literal text true.
 */
package com.evsalix.app;

public final class AppFlags {

    public static final boolean enabled = Boolean.parseBoolean("true");
}
