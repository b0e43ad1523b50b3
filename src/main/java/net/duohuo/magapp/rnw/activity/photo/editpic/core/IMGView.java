/*
 * Keeps the image, the finished strokes handed to DoodleMaskController and the stroke in progress.
 * It draws all of them through one matrix that centres, rotates and scales the image to fit the
 * view. Touches are mapped back through the inverse matrix, so strokes are stored in image pixels
 * and saveBitmap can draw them onto the image. Clipping must begin with setMode(CLIP), which
 * records beforeClip; after that, doRotate and the dragged frame change only rotation and
 * clipFrame, and nothing is cut until doneClip. The matrix is rebuilt on each draw, and touches
 * use the inverse left by the last draw.
 */
package net.duohuo.magapp.rnw.activity.photo.editpic.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import app.base.main.module.photo.edit.doodle.core.DoodleMaskController;

/**
 * Edits an image: in DOODLE mode a finger draws in the pen colour, in MOSAIC mode it paints
 * blocks or blur, in CLIP mode it drags the clip frame, which doneClip cuts (after the
 * rotations doRotate asked). The strokes keep the image's coordinates; saveBitmap draws them on it.
 */
public class IMGView extends View {
    /**
     * Receives each finished stroke with its paint and redraws them all on every draw; cleared
     * once a clip bakes them into the image.
     */
    private final DoodleMaskController controller = new DoodleMaskController();
    private final Matrix matrix = new Matrix();
    /**
     * Maps view touches to image pixels; it is valid only after a draw has run layoutImage.
     */
    private final Matrix inverse = new Matrix();
    private final Paint framePaint = new Paint();
    private Bitmap image;
    /**
     * Non-null from entering clip mode until doneClip; doneClip does nothing while it is null.
     */
    private Bitmap beforeClip;
    private IMGMode mode = IMGMode.NONE;
    private MskStyleMode mosaicStyle = MskStyleMode.COMMONMSK;
    private int penColor = Color.WHITE;
    private int rotation = 0;
    /**
     * clipFrame is in pixels of the image after rotation; viewFrame is the same frame in view
     * pixels, which is what appears on screen.
     */
    private RectF clipFrame;
    private RectF viewFrame;
    private float downX, downY;
    private Path stroke;

    public IMGView(Context context, AttributeSet attrs) {
        super(context, attrs);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setColor(Color.WHITE);
        framePaint.setStrokeWidth(4);
    }

    public void setDoodleMaskListener(DoodleMaskController.Listener listener) {
        controller.setListener(listener);
    }

    public void setImageBitmap(Bitmap bitmap) {
        image = bitmap;
        requestLayout();
        invalidate();
    }

    public IMGMode getMode() {
        return mode;
    }

    public void setMode(IMGMode mode) {
        // Only a switch into CLIP resets the rotation and the frame; calling it again while
        // already clipping keeps them.
        if (mode == IMGMode.CLIP && this.mode != IMGMode.CLIP) {
            beforeClip = image;
            rotation = 0;
            clipFrame = null;
        }
        this.mode = mode;
        invalidate();
    }

    public void setPenColor(int color) {
        penColor = color;
    }

    public void setMosaicMode(IMGMode mode, MskStyleMode style) {
        mosaicStyle = style;
        setMode(mode);
    }

    public void undoDoodle() {
        controller.undoDoodle();
        invalidate();
    }

    public void undoMosaic() {
        controller.undoMosaic();
        invalidate();
    }

    public void doRotate() {
        // Adds a quarter turn clockwise on screen and wraps 270 back to 0. The frame is dropped
        // because its coordinates belong to the old turn.
        rotation = (rotation + 90) % 360;
        clipFrame = null;
        invalidate();
    }

    /** Back to the image as it was when clip mode began. */
    public void restoreOriginal() {
        // The image itself is untouched until doneClip, so resetting the rotation and the frame is
        // enough.
        rotation = 0;
        clipFrame = null;
        invalidate();
    }

    public void cancelClip() {
        restoreOriginal();
        mode = IMGMode.NONE;
        invalidate();
    }

    /** Bakes the strokes into the image, turns it and cuts it to the frame. */
    public void doneClip() {
        if (beforeClip == null) {
            return;
        }
        // Strokes are baked in before turning, because they are stored in unturned image
        // coordinates.
        Bitmap baked = saveBitmap();
        Matrix turn = new Matrix();
        turn.postRotate(rotation);
        // On odd quarter turns the width and height swap, which matches the space clipFrame was
        // measured in.
        Bitmap turned = Bitmap.createBitmap(baked, 0, 0, baked.getWidth(), baked.getHeight(), turn, true);
        if (clipFrame != null && clipFrame.width() >= 1 && clipFrame.height() >= 1) {
            RectF frame = new RectF(clipFrame);
            // The frame is clipped to the image and cut with truncated bounds. For example, (-20,
            // 30, 400.7, 300) on a 500×1000 image becomes x 0, y 30, width 400, height 270. A
            // frame lying wholly outside the image keeps the whole turned image.
            if (frame.intersect(0, 0, turned.getWidth(), turned.getHeight()) && (int) frame.width() >= 1 && (int) frame.height() >= 1) {
                turned = Bitmap.createBitmap(turned, (int) frame.left, (int) frame.top, (int) frame.width(), (int) frame.height());
            }
        }
        // The strokes are now part of the pixels, and their coordinates no longer fit the new
        // image, so they are cleared.
        controller.clear();
        image = turned;
        beforeClip = null;
        rotation = 0;
        clipFrame = null;
        mode = IMGMode.NONE;
        invalidate();
    }

