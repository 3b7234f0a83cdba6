/*
 * A j67 subclass whose r() always returns fc6.b.b.
 */
package unnamed;

public final class i15$c extends j67 {
    public i15$c(gh6 ownerDescriptor, bu3 jClass) {
        super(ownerDescriptor, jClass);
    }

    @Override
    public fc6.b r() {
        return fc6.b.b;
    }
}
