/*
 * Image view that clips its drawing to a rectangle with rounded corners of radius 15 canvas units.
 */
package com.galvatro.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

public class RoundedImageView extends AppCompatImageView {

  private float cornerRadius = 15;

  private Path path;
  private RectF rect;

  public RoundedImageView(Context context) {
    super(context);
    initPath();
  }

  public RoundedImageView(Context context, AttributeSet attrs) {
    super(context, attrs);
    initPath();
  }

  public RoundedImageView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initPath();
  }

  private void initPath() {
    path = new Path();
  }

  @Override
  protected void onDraw(Canvas canvas) {
    // The rectangle is rebuilt from the current size on each draw, so it follows resizes; the clip
    // is set before super.onDraw so the image itself is cut to the rounded shape.
    rect = new RectF(0, 0, this.getWidth(), this.getHeight());
    path.reset();
    path.addRoundRect(rect, cornerRadius, cornerRadius, Path.Direction.CW);
    canvas.clipPath(path);
    super.onDraw(canvas);
  }
}
