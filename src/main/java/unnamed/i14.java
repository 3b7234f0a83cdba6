/*
 * A function contract that takes three Object arguments and returns an Object.
 */
package unnamed;

public interface i14 extends j14 {
    Object invoke(Object first, Object second, Object third);
}
