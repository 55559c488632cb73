/*
 * A RelativeLayout that, on each draw, rebuilds a straight path from a point near the right of the
 * screen up to the top edge and draws it with a fully transparent paint. It also offers three
 * helpers that return random integers in fixed ranges for callers to use.
 */
package com.galvatro.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.DisplayMetrics;
import android.widget.RelativeLayout;

import java.util.Random;

public class LikeAnimationHelper extends RelativeLayout {
    public Path path;
    private Context context;
    public Paint paint;

    public LikeAnimationHelper(Context context) {
        super(context);
        this.context = context;
        initPaint();
    }

    private void initPaint() {
        paint = new Paint();
        paint.setColor(Color.TRANSPARENT);
    }

    /**
     * nextInt(30) yields 0 to 29, so the result runs from 60 to 89.
     */
    public int getRandomNumer(){
        Random random = new Random();
        return random.nextInt(30)+60;
    }

    public int getRandomNumberXValue(){
        Random random = new Random();
        // Percent of the screen width for the path's end point, from 77 to 86.
        return random.nextInt(10)+77;
    }

    public int getRandomDuration(){
        Random random = new Random();
        // Duration in the range 100 to 1999.
        return random.nextInt(1900)+100;
    }


    public Path getPath(){
        // The context is cast to Activity to read the display size, so the view must be built with
        // an Activity context or getPath, and with it onDraw, throws ClassCastException.
        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((Activity)context).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        float height = displayMetrics.heightPixels;
        float width = displayMetrics.widthPixels;

        path = new Path();
        // Starts at 87% of the width and 300 dp down. Width is a float, so on a 1080 px wide
        // screen x is 1080 * 87 / 100 = 939.6.
        path.moveTo(width * 87  / 100, SystemUtil.dpToPx(context,300));
        // Ends at y = 0 at a random 77 to 86 percent of the width. The path field is replaced on
        // every call.
        path.lineTo(width * getRandomNumberXValue()/100, 0);
        return path;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawPath(getPath(), paint);
    }
}
