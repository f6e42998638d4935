/*
 * EditText that draws a two-pixel stroke in underline_color1 across its bottom edge, after the
 * normal text drawing.
 */
package net.ralnorex.yjsp2p.app.myview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.EditText;

import net.ralnorex.yjsp2p.R;

/**
 * 带下划线的输入框
 */
public class LineEditText extends EditText {
	private Paint paint = new Paint();

	public LineEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(2);
		paint.setColor(getResources().getColor(R.color.underline_color1));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// Adding the scroll offsets keeps the line on the visible bottom edge when the content has
		// scrolled, because the canvas is drawn in scrolled coordinates.
		int y = getHeight() - 1 + getScrollY();
		canvas.drawLine(getScrollX(), y, getScrollX() + getWidth(), y, paint);
	}
}
