/*
 * A Component that also exposes a DataSource through one accessor.
 */
package unnamed;

public interface SourceProvider extends Component {
    public abstract DataSource getDataSource();

}
