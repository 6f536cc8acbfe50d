/*
 * Draws three evenly spaced dots, one dark, and schedules its own redraw every 300 ms to move the
 * dark one on.
 */
package com.talbenex.individual;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class DotsProgressBar extends View {

	private static final int DOTS = 3;
	private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private int active;

	public DotsProgressBar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// Width 400, height 40: step 100, radius 10, centres at x 100, 200, 300 and y 20.
		float step = getWidth() / (float) (DOTS + 1);
		float radius = Math.min(step, getHeight()) / 4;
		for (int i = 0; i < DOTS; i++) {
			paint.setColor(i == active ? Color.DKGRAY : Color.LTGRAY);
			canvas.drawCircle(step * (i + 1), getHeight() / 2f, radius, paint);
		}
		active = (active + 1) % DOTS;
		postInvalidateDelayed(300);
	}

}
