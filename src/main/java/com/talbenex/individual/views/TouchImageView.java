/*
 * ImageView with pinch zoom between 1x and 4x and one-finger panning while zoomed, both applied
 * through one Matrix. scale tracks the total zoom so that each gesture step can be clamped.
 */
package com.talbenex.individual.views;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

public class TouchImageView extends ImageView {

	private Matrix matrix = new Matrix();
	private PointF last = new PointF();
	private float scale = 1f;
	private ScaleGestureDetector scaleDetector;

	public TouchImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
			@Override
			public boolean onScale(ScaleGestureDetector detector) {
				if (getScaleType() != ScaleType.MATRIX) {
					// start from the fitted image
					matrix.set(getImageMatrix());
					setScaleType(ScaleType.MATRIX);
				}
				// Clamps the total zoom, then turns it back into a step. At scale 3.5 a factor of
				// 1.5 would give 5.25, which is clamped to 4, so the step is 4/3.5 and scale ends
				// at 4.
				float factor = Math.max(1f, Math.min(4f, scale * detector.getScaleFactor())) / scale;
				scale *= factor;
				matrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
				setImageMatrix(matrix);
				return true;
			}
		});
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		scaleDetector.onTouchEvent(event);
		if (event.getActionMasked() == MotionEvent.ACTION_MOVE && !scaleDetector.isInProgress() && scale > 1f) {
			matrix.postTranslate(event.getX() - last.x, event.getY() - last.y);
			setImageMatrix(matrix);
		}
		// last is updated on every event, down included, so each move pans by the distance since
		// the previous event.
		last.set(event.getX(), event.getY());
		// a zoomed image keeps its drags from the pager
		getParent().requestDisallowInterceptTouchEvent(scale > 1f);
		return true;
	}

}
