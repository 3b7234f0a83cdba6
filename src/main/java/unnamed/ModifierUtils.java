/*
 * Chains kr3(content) onto the modifier when condition is true, otherwise chains mg6.a_4.
 */
package unnamed;

public abstract class ModifierUtils {
    public static final mg6 applyConditionalModifier(mg6 modifier, boolean condition, nl6 content) {
        return modifier.c(condition ? new kr3(content) : mg6.a_4);
    }
}
