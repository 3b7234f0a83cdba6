package unnamed;

import android.text.StaticLayout;

/**
 * A configurer to apply some settings to StaticLayout.Builder
 */
public interface StaticLayoutConfigurer {

    /**
     * Implementations set their options directly on the given builder.
     */
    void configure(StaticLayout.Builder staticLayout);

}
