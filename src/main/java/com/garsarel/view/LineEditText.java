/*
 * An EditText that draws a gray (A1A1A1) stroke line across its full width, 12 pixels above its
 * bottom edge. The line is drawn after the normal text drawing, so it sits on top of the text.
 */
package com.garsarel.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * 编辑框底下带一条线
 * 
 */
public class LineEditText extends EditText
{
	/**
	 * 画笔
	 */
	private Paint linePaint;

	public LineEditText(final Context context, final AttributeSet attrs)
	{
		super(context, attrs);

		linePaint = new Paint();
		linePaint.setStyle(Paint.Style.STROKE);
		linePaint.setColor(Color.rgb(0xA1, 0xA1, 0xA1));
	}

	@Override
	public void onDraw(final Canvas canvas)
	{
		// The base drawing runs first, so the line is painted over the background and text rather
		// than under them.
		super.onDraw(canvas);
		// 画下划线
		canvas.drawLine(0, this.getHeight() - 12, this.getWidth() - 1, this.getHeight() - 12, linePaint);
	}
}
