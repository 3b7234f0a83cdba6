/*
 * Encodes a receive outcome as a bare Object that callers pass to the static helpers, boxing it in
 * ReceiveResult only when an object is needed. The companion builds the three kinds: success
 * returns the value itself, failure returns the shared FAILED marker, and closed wraps a cause in
 * a Closed. Because Closed extends State, a closed result also counts as failed and not as
 * success, and getOrNull gives null for both.
 */
package unnamed;

// Value holder whose raw value is either a plain value, State (failure) or Closed.
public final class ReceiveResult {
    public static final Companion Companion = new Companion(null);
    /**
     * Shared failure marker; since State keeps Object's equals, plain failures compare equal only
     * through this single instance.
     */
    public static final State FAILED = new State();
    public final Object value;

    public ReceiveResult(Object value) {
        this.value = value;
    }

    public static final State failed() {
        return FAILED;
    }

    public static final ReceiveResult boxImpl(Object v) {
        return new ReceiveResult(v);
    }

    /**
     * The raw form is the value itself, so no wrapping happens here.
     */
    public static Object constructorImpl(Object obj) {
        return obj;
    }

    public static boolean equalsImpl(Object obj, Object obj2) {
        if (!(obj2 instanceof ReceiveResult)) {
            return false;
        }
        // Compares raw values, so two boxes holding equal values are equal.
        if (!RuntimeChecks.areEqual(obj, ((ReceiveResult) obj2).getValue())) {
            return false;
        }
        return true;
    }

    public static final Throwable exceptionOrNull(Object obj) {
        Closed closed;
        if (obj instanceof Closed) {
            closed = (Closed) obj;
        } else {
            closed = null;
        }
        // Only a Closed carries a cause; success and plain failure give null, as does a Closed
        // built with a null cause.
        if (closed != null) {
            return closed.closeCause;
        }
        return null;
    }

    public static final Object getOrNull(Object obj) {
        // A success whose value is null also gives null, so null alone cannot tell success from
        // failure.
        if (!(obj instanceof State)) {
            return obj;
        }
        return null;
    }

    public static int hashCodeImpl(Object obj) {
        if (obj == null) {
            return 0;
        }
        return obj.hashCode();
    }

    public static final boolean isClosed(Object obj) {
        return obj instanceof Closed;
    }

    public static final boolean isFailed(Object obj) {
        return obj instanceof State;
    }

    public static final boolean isSuccess(Object obj) {
        // Closed extends State, so a closed result is never a success.
        return !(obj instanceof State);
    }

    public static String toStringImpl(Object obj) {
        if (obj instanceof Closed) {
            return ((Closed) obj).toString();
        }
        // A plain failure reaches this line too and prints as Value(Failed), through
        // State.toString.
        return "Value(" + obj + ")";
    }

    @Override
    public boolean equals(Object obj) {
        return equalsImpl(this.value, obj);
    }

    @Override
    public int hashCode() {
        return hashCodeImpl(this.value);
    }

    public final Object getValue() {
        return this.value;
    }

    @Override
    public String toString() {
        return toStringImpl(this.value);
    }

    public static final class Closed extends State {
        public final Throwable closeCause;

        public Closed(Throwable closeCause) {
            this.closeCause = closeCause;
        }

        @Override
        public boolean equals(Object other) {
            // Causes are compared with null-safe equality, so two Closed with null causes are
            // equal.
            return (other instanceof Closed) && RuntimeChecks.areEqual(this.closeCause, ((Closed) other).closeCause);
        }

        @Override
        public int hashCode() {
            Throwable th = this.closeCause;
            if (th != null) {
                return th.hashCode();
            }
            return 0;
        }

        @Override
        public String toString() {
            return "Closed(" + this.closeCause + ")";
        }
    }

    public static final class Companion {
        public Companion(ConstructorMarker marker) {
            this();
        }

        public final Object closed(Throwable cause) {
            return ReceiveResult.constructorImpl(new Closed(cause));
        }

        public final Object failure() {
            return ReceiveResult.constructorImpl(ReceiveResult.failed());
        }

        public final Object success(Object value) {
            return ReceiveResult.constructorImpl(value);
        }

        public Companion() {
        }
    }

    public static class State {
        @Override
        public String toString() {
            return "Failed";
        }
    }
}
