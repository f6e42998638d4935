/*
 * Draws a row of round indicator dots, one of which is painted in a highlight colour. The dot
 * count, selected index, spacing, diameter and both colours come from XML attributes with
 * defaults. onMeasure uses them to size the view when no exact size is given, and onDraw uses them
 * to place the circles. setPointNumber triggers a new layout and redraw, while setSelectIndext
 * clamps the index into the dot range and redraws.
 */
package net.ralnorex.yjsp2p.app.myview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.util.AttributeSet;
import android.view.View;

import net.ralnorex.yjsp2p.R;

@SuppressLint({ "Recycle", "DrawAllocation" })
public class IndexPointView extends View {
	// Reused by every onDraw call; its colour is switched between the two drawing passes.
	private Paint paint = new Paint();

	private int pointNumber;

	/**
	 * Distance between the centers of two neighbouring dots
	 */
	private float pointMargin;

	/** The dot diameter */
	private float pointSize;

	private int selectColor;

	private int defaultColor;

	private int selectIndext;

	public IndexPointView(Context context) {
		this(context, null);
	}

	public IndexPointView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public IndexPointView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		TypedArray mTypedArray = context.obtainStyledAttributes(attrs,
				R.styleable.IndextPointView);
		// Attributes are read by their position in the IndextPointView styleable array, so
		// position 3 is the margin and position 2 is the size. The dimension defaults are raw
		// pixel values.
		pointNumber = mTypedArray.getInteger(0, 3);
		selectIndext = mTypedArray.getInteger(1, 0);
		pointMargin = mTypedArray.getDimension(3, 30);
		pointSize = mTypedArray.getDimension(2, 10);
		selectColor = mTypedArray.getColor(4, Color.BLUE);
		defaultColor = mTypedArray.getColor(5, Color.WHITE);
		mTypedArray.recycle();
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int widthmod = MeasureSpec.getMode(widthMeasureSpec);
		int widthSize = MeasureSpec.getSize(widthMeasureSpec);
		int heightmod = MeasureSpec.getMode(heightMeasureSpec);
		int heightSize = MeasureSpec.getSize(heightMeasureSpec);
		// Width is calculate
		int mWidth;
		if (widthmod == MeasureSpec.EXACTLY) {
			mWidth = widthSize;
		} else {
			// Content width runs from the left edge of the first dot to the right edge of the
			// last. With the defaults of 3 dots, margin 30 and size 10, that is 2*30+10 = 70 plus
			// horizontal padding.
			mWidth = (int) (getPaddingLeft() + ((pointNumber - 1) * pointMargin
					+ pointSize) + getPaddingRight());
		}
		// Height is calculate
		int mHeight;
		if (heightmod == MeasureSpec.EXACTLY) {
			mHeight = heightSize;
		} else {
			// The content is one dot high, plus vertical padding.
			mHeight = (int) (getPaddingTop() + pointSize + getPaddingBottom());
		}
		setMeasuredDimension(mWidth, mHeight);
	}
	
	@Override
	protected synchronized void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		paint.setColor(defaultColor);
		paint.setStyle(Style.FILL);
		paint.setAntiAlias(true);
		float x, y;
		for (int x_i = 0; x_i < pointNumber; x_i++) {
			// Each centre sits half a diameter in from the left and top, then pointMargin further
			// along per index, so the defaults give centres at x = 5, 35 and 65 with y = 5.
			x = (pointSize / 2) + pointMargin * x_i;
			y = (pointSize / 2);
			canvas.drawCircle(x, y, pointSize / 2, paint);
		}
		// Draw check state
		paint.setColor(selectColor);
		x = (pointSize / 2) + pointMargin * selectIndext;
		y = (pointSize / 2);
		canvas.drawCircle(x, y, pointSize / 2, paint);
	}
	
	/* Getter() and Setter() */
	/**
	 * @return the pointNumber
	 */
	public int getPointNumber() {
		return pointNumber;
	}

	/**
	 * @param pointNumber
	 *            the pointNumber to set
	 */
	public void setPointNumber(int pointNumber) {
		this.pointNumber = pointNumber;
		// requestLayout is needed because the measured width depends on pointNumber;
		// postInvalidate may be called from any thread.
		requestLayout();
		postInvalidate();
	}

	/**
	 * @return the pointMargin
	 */
	public float getPointMargin() {
		return pointMargin;
	}

	/**
	 * @return the pointSize
	 */
	public float getPointSize() {
		return pointSize;
	}

	/**
	 * @return the selectColor
	 */
	public int getSelectColor() {
		return selectColor;
	}

	/**
	 * @return the defaultColor
	 */
	public int getDefaultColor() {
		return defaultColor;
	}

	/**
	 * @return the selectIndext
	 */
	public int getSelectIndext() {
		return selectIndext;
	}

	/**
	 * @param selectIndext
	 *            the selectIndext to set
	 */
	public void setSelectIndext(int selectIndext) {
		this.selectIndext = selectIndext;

		// Prevent crossing
		if (selectIndext > pointNumber - 1) {
			this.selectIndext = pointNumber - 1;
		}

		if (selectIndext < 0) {
			this.selectIndext = 0;
		}
		postInvalidate();
	}

}
