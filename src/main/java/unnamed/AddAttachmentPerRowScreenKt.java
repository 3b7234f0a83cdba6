/*
 * Draws a card that shows a title, a description, a lazy row of attachment cards and, when asked,
 * an extra line formatted from three UserInfo values. AddAttachmentPerRow sets up the card and
 * hands a content lambda to ev0.b. That lambda builds a node whose children come from
 * TitleAndDescription, AttachmentRows and TitleAndDescriptionExtra. AttachmentRows passes the
 * shared SnapshotStateList of attachments to the lazy row through AttachmentKeyFunction and
 * AttachmentItemContent, which read it by index, so the same list object reaches each item. Every
 * composable here packs per-parameter flags into $dirty, runs its body only when $composer.C
 * allows, and then registers a lambda that calls the same function again with the same arguments.
 */
package unnamed;

import androidx.compose.runtime.snapshots.SnapshotStateList;

import ir.dradevo.kilid.common.data.userinfo.UserInfo;

import java.util.Objects;

public abstract class AddAttachmentPerRowScreenKt {

    /**
     * Parameters map to three-bit slots of $changed in declaration order, starting at bit 1:
     * showAttachmentDescription at 6, title at 48, and so on up to selectedIndexButtonWidth at
     * 12582912. $default bit 16 replaces modifier2 with mg6.a_4, and bit 128 replaces
     * selectedIndexButtonWidth with sw2.k(100).
     */
    public static final void AddAttachmentPerRow(final boolean showAttachmentDescription, final int title, final int description, final SnapshotStateList attachments,
                                                 mg6 modifier2, final g14 onCardClicked, final g14 onRemoveClicked, final float selectedIndexButtonWidth, wt1 $composer, int $changed, final int $default) {
        int $dirty;
        mg6 modifier3;
        float selectedIndexButtonWidth2;

        nt4.f(attachments, "attachments");
        nt4.f(onCardClicked, "onCardClicked");
        nt4.f(onRemoveClicked, "onRemoveClicked");
        wt1 $composer2 = $composer.q(70600953);
        $dirty = $changed;
        // A slot is filled from $composer2 only when the caller left it zero, and the check then
        // sets its upper flag (4 here) or its lower one (2). With $changed = 0, every
        // non-defaulted argument gets checked.
        if (($changed & 6) == 0) {
            $dirty |= $composer2.c(showAttachmentDescription) ? 4 : 2;
        }
        if (($changed & 48) == 0) {
            $dirty |= $composer2.i(title) ? 32 : 16;
        }
        if (($changed & 384) == 0) {
            $dirty |= $composer2.i(description) ? 256 : 128;
        }
        if (($changed & 3072) == 0) {
            $dirty |= $composer2.T(attachments) ? 2048 : 1024;
        }
        // A defaulted modifier gets both bits of its slot (24576) and is not checked, since
        // mg6.a_4 is substituted below.
        if (($default & 16) != 0) {
            $dirty |= 24576;
        } else if (($changed & 24576) == 0) {
            $dirty |= $composer2.T(modifier2) ? 16384 : 8192;
        }
        if (($changed & 196608) == 0) {
            $dirty |= $composer2.l(onCardClicked) ? 131072 : 65536;
        }
        if (($changed & 1572864) == 0) {
            $dirty |= $composer2.l(onRemoveClicked) ? 1048576 : 524288;
        }
        if (($default & 128) != 0) {
            $dirty |= 12582912;
        } else if (($changed & 12582912) == 0) {
            $dirty |= $composer2.g(selectedIndexButtonWidth) ? 8388608 : 4194304;
        }
        // 4793491 is bit 0 plus the lower flag of each of the eight slots (2, 16, 128, 1024, 8192,
        // 65536, 524288, 4194304), and 4793490 is the same value without bit 0. The first argument
        // to C is therefore false only when all eight slots show their lower flag and bit 0 is
        // clear. It becomes true as soon as one slot lacks its lower flag or bit 0 is set.
        if ($composer2.C(($dirty & 4793491) != 4793490, $dirty & 1)) {
            if (($default & 16) != 0) {
                modifier3 = mg6.a_4;
            } else {
                modifier3 = modifier2;
            }
            // Defaults are resolved only on this branch, and the resolved width is what both the
            // content lambda and the re-entry lambda capture.
            float selectedIndexButtonWidth3 = ($default & 128) != 0 ? sw2.k(100) : selectedIndexButtonWidth;
            if (iu1.j()) {
                iu1.n(70600953, $dirty, -1, "ir.dradevo.kilid.presentation.ui.fragment.paymentRequest.compose.AddAttachmentPerRow (AddAttachmentPerRowScreen.kt:39)");
            }
            mg6 modifier4 = c77.p(oq9.e(modifier3, 0.0f, 1, null), 0.0f, sw2.k(16), 1, null);
            ot0 cardDefaults = ot0.a;
            float dpMedium = sw2.k(8);
            int defaultsChanged = ot0.b;
            // ot0.b is shifted by 18 or by 12 so that it lands in the slot after the six float
            // arguments of c, or after the four long arguments of b; the value 6 fills the first
            // argument's slot. The masks 62 and 14 mark every argument except the first as
            // defaulted, so only dpMedium and bi1.b.h() are supplied.
            pt0 elevation = cardDefaults.c(dpMedium, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, $composer2, defaultsChanged << 18 | 6, 62);
            vr0 colors = cardDefaults.b(bi1.b.h(), 0L, 0L, 0L, $composer2, defaultsChanged << 12 | 6, 14);
            ht8 shape = it8.c(sw2.k(10));
            // The content lambda captures the title, description, attachments, both callbacks, the
            // resolved width and the flag, so CardContent$lambda$0 needs no other state.
            ev0.b(modifier4, shape, colors, elevation, null,
                    ko1.e(675320391, true,
                    (i14) (column, composer, changed) -> CardContent$lambda$0(title, description, attachments, onCardClicked, onRemoveClicked, selectedIndexButtonWidth3, showAttachmentDescription, (wk1) column,
                    (wt1) composer, (Integer) changed), $composer2, 54), $composer2, 196608, 16);
            if (iu1.j()) {
                iu1.m();
            }
            selectedIndexButtonWidth2 = selectedIndexButtonWidth3;
        } else {
            $composer2.A();
            modifier3 = modifier2;
            selectedIndexButtonWidth2 = selectedIndexButtonWidth;
        }
        i89 scope = $composer2.y();
        if (scope != null) {
            float selectedIndexButtonWidth4 = selectedIndexButtonWidth2;
            mg6 modifier7 = modifier3;
            // The re-entry lambda passes the original $changed with bit 0 set, through zg8.a,
            // together with the same $default, so the defaults are applied again on the next call.
            scope.a((p, i2) -> AddAttachmentPerRow$lambda$1(showAttachmentDescription, title, description, attachments, modifier7, onCardClicked, onRemoveClicked, selectedIndexButtonWidth4, $changed, $default, (wt1) p, ((Integer) i2).intValue()));
        }
    }

