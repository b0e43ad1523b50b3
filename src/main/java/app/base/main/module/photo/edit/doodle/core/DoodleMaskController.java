/*
 * Keeps the doodle and mosaic strokes of an image in two separate lists, each undone newest first.
 * The listener is told only when a list goes from empty to one stroke or back to empty. draw
 * paints all mosaics before all doodles, so doodles lie on top.
 */
package app.base.main.module.photo.edit.doodle.core;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

import java.util.ArrayList;
import java.util.List;

/**
 * The strokes drawn on an image, doodles over mosaics, each kind undone newest first; the listener
 * hears when a kind gets or loses something to undo.
 */
public class DoodleMaskController {
    private final List<Stroke> doodles = new ArrayList<>();
    private final List<Stroke> mosaics = new ArrayList<>();
    private Listener listener;

    /**
     * With no listener set, or null, the changes happen without notice.
     */
    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void addDoodle(Path path, Paint paint) {
        doodles.add(new Stroke(path, paint));
        // Only the first stroke fires true; adding to a list that already has strokes stays
        // silent.
        if (doodles.size() == 1 && listener != null) {
            listener.onDoodleUndoStateChanged(true);
        }
    }

    public void addMosaic(Path path, Paint paint) {
        mosaics.add(new Stroke(path, paint));
        if (mosaics.size() == 1 && listener != null) {
            listener.onMosaicUndoStateChanged(true);
        }
    }

    public void undoDoodle() {
        if (!doodles.isEmpty()) {
            doodles.remove(doodles.size() - 1);
            // Undo on an empty list does nothing, and false fires only when the last stroke is
            // removed.
            if (doodles.isEmpty() && listener != null) {
                listener.onDoodleUndoStateChanged(false);
            }
        }
    }

    public void undoMosaic() {
        if (!mosaics.isEmpty()) {
            mosaics.remove(mosaics.size() - 1);
            if (mosaics.isEmpty() && listener != null) {
                listener.onMosaicUndoStateChanged(false);
            }
        }
    }

    public void clear() {
        // Undoing one at a time reuses the notices: a kind that had strokes fires false exactly
        // once, and a kind already empty fires nothing.
        while (!doodles.isEmpty()) {
            undoDoodle();
        }
        while (!mosaics.isEmpty()) {
            undoMosaic();
        }
    }

    /** Draws the mosaics, then the doodles over them, in the image's coordinates. */
    public void draw(Canvas canvas) {
        // Mosaics are painted first so the doodles cover them.
        for (Stroke stroke : mosaics) {
            canvas.drawPath(stroke.path, stroke.paint);
        }
        for (Stroke stroke : doodles) {
            canvas.drawPath(stroke.path, stroke.paint);
        }
    }

    private static class Stroke {
        final Path path;
        final Paint paint;

        /**
         * Keeps the given Path and Paint objects themselves, so later changes to them show in the
         * next draw.
         */
        Stroke(Path path, Paint paint) {
            this.path = path;
            this.paint = paint;
        }
    }

    public interface Listener {
        void onMosaicUndoStateChanged(boolean enable);

        void onDoodleUndoStateChanged(boolean enable);
    }
}
