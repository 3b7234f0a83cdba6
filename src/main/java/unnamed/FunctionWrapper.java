/*
 * Adapts the owner's handleMeasureResult to a one-argument function; an argument that is not a
 * GridMeasureResult fails the cast.
 */
package unnamed;

public class FunctionWrapper implements SingleArgFunction {
    public final GridStateOwner owner;

    public FunctionWrapper(GridStateOwner owner) {
        this.owner = owner;
    }

    @Override
    public Object invoke(Object obj) {
        return GridStateOwner.handleMeasureResult(this.owner, (GridMeasureResult) obj);
    }
}