    /**
     * Builds the card's content. The Card receiver is only checked against null. The three child
     * calls sit between $composer3.s() and $composer3.R() in display order: title and description
     * first, then the attachment row, then the optional extra text.
     */
    public static final y1b CardContent$lambda$0(int $title, int $description, SnapshotStateList $attachments, g14 $onCardClicked, g14 $onRemoveClicked, float $selectedIndexButtonWidth, boolean $showAttachmentDescription, wk1 Card, wt1 $composer3, int $changed2) {
        nt4.f(Card, "$this$Card");
        if ($composer3.C(($changed2 & 17) != 16, $changed2 & 1)) {
            if (iu1.j()) {
                iu1.n(675320391, $changed2, -1, "ir.dradevo.kilid.presentation.ui.fragment.paymentRequest.compose.AddAttachmentPerRow.<anonymous> (AddAttachmentPerRowScreen.kt:47)");
            }
            mg6 modifier8 = c77.n(mg6.a_4, sw2.k(12));
            o76 measurePolicy = tk1.a(i00.a.i(), qg.a_4.k(), $composer3, 0);
            // Long.hashCode folds the 64-bit value from ls1.b into an int by XORing its high and
            // low halves.
            int compositeKeyHash = Long.hashCode(ls1.b($composer3, 0));
            sv1 localMap = $composer3.G();
            mg6 materialized = ut1.f($composer3, modifier8);
            ft1.a companion = ft1.c_3;
            q04 factory = companion.b();
            if (!Objects.nonNull($composer3.v())) {
                ls1.d();
            }
            $composer3.s();
            if ($composer3.n()) {
                $composer3.m(factory);
            } else {
                $composer3.I();
            }
            // Writes the column's measure policy, locals, key hash and modifier into the new node
            wt1 updater = v3b.b($composer3);
            v3b.f(updater, measurePolicy, companion.f());
            v3b.f(updater, localMap, companion.h());
            v3b.c(updater, compositeKeyHash, companion.c());
            v3b.d(updater, companion.a());
            v3b.f(updater, materialized, companion.g());
            xk1 columnScope = xk1.a;
            TitleAndDescription($title, $description, $composer3, 0);
            // shouldRemove is passed as null with $default = 8, so AttachmentRows replaces it with
            // Boolean.FALSE. Bit 16 is clear, so the width resolved by the outer call is used as
            // given.
            AttachmentRows($attachments, $onCardClicked, $onRemoveClicked, null, $selectedIndexButtonWidth, $composer3, 0, 8);
            // Each branch brackets its content with U and J under its own key (259873803 or
            // -536038831); the false branch brackets nothing.
            if ($showAttachmentDescription) {
                $composer3.U(259873803);
                TitleAndDescriptionExtra($composer3, 0);
                $composer3.J();
            } else {
                $composer3.U(-536038831);
                $composer3.J();
            }
            $composer3.R();
            if (iu1.j()) {
                iu1.m();
            }
        } else {
            $composer3.A();
        }
        return y1b.a;
    }

