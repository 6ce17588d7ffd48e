/*
 * Draws a bar with corners of the styled radius: a full-width background plus a gradient-filled
 * segment whose width is the progress percentage of the view's width. The segment's horizontal
 * position comes from the fraction field. In indeterminate mode an endlessly reversing animator
 * runs, and the visibility setter, detach and the indeterminate setter start or cancel it. Only
 * the progress value survives a save and restore of instance state.
 */
package com.video.downloader.snapx.ui.customview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.core.os.BundleKt;

import kotlin.Pair;

import util.Styleable;

import views.ProgressUpdateListener;

/**
 * Custom view for displaying a progress bar with optional indeterminate animation.
 */
public final class ProgressView extends View {

    // Boolean flag to manage whether the progress view is in indeterminate state
    public boolean indeterminate;

    // Current progress value (0-100)
    public int progress;
    /**
     * This is created before the attributes are read because setIndeterminate, called from the
     * constructor, starts or cancels it.
     */
    public final ValueAnimator animator;

    // Paint objects for drawing the background and progress of the view
    public final Paint backgroundPaint;
    public final Paint progressPaint;

    public final float cornerRadius;
    /**
     * A value of 0 puts the segment at the left edge and 1 puts it flush against the right. It
     * scales only the space the segment leaves free.
     */
    public float fraction;
    public final int startColor;
    public final int endColor;

    public ProgressView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);

        // Sweeps from 0 to 1 in 800 ms, repeating forever and reversing
        // each pass, so the values go back and forth.
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(0, 1);
        valueAnimator.setInterpolator(new LinearInterpolator());
        valueAnimator.setDuration(800L);
        valueAnimator.setRepeatCount(ValueAnimator.INFINITE);
        valueAnimator.setRepeatMode(ValueAnimator.REVERSE);
        valueAnimator.addUpdateListener(new ProgressUpdateListener(this));
        animator = valueAnimator;

        // Read the styled attributes
        TypedArray attributes = context.getTheme().obtainStyledAttributes(attrs, Styleable.ProgressView, 0, 0);
        try {
            // Attribute indices used here are 0 background color, 1 indeterminate, 2 progress, 3
            // end color, 4 start color and 5 corner radius. Each falls back to the literal default
            // when absent.
            int backgroundColor = attributes.getColor(0, Color.parseColor("#E8EAED"));
            startColor = attributes.getColor(4, Color.parseColor("#C393FF"));
            endColor = attributes.getColor(3, Color.parseColor("#E42A6C"));
            cornerRadius = attributes.getDimension(5, 0.0f);
            setIndeterminate(attributes.getBoolean(1, false));
            setProgress(attributes.getInteger(2, 0));
            Paint paint = new Paint();
            paint.setColor(backgroundColor);
            paint.setAntiAlias(true);
            paint.setStyle(Paint.Style.FILL);
            backgroundPaint = paint;
            Paint barPaint = new Paint();
            barPaint.setAntiAlias(true);
            progressPaint = barPaint;
        } finally {
            attributes.recycle();
        }
    }

    public final boolean getIndeterminate() {
        return indeterminate;
    }

    public final void setIndeterminate(boolean value) {
        indeterminate = value;
        if (value) {
            animator.start();
        } else {
            animator.cancel();
        }
        invalidate();
    }

    public final int getProgress() {
        return progress;
    }

    public final void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        RectF rectF = new RectF(0.0f, 0.0f, getWidth(), getHeight());
        if (canvas != null) {
            canvas.drawRoundRect(rectF, cornerRadius, cornerRadius, backgroundPaint);
        }

        // Worked example: width 200 px, progress 50 and fraction 0.5 give a 100 px segment
        // starting at x = 50.
        float progressWidth = (float) progress * getWidth() / 100.0f;
        float progressX = (getWidth() - progressWidth) * fraction;

        // The gradient spans 54 percent of the segment width from its left edge, so in the example
        // it runs from 50 to 104 and the end color is clamped beyond that.
        float gradientWidth = (progressWidth * 54.0f) / 100.0f;
        LinearGradient gradient = new LinearGradient(progressX, (float) getHeight() / 2,
                progressX + gradientWidth, (float) getHeight() / 2, startColor, endColor, Shader.TileMode.CLAMP);
        progressPaint.setShader(gradient);

        if (canvas != null) {
            RectF progressRectF = new RectF(progressX, 0.0f, progressX + progressWidth, getHeight());
            canvas.drawRoundRect(progressRectF, cornerRadius, cornerRadius, progressPaint);
        }
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stopping here keeps the infinite animator from running after the view leaves the window.
        animator.cancel();
    }

    @Override
    public void setVisibility(int value) {
        super.setVisibility(value);
        boolean visible = (value == View.VISIBLE);
        // Any visibility other than VISIBLE cancels the animator, and VISIBLE restarts it only in
        // indeterminate mode.
        if (visible && indeterminate) {
            animator.start();
        } else {
            animator.cancel();
        }
    }

    @Override
    public final Parcelable onSaveInstanceState() {
        // Only progress is written. The indeterminate flag is not saved, so after a restore it
        // keeps the value set at construction or by code.
        return BundleKt.bundleOf(new Pair<>("progress", progress), new Pair<>("superState", super.onSaveInstanceState()));
    }

    @Override
    public final void onRestoreInstanceState(Parcelable state) {
        Parcelable parcelable = state;

        // A state that is not a Bundle is handed to the superclass unchanged.
        if (parcelable instanceof Bundle) {
            Bundle bundle = (Bundle) parcelable;
            setProgress(bundle.getInt("progress"));
            parcelable = bundle.getParcelable("superState");
        }
        super.onRestoreInstanceState(parcelable);
    }
}
