/*
 * A node that reports its parent node, its style and its content.
 */
package unnamed;

public interface PageNode {
    PageNode getParent();

    NodeStyle getStyle();

    NodeContent getContent();
}
