/*
 * Circular progress view that first draws a background ring. It then draws the progress as an arc
 * (STROKE) or as a filled sector (FILL). In STROKE mode only, it also draws a centred percentage.
 * Colours, sizes, max, style and text visibility come from the RoundProgressBar styleable
 * attributes, with defaults. progress is set only from code through setProgress, which schedules a
 * redraw.
 */
package net.ralnorex.yjsp2p.app.myview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import net.ralnorex.yjsp2p.R;

/**
 * 圆形进度条：圆环或扇形，中间显示百分比
 */
public class RoundProgressBar extends View {
	/**
	 * These are the values of the mStyle attribute, and onDraw compares style against them.
	 */
	public static final int STROKE = 0;
	public static final int FILL = 1;

	private Paint paint = new Paint();
	private int roundColor;
	private int roundProgressColor;
	private float roundWidth;
	private int textColor;
	private float textSize;
	private int max;
	private boolean textIsDisplayable;
	private int style;
	private int progress;

	public RoundProgressBar(Context context) {
		this(context, null);
	}

	public RoundProgressBar(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public RoundProgressBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RoundProgressBar);
		roundColor = a.getColor(R.styleable.RoundProgressBar_roundColor, Color.LTGRAY);
		roundProgressColor = a.getColor(R.styleable.RoundProgressBar_roundProgressColor, Color.RED);
		roundWidth = a.getDimension(R.styleable.RoundProgressBar_roundWidth, 5);
		textColor = a.getColor(R.styleable.RoundProgressBar_textColor, Color.RED);
		textSize = a.getDimension(R.styleable.RoundProgressBar_textSize, 15);
		max = a.getInteger(R.styleable.RoundProgressBar_max, 100);
		textIsDisplayable = a.getBoolean(R.styleable.RoundProgressBar_textIsDisplayable, true);
		// Defaults to STROKE, so the percentage text is shown unless FILL is chosen.
		style = a.getInt(R.styleable.RoundProgressBar_mStyle, STROKE);
		a.recycle();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// Only the width sets the centre on both axes, so the view is drawn as if it were square;
		// integer division means a width of 101 gives a centre of 50.
		float center = getWidth() / 2;
		// Pulling the radius in by half the stroke keeps the ring inside the view: a width of 100
		// and a roundWidth of 10 give a centre of 50 and a radius of 45.
		float radius = center - roundWidth / 2;
		paint.setAntiAlias(true);

		// 外圆环
		paint.setColor(roundColor);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(roundWidth);
		canvas.drawCircle(center, center, radius, paint);

		// 进度
		paint.setColor(roundProgressColor);
		RectF oval = new RectF(center - radius, center - radius, center + radius, center + radius);
		if (style == STROKE) {
			// The sweep starts at the top (-90 degrees) and uses integer math: progress 25 of max
			// 100 gives 90 degrees, and progress 1 of 3 gives 120.
			canvas.drawArc(oval, -90, 360 * progress / max, false, paint);
		} else if (progress != 0) {
			paint.setStyle(Paint.Style.FILL_AND_STROKE);
			canvas.drawArc(oval, -90, 360 * progress / max, true, paint);
		}

		// 百分比
		if (textIsDisplayable && style == STROKE) {
			paint.setStrokeWidth(0);
			paint.setStyle(Paint.Style.FILL);
			paint.setColor(textColor);
			paint.setTextSize(textSize);
			// The division is done in float before truncating, so progress 1 of 3 gives 33%.
			String text = (int) ((float) progress / max * 100) + "%";
			// The text is centred horizontally by its measured width; adding half the text size to
			// the baseline roughly centres it vertically.
			canvas.drawText(text, center - paint.measureText(text) / 2, center + textSize / 2, paint);
		}
	}

	/**
	 * postInvalidate lets this be called from a non-UI thread; the view redraws on a later frame.
	 */
	public synchronized void setProgress(int progress) {
		this.progress = progress;
		postInvalidate();
	}
}
