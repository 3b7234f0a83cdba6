/*
 * A qe1 that also exposes a style, typography and shapes.
 */
package unnamed;

public interface ThemeSpec extends qe1 {
    mp9 getStyle();

    mp9 getTypography();

    ud1 getShapes();
}
