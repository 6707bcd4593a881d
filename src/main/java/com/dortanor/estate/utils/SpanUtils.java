/*
 * Gathers text pieces into one SpannableStringBuilder. The start field marks where the last piece
 * begins, and each setter spans from there to the end. So a setter must follow the append it
 * styles; a setter called before any append spans nothing. create hands out the live builder, not
 * a copy.
 */
package com.dortanor.estate.utils;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.ReplacementSpan;

/**
 * Builds styled text piece by piece: each setter styles the piece appended last.
 */
public class SpanUtils {

    private final SpannableStringBuilder builder = new SpannableStringBuilder();
    /**
     * Start of the latest piece; styles cover start to the builder's current end.
     */
    private int start;

    public SpanUtils append(CharSequence text) {
        start = builder.length();
        builder.append(text);
        return this;
    }

    /**
     * The style span then covers the newline too, since it reaches the end of the builder.
     */
    public SpanUtils appendLine(CharSequence text) {
        append(text);
        builder.append('\n');
        return this;
    }

    /** A blank of the given width in pixels. */
    public SpanUtils appendSpace(final int size) {
        start = builder.length();
        builder.append(' ');
        // A single space whose width is size and whose draw does nothing, so it takes room but
        // paints nothing. For example, appendSpace(20) leaves a 20-pixel gap.
        builder.setSpan(new ReplacementSpan() {
            @Override
            public int getSize(Paint paint, CharSequence text, int s, int e, Paint.FontMetricsInt fm) {
                return size;
            }

            @Override
            public void draw(Canvas canvas, CharSequence text, int s, int e, float x, int top, int y,
                             int bottom, Paint paint) {
            }
        }, start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return this;
    }

    public SpanUtils setForegroundColor(int color) {
        return span(new ForegroundColorSpan(color));
    }

    /**
     * isDp true reads size as dp; false reads it as pixels.
     */
    public SpanUtils setFontSize(int size, boolean isDp) {
        return span(new AbsoluteSizeSpan(size, isDp));
    }

    /**
     * A proportion of 1.5 draws the piece at one and a half times the surrounding size.
     */
    public SpanUtils setFontProportion(float proportion) {
        return span(new RelativeSizeSpan(proportion));
    }

    private SpanUtils span(Object what) {
        // EXCLUSIVE_EXCLUSIVE keeps later appended text from taking on this style.
        builder.setSpan(what, start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return this;
    }

    public SpannableStringBuilder create() {
        return builder;
    }
}