    public static final y1b AddAttachmentPerRow$lambda$1(boolean $showAttachmentDescription, int $title, int $description, SnapshotStateList $attachments, mg6 $modifier, g14 $onCardClicked, g14 $onRemoveClicked, float $selectedIndexButtonWidth, int $$changed, int $$default, wt1 p, int i) {
        AddAttachmentPerRow($showAttachmentDescription, $title, $description, $attachments, $modifier, $onCardClicked, $onRemoveClicked, $selectedIndexButtonWidth, p, zg8.a($$changed | 1), $$default);
        return y1b.a;
    }

    /**
     * shouldRemove and selectedIndexButtonWidth are optional: $default bit 8 turns shouldRemove
     * into Boolean.FALSE, and bit 16 sets the width to sw2.k(100). attachments and both callbacks
     * take the first three slots of $changed.
     */
    public static final void AttachmentRows(final SnapshotStateList attachments, final g14 onCardClicked, final g14 onRemoveClicked, Boolean shouldRemove, float selectedIndexButtonWidth, wt1 $composer, final int $changed, final int $default) {
        int $dirty;
        Boolean z;
        float selectedIndexButtonWidth2;
        nt4.f(attachments, "attachments");
        nt4.f(onCardClicked, "onCardClicked");
        nt4.f(onRemoveClicked, "onRemoveClicked");
        wt1 $composer2 = $composer.q(-362167305);
        $dirty = $changed;
        if (($changed & 6) == 0) {
            $dirty |= $composer2.T(attachments) ? 4 : 2;
        }
        if (($changed & 48) == 0) {
            $dirty |= $composer2.l(onCardClicked) ? 32 : 16;
        }
        if (($changed & 384) == 0) {
            $dirty |= $composer2.l(onRemoveClicked) ? 256 : 128;
        }
        // z is assigned on every path, so the body and the re-entry lambda read one variable
        // whichever branch ran.
        if (($default & 8) != 0) {
            $dirty |= 3072;
            z = shouldRemove;
        } else if (($changed & 3072) == 0) {
            z = shouldRemove;
            $dirty |= $composer2.T(z) ? 2048 : 1024;
        } else {
            z = shouldRemove;
        }
        if (($default & 16) != 0) {
            $dirty |= 24576;
        } else if (($changed & 24576) == 0) {
            $dirty |= $composer2.g(selectedIndexButtonWidth) ? 16384 : 8192;
        }
        // 9363 is bit 0 plus the lower flags 2, 16, 128, 1024 and 8192 of the five slots,
        // following the same rule as the outer 4793491 mask.
        if ($composer2.C(($dirty & 9363) != 9362, $dirty & 1)) {
            if (($default & 8) != 0) {
                z = Boolean.FALSE;
            }
            selectedIndexButtonWidth2 = ($default & 16) != 0 ? sw2.k(100) : selectedIndexButtonWidth;
            if (iu1.j()) {
                iu1.n(-362167305, $dirty, -1, "ir.dradevo.kilid.presentation.ui.fragment.paymentRequest.compose.AttachmentRows (AddAttachmentPerRowScreen.kt:65)");
            }
            mg6 modifier = oq9.e(mg6.a_4, 0.0f, 1, null);
            mg6 paddedModifier = c77.n(modifier, sw2.k(0));
            i00.e horizontalArrangement = i00.a.q(sw2.k(8), qg.a_4.g());
            qg.c verticalAlignment = qg.a_4.i();
            // The row content is rebuilt when any argument changed, otherwise the remembered one is reused
            boolean invalid = ($dirty & 14) == 4 | ($dirty & 57344) == 16384 | ($dirty & 7168) == 2048
                    | ($dirty & 112) == 32 | ($dirty & 896) == 256;
            Object rowContent = $composer2.f();
            if (invalid || rowContent == wt1.a_4.a()) {
                // width and remove copy the resolved values, so the stored lambda captures
                // Boolean.FALSE or sw2.k(100) when those were defaulted, rather than the raw
                // parameters.
                float width = selectedIndexButtonWidth2;
                Boolean remove = z;
                s04 content = lazyRow -> AttachmentRows$lambda$3$lambda$2(attachments, width, remove, onCardClicked, onRemoveClicked, (ao5) lazyRow);
                $composer2.K(content);
                rowContent = content;
            }
            zh5.e(paddedModifier, null, null, true, horizontalArrangement, verticalAlignment, null, false, null, (s04) rowContent, $composer2, 224262, 454);
            if (iu1.j()) {
                iu1.m();
            }
        } else {
            $composer2.A();
            selectedIndexButtonWidth2 = selectedIndexButtonWidth;
        }
        i89 scope = $composer2.y();
        if (scope != null) {
            Boolean bool3 = z;
            scope.a((p, i2) -> AttachmentRows$lambda$4(attachments, onCardClicked, onRemoveClicked, bool3, selectedIndexButtonWidth2, $changed, $default, (wt1) p, ((Integer) i2).intValue()));
        }
    }

