/*
 * Menu resource id as a constant equal to R.menu.menu_sort.
 */
package unnamed;

public final class MenuIds {
    public static final int menu_sort = R.menu.menu_sort;
}
