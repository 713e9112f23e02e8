package com.nortetia.jy.view;

import android.text.TextPaint;
import android.text.style.CharacterStyle;
import android.text.style.UpdateAppearance;

/**
 * Marks a run of text as a tag: the first color fills the background behind it, the second is
 * the text color (e.g. "回放生成中" on the live lesson list, "上次学习" on the course list).
 */
public class TwoColorSpan extends CharacterStyle implements UpdateAppearance {

    private final int backgroundColor;
    private final int textColor;

    public TwoColorSpan(int backgroundColor, int textColor) {
        this.backgroundColor = backgroundColor;
        this.textColor = textColor;
    }

    @Override
    public void updateDrawState(TextPaint tp) {
        tp.bgColor = backgroundColor;
        tp.setColor(textColor);
    }
}
