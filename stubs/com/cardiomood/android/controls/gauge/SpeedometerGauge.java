package com.cardiomood.android.controls.gauge;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/** Stand-in for the speedometer gauge library: an arc that fills with speed against its full scale. */
public class SpeedometerGauge extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arc = new RectF();
    private double maxSpeed = 100;
    private double speed;

    public SpeedometerGauge(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
    }

    public void setMaxSpeed(double maxSpeed) {
        this.maxSpeed = maxSpeed;
        invalidate();
    }

    public void setSpeed(double speed) {
        this.speed = speed;
        invalidate();
    }

    /**
     * Draws only two plain arcs, the fill capped at full scale; the library gauge also draws
     * ticks, labels and a needle.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        float stroke = Math.min(getWidth(), getHeight()) / 8f;
        float radius = Math.min(getWidth() / 2f, getHeight()) - stroke;
        arc.set(getWidth() / 2f - radius, getHeight() - radius, getWidth() / 2f + radius, getHeight() + radius);
        paint.setStrokeWidth(stroke);
        paint.setColor(0xFFE0E0E0);
        canvas.drawArc(arc, 180, 180, false, paint);
        paint.setColor(0xFF1565C0);
        canvas.drawArc(arc, 180, (float) (180 * Math.min(speed / maxSpeed, 1)), false, paint);
    }
}
