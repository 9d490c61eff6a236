/*
 * A ViewGroup that makes one TextView per tag string on refresh() and places them left to right,
 * starting a new line when the next tag would pass the right edge. Setters only store values,
 * which take effect on the next refresh. Selection is a single index: a tag's click sets it,
 * restyles every tag, then calls the listener. onMeasure and onLayout share the same wrapping
 * rule, and onMeasure counts the lines to report the height.
 */
package com.evsalix.app.widget;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * 流式标签：标签按行排列，一行放不下时换行；点击选中一个标签（单选）。
 * 设置标签和样式后调用 refresh() 生成标签。
 */
public class FlowTagView extends ViewGroup {

    public interface OnTagClickListener {
        void onTagClick(View view, int position);
    }

    private String[] tags = new String[0];
    /**
     * 0 keeps the TextView's default text size.
     */
    private int tagTextSize;
    /**
     * Also sets the corner radius: a positive height gives pill-shaped tags, and WRAP_CONTENT,
     * which is negative, gives square corners.
     */
    private int tagHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
    private int textColor = 0xFF333333;
    private int borderColor = 0xFF333333;
    private int horizontalSpacing;
    private int verticalSpacing;
    private int tagPadding;
    /**
     * -1 means nothing is selected.
     */
    private int selectedPosition = -1;
    private OnTagClickListener listener;

    public FlowTagView(Context context) {
        super(context);
    }

    public FlowTagView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTags(String[] tags) {
        this.tags = tags == null ? new String[0] : tags;
        // Only stored; the old tag views stay until refresh.
        selectedPosition = -1;
    }

    /**
     * 文字大小（像素）
     */
    public void setTagTextSize(int size) {
        this.tagTextSize = size;
    }

    /**
     * 标签高度（像素）
     */
    public void setTagHeight(int height) {
        this.tagHeight = height;
    }

    /**
     * 未选中标签的文字颜色和边框颜色；选中的标签以边框颜色填充、白色文字显示
     */
    public void setTagColors(int textColor, int borderColor) {
        this.textColor = textColor;
        this.borderColor = borderColor;
    }

    /**
     * 标签左右间距、行间距、标签内左右留白（像素）
     */
    public void setTagSpacing(int horizontalSpacing, int verticalSpacing, int tagPadding) {
        this.horizontalSpacing = horizontalSpacing;
        this.verticalSpacing = verticalSpacing;
        this.tagPadding = tagPadding;
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        this.listener = listener;
    }

    public void refresh() {
        // Rebuilds every tag, keeping selectedPosition, so after setTags nothing is selected and
        // otherwise the same index stays selected.
        removeAllViews();
        for (int i = 0; i < tags.length; i++) {
            final int position = i;
            TextView tag = new TextView(getContext());
            tag.setText(tags[i]);
            tag.setGravity(Gravity.CENTER);
            tag.setPadding(tagPadding, 0, tagPadding, 0);
            if (tagTextSize > 0) {
                tag.setTextSize(TypedValue.COMPLEX_UNIT_PX, tagTextSize);
            }
            tag.setOnClickListener(v -> {
                // Tapping the selected tag again keeps it selected; there is no deselect.
                selectedPosition = position;
                updateTagStyles();
                if (listener != null) {
                    listener.onTagClick(v, position);
                }
            });
            addView(tag, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, tagHeight));
        }
        updateTagStyles();
    }

    private void updateTagStyles() {
        for (int i = 0; i < getChildCount(); i++) {
            TextView tag = (TextView) getChildAt(i);
            boolean selected = i == selectedPosition;
            GradientDrawable background = new GradientDrawable();
            // Half the height gives fully round ends, e.g. 60 px height gives a 30 px radius.
            background.setCornerRadius(tagHeight > 0 ? tagHeight / 2f : 0);
            background.setStroke(1, borderColor);
            // Every tag has a 1 px border in borderColor; only the selected tag is filled with it.
            background.setColor(selected ? borderColor : 0x00000000);
            tag.setBackground(background);
            tag.setTextColor(selected ? 0xFFFFFFFF : textColor);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        // With an UNSPECIFIED width there is no limit, so all tags stay on one line.
        boolean bounded = MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED;
        int lineWidth = 0;
        int lineHeight = 0;
        int usedWidth = 0;
        int totalHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            // Wraps only when the line already holds a tag, so a tag wider than the row gets a
            // line of its own. E.g. maxWidth 300 and spacing 10: tags of 120 and 120 take 250, and
            // a third of 60 would need 320, so it wraps.
            if (lineWidth > 0 && bounded && lineWidth + horizontalSpacing + w > maxWidth) {
                totalHeight += lineHeight + verticalSpacing;
                lineWidth = 0;
                lineHeight = 0;
            }
            lineWidth += (lineWidth > 0 ? horizontalSpacing : 0) + w;
            lineHeight = Math.max(lineHeight, h);
            // The widest line gives the wrap_content width.
            usedWidth = Math.max(usedWidth, lineWidth);
        }
        // Adds the last line's height, with no spacing after it.
        totalHeight += lineHeight;
        // resolveSize caps the wanted size at an AT_MOST limit or returns an EXACTLY size as
        // given.
        int width = resolveSize(usedWidth + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        int height = resolveSize(totalHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int maxRight = r - l - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            // Same first-in-line rule as onMeasure: x already includes the previous spacing, so
            // this matches lineWidth + spacing + w > maxWidth when the laid-out width equals the
            // measured one.
            if (x > getPaddingLeft() && x + w > maxRight) {
                x = getPaddingLeft();
                y += lineHeight + verticalSpacing;
                lineHeight = 0;
            }
            child.layout(x, y, x + w, y + h);
            // Spacing is added after every tag, but it only shifts a tag that follows on the same
            // line.
            x += w + horizontalSpacing;
            lineHeight = Math.max(lineHeight, h);
        }
    }
}
