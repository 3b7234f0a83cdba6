/*
 * Immutable pair of an initial and a target value with value semantics: two instances are equal
 * when nt4.a returns true for both the initial pair and the target pair.
 */
package unnamed;

public final class TargetState {
    public final Object initial;
    public final Object target;

    public TargetState(Object initial, Object target) {
        this.initial = initial;
        this.target = target;
    }

    public final Object getInitial() {
        return this.initial;
    }

    public final Object getTarget() {
        return this.target;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof TargetState)) return false;
        TargetState that = (TargetState) o;
        if (!nt4.a(this.initial, that.initial)) return false;
        return nt4.a(this.target, that.target);
    }

    @Override
    public int hashCode() {
        // The hash is 31 times the initial value's hash plus the target's hash, with null counted
        // as 0. For hashes 2 and 5 the result is 2 × 31 + 5 = 67.
        int result = (this.initial == null ? 0 : this.initial.hashCode()) * 31;
        result += (this.target == null ? 0 : this.target.hashCode());
        return result;
    }

    @Override
    public String toString() {
        return "TargetState(initial=" + this.initial + ", target=" + this.target + ")";
    }
}