    /**
     * The item count is read from attachments each time this lambda runs, so an empty list gives
     * zero items. Each item is drawn by AttachmentItemContent, which looks its element up again by
     * index.
     */
    public static final y1b AttachmentRows$lambda$3$lambda$2(SnapshotStateList attachments, float width, Boolean shouldRemove, g14 onCardClicked, g14 onRemoveClicked, ao5 lazyRow) {
        nt4.f(lazyRow, "$this$LazyRow");
        lazyRow.a(attachments.size(), null, new AttachmentKeyFunction(attachments), ko1.c(2039820996, true, new AttachmentItemContent(attachments, width, shouldRemove, onCardClicked, onRemoveClicked)));
        return y1b.a;
    }

    public static final y1b AttachmentRows$lambda$4(SnapshotStateList $attachments, g14 $onCardClicked, g14 $onRemoveClicked, Boolean z, float $selectedIndexButtonWidth, int $$changed, int $$default, wt1 p, int i) {
        AttachmentRows($attachments, $onCardClicked, $onRemoveClicked, z, $selectedIndexButtonWidth, p, zg8.a($$changed | 1), $$default);
        return y1b.a;
    }

    /**
     * title and description are ints turned into text by u3a.a. Both texts share the alignment
     * eaa.b.f() and the theme font family, and differ in color and in the description's modifier.
     */
    public static final void TitleAndDescription(int title, int description, wt1 $composer, int $changed) {
        int $dirty;
        wt1 $composer2 = $composer.q(-880416495);
        if (($changed & 6) == 0) {
            $dirty = $changed | ($composer2.i(title) ? 4 : 2);
        } else {
            $dirty = $changed;
        }
        if (($changed & 48) == 0) {
            $dirty |= $composer2.i(description) ? 32 : 16;
        }
        if ($composer2.C(($dirty & 19) != 18, $dirty & 1)) {
            if (iu1.j()) {
                iu1.n(-880416495, $dirty, -1, "ir.dradevo.kilid.presentation.ui.fragment.paymentRequest.compose.TitleAndDescription (AddAttachmentPerRowScreen.kt:90)");
            }
            // $dirty & 14 hands the title slot to u3a.a unchanged.
            String titleText = u3a.a(title, $composer2, $dirty & 14);
            eaa.a textAligns = eaa.b;
            int titleAlign = textAligns.f();
            long titleColor = ri1.a(ColorIds.accent_color, $composer2, 0);
            k66 theme = k66.a;
            int themeChanged = k66.b;
            xr3 titleFontFamily = theme.e($composer2, themeChanged).w().j();
            // The mask 131070 marks arguments 2 to 17 as defaulted for the title. The description
            // uses 131068, which marks arguments 3 to 17, because only the description passes a
            // modifier.
            qja.i(titleText, null, 0L, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    new wka(titleColor, 0L, null, null, null, titleFontFamily, null, 0L, null, null, null, 0L, null, null, null, titleAlign, 0, 0L,
                    null, null, null, 0, 0, null, 16744414, null), $composer2, 0, 0, 131070);
            // Mask 13 (binary 1101) marks the first, third and fourth padding arguments as
            // defaulted, so only the second, sw2.k(16), is taken.
            mg6 descriptionModifier = c77.r(mg6.a_4, 0.0f, sw2.k(16), 0.0f, 0.0f, 13, null);
            // ($dirty >> 3) & 14 moves the description's slot down to bits 1 to 3, which is the
            // first slot of u3a.a. For example, an upper flag of 32 becomes (32 >> 3) & 14 = 4.
            String descriptionText = u3a.a(description, $composer2, ($dirty >> 3) & 14);
            int descriptionAlign = textAligns.f();
            long descriptionColor = ri1.a(AppColorIds.meshki, $composer2, 0);
            xr3 descriptionFontFamily = theme.e($composer2, themeChanged).w().j();
            qja.i(descriptionText, descriptionModifier, 0L, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    new wka(descriptionColor, 0L, null, null, null, descriptionFontFamily, null, 0L, null, null, null, 0L, null, null, null, descriptionAlign, 0, 0L,
                    null, null, null, 0, 0, null, 16744414, null), $composer2, 48, 0, 131068);
            if (iu1.j()) {
                iu1.m();
            }
        } else {
            $composer2.A();
        }
        i89 scope = $composer2.y();
        if (scope != null) {
            scope.a((p, i2) -> TitleAndDescription$lambda$5(title, description, $changed, (wt1) p, ((Integer) i2).intValue()));
        }
    }

