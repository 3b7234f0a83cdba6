/*
 * An abstract y65 base that adds e, which maps a value to an int. The ph2 constructor ignores its
 * argument.
 */
package unnamed;

public abstract class i2 implements y65 {

    public abstract int e(Object value);

    public i2() {}

    public i2(ph2 marker) {
        this();
    }
}
