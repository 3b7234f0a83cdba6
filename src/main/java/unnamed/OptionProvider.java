/*
 * Abstract er6 subclass that must supply a default key and a List for any key.
 */
package unnamed;

import java.util.List;

public abstract class OptionProvider extends er6 {

    public OptionProvider(boolean z) {
        super(z);
    }

    public abstract Object defaultKey();

    public abstract List listFor(Object obj);
}
