/*
 * Stand-in for the zrc pull-to-refresh list library (zrc.widget), an outside library no registry serves.
 * SimpleHeader: the line above a ZrcListView that shows the pull / refresh state, with a coloured dot.
 * Only the members the app calls, plus what ZrcListView needs.
 */
package zrc.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.Gravity;
import android.widget.TextView;

public class SimpleHeader extends TextView {
	private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public SimpleHeader(Context context) {
		super(context);
		setGravity(Gravity.CENTER);
		setHeight(0);
	}

	public void setCircleColor(int color) {
		paint.setColor(color);
	}

	int fullHeight() {
		return (int) (50 * getResources().getDisplayMetrics().density);
	}

	/** Shows text at the given height; height 0 hides the line. */
	void show(String text, int height) {
		setText(text);
		setHeight(height);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		float r = getHeight() / 8f;
		canvas.drawCircle(getHeight() / 2f, getHeight() / 2f, r, paint);
	}
}
