/*
 * A TextView that draws a gray (A1A1A1) underline on its last pixel row, from x 0 to width minus
 * 1, on top of the normal drawing.
 */
package com.garsarel.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 文本控件底下带有下划线
 */
public class LineTextView extends TextView
{
	/**
	 * 画笔
	 */
	private Paint linePaint;

	public LineTextView(final Context context, final AttributeSet attrs)
	{
		super(context, attrs);
		linePaint = new Paint();
		linePaint.setStyle(Paint.Style.STROKE);
		linePaint.setColor(Color.rgb(0xA1, 0xA1, 0xA1));
	}

	@Override
	public void onDraw(final Canvas canvas)
	{
		super.onDraw(canvas);

		// Height minus 1 is the bottom row; with height 48 the line is drawn at y 47.
		canvas.drawLine(0, this.getHeight() - 1, this.getWidth() - 1, this.getHeight() - 1, linePaint);
	}
}
