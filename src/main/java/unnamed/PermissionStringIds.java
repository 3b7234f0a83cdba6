/*
 * Gives two string resource ids as plain int constants for callers to use.
 */
package unnamed;

public final class PermissionStringIds {
    public static final int explanation_message_for_download_permission = R.string.explanation_message_for_download_permission;
    public static final int go_to_setting = R.string.go_to_setting;
}
