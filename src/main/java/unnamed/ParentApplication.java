package unnamed;

import android.app.Application;

/** The application base class that BaseApplication extends. */
public abstract class ParentApplication extends Application {
}
