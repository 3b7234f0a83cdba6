/*
 * Holds the XML resource id of the remote activation graph as a static constant.
 */
package unnamed;

public final class NavGraphIds {
    public static final int remote_activation_graph = R.xml.remote_activation_graph;
}
