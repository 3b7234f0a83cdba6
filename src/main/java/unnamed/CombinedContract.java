/*
 * Declares one interface that joins BaseContract and ExtensionContract without adding members.
 */
package unnamed;

public interface CombinedContract extends BaseContract, ExtensionContract {
}
