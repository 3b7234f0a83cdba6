/*
 * Renders an amount text field and an optional line of text after it. AmountFieldContent resolves
 * its default arguments and wraps AmountTextField in rv1.d, which supplies dg5.Rtl and an lka
 * built from primary_color and accent_color. AmountTextField builds every argument for u47.e and
 * passes it ErrorText, AmountWarning and onAmountChange. onAmountChange checks typed text against
 * a digit pattern, writes the accepted digits into the shared amount state and clears the shared
 * error flag. OutlinedTextFieldBackground draws a colored container around content that returns a
 * String; when that string has two or more characters and the optional extra text is null or
 * empty, it adds a line that spells out the amount divided by ten. Both composables register a
 * restart lambda that calls them again with the arguments they resolved.
 */
package unnamed;

import java.util.Objects;

/**
 * Holds static functions only; the class is abstract and has no instance members.
 */
public abstract class AmountFieldKt {

    /**
     * i holds a three-bit flag field for each parameter, starting with str at mask 0x6 and
     * shifting left by three for each later parameter, up to function1 at 0x180000; bit 0 is read
     * on its own further down. i2 holds one default bit for each parameter by position: 8 for z,
     * 0x10 for mutableState3, 0x20 for focusRequester and 0x40 for function1. i3 starts as i, and
     * each field the caller left at 0 is filled in below.
     */
    public static final void AmountFieldContent(String str, ym6 mutableState, ym6 mutableState2, boolean z, ym6 mutableState3, oq3 focusRequester, s04 function1, wt1 composer, int i, int i2) {
        int i3 = i;
        nt4.f(str, "label");
        nt4.f(mutableState, "amount");
        nt4.f(mutableState2, "amountError");
        wt1 startRestartGroup = composer.q(-387615496);
        if ((i & 6) == 0) {
            // A field is filled only when the caller left it 0, and then it gets 4 if T(str) is
            // true and 2 otherwise. Example: i = 0 with T true gives i3 = 4, while i = 2 keeps i3
            // = 2 and T is never called.
            i3 = (startRestartGroup.T(str) ? 4 : 2) | i;
        }
        if ((i & 0x30) == 0) {
            i3 |= startRestartGroup.T(mutableState) ? 32 : 16;
        }
        if ((i & 0x180) == 0) {
            i3 |= startRestartGroup.T(mutableState2) ? 256 : 128;
        }
        int i7 = i2 & 8;
        // When z is defaulted, both bits of its field (0xc00) are set and c(z) is never consulted,
        // because z is replaced by true further down.
        if (i7 != 0) {
            i3 |= 0xc00;
        } else if ((i & 0xc00) == 0) {
            i3 |= startRestartGroup.c(z) ? 2048 : 1024;
        }
        int i8 = i2 & 0x10;
        ym6 mutableState4;
        // mutableState3 uses the same scheme: a defaulted value gives 0x6000, and otherwise T
        // picks 16384 or 8192. Every branch assigns mutableState4, so it is definitely set before
        // the lambdas capture it.
        if (i8 != 0) {
            i3 |= 0x6000;
            mutableState4 = mutableState3;
        } else if ((i & 0x6000) == 0) {
            mutableState4 = mutableState3;
            i3 |= startRestartGroup.T(mutableState3) ? 16384 : 8192;
        } else {
            mutableState4 = mutableState3;
        }
        oq3 focusRequester2;
        if ((0x30000 & i) == 0) {
            int i10;
            // A defaulted focusRequester gets the lower value 65536 without a T check, because it
            // is replaced by a new oq3 later. Unlike the other defaults, it is not marked with
            // both bits of its field.
            if ((i2 & 0x20) == 0) {
                focusRequester2 = focusRequester;
                if (startRestartGroup.T(focusRequester)) {
                    i10 = 131072;
                } else {
                    i10 = 65536;
                }
            } else {
                focusRequester2 = focusRequester;
                i10 = 65536;
            }
            i3 |= i10;
        } else {
            focusRequester2 = focusRequester;
        }
        int i11 = i2 & 0x40;
        s04 function12;
        if (i11 != 0) {
            i3 |= 0x180000;
            function12 = function1;
        } else if ((0x180000 & i) == 0) {
            function12 = function1;
            // function1 is checked with l rather than T, as the function-typed content parameter
            // of OutlinedTextFieldBackground is.
            i3 |= startRestartGroup.l(function1) ? 1048576 : 524288;
        } else {
            function12 = function1;
        }
        // 599186 is 0x92492. The first argument of C is false only when bit 0 of i3 is clear and,
        // within mask 0x92493, every parameter field holds its lower value (2, 16, 128, 1024,
        // 8192, 65536, 524288). A single higher value, or bit 0, makes it true. When it is false,
        // only A() runs before the restart registration.
        if (startRestartGroup.C((0x92493 & i3) != 599186, i3 & 1)) {
            startRestartGroup.p();
            // When bit 0 of i is set and H() returns false, the defaults are not re-applied, so
            // the arguments are used exactly as passed.
            if ((i & 1) != 0 && !startRestartGroup.H()) {
                startRestartGroup.A();
                // In both branches, the 65536 set earlier for a defaulted focusRequester is
                // cleared, so the i3 handed to iu1.n carries no flag for it.
                if ((i2 & 0x20) != 0) {
                    i3 &= ~0x70000;
                }
            } else {
                if (i7 != 0) {
                    z = true;
                }
                if (i8 != 0) {
                    mutableState4 = null;
                }
                if ((i2 & 0x20) != 0) {
                    // A fresh oq3 is created only on this path. A pass that takes the other branch
                    // keeps the oq3 it was given.
                    focusRequester2 = new oq3();
                    i3 &= ~0x70000;
                }
                if (i11 != 0) {
                    function12 = null;
                }
            }
            startRestartGroup.S();
            if (iu1.j()) {
                iu1.n(-387615496, i3, -1, "ir.dradevo.kilid.common.view.composable.AmountField (AmountField.kt:48)");
            }
            // These final copies are needed because Java lambdas may capture only effectively
            // final locals, and z, mutableState4, focusRequester2 and function12 are reassigned
            // above.
            final boolean z4 = z;
            final ym6 mutableState6 = mutableState4;
            final oq3 focusRequester5 = focusRequester2;
            final s04 function13 = function12;
            // The array provides wv1.m() with dg5.Rtl and nka.c() with an lka of primary_color and
            // accent_color, and rv1.d then runs the ko1.e lambda. The lambda passes the regex as
            // AmountTextField's str and the label as its str2, so that callee's order is pattern
            // first, then label.
            rv1.d(new m68[]{wv1.m().d(dg5.Rtl),
                    nka.c().d(new lka(ri1.a(g98.primary_color, startRestartGroup, 0), ri1.a(g98.accent_color, startRestartGroup, 0), null))},
                    ko1.e(1681840184, true,
                    (g14) (composer1, changed) -> AmountTextField(z4, mutableState, mutableState2, mutableState6, focusRequester5, function13,
                    "^[1-9\u06f1-\u06f9][0-9\u06f0-\u06f9]*$", str, (wt1) composer1, (Integer) changed), startRestartGroup, 54), startRestartGroup,
                    m68.i | 0x30);
            if (iu1.j()) {
                iu1.m();
            }
        } else {
            startRestartGroup.A();
        }
        // y() is read only after all content is emitted. If it returns non-null, the lambda given
        // to a() calls restartAmountFieldContent with the resolved values and the original i and
        // i2.
        i89 endRestartGroup = startRestartGroup.y();
        if (endRestartGroup != null) {
            final boolean z5 = z;
            final ym6 mutableState7 = mutableState4;
            final oq3 focusRequester6 = focusRequester2;
            final s04 function14 = function12;
            endRestartGroup.a((composer1, changed) -> restartAmountFieldContent(str, mutableState, mutableState2, z5, mutableState7, focusRequester6, function14, i, i2, (wt1) composer1, (Integer) changed));
        }
    }

