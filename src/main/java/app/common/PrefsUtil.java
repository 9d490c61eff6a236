package app.common;

/**
 * AppPrefs under another name: same keys.
 */
public class PrefsUtil extends AppPrefs {
}
