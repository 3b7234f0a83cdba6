/*
 * Holds one shared shape whose outline is a rectangle built from the given size by
 * SizeUtils.toRect; the getter returns that same instance each time.
 */
package unnamed;

public abstract class RectangleShapes {

    public static final Shape RECTANGLE_SHAPE = new Shape() {

        @Override
        public Outline.Rectangle createOutline(long size, LayoutDirection layoutDirection, Density density) {
            return new Outline.Rectangle(SizeUtils.toRect(size));
        }

        @Override
        public String toString() {
            return "RectangleShape";
        }
    };

    public static final Shape getRectangleShape() {
        return RECTANGLE_SHAPE;
    }
}
