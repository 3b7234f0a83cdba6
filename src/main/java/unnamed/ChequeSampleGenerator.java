/*
 * Builds sample cheque items that mix random numeric fields with statuses chosen from each item's
 * position. createItems walks an int range and, for each value, takes a status from statusFor. It
 * fills the number fields with randomNumber and the amount with randomAmount, and gets a bank name
 * resource by passing a random three-digit code through bankNameResId. The class keeps no state,
 * so the methods can be called in any order.
 */
package unnamed;

import ir.dradevo.kilid.cheque.chakad.action.model.ChakadCashType;
import ir.dradevo.kilid.cheque.chakad.cartable.model.Blocked;
import ir.dradevo.kilid.cheque.chakad.cartable.model.Bounced;
import ir.dradevo.kilid.cheque.chakad.cartable.model.CartableChequeStatus;
import ir.dradevo.kilid.cheque.chakad.cartable.model.EnCashed;
import ir.dradevo.kilid.cheque.chakad.cartable.model.Guaranteed;
import ir.dradevo.kilid.cheque.chakad.cartable.model.Issued;
import ir.dradevo.kilid.cheque.chakad.cartable.model.OnGoing;
import ir.dradevo.kilid.cheque.chakad.cartable.model.PartiallyBounced;
import ir.dradevo.kilid.cheque.chakad.cartable.model.PendingForGuarantor;
import ir.dradevo.kilid.cheque.chakad.cartable.model.Registered;
import ir.dradevo.kilid.cheque.chakad.cartable.model.Returned;
import ir.dradevo.kilid.cheque.chakad.cartable.model.Transferred;
import ir.dradevo.kilid.cheque.chakad.cartable.model.UndoCash;
import ir.dradevo.kilid.cheque.chakad.cartable.model.Voided;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.collections.IntIterator;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.IntRange;
import kotlin.ranges.RangesKt;
import kotlin.random.Random;

public final class ChequeSampleGenerator {

    /**
     * The status is chosen by predicate % 13, so statuses repeat every 13 positions: 14 gives 1
     * and returns the Registered entry, and 26 gives 0 and falls to the plain default status. A
     * negative predicate has a negative remainder in Java, so it also lands on the default.
     */
    public final CartableChequeStatus statusFor(int predicate) {
        // This Registered object, with an UndoCash entry placed first in its history, is built on
        // every call but returned only for remainder 1.
        Registered undoCash = new Registered(0, 0, 0, 0, false, null, 63, null);
        undoCash.getHistory().add(0, new UndoCash(0, 0, null, 7, null));
        switch (predicate % 13) {
            case 1:
                return undoCash;
            case 2:
                return new EnCashed(0, 0, 0, 0, false, 31, null);
            case 3:
                return new Voided(0, 0, 0, 0, false, 31, null);
            case 4:
                return new Bounced(0, 0, 0, 0, false, null, 63, null);
            case 5:
                return new PartiallyBounced(0, 0, 0, 0, false, null, 63, null);
            case 6:
                return new PendingForGuarantor(0, 0, 0, 0, false, 31, null);
            case 7:
                return new Issued(0, 0, 0, 0, false, 31, null);
            case 8:
                return new OnGoing(0, 0, 0, 0, false, 31, null);
            case 9:
                return new Guaranteed(0, 0, 0, 0, false, 31, null);
            case 10:
                return new Transferred(0, 0, 0, 0, false, 31, null);
            case 11:
                return new Returned(0, 0, 0, 0, false, 31, null);
            case 12:
                return new Blocked(0, 0, 0, 0, false, 31, null);
            default:
                return new CartableChequeStatus();
        }
    }

    public final String randomAmount() {
        // IntRange is inclusive at both ends, so the amount string holds a value from 14010000
        // through 15000000.
        return String.valueOf(RangesKt.random(new IntRange(14010000, 15000000), Random.Default));
    }

    /**
     * The range bounds are inclusive, and Kotlin's random throws when the range is empty.
     */
    public final String randomNumber(IntRange range) {
        return String.valueOf(RangesKt.random(range, Random.Default));
    }

    /**
     * Non-null codes are padded to three characters before lookup, so "7" becomes "007". A null
     * code, or one the resolver doesn't find, falls back to BankCodes.ayande.
     */
    public final int bankNameResId(String predicate) {
        if (predicate != null) {
            String padded = StringUtils.padStart(predicate, 3, '0');
            BankInfo info = BankLogoResolver.INSTANCE.findBank(padded);
            return info != null ? info.getNameResId() : BankCodes.ayande;
        }
        return BankCodes.ayande;
    }

    /**
     * Creates one item per range value, in iteration order, each with freshly drawn random fields;
     * an empty range gives an empty list.
     */
    public final ArrayList createItems(IntRange range) {
        Intrinsics.checkNotNullParameter(range, "range");
        ArrayList list = new ArrayList();
        Iterator iterator = range.iterator();
        while (iterator.hasNext()) {
            // The IntRange iterator is a Kotlin IntIterator, so nextInt reads the value without
            // boxing it.
            int pos = ((IntIterator) iterator).nextInt();
            CartableChequeStatus status = statusFor(pos);
            ChequeSample item = new ChequeSample(status, randomNumber(new IntRange(0, 999999999)),
                    randomNumber(new IntRange(0, 999999999)), randomAmount(),
                    randomNumber(new IntRange(0, 999999999)), randomNumber(new IntRange(0, 999999999)),
                    bankNameResId(randomNumber(new IntRange(0, 999))), ChakadCashType.UndoCash);
            list.add(item);
        }
        return list;
    }
}
