package unnamed;

/**
 * Declares the three values such a scope exposes: a size held in a long, a layout direction and a
 * density.
 */
public interface DensityScope {

    long getSize();

    LayoutDirection getLayoutDirection();

    Density getDensity();
}
