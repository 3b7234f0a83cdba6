/*
 * A shape whose outline is a closed path sized from a stored Dp size converted to pixels by the
 * given density. The size argument does not affect the path.
 */
package unnamed;

public final class DiamondShape implements Shape {
    public final long dpSize;

    public DiamondShape(long dpSize, ConstructorMarker constructorMarker) {
        this(dpSize);
    }

    public DiamondShape(long dpSize) {
        this.dpSize = dpSize;
    }

    @Override
    public Outline createOutline(long size, LayoutDirection layoutDirection, Density density) {
        Path2 path = PathFactory.create();
        float width = density.toPx(DpSizes.getWidth(this.dpSize));
        float height = density.toPx(DpSizes.getHeight(this.dpSize));
        // The path runs from the origin right by half the width, down by the full height, then
        // back left, and close() returns it to the origin. For example, 40 by 20 px gives corners
        // (0,0), (20,0), (20,20) and (0,20).
        path.moveTo(0.0f, 0.0f);
        path.relativeLineTo(width / ((float) 2), 0.0f);
        path.relativeLineTo(0.0f, height);
        path.relativeLineTo(-width / ((float) 2), 0.0f);
        path.close();
        return new Outline.Generic(path);
    }
}