    /**
     * Passes zg8.a(i | 1) as the flags and ignores i3. The captured arguments already hold any
     * defaults that were applied, so the bit-0 branch can keep them as they are.
     */
    public static final y1b restartAmountFieldContent(String str, ym6 mutableState, ym6 mutableState2, boolean z, ym6 mutableState3, oq3 focusRequester, s04 function1, int i, int i2, wt1 composer, int i3) {
        AmountFieldContent(str, mutableState, mutableState2, z, mutableState3, focusRequester, function1, composer, zg8.a(i | 1), i2);
        return y1b.a;
    }

    public static final y1b AmountTextField(boolean z, ym6 mutableState, ym6 mutableState2, ym6 mutableState3, oq3 focusRequester, s04 function1, String str, String str2, wt1 composer, int i) {
        // The body is skipped only when bits 0 and 1 of i read exactly 2; in that case only A()
        // runs. AmountWarning and ErrorText use the same test.
        if (composer.C((i & 3) != 2, i & 1)) {
            if (iu1.j()) {
                iu1.n(1681840184, i, -1, "ir.dradevo.kilid.common.view.composable.AmountField.<anonymous> (AmountField.kt:62)");
            }
            // z is passed to u47.e unchanged in one position and negated as z2 in the next.
            boolean z2 = !z;
            String str3 = (String) mutableState.getValue_2();
            boolean booleanValue = (Boolean) mutableState2.getValue_2();
            i72 shape;
            // Amount non-empty, at least two characters long, with mutableState3 null or empty,
            // selects an it8.e shape with 5 in its first two corner positions and 0 in the last
            // two. Otherwise the shape comes from the k66 theme's g(). Example: "5" keeps the
            // theme shape, while "50" with mutableState3 null gets the 5, 5, 0, 0 shape.
            // OutlinedTextFieldBackground applies the same test, and its strip rounds the other
            // two corner positions.
            if (!nt4.a(mutableState.getValue_2(), "") && ((String) mutableState.getValue_2()).length() >= 2
                    && (mutableState3 == null || nt4.a(mutableState3.getValue_2(), ""))) {
                composer.U(1340724952);
                composer.J();
                float f = 5;
                shape = it8.e(sw2.k(f), sw2.k(f), 0.0F, 0.0F, 12, null);
            } else {
                composer.U(1340728798);
                shape = k66.a.d(composer, k66.b).g();
                composer.J();
            }
            mg6 modifier = qq3.a(mg6.a_4, focusRequester);
            g14 errorIcon = null;
            mg6 modifier2 = c77.n(oq9.e(modifier, 0.0F, 1, null), sw2.k(0));
            int direction = jda.b.d();
            int align = eaa.b.a();
            xr3 fontFamily = k66.a.e(composer, k66.b).w().j();
            // Only fontFamily (from the theme's w() style), align and direction get explicit
            // values in this wka.
            wka textStyle = new wka(0L, 0L, null, null, null, fontFamily, null, 0L, null, null, null, 0L, null, null, null, align, direction,
                    0L, null, null, null, 0, 0, null, 16678879, null);
            i95 keyboardOptions = new i95(0, null, j95.b.d(), 0, null, null, null, 123, null);
            Object rememberedValue = composer.f();
            wt1.a companion = wt1.a_4;
            // The transform lambda is built only when f() returns the wt1.a_4.a() sentinel and is
            // then stored with K; later passes reuse the object that f() returns.
            if (rememberedValue == companion.a()) {
                rememberedValue = (mib) annotatedString -> transformAmount(annotatedString);
                composer.K(rememberedValue);
            }
            mib visualTransformation = (mib) rememberedValue;
            qda fieldColors = rk1.d(null, composer, 0, 1);
            eo1 warningContent;
            // warningContent and errorIcon are non-null only while amountError is true.
            // AmountWarning then picks its text from mutableState3.
            if ((Boolean) mutableState2.getValue_2()) {
                composer.U(-1385267557);
                warningContent = ko1.e(205344338, true,
                        (g14) (composer1, changed) -> AmountWarning(mutableState3, (wt1) composer1, (Integer) changed), composer, 54);
                composer.J();
            } else {
                composer.U(-1383493210);
                composer.J();
                warningContent = null;
            }
            if ((Boolean) mutableState2.getValue_2()) {
                errorIcon = no1.a.c();
            }
            // The T results are combined with | rather than ||, so all three checks run on every
            // pass. Any true result, or the sentinel, rebuilds the handler so that it captures the
            // current amount, amountError, function1 and pattern.
            boolean changed = composer.T(mutableState) | composer.T(mutableState2) | composer.T(function1);
            Object rememberedValue2 = composer.f();
            if (changed || rememberedValue2 == companion.a()) {
                rememberedValue2 = (s04) it -> onAmountChange(str, mutableState, mutableState2, function1, (String) it);
                composer.K(rememberedValue2);
            }
            // str3 and booleanValue were read once at the top of this pass. ErrorText gets the
            // label str2 and reads amountError itself inside its own lambda.
            u47.e(str3, (s04) rememberedValue2, modifier2, z, z2, textStyle,
                    ko1.e(-621031458, true,
                    (g14) (composer1, changed1) -> ErrorText(mutableState2, str2, (wt1) composer1, (Integer) changed1), composer, 54), null, errorIcon,
                    no1.a.d(), null, null, warningContent, booleanValue, visualTransformation, keyboardOptions, null, true, 1, 0, null, shape, fieldColors, composer, 806879232,
                    113467392, 0, 1641600);
            if (iu1.j()) {
                iu1.m();
            }
        } else {
            composer.A();
        }
        return y1b.a;
    }

