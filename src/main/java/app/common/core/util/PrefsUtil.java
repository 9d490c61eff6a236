package app.common.core.util;

import app.common.SpUtil;

/**
 * Same store and keys as SpUtil.
 */
public class PrefsUtil extends SpUtil {
}
