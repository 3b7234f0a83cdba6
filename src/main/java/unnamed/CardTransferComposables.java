/*
 * Builds eight prebuilt UI callbacks for a card-transfer form and keeps them in static fields.
 * Each body method follows one pattern: it asks `$composer.C` whether to run. If it runs, it emits
 * at most one qja.i text call between iu1 calls that are each guarded by iu1.j(). Otherwise it
 * calls `$composer.A()`. The static initializer wraps every body in ko1.c under a numeric key, and
 * the instance getters on INSTANCE return those wrapped values. Five bodies take (composer, flags)
 * as g14, and three also take an xv8 scope as i14.
 */
package unnamed;

public final class CardTransferComposables {
    public static final CardTransferComposables INSTANCE = new CardTransferComposables();

    /**
     * i14 fields hold three-argument callbacks (scope, composer, flags) and g14 fields hold
     * two-argument ones; all eight are assigned in the static initializer below.
     */
    public static i14 topBarComposable;
    public static g14 cvv2Composable;
    public static g14 monthComposable;
    public static g14 yearComposable;
    public static g14 dynamicPasswordComposable;
    public static i14 confirmButtonComposable;
    public static i14 cancelButtonComposable;
    public static g14 passwordHintComposable;

    public static final y1b yearFieldContent$lambda$1(wt1 $composer, int $force) {
        // The first argument is false only when the low two bits of $force are exactly binary 10:
        // $force 2 or 6 gives false, while 0, 1 or 3 give true. When C returns false, the A() call
        // runs in place of the body.
        if ($composer.C(($force & 3) != 2, $force & 1)) {
            // The iu1.n call before the body and the iu1.m call after it each sit behind their own
            // iu1.j() check, and iu1.n receives the same numeric key that ko1.c is given for this
            // body.
            if (iu1.j()) {
                iu1.n(1218395736, $force, -1, "ir.dradevo.kilid.presentation.ui.fragment.cardtocard.cardtransfer.ComposableSingletons$CardTransferFragmentKt.lambda$1218395736.<anonymous> (CardTransferFragment.kt:313)");
            }
            // In the wka arguments, 16777183 is 0xFFFFFF minus 32, so only bit 5 is cleared; that
            // matches the sixth argument, the single one given a computed value here, while all
            // others are zeros and nulls.
            qja.i("سال", null, 0L, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, new wka(0L, 0L, null, null, null, k66.a.e($composer, k66.b).w().j(), null, 0L, null, null, null, 0L, null, null, null, 0, 0, 0L, null, null, null, 0, 0, null, 16777183, null), $composer, 6, 0, 131070);
            if (iu1.j()) {
                iu1.m();
            }
        } else {
            $composer.A();
        }
        return y1b.a;
    }

    static {
        // Each ko1.c key equals the key the wrapped body passes to iu1.n, and the boolean is false
        // for all eight; the boxed Integer flags are unboxed into each body's int $force
        // parameter.
        topBarComposable = ko1.c(-1927213442, false, (i14) (scope, composer, changed) -> topBarContent$lambda$6((xv8) scope, (wt1) composer, (Integer) changed));
        cvv2Composable = ko1.c(-1533351277, false, (g14) (composer, changed) -> cvv2FieldContent$lambda$0((wt1) composer, (Integer) changed));
        monthComposable = ko1.c(1502008111, false, (g14) (composer, changed) -> monthFieldContent$lambda$2((wt1) composer, (Integer) changed));
        yearComposable = ko1.c(1218395736, false, (g14) (composer, changed) -> yearFieldContent$lambda$1((wt1) composer, (Integer) changed));
        dynamicPasswordComposable = ko1.c(-1490149677, false, (g14) (composer, changed) -> dynamicPasswordContent$lambda$7((wt1) composer, (Integer) changed));
        confirmButtonComposable = ko1.c(806581106, false, (i14) (scope, composer, changed) -> confirmButtonContent$lambda$4((xv8) scope, (wt1) composer, (Integer) changed));
        cancelButtonComposable = ko1.c(-266201936, false, (i14) (scope, composer, changed) -> cancelButtonContent$lambda$5((xv8) scope, (wt1) composer, (Integer) changed));
        passwordHintComposable = ko1.c(447144978, false, (g14) (composer, changed) -> passwordHintContent$lambda$3((wt1) composer, (Integer) changed));
    }