    /**
     * Called through the remembered lambda in AmountTextField; the result is s08.c applied to
     * annotatedString.h().
     */
    public static final tra transformAmount(uv annotatedString) {
        nt4.f(annotatedString, "annotatedString");
        return s08.c(annotatedString.h(), null, 2, null);
    }

    /**
     * There are three outcomes. A null mutableState shows the enter_amount_warning resource in
     * red_57. A non-null state holding "" draws nothing. A non-null state holding other text shows
     * that text in red_57.
     */
    public static final y1b AmountWarning(ym6 mutableState, wt1 composer, int i) {
        if (composer.C((i & 3) != 2, i & 1)) {
            if (iu1.j()) {
                iu1.n(205344338, i, -1, "ir.dradevo.kilid.common.view.composable.AmountField.<anonymous>.<anonymous> (AmountField.kt:115)");
            }
            y1b unit = null;
            if (mutableState == null) {
                composer.U(1379795315);
                composer.J();
            } else {
                composer.U(1379795316);
                if (!nt4.a(mutableState.getValue_2(), "")) {
                    composer.U(349054021);
                    mg6 modifier = oq9.e(mg6.a_4, 0.0F, 1, null);
                    qja.h((String) mutableState.getValue_2(), modifier, ri1.a(g98.red_57, composer, 0), 0L, null, null, null, 0L, null, null,
                            0L, 0, false, 0, 0, null, null, composer, 48, 0, 131064);
                } else {
                    composer.U(343963139);
                }
                composer.J();
                composer.J();
                // Setting unit records that the non-null branch ran, even if it drew nothing, and
                // that is what stops the resource fallback below from appearing for an empty
                // string.
                unit = y1b.a;
            }
            if (unit == null) {
                composer.U(1380110493);
                mg6 modifier = oq9.e(mg6.a_4, 0.0F, 1, null);
                qja.h(u3a.a(nc8.enter_amount_warning, composer, 0), modifier, ri1.a(g98.red_57, composer, 0), 0L, null, null, null, 0L,
                        null, null, 0L, 0, false, 0, 0, null, null, composer, 48, 0, 131064);
                composer.J();
            } else {
                composer.U(-232585511);
                composer.J();
            }
            if (iu1.j()) {
                iu1.m();
            }
        } else {
            composer.A();
        }
        return y1b.a;
    }

