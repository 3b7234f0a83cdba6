package unnamed;

/**
 * Default settings of a build; BuildFlags.getDefaultConfig has none to give (it returns null).
 */
public final class DefaultConfig {
}
