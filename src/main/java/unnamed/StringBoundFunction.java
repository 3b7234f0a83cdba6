/*
 * Binds a fixed text. invoke casts its argument to Parser.Input.Pair and returns
 * TextFunctions.apply on that text and pair.
 */
package unnamed;

public class StringBoundFunction implements Transform {
    public final String text;

    public StringBoundFunction(String text) {
        this.text = text;
    }

    @Override
    public Object invoke(Object startPoint) {
        Parser.Input.Pair inputPair = (Parser.Input.Pair) startPoint;
        return TextFunctions.apply(text, inputPair);
    }

}