    /**
     * Instance getters return the shared static values, so every caller through INSTANCE receives
     * the same wrapped objects.
     */
    public final i14 getTopBarComposable() {
        return topBarComposable;
    }

    public final g14 getCvv2Composable() {
        return cvv2Composable;
    }

    public final g14 getMonthComposable() {
        return monthComposable;
    }

    public final g14 getYearComposable() {
        return yearComposable;
    }

    public final g14 getDynamicPasswordComposable() {
        return dynamicPasswordComposable;
    }

    public final i14 getConfirmButtonComposable() {
        return confirmButtonComposable;
    }

    public final i14 getCancelButtonComposable() {
        return cancelButtonComposable;
    }

    /**
     * Same gate, guarded calls and single-value style as the year label; only the label text and
     * key differ.
     */
    public static final y1b monthFieldContent$lambda$2(wt1 $composer, int $force) {
        if ($composer.C(($force & 3) != 2, $force & 1)) {
            if (iu1.j()) {
                iu1.n(1502008111, $force, -1, "ir.dradevo.kilid.presentation.ui.fragment.cardtocard.cardtransfer.ComposableSingletons$CardTransferFragmentKt.lambda$1502008111.<anonymous> (CardTransferFragment.kt:261)");
            }
            qja.i("ماه", null, 0L, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, new wka(0L, 0L, null, null, null, k66.a.e($composer, k66.b).w().j(), null, 0L, null, null, null, 0L, null, null, null, 0, 0, 0L, null, null, null, 0, 0, null, 16777183, null), $composer, 6, 0, 131070);
            if (iu1.j()) {
                iu1.m();
            }
        } else {
            $composer.A();
        }
        return y1b.a;
    }

    /**
     * Emits the same label text and style as dynamicPasswordContent$lambda$7, under a different
     * key.
     */
    public static final y1b passwordHintContent$lambda$3(wt1 $composer, int $force) {
        if ($composer.C(($force & 3) != 2, $force & 1)) {
            if (iu1.j()) {
                iu1.n(447144978, $force, -1, "ir.dradevo.kilid.presentation.ui.fragment.cardtocard.cardtransfer.ComposableSingletons$CardTransferFragmentKt.lambda$447144978.<anonymous> (CardTransferFragment.kt:601)");
            }
            qja.i("رمز (دوم/پویا)", null, 0L, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, new wka(0L, 0L, null, null, null, k66.a.e($composer, k66.b).w().j(), null, 0L, null, null, null, 0L, null, null, null, 0, 0, 0L, null, null, null, 0, 0, null, 16777183, null), $composer, 6, 0, 131070);
            if (iu1.j()) {
                iu1.m();
            }
        } else {
            $composer.A();
        }
        return y1b.a;
    }

    public static final y1b dynamicPasswordContent$lambda$7(wt1 $composer, int $force) {
        if ($composer.C(($force & 3) != 2, $force & 1)) {
            if (iu1.j()) {
                iu1.n(-1490149677, $force, -1, "ir.dradevo.kilid.presentation.ui.fragment.cardtocard.cardtransfer.ComposableSingletons$CardTransferFragmentKt.lambda$-1490149677.<anonymous> (CardTransferFragment.kt:363)");
            }
            qja.i("رمز (دوم/پویا)", null, 0L, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, new wka(0L, 0L, null, null, null, k66.a.e($composer, k66.b).w().j(), null, 0L, null, null, null, 0L, null, null, null, 0, 0, 0L, null, null, null, 0, 0, null, 16777183, null), $composer, 6, 0, 131070);
            if (iu1.j()) {
                iu1.m();
            }
        } else {
            $composer.A();
        }
        return y1b.a;
    }

