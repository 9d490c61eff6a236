/*
 * Keeps the full text aside and recomputes what is shown whenever the width, the line limit or the
 * text changes. refresh measures with StaticLayouts built from this view's paint and spacing. Text
 * that fits, or that has no usable width yet, is shown as is and is not clickable. Otherwise a
 * click toggles between the full text with the close suffix and a cut prefix with the open suffix.
 */
package com.evsalix.app.widget;

import android.content.Context;
import android.text.Layout;
import android.text.StaticLayout;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 可展开的文字：超过 setMaxLines 行时收起并在末尾显示“展开”，点击切换展开/收起。
 * 行数按 initWidth 给出的显示宽度计算。
 */
public class ExpandTextView extends TextView {
    private static final String OPEN_SUFFIX = "...展开";
    private static final String CLOSE_SUFFIX = " 收起";

    private int contentWidth;
    /**
     * MAX_VALUE means no limit, so text shows in full until setMaxLines is called.
     */
    private int collapsedLines = Integer.MAX_VALUE;
    private String fullText;
    private boolean expanded;

    public ExpandTextView(Context context) {
        super(context);
    }

    public ExpandTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ExpandTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void initWidth(int width) {
        this.contentWidth = width;
        refresh();
    }

    /**
     * Lines shown while collapsed; the view itself is never line-limited.
     */
    @Override
    public void setMaxLines(int maxLines) {
        this.collapsedLines = maxLines;
        refresh();
    }

    /**
     * 设置文字并收起
     */
    public void setCloseText(String text) {
        this.fullText = text == null ? "" : text;
        this.expanded = false;
        refresh();
    }

    private void refresh() {
        // There is nothing to lay out before setCloseText.
        if (fullText == null) {
            return;
        }
        // Width comes only from initWidth minus padding; before initWidth it is 0 or less and the
        // text shows unlimited.
        int width = contentWidth - getPaddingLeft() - getPaddingRight();
        if (width <= 0 || lineCount(fullText, width) <= collapsedLines) {
            setText(fullText);
            // Removes the toggle so text that fits does not react to taps.
            setOnClickListener(null);
            setClickable(false);
            return;
        }
        if (expanded) {
            setText(fullText + CLOSE_SUFFIX);
        } else {
            Layout layout = makeLayout(fullText, width);
            // Cuts at the end of the last allowed line, then drops one character at a time until
            // the prefix plus the open suffix still fits in collapsedLines lines.
            String shown = fullText.substring(0, layout.getLineEnd(collapsedLines - 1)).trim();
            while (!shown.isEmpty() && lineCount(shown + OPEN_SUFFIX, width) > collapsedLines) {
                shown = shown.substring(0, shown.length() - 1);
            }
            setText(shown + OPEN_SUFFIX);
        }
        // Set on every refresh that needs folding; each click flips expanded and refreshes, which
        // swaps the text and sets this listener again.
        setOnClickListener(v -> {
            expanded = !expanded;
            refresh();
        });
    }

    private int lineCount(String text, int width) {
        return makeLayout(text, width).getLineCount();
    }

    private Layout makeLayout(String text, int width) {
        // Uses this view's paint, spacing and font padding so the measured line counts match what
        // the TextView draws at that width.
        return StaticLayout.Builder.obtain(text, 0, text.length(), getPaint(), width)
                .setLineSpacing(getLineSpacingExtra(), getLineSpacingMultiplier())
                .setIncludePad(getIncludeFontPadding())
                .build();
    }
}
