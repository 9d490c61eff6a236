/*
 * An EditText whose only InputFilter caps the text's length in bytes under a chosen charset, GBK
 * by default, rather than in characters. On each edit the filter shows a toast if the inserted
 * text alone is over the limit. It then trims the inserted text from its end until the whole
 * resulting text fits. The setters change the limit and charset used on later edits.
 */
package com.evsalix.gamelib.widget;

import android.content.Context;
import android.text.InputFilter;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import app.common.ToastUtil;

import java.io.UnsupportedEncodingException;

public class MaxByteLengthEditText extends AppCompatEditText {

    private int maxByteLength = 7;// 最大长度

    private String encoding = "GBK";

    public MaxByteLengthEditText(Context context) {
        super(context);
        installFilter();
    }

    public MaxByteLengthEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        installFilter();
    }

    /**
     * Inserted text is cut one char at a time from its end until the full resulting text fits the
     * byte limit.
     */
    private InputFilter byteLengthFilter = new InputFilter() {

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            try {
                // Measures only the inserted text, so the toast is a warning; the actual trimming
                // happens in the loop below.
                int inputLength = source.toString().getBytes(encoding).length;// 输入内容长度
                if (inputLength > maxByteLength) {
                    ToastUtil.showToast(getContext(), "最多输入" + maxByteLength + "个字符");
                }
            } catch (UnsupportedEncodingException e1) {
                e1.printStackTrace();
            }
            SpannableStringBuilder builder;
            // Example with the limit 7: dest "abcde" is 5 bytes and source "中文" is 4 bytes in GBK,
            // so the total of 9 is too long; dropping the last char leaves "中" and a total of 7,
            // which fits.
            while (true) {
                try {
                    builder = new SpannableStringBuilder(dest).replace(dstart, dend, source.subSequence(start, end));
                    byte[] bytes;
                    int contentLength;
                    boolean byteLengthTooLong;

                    bytes = builder.toString().getBytes(encoding);// 输入后的全部内容
                    contentLength = bytes.length;
                    byteLengthTooLong = contentLength > maxByteLength;
                    if (byteLengthTooLong) {
                        end--;
                        source = source.subSequence(start, end);
                        continue;
                    }
                    break;
                } catch (UnsupportedEncodingException e1) {
                    return "Exception";
                }
            }
            return source;
        }
    };

    private void installFilter() {
        // setFilters replaces the whole filter array, so this filter is the only one installed.
        this.setFilters(new InputFilter[]{byteLengthFilter});
    }

    public int getMaxByteLength() {
        return maxByteLength;
    }

    public void setMaxByteLength(int maxByteLength) {
        this.maxByteLength = maxByteLength;
    }

    public String getEncoding() {
        return encoding;
    }

    public void setEncoding(String encoding) {
        this.encoding = encoding;
    }
}
