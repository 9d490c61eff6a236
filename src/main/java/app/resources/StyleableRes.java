/*
 * Re-exports custom view attribute data from R.styleable for BubbleLayout, DragView and
 * RemoteSurfaceView. Each int[] is the attribute set passed to obtainStyledAttributes. Each
 * Name_attr int is the index of that attribute in the returned TypedArray, e.g.
 * getDimension(BubbleLayout_radius, ...) after obtaining with BubbleLayout.
 */
package app.resources;

import com.evsalix.app.R;

/**
 * 自定义控件属性：属性数组与其中各属性的下标
 */
public final class StyleableRes {

    public static final int[] BubbleLayout = R.styleable.BubbleLayout;
    public static final int BubbleLayout_background_color = R.styleable.BubbleLayout_background_color;
    public static final int BubbleLayout_direction = R.styleable.BubbleLayout_direction;
    public static final int BubbleLayout_offset = R.styleable.BubbleLayout_offset;
    public static final int BubbleLayout_radius = R.styleable.BubbleLayout_radius;
    public static final int BubbleLayout_shadow_color = R.styleable.BubbleLayout_shadow_color;
    public static final int BubbleLayout_shadow_size = R.styleable.BubbleLayout_shadow_size;
    /**
     * DragView has a single attribute, so its only index is DragView_float_size.
     */
    public static final int[] DragView = R.styleable.DragView;
    public static final int DragView_float_size = R.styleable.DragView_float_size;
    /**
     * The RemoteSurfaceView indices are valid only in a TypedArray obtained with this array.
     */
    public static final int[] RemoteSurfaceView = R.styleable.RemoteSurfaceView;
    public static final int RemoteSurfaceView_background_radius = R.styleable.RemoteSurfaceView_background_radius;
    public static final int RemoteSurfaceView_rocker_background = R.styleable.RemoteSurfaceView_rocker_background;
    public static final int RemoteSurfaceView_rocker_drawable = R.styleable.RemoteSurfaceView_rocker_drawable;
    public static final int RemoteSurfaceView_rocker_leftOrRight = R.styleable.RemoteSurfaceView_rocker_leftOrRight;
    public static final int RemoteSurfaceView_rocker_radius = R.styleable.RemoteSurfaceView_rocker_radius;
    public static final int RemoteSurfaceView_rocker_sensitivity = R.styleable.RemoteSurfaceView_rocker_sensitivity;

    private StyleableRes() {
    }
}
