/*
 * Abstract shape contract with no code of its own; subclasses decide how it clips a canvas,
 * exposes a path and Outline, and answers contains.
 */
package unnamed;

import android.graphics.Outline;

public abstract class ClipOutlineProvider {
    public abstract void applyClipTo(ClipCanvas canvas);

    public abstract Path2 getPath();

    public abstract boolean isConvex();

    public abstract boolean contains(long offset);

    public abstract boolean updateRoundRect(OutlineShape shape, float radius, boolean color, float topLeft, long size2);

    public abstract boolean getCanClip();

    public abstract Outline getOutline();
}