    /** The image with its mosaics and doodles drawn on it. */
    public Bitmap saveBitmap() {
        // Draws on a mutable ARGB_8888 copy, leaving image unchanged.
        Bitmap out = image.copy(Bitmap.Config.ARGB_8888, true);
        controller.draw(new Canvas(out));
        return out;
    }

    private void layoutImage() {
        matrix.reset();
        if (image == null || getWidth() == 0) {
            return;
        }
        // On odd quarter turns the displayed width is the image's height. Example: a 1000×500
        // image turned 90° in a 1080×1920 view fits with scale min(1080/500, 1920/1000) = 1.92.
        boolean turned = rotation % 180 != 0;
        float w = turned ? image.getHeight() : image.getWidth();
        float h = turned ? image.getWidth() : image.getHeight();
        float scale = Math.min(getWidth() / w, getHeight() / h);
        // The order matters: centre the image on the origin, rotate about it, scale, then move it
        // to the view centre.
        matrix.postTranslate(-image.getWidth() / 2f, -image.getHeight() / 2f);
        matrix.postRotate(rotation);
        matrix.postScale(scale, scale);
        matrix.postTranslate(getWidth() / 2f, getHeight() / 2f);
        matrix.invert(inverse);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (image == null) {
            return;
        }
        // Rebuilt every frame, so changes to size and rotation take effect without extra calls.
        layoutImage();
        canvas.save();
        canvas.concat(matrix);
        canvas.drawBitmap(image, 0, 0, null);
        controller.draw(canvas);
        if (stroke != null) {
            // The stroke being drawn is shown with the same kind of paint it will be committed
            // with.
            canvas.drawPath(stroke, strokePaint());
        }
        canvas.restore();
        if (mode == IMGMode.CLIP && clipFrame != null) {
            // Drawn after restore, because viewFrame is already in view pixels.
            canvas.drawRect(viewFrame, framePaint);
        }
    }

    private Paint strokePaint() {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
        if (mode == IMGMode.MOSAIC) {
            // The mosaic shrinks the image by the block size and stretches it back: blocks use 24
            // without filtering, blur uses 8 with filtering. A 1200 px wide image becomes 50 px
            // across for blocks or 150 px for blur.
            int block = mosaicStyle == MskStyleMode.BLUR ? 8 : 24;
            Bitmap small = Bitmap.createScaledBitmap(image, Math.max(1, image.getWidth() / block), Math.max(1, image.getHeight() / block), mosaicStyle == MskStyleMode.BLUR);
            Bitmap masked = Bitmap.createScaledBitmap(small, image.getWidth(), image.getHeight(), mosaicStyle == MskStyleMode.BLUR);
            // The shader bitmap has the image's size, so a stroke in image coordinates reveals the
            // matching part of the degraded image.
            paint.setShader(new BitmapShader(masked, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
            // Stroke widths scale with the image: a 1200 px width gives 100 px for the mosaic and
            // 15 px for the pen.
            paint.setStrokeWidth(image.getWidth() / 12f);
        } else {
            paint.setColor(penColor);
            paint.setStrokeWidth(image.getWidth() / 80f);
        }
        return paint;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false lets touches pass on while there is no image or no mode.
        if (image == null || mode == IMGMode.NONE) {
            return false;
        }
        if (mode == IMGMode.CLIP) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                downX = event.getX();
                downY = event.getY();
            } else {
                // Any later event, move or up, stretches the frame from the down point to the
                // finger in either direction.
                viewFrame = new RectF(Math.min(downX, event.getX()), Math.min(downY, event.getY()),
                        Math.max(downX, event.getX()), Math.max(downY, event.getY()));
                clipFrame = toTurnedImage(viewFrame);
            }
            invalidate();
            return true;
        }
        float[] point = {event.getX(), event.getY()};
        // Turns view pixels into image pixels, so the stroke lies on the image at any zoom or
        // turn.
        inverse.mapPoints(point);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                stroke = new Path();
                stroke.moveTo(point[0], point[1]);
                break;
            case MotionEvent.ACTION_MOVE:
                if (stroke != null) {
                    stroke.lineTo(point[0], point[1]);
                }
                break;
            case MotionEvent.ACTION_UP:
                if (stroke != null) {
                    stroke.lineTo(point[0], point[1]);
                    if (mode == IMGMode.DOODLE) {
                        // Each commit gets its own paint from strokePaint, built from the pen
                        // colour or mosaic style in effect at that moment.
                        controller.addDoodle(stroke, strokePaint());
                    } else {
                        controller.addMosaic(stroke, strokePaint());
                    }
                    stroke = null;
                }
                break;
        }
        invalidate();
        return true;
    }

    /** A frame on the view in the coordinates of the turned image. */
    private RectF toTurnedImage(RectF onView) {
        // Undoes the fit from layoutImage apart from the rotation: subtract the letterbox offset,
        // then divide by the scale. With the 1.92 example, left is (1080 − 960)/2 = 60, so a view
        // x of 60 maps to 0.
        boolean turned = rotation % 180 != 0;
        float w = turned ? image.getHeight() : image.getWidth();
        float h = turned ? image.getWidth() : image.getHeight();
        float scale = Math.min(getWidth() / w, getHeight() / h);
        float left = (getWidth() - w * scale) / 2;
        float top = (getHeight() - h * scale) / 2;
        return new RectF((onView.left - left) / scale, (onView.top - top) / scale, (onView.right - left) / scale, (onView.bottom - top) / scale);
    }
}
