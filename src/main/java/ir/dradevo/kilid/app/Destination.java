/*
 * Eleven marker subclasses of the abstract Destination carry no fields and no behaviour. Each one
 * exposes a single shared INSTANCE, created when that subclass is first loaded. Code tells them
 * apart by type checks or by comparing against those INSTANCE objects.
 */
package ir.dradevo.kilid.app;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class Destination {
    /**
     * Does nothing, because Destination has no state to set up.
     */
    public Destination() {

    }

    /**
     * Takes a Kotlin DefaultConstructorMarker that it ignores; every subclass calls this form with
     * null, which just runs the no-argument constructor.
     */
    public Destination(DefaultConstructorMarker constructorMarker) {
        this();
    }

    public static final class DestinationFirst extends Destination {
        /**
         * The public constructor still allows other instances to be made, and those are not == to
         * INSTANCE, so identity comparisons only hold when callers use INSTANCE. The same applies
         * to every subclass below.
         */
        public static final Destination.DestinationFirst INSTANCE = new Destination.DestinationFirst();

        public DestinationFirst() {
            super(null);
        }
    }

    public static final class DestinationSecond extends Destination {
        public static final Destination.DestinationSecond INSTANCE = new Destination.DestinationSecond();

        public DestinationSecond() {
            super(null);
        }
    }

    public static final class DestinationThird extends Destination {
        public static final Destination.DestinationThird INSTANCE = new Destination.DestinationThird();

        public DestinationThird() {
            super(null);
        }
    }

    public static final class DestinationFourth extends Destination {
        public static final Destination.DestinationFourth INSTANCE = new Destination.DestinationFourth();

        public DestinationFourth() {
            super(null);
        }
    }

    public static final class DestinationFifth extends Destination {
        public static final Destination.DestinationFifth INSTANCE = new Destination.DestinationFifth();

        public DestinationFifth() {
            super(null);
        }
    }

    public static final class DestinationSixth extends Destination {
        public static final Destination.DestinationSixth INSTANCE = new Destination.DestinationSixth();

        public DestinationSixth() {
            super(null);
        }
    }

    public static final class DestinationSeventh extends Destination {
        public static final Destination.DestinationSeventh INSTANCE = new Destination.DestinationSeventh();

        public DestinationSeventh() {
            super(null);
        }
    }

    public static final class DestinationEighth extends Destination {
        public static final Destination.DestinationEighth INSTANCE = new Destination.DestinationEighth();

        public DestinationEighth() {
            super(null);
        }
    }

    public static final class DestinationNinth extends Destination {
        public static final Destination.DestinationNinth INSTANCE = new Destination.DestinationNinth();

        public DestinationNinth() {
            super(null);
        }
    }

    public static final class DestinationTenth extends Destination {
        public static final Destination.DestinationTenth INSTANCE = new Destination.DestinationTenth();

        public DestinationTenth() {
            super(null);
        }
    }

    public static final class DestinationEleventh extends Destination {
        public static final Destination.DestinationEleventh INSTANCE = new Destination.DestinationEleventh();

        public DestinationEleventh() {
            super(null);
        }
    }
}
