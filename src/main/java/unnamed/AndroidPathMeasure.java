/*
 * Adapts an android.graphics.PathMeasure to the PathMeasurer interface by unwrapping each Path2
 * argument to its Android path before passing length and segment queries to the platform measurer.
 * Only PlatformPath instances can be unwrapped; any other Path2 makes setPath or getSegment throw
 * UnsupportedOperationException.
 */
package unnamed;

import android.graphics.PathMeasure;

public final class AndroidPathMeasure implements PathMeasurer {
    public final PathMeasure pathMeasure;

    public AndroidPathMeasure(PathMeasure pathMeasure) {
        this.pathMeasure = pathMeasure;
    }

    @Override
    public void setPath(Path2 path, boolean forceClosed) {
        android.graphics.Path path2;
        PathMeasure pathMeasure = this.pathMeasure;
        // A null path reaches the platform measurer as null here, whereas getSegment has no null
        // branch, so a null path there fails the instanceof test and throws.
        if (path != null) {
            if (path instanceof PlatformPath) {
                path2 = ((PlatformPath) path).toAndroidPath();
            } else {
                throw new UnsupportedOperationException("Unable to obtain android.graphics.Path");
            }
        } else {
            path2 = null;
        }
        pathMeasure.setPath(path2, forceClosed);
    }

    @Override
    public float getLength() {
        return this.pathMeasure.getLength();
    }

    @Override
    public boolean getSegment(float startDistance, float stopDistance, Path2 path, boolean startWithMoveTo) {
        PathMeasure pathMeasure = this.pathMeasure;
        if (path instanceof PlatformPath) {
            return pathMeasure.getSegment(startDistance, stopDistance, ((PlatformPath) path).toAndroidPath(), startWithMoveTo);
        }
        throw new UnsupportedOperationException("Unable to obtain android.graphics.Path");
    }
}
