/*
 * Base type for a named visibility with an inheritable flag. Ordering between two visibilities is
 * decided by Visibilities.INSTANCE.compare. normalize() returns the same object unless a subclass
 * overrides it. toString() goes through getName(), so a subclass that overrides getName also
 * changes its string form.
 */
package unnamed;

public abstract class Visibility {
    public final String name;
    public final boolean isInheritable;

    public Visibility(String name, boolean isInheritable) {
        Intrinsics.checkNotNullParameter(name, "name");
        this.name = name;
        this.isInheritable = isInheritable;
    }

    /**
     * The result is a boxed Integer from Visibilities.compare rather than an int, so callers
     * should handle a null result.
     */
    public Integer compareTo(Visibility visibility) {
        Intrinsics.checkNotNullParameter(visibility, "visibility");
        return Visibilities.INSTANCE.compare(this, visibility);
    }

    public String getName() {
        return this.name;
    }

    public final boolean isInheritable() {
        return this.isInheritable;
    }

    public Visibility normalize() {
        return this;
    }

    @Override
    public final String toString() {
        return getName();
    }
}
