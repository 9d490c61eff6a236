package app.common;

/**
 * AppPrefs under another name: same keys.
 */
public class LoadingPrefs extends AppPrefs {
}
