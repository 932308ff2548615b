/*
 * Picasso transformation that draws three concentric discs on a new square bitmap of size pixels.
 * The outer disc, in the stroke colour, fills the square. A background-coloured disc, strokeWidth
 * smaller, sits on top of it. The image disc, a further dividerWidth smaller, is filled through a
 * BitmapShader. The shader scales the source so that its shorter side equals the image diameter,
 * and shifts it so that the source's centre lands on the circle's centre. All sizes and colours
 * are resolved once in the constructor and also make up the cache key.
 */
package com.gardania.sears.shopyourway.widget;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;

import androidx.core.content.ContextCompat;

import com.squareup.picasso.Transformation;

/**
 * Picasso transformation: the centre square of the image, cropped to a circle of the given size,
 * inside a ring of the stroke colour, with a divider of the background colour between them.
 */
public class CircleCropTransformation implements Transformation {

    private final int strokeWidth;
    private final int dividerWidth;
    private final int strokeColor;
    private final int backgroundColor;
    private final int size;

    public CircleCropTransformation(Context context, int strokeWidthDimen, int dividerWidthDimen,
                                    int strokeColorRes, int backgroundColorRes, int sizeDimen) {
        Resources res = context.getResources();
        strokeWidth = res.getDimensionPixelSize(strokeWidthDimen);
        dividerWidth = res.getDimensionPixelSize(dividerWidthDimen);
        strokeColor = ContextCompat.getColor(context, strokeColorRes);
        backgroundColor = ContextCompat.getColor(context, backgroundColorRes);
        size = res.getDimensionPixelSize(sizeDimen);
    }

    @Override
    public Bitmap transform(Bitmap source) {
        // The output size is fixed by the constructor whatever the source size, so small sources
        // are scaled up.
        Bitmap output = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        float center = size / 2f;

        paint.setColor(strokeColor);
        canvas.drawCircle(center, center, center, paint);
        paint.setColor(backgroundColor);
        canvas.drawCircle(center, center, center - strokeWidth, paint);

        float imageRadius = center - strokeWidth - dividerWidth;
        int side = Math.min(source.getWidth(), source.getHeight());
        // Example: size 100, stroke 4, divider 2 gives center 50 and imageRadius 44. A 200x100
        // source has side 100, so scale is 0.88.
        float scale = 2 * imageRadius / side;
        Matrix matrix = new Matrix();
        matrix.setScale(scale, scale);
        // Continuing the example, x = 6 - 50 * 0.88 = -38 and y = 6. The scaled source then spans
        // x from -38 to 138, and its middle 88 px fall on the circle's 6 to 94.
        matrix.postTranslate(center - imageRadius - (source.getWidth() - side) / 2f * scale,
                center - imageRadius - (source.getHeight() - side) / 2f * scale);
        // CLAMP repeats the edge pixels if anti-aliasing samples just outside the source.
        BitmapShader shader = new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        shader.setLocalMatrix(matrix);
        Paint imagePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        imagePaint.setShader(shader);
        canvas.drawCircle(center, center, imageRadius, imagePaint);

        // Picasso expects the source to be recycled when a different bitmap is returned; the
        // source must not be used after this.
        source.recycle();
        return output;
    }

    @Override
    public String key() {
        // Every parameter is in the key, so differently styled crops of the same image are cached
        // separately.
        return "circleCrop(" + strokeWidth + "," + dividerWidth + "," + strokeColor + "," + backgroundColor + "," + size + ")";
    }
}
