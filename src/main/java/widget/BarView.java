/*
 * Draws a vertical slider: a black track inset from both ends and a white round thumb, and reports
 * the thumb position as a fraction. onMeasure sizes the view and lays out the three rectangles
 * with the thumb at the bottom. Touch drags go through resetLocation, which rebuilds the
 * rectangles, notifies the listener and redraws.
 */
package widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class BarView extends View {

	private float width = 0;
	private float height = 0;
	/**
	 * Thumb radius, a third of the view width; the track is also inset by this amount from the top
	 * and bottom edges.
	 */
	private float circleR = 0;
	private float pathwayWidth = 0; 
	private Rect circleRect;
	private Rect blackBarRect;
	private Rect whiteRect;
	private IBarViewListener iBarViewListener;
	
	public BarView(Context context) {
		super(context);
	}
	public BarView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public void setiBarViewListener(IBarViewListener iBarViewListener) {
		this.iBarViewListener = iBarViewListener;
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// Width and height stay 0 until onMeasure sets them, so this skips drawing while the
		// rectangles are still null.
		if (width >0 || height > 0) {
			
			Paint paint =new Paint();
			paint.setAntiAlias(true);
			paint.setColor(Color.BLACK);
			paint.setStyle(Paint.Style.FILL);
			
			canvas.drawRect(blackBarRect, paint);
			
			paint.setColor(Color.WHITE);
			canvas.drawRect(whiteRect, paint);
			
			canvas.drawOval(new RectF(circleRect), paint);
		}
	}
	
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int mWidth = measure(widthMeasureSpec);
		int mHeight = measure(heightMeasureSpec);
		
		width = mWidth;
		height = mHeight;
		
		pathwayWidth = (float)(width/7.0);
		// Example: width 60 and height 300 give circleR 20, a track x range of 25 to 34, and a
		// thumb box from 10,260 to 50,300.
		circleR = (float)(width*2.0f/6.0);
		
		circleRect = new Rect((int)(width/2.0f - circleR), 
								(int)(height - circleR*2.0f), 
								(int)(width/2.0f + circleR), 
								(int)height);
		
		blackBarRect = new Rect((int)(width*3.0f/7.0), 
								(int)circleR, 
								(int)(width*4.0f/7.0), 
								(int)(height-circleR));
		
		// Starts with zero height because top and bottom are both height minus circleR, which
		// matches the thumb resting at the bottom.
		whiteRect = new Rect((int)(width*3.0f/7.0), 
								(int)(height-circleR), 
								(int)(width*4.0f/7.0), 
								(int)(height-circleR));
		
		setMeasuredDimension(mWidth, mHeight);
		invalidate();
	}
	
	private int measure(int measureSpec) {
		int result = 0;

		int specMode = MeasureSpec.getMode(measureSpec);
		int specSize = MeasureSpec.getSize(measureSpec);
		
		// UNSPECIFIED leaves the result at 0, so the view takes no size in that direction.
		if (specMode == MeasureSpec.AT_MOST || specMode == MeasureSpec.EXACTLY) {
			result = specSize;
		}
		
		return result;
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_MOVE:
			// Only moves that land inside the track are applied; a move past either end leaves the
			// thumb where it was rather than clamping it to that end.
			if (event.getY() < height- circleR && event.getY() > circleR) {
				resetLocation(event.getY());
			}
			
			break;
		default:
			break;
		}
		return true;
	}
	
	
	/**
	 * Centres the thumb on y, with black track above it and white filler below.
	 */
	private void resetLocation(float y){
		circleRect = new Rect((int)(width/2f - circleR),
				(int)(y - circleR),
				(int)(width/2f + circleR),
				(int)(circleR + y));

		blackBarRect = new Rect((int)(width*3f/7f),
				(int)circleR,
				(int)(width*4f/7f),
				(int)y);

		whiteRect = new Rect((int)(width*3f/7f),
				(int)y,
				(int)(width*4f/7f),
				(int)(height-circleR));
		
		if (iBarViewListener != null) {
			// Fraction of the track below the thumb: 1 at the top, 0 at the bottom. With the
			// example sizes and y at 100, black spans 20 to 100 and white spans 100 to 280, giving
			// 180/260, about 0.69.
			iBarViewListener.ScrollPercent((float)whiteRect.height() / (whiteRect.height()+blackBarRect.height()));
		}
		invalidate();
	}
	
	/**
	 * Passing true puts the thumb at the top (percent 1); passing false puts it at the bottom
	 * (percent 0). Either way the listener is notified.
	 */
	public void setScrollBarMaxOrMin(boolean maxOrMin) {
		if (maxOrMin) {
			resetLocation(circleR);
		} else {
			resetLocation(height - circleR);
		}
	}

	

}
