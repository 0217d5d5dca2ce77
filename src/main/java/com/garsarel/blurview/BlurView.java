package com.garsarel.blurview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

/**
 * A FrameLayout that draws, behind its children, the blurred picture of the part of the root view
 * (over the window background) that lies under it. The picture is taken at 1/8 size and blurred
 * with the algorithm given to setBlurAlgorithm.
 */
public class BlurView extends FrameLayout implements ViewTreeObserver.OnPreDrawListener {

  private static final float SCALE = 8f;

  private View rootView;
  private Drawable windowBackground;
  private BlurImpl blurAlgorithm;
  private float blurRadius;
  private Bitmap internalBitmap;
  /**
   * Set while the root is drawn into the blur bitmap; the root holds this view, which then draws
   * nothing.
   */
  private boolean drawingRoot;

  public BlurView(Context context) {
    super(context);
  }

  public BlurView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public BlurView setupWith(View rootView) {
    this.rootView = rootView;
    setWillNotDraw(false);
    rootView.getViewTreeObserver().addOnPreDrawListener(this);
    return this;
  }

  /**
   * Draws again whenever something under it changed, so the blur follows the root.
   */
  @Override public boolean onPreDraw() {
    if (rootView.isDirty()) {
      invalidate();
    }
    return true;
  }

  public BlurView setWindowBackground(Drawable windowBackground) {
    this.windowBackground = windowBackground;
    return this;
  }

  public BlurView setBlurAlgorithm(BlurImpl blurAlgorithm) {
    this.blurAlgorithm = blurAlgorithm;
    return this;
  }

  public BlurView setBlurRadius(float blurRadius) {
    this.blurRadius = blurRadius;
    invalidate();
    return this;
  }

  @Override public void draw(Canvas canvas) {
    if (drawingRoot) {
      return;
    }
    if (rootView != null && blurAlgorithm != null && getWidth() > 0 && getHeight() > 0) {
      drawBlurredRoot(canvas);
    }
    super.draw(canvas);
  }

  private void drawBlurredRoot(Canvas canvas) {
    int width = (int) Math.ceil(getWidth() / SCALE);
    int height = (int) Math.ceil(getHeight() / SCALE);
    if (internalBitmap == null || internalBitmap.getWidth() != width || internalBitmap.getHeight() != height) {
      internalBitmap = Bitmap.createBitmap(width, height, blurAlgorithm.getBitmapConfig());
    }
    int[] rootLocation = new int[2];
    int[] ownLocation = new int[2];
    rootView.getLocationInWindow(rootLocation);
    getLocationInWindow(ownLocation);
    Canvas blurCanvas = new Canvas(internalBitmap);
    blurCanvas.scale(1 / SCALE, 1 / SCALE);
    blurCanvas.translate(rootLocation[0] - ownLocation[0], rootLocation[1] - ownLocation[1]);
    if (windowBackground != null) {
      windowBackground.draw(blurCanvas);
    }
    drawingRoot = true;
    rootView.draw(blurCanvas);
    drawingRoot = false;
    Bitmap blurred = blurAlgorithm.blur(internalBitmap, blurRadius);
    if (blurred != null) {
      canvas.save();
      canvas.scale(SCALE, SCALE);
      canvas.drawBitmap(blurred, 0, 0, null);
      canvas.restore();
    }
  }
}
