package app.common;

import android.content.Context;

/**
 * The player's pointer helper (the m_scp field). The relative axes come from each event, so the
 * context is not needed.
 */
public class PrefsHelper extends ScpClient {

    public PrefsHelper(Context context) {
    }
}
