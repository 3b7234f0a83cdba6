/*
 * Supplies a ResourceState whose resource is resolved from the current source. setSource changes
 * which source later obtainState calls resolve.
 */
package unnamed;

public final class ResourceValueProvider extends mg6.c implements ResourceStateProvider {
    public ResourceSource source;

    public ResourceValueProvider(ResourceSource resourceSource) {
        this.source = resourceSource;
    }

    @Override
    public ResourceState obtainState(cm2 density, Object obj) {
        // A passed-in ResourceState is reused and updated in place; anything else causes a fresh
        // state to be created.
        ResourceState resourceState = obj instanceof ResourceState ? (ResourceState) obj : null;
        if (resourceState == null) {
            resourceState = new ResourceState(0.0f, false, null, null, 15, null);
        }
        resourceState.setResource(ResourceUtils.INSTANCE.resolve(this.source));
        return resourceState;
    }

    public final void setSource(ResourceSource source) {
        this.source = source;
    }
}
