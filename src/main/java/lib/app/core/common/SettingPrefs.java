package lib.app.core.common;

import app.common.AppPrefs;

/**
 * AppPrefs under another name: same keys.
 */
public class SettingPrefs extends AppPrefs {
}
