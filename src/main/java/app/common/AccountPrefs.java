package app.common;

/**
 * AppPrefs under another name: same keys.
 */
public class AccountPrefs extends AppPrefs {
}
