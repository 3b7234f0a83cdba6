/*
 * Holds a lookup table from the ordinal of each androidx.constraintlayout.widget.a.b constant to a
 * case number from 1 to 7, filled once when the class is initialized.
 */
package unnamed;

public abstract class ra2$a {
    /**
     * The table is sized by the enum's constant count, and entries not set below stay 0.
     */
    public static final int[] $SwitchMap$androidx$constraintlayout$widget$a$b = new int[androidx.constraintlayout.widget.a.b.values().length];

    static {
        // Each assignment is wrapped in its own try, so a NoSuchFieldError for one constant leaves
        // its entry at 0 without stopping the rest.
        try {
            $SwitchMap$androidx$constraintlayout$widget$a$b[androidx.constraintlayout.widget.a.b.INT_TYPE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$androidx$constraintlayout$widget$a$b[androidx.constraintlayout.widget.a.b.FLOAT_TYPE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$androidx$constraintlayout$widget$a$b[androidx.constraintlayout.widget.a.b.COLOR_DRAWABLE_TYPE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$androidx$constraintlayout$widget$a$b[androidx.constraintlayout.widget.a.b.COLOR_TYPE.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$androidx$constraintlayout$widget$a$b[androidx.constraintlayout.widget.a.b.STRING_TYPE.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$androidx$constraintlayout$widget$a$b[androidx.constraintlayout.widget.a.b.BOOLEAN_TYPE.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$androidx$constraintlayout$widget$a$b[androidx.constraintlayout.widget.a.b.DIMENSION_TYPE.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
    }
}