    /**
     * Input is accepted when it is empty, or when it is at most 15 characters long and the uk8
     * built from pattern accepts it through g. Because && binds tighter than ||, "" skips both
     * tests. Rejected input returns without touching amount, amountError or onAmountChanged, so
     * the field keeps its previous text.
     */
    public static final y1b onAmountChange(String pattern, ym6 amount, ym6 amountError, s04 onAmountChanged, String it) {
        try {
            nt4.f(it, "it");
            // The pattern from AmountFieldContent admits a first character of 1–9 or
            // U+06F1–U+06F9, followed by any characters from 0–9 or U+06F0–U+06F9. So "120" fits,
            // while "012", "1.5" and any 16-character input are refused.
            if (it.length() <= 15 && new uk8(pattern).g(it) || nt4.a(it, "")) {
                // keep only the digits of the input
                StringBuilder sb = new StringBuilder();
                // Character.isDigit also counts U+06F0–U+06F9, so those digits are stored as typed
                // rather than converted to ASCII. Example: U+06F1 U+06F2 U+06F0 is stored as those
                // same three characters.
                int length = it.length();
                for (int i = 0; i < length; i++) {
                    char charAt = it.charAt(i);
                    if (Character.isDigit(charAt)) {
                        sb.append(charAt);
                    }
                }
                amount.setValue(sb.toString());
                // Any new accepted value clears the error flag before onAmountChanged sees it.
                amountError.setValue(Boolean.FALSE);
                if (onAmountChanged != null) {
                    // The callback receives the value read back from amount after setValue, not
                    // the local filtered string.
                    onAmountChanged.invoke(amount.getValue_2());
                }
            }
            return y1b.a;
        } catch (Throwable thrown) {
            // sneakyThrow rethrows the same Throwable, unwrapped, so checked exceptions leave this
            // method even though it declares none.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * The label text is always shown; only its color depends on isError, which selects red_57 when
     * true and bi1.b.g() otherwise.
     */
    public static final y1b ErrorText(ym6 isError, String text, wt1 composer, int i) {
        if (composer.C((i & 3) != 2, i & 1)) {
            if (iu1.j()) {
                iu1.n(-621031458, i, -1, "ir.dradevo.kilid.common.view.composable.AmountField.<anonymous>.<anonymous> (AmountField.kt:94)");
            }
            wka textStyle = k66.a.e(composer, k66.b).w();
            long color;
            if ((Boolean) isError.getValue_2()) {
                composer.U(189229888);
                color = ri1.a(g98.red_57, composer, 0);
                composer.J();
            } else {
                composer.U(189231337);
                composer.J();
                color = bi1.b.g();
            }
            qja.h(text, null, color, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, textStyle, composer, 0, 0, 65530);
            if (iu1.j()) {
                iu1.m();
            }
        } else {
            composer.A();
        }
        return y1b.a;
    }

    /**
     * The flags follow the scheme of AmountFieldContent. j sits at mask 0x6 and is checked with
     * j(). mutableState sits at 0x30 with default bit 2 in i2, and becomes null when defaulted.
     * function2 sits at 0x180 and is checked with l. function2 is invoked as the innermost content
     * and must return the String that decides the extra line.
     */
    public static final void OutlinedTextFieldBackground(long j, ym6 mutableState, g14 function2, wt1 composer, int i, int i2) {
        int i3 = i;
        nt4.f(function2, "content");
        wt1 startRestartGroup = composer.q(1545488161);
        if ((i & 6) == 0) {
            i3 = (startRestartGroup.j(j) ? 4 : 2) | i;
        }
        int i4 = i2 & 2;
        ym6 mutableState2;
        if (i4 != 0) {
            i3 |= 0x30;
            mutableState2 = mutableState;
        } else if ((i & 0x30) == 0) {
            mutableState2 = mutableState;
            i3 |= startRestartGroup.T(mutableState) ? 32 : 16;
        } else {
            mutableState2 = mutableState;
        }
        if ((i & 0x180) == 0) {
            i3 |= startRestartGroup.l(function2) ? 256 : 128;
        }
        // 146 is 0x92, so the first argument is false only when bit 0 is clear and all three
        // fields hold their lower values (2, 16, 128).
        if (startRestartGroup.C((i3 & 0x93) != 146, i3 & 1)) {
            // Unlike AmountFieldContent, this default is applied on every emitting pass with no
            // bit-0 check; the restart lambda captures the value after it is set.
            if (i4 != 0) {
                mutableState2 = null;
            }
            if (iu1.j()) {
                iu1.n(1545488161, i3, -1,
                        "ir.dradevo.kilid.common.view.composable.OutlinedTextFieldBackground (AmountField.kt:174)");
            }
            mg6.a companion = mg6.a_4;
            mg6 modifier = oq9.e(companion, 0.0F, 1, null);
            float f = 0;
            // j fills the outer level through h60.b. f = 0 is the value given to c77.n at every
            // level.
            mg6 modifier2 = h60.b(c77.n(modifier, sw2.k(f)), j, null, 2, null);
            qg.a alignment = qg.a_4;
            o76 measurePolicy = ch0.i(alignment.o(), false);
            // Each of the three nested levels is opened the same way. A hash is taken from ls1.b,
            // G() is read and the modifier goes through ut1.f. Then m(factory) runs if n() is true
            // and I() runs otherwise, and the updater stores the measure policy, locals, hash and
            // modifier. Each opening is matched by one of the three R() calls near the end, so
            // adding or removing a level needs a matching R().
            int hashCode = Long.hashCode(ls1.b(startRestartGroup, 0));
            sv1 localMap = startRestartGroup.G();
            mg6 materialized = ut1.f(startRestartGroup, modifier2);
            ft1.a node = ft1.c_3;
            q04 factory = node.b();
            if (!Objects.nonNull(startRestartGroup.v())) {
                ls1.d();
            }
            startRestartGroup.s();
            if (startRestartGroup.n()) {
                startRestartGroup.m(factory);
            } else {
                startRestartGroup.I();
            }
            wt1 updater = v3b.b(startRestartGroup);
            v3b.f(updater, measurePolicy, node.f());
            v3b.f(updater, localMap, node.h());
            g14 setHash = node.c();
            // The hash is written only when n() is true or the value from f() differs from
            // hashCode; otherwise the V call is skipped.
            if (updater.n() || !nt4.a(updater.f(), hashCode)) {
                updater.K(hashCode);
                updater.V(hashCode, setHash);
            }
            v3b.f(updater, materialized, node.g());
            ih0 boxScope = ih0.a;
            mg6 modifier3 = c77.n(oq9.e(companion, 0.0F, 1, null), sw2.k(f));
            o76 measurePolicy2 = ch0.i(alignment.o(), false);
            int hashCode2 = Long.hashCode(ls1.b(startRestartGroup, 0));
            sv1 localMap2 = startRestartGroup.G();
            mg6 materialized2 = ut1.f(startRestartGroup, modifier3);
            q04 factory2 = node.b();
            if (!Objects.nonNull(startRestartGroup.v())) {
                ls1.d();
            }
            startRestartGroup.s();
            if (startRestartGroup.n()) {
                startRestartGroup.m(factory2);
            } else {
                startRestartGroup.I();
            }
            wt1 updater2 = v3b.b(startRestartGroup);
            v3b.f(updater2, measurePolicy2, node.f());
            v3b.f(updater2, localMap2, node.h());
            g14 setHash2 = node.c();
            if (updater2.n() || !nt4.a(updater2.f(), hashCode2)) {
                updater2.K(hashCode2);
                updater2.V(hashCode2, setHash2);
            }
            v3b.f(updater2, materialized2, node.g());
            mg6 modifier4 = c77.n(oq9.e(companion, 0.0F, 1, null), sw2.k(f));
            // The innermost level uses tk1.a with i00.a.i() and alignment.k(), unlike the two
            // ch0.i levels that use alignment.o().
            o76 measurePolicy3 = tk1.a(i00.a.i(), alignment.k(), startRestartGroup, 0);
            int hashCode3 = Long.hashCode(ls1.b(startRestartGroup, 0));
            sv1 localMap3 = startRestartGroup.G();
            mg6 materialized3 = ut1.f(startRestartGroup, modifier4);
            q04 factory3 = node.b();
            if (!Objects.nonNull(startRestartGroup.v())) {
                ls1.d();
            }
            startRestartGroup.s();
            if (startRestartGroup.n()) {
                startRestartGroup.m(factory3);
            } else {
                startRestartGroup.I();
            }
            wt1 updater3 = v3b.b(startRestartGroup);
            v3b.f(updater3, measurePolicy3, node.f());
            v3b.f(updater3, localMap3, node.h());
            g14 setHash3 = node.c();
            if (updater3.n() || !nt4.a(updater3.f(), hashCode3)) {
                updater3.K(hashCode3);
                updater3.V(hashCode3, setHash3);
            }
            v3b.f(updater3, materialized3, node.g());
            xk1 rowScope = xk1.a;
            // i3 >> 6 & 0xe moves function2's field (bits 7–9) down to bits 1–3 for the call.
            // Example: i3 = 0x100 gives 4.
            String str = (String) function2.invoke(startRestartGroup, i3 >> 6 & 0xe);
            // This is the same test AmountTextField uses for its shape, with mutableState2 in the
            // role of mutableState3.
            if (!nt4.a(str, "") && str.length() >= 2 && (mutableState2 == null || nt4.a(mutableState2.getValue_2(), ""))) {
                startRestartGroup.U(-1852614645);
                mg6 modifier5 = oq9.e(companion, 0.0F, 1, null);
                float f1 = 5;
                float radius = sw2.k(f1);
                // The strip has 5 in its last two corner positions, a grey_94 fill, and warm_grey
                // text at size 12 in the theme's w() style.
                mg6 modifier6 = h60.b(qf1.a(modifier5, it8.e(0.0F, 0.0F, sw2.k(f1), radius, 3, null)), ri1.a(g98.grey_94, startRestartGroup, 0), null,
                        2, null);
                int align = eaa.b.a();
                long fontSize = hla.f(12);
                long color = ri1.a(g98.warm_grey, startRestartGroup, 0);
                wka textStyle = k66.a.e(startRestartGroup, k66.b).w();
                int placeholderRes = nc8.toman_placeholder;
                // Long division by 10 runs before fh7.a. Example: "25000" gives 2500, "25" gives 2
                // and "19" gives 1. Strings of at most 15 digits, as onAmountChange allows, always
                // fit in a long; a string that Long.parseLong rejects throws NumberFormatException
                // here.
                String words = fh7.a(String.valueOf(Long.parseLong(str) / 10));
                nt4.e(words, "numberToLetter(...)");
                qja.h(u3a.b(placeholderRes, new Object[]{words}, startRestartGroup, 0), modifier6, color, fontSize, null, null, null, 0L, null,
                        eaa.h(align), 0L, 0, false, 0, 0, null, textStyle, startRestartGroup, 3072, 0, 65008);
            } else {
                startRestartGroup.U(-1860646621);
            }
            // J closes whichever U branch ran, and the three R() calls then close the three nested
            // levels opened above.
            startRestartGroup.J();
            startRestartGroup.R();
            startRestartGroup.R();
            startRestartGroup.R();
            if (iu1.j()) {
                iu1.m();
            }
        } else {
            startRestartGroup.A();
        }
        i89 endRestartGroup = startRestartGroup.y();
        if (endRestartGroup != null) {
            final ym6 mutableState3 = mutableState2;
            // mutableState3 is captured after the default was applied, so a restart passes null
            // rather than the caller's original argument when it was defaulted.
            endRestartGroup.a((composer1, changed) -> restartOutlinedTextFieldBackground(j, mutableState3, function2, i, i2, (wt1) composer1, (Integer) changed));
        }
    }

    /**
     * Passes zg8.a(i | 1) as the flags, i2 unchanged, and the composer from the lambda; i3 is
     * ignored.
     */
    public static final y1b restartOutlinedTextFieldBackground(long j, ym6 mutableState, g14 function2, int i, int i2, wt1 composer, int i3) {
        OutlinedTextFieldBackground(j, mutableState, function2, composer, zg8.a(i | 1), i2);
        return y1b.a;
    }

    /**
     * When called from onAmountChange, T is inferred as RuntimeException, so Java requires no
     * throws clause there. At run time the cast is erased and the original Throwable is thrown as
     * it is, so no value is ever returned.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
