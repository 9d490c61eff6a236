/*
 * Gives the inherited ClickGuard double-click check a second static name that takes a view id.
 */
package com.evsalix.app.util;

import app.common.ClickGuard;

/**
 * app.common.ClickGuard under another name.
 */
public class FastClickGuard extends ClickGuard {

    public static boolean isFastClick(int id) {
        return isFastDoubleClick(id);
    }
}