    /**
     * Three-argument bodies test $force & 17 against 16 instead of & 3 against 2: the first
     * argument is false only when bit 4 is set and bit 0 clear, so 16 or 18 give false and 17
     * gives true.
     */
    public static final y1b confirmButtonContent$lambda$4(xv8 rowScope, wt1 $composer, int $force) {
        if ($composer.C(($force & 17) != 16, $force & 1)) {
            if (iu1.j()) {
                iu1.n(806581106, $force, -1, "ir.dradevo.kilid.presentation.ui.fragment.cardtocard.cardtransfer.ComposableSingletons$CardTransferFragmentKt.lambda$806581106.<anonymous> (CardTransferFragment.kt:473)");
            }
            // Unlike the field labels, this call passes a modifier from c77.n(mg6.a_4, sw2.k(8))
            // as its second argument, and its trailing mask 131068 differs from 131070 by exactly
            // bit value 2. The wka mask 16744414 is 0xFFFFFF minus 1, 32 and 32768, clearing bits
            // 0, 5 and 15, the positions where bi1.b.h(), the k66 value and eaa.b.a() are passed.
            qja.i("تایید", c77.n(mg6.a_4, sw2.k(8)), 0L, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, new wka(bi1.b.h(), 0L, null, null, null, k66.a.e($composer, k66.b).w().j(), null, 0L, null, null, null, 0L, null, null, null, eaa.b.a(), 0, 0L, null, null, null, 0, 0, null, 16744414, null), $composer, 54, 0, 131068);
            if (iu1.j()) {
                iu1.m();
            }
        } else {
            $composer.A();
        }
        return y1b.a;
    }

    public static final y1b cancelButtonContent$lambda$5(xv8 rowScope, wt1 $composer, int $force) {
        if ($composer.C(($force & 17) != 16, $force & 1)) {
            if (iu1.j()) {
                iu1.n(-266201936, $force, -1, "ir.dradevo.kilid.presentation.ui.fragment.cardtocard.cardtransfer.ComposableSingletons$CardTransferFragmentKt.lambda$-266201936.<anonymous> (CardTransferFragment.kt:493)");
            }
            // Differs from the confirm label only in text, key and the first wka argument, which
            // is read through ri1.a from f98.primary_color with this composer.
            qja.i("انصراف", c77.n(mg6.a_4, sw2.k(8)), 0L, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, new wka(ri1.a(f98.primary_color, $composer, 0), 0L, null, null, null, k66.a.e($composer, k66.b).w().j(), null, 0L, null, null, null, 0L, null, null, null, eaa.b.a(), 0, 0L, null, null, null, 0, 0, null, 16744414, null), $composer, 54, 0, 131068);
            if (iu1.j()) {
                iu1.m();
            }
        } else {
            $composer.A();
        }
        return y1b.a;
    }

    /**
     * Emits the plain cvv2 label with the same single-value style as the other field labels.
     */
    public static final y1b cvv2FieldContent$lambda$0(wt1 $composer, int $force) {
        if ($composer.C(($force & 3) != 2, $force & 1)) {
            if (iu1.j()) {
                iu1.n(-1533351277, $force, -1, "ir.dradevo.kilid.presentation.ui.fragment.cardtocard.cardtransfer.ComposableSingletons$CardTransferFragmentKt.lambda$-1533351277.<anonymous> (CardTransferFragment.kt:220)");
            }
            qja.i("cvv2", null, 0L, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, new wka(0L, 0L, null, null, null, k66.a.e($composer, k66.b).w().j(), null, 0L, null, null, null, 0L, null, null, null, 0, 0, 0L, null, null, null, 0, 0, null, 16777183, null), $composer, 6, 0, 131070);
            if (iu1.j()) {
                iu1.m();
            }
        } else {
            $composer.A();
        }
        return y1b.a;
    }

    /**
     * Runs the same gate and guarded iu1 calls as the others but makes no content call between
     * them.
     */
    public static final y1b topBarContent$lambda$6(xv8 rowScope, wt1 $composer, int $force) {
        if ($composer.C(($force & 17) != 16, $force & 1)) {
            if (iu1.j()) {
                iu1.n(-1927213442, $force, -1, "ir.dradevo.kilid.presentation.ui.fragment.cardtocard.cardtransfer.ComposableSingletons$CardTransferFragmentKt.lambda$-1927213442.<anonymous> (CardTransferFragment.kt:140)");
            }
            if (iu1.j()) {
                iu1.m();
            }
        } else {
            $composer.A();
        }
        return y1b.a;
    }
}
