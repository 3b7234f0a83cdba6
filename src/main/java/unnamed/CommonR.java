/*
 * Re-exports one colour id and one drawable id from R under nested color and drawable classes.
 */
package unnamed;

public final class CommonR {
    public static final class color {
        public static final int statement_grey = R.color.statement_grey;
    }

    public static final class drawable {
        public static final int empty_list = R.drawable.empty_list;
    }
}
