/*
 * Holds one static method that does nothing and returns nothing.
 */
package unnamed;

public abstract class Placeholders {
    public static void noOp() {
    }
}
