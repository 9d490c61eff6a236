/*
 * Re-exports the popRightAnimation style resource id for popup animations.
 */
package app.game.base;

import com.evsalix.app.R;

/**
 * 弹窗动画样式资源ID
 */
public final class AnimationIds {

    public static final int popRightAnimation = R.style.popRightAnimation;

    private AnimationIds() {
    }
}
