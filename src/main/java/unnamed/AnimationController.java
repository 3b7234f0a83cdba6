/*
 * Builds and holds one animation from a config. The constructor seeds a TargetState whose initial
 * and target are both the animatable's current value, then builds the animation from that state.
 * getDuration turns the animation's nanosecond duration into milliseconds.
 */
package unnamed;

public final class AnimationController implements TimedProvider {
    public final AnimationConfig config;
    public TargetState state;
    public Object currentValue;
    public AnimationState animation;

    public AnimationController(AnimationConfig config) {
        this.config = config;
        this.state = new TargetState(getConfig().getAnimatable().getValue(), getConfig().getAnimatable().getValue());
        this.currentValue = getConfig().getTarget().getValue();
        // Must stay after the state assignment, because createAnimation reads getState(), which is
        // still null until then.
        this.animation = createAnimation();
    }

    public AnimationConfig getConfig() {
        return this.config;
    }

    public TargetState getState() {
        return this.state;
    }

    public final AnimationState createAnimation() {
        return Animations.create(getConfig().getAnimationSpec(), getConfig().getAnimatable().getTypeConverter(), getState().getInitial(), getState().getTarget(), getConfig().getAnimatable().getVelocity());
    }

    @Override
    public long getDuration() {
        return Durations.toMillis(this.animation.getDurationNanos());
    }
}