    public static final y1b TitleAndDescription$lambda$5(int $title, int $description, int $$changed, wt1 p, int i) {
        TitleAndDescription($title, $description, p, zg8.a($$changed | 1));
        return y1b.a;
    }

    /**
     * Reads its three values straight from UserInfo rather than from parameters, so nothing in
     * $changed describes them and the text follows whatever those getters return at that time.
     */
    public static final void TitleAndDescriptionExtra(wt1 $composer, int $changed) {
        wt1 $composer2 = $composer.q(-1587773021);
        if ($composer2.C($changed != 0, $changed & 1)) {
            if (iu1.j()) {
                iu1.n(-1587773021, $changed, -1, "ir.dradevo.kilid.presentation.ui.fragment.paymentRequest.compose.TitleAndDescriptionExtra (AddAttachmentPerRowScreen.kt:114)");
            }
            String maxSizePerFile = UserInfo.getMaxSizePerFile();
            String maxSize = maxSizePerFile != null ? stripTrailingZero(maxSizePerFile) : "0";
            mg6 modifier = c77.r(mg6.a_4, 0.0f, sw2.k(0), 0.0f, 0.0f, 13, null);
            // The format arguments are passed in the order allowed count, size text, total count.
            int attachment_description_extra = StringIds.attachment_description_extra;
            String allowedFiles = UserInfo.getNumberOfAllowedFiles();
            // Integer.parseInt throws NumberFormatException for a non-numeric string such as
            // "3.5", so only null falls back to 0, both here and for the total count.
            Integer allowedCount = allowedFiles != null ? Integer.parseInt(allowedFiles) : 0;
            String totalFiles = UserInfo.getTotalNumberOfFiles();
            // Missing user limits are shown as zero
            String text = u3a.b(attachment_description_extra,
                    new Object[]{allowedCount, maxSize, totalFiles != null ? Integer.parseInt(totalFiles) : 0}, $composer2, 0);
            int textAlign = eaa.b.f();
            long color = ri1.a(AppColorIds.meshki, $composer2, 0);
            xr3 fontFamily = k66.a.e($composer2, k66.b).w().j();
            qja.i(text, modifier, 0L, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    new wka(color, 0L, null, null, null, fontFamily, null, 0L, null, null, null, 0L, null, null, null, textAlign, 0, 0L,
                    null, null, null, 0, 0, null, 16744414, null), $composer2, 48, 0, 131068);
            if (iu1.j()) {
                iu1.m();
            }
        } else {
            $composer2.A();
        }
        i89 scope = $composer2.y();
        if (scope != null) {
            scope.a((p, i2) -> TitleAndDescriptionExtra$lambda$6($changed, (wt1) p, ((Integer) i2).intValue()));
        }
    }

    public static final y1b TitleAndDescriptionExtra$lambda$6(int $$changed, wt1 p, int i) {
        TitleAndDescriptionExtra(p, zg8.a($$changed | 1));
        return y1b.a;
    }

    /**
     * Requires a non-null argument. It returns the argument unchanged unless p4a.S with ".0" is
     * true; in that case the result of p4a.Y0 with ".0" is returned.
     */
    public static final String stripTrailingZero(String maxSizePerFile) {
        nt4.f(maxSizePerFile, "maxSizePerFile");
        if (!p4a.S(maxSizePerFile, ".0", false, 2, null)) {
            return maxSizePerFile;
        }
        return p4a.Y0(maxSizePerFile, ".0", null, 2, null);
    }
}
