/*
 * A one-argument function that calls zw7.x0 with the stored query and the item cast to io9.a.a_2.
 */
package unnamed;

public class StringKeyFunction implements s04 {

    public final String query;

    public StringKeyFunction(String query) {
        this.query = query;
    }

    @Override
    public Object invoke(Object item) {
        return zw7.x0(this.query, (io9.a.a_2) item);
    }
}
