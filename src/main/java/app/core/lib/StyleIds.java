/*
 * Re-exports two style resource ids from R.style. The class is never instantiated.
 */
package app.core.lib;

import com.evsalix.app.R;

/**
 * 样式资源ID
 */
public final class StyleIds {

    public static final int PopupWindowFade = R.style.PopupWindowFade;
    public static final int popRightAnimation = R.style.popRightAnimation;

    private StyleIds() {
    }
}
