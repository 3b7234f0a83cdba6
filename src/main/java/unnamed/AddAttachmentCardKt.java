/*
 * Renders one attachment slot of a payment row as a bordered, clickable card. AddAttachmentCard
 * builds a column holding the card, and cardContent fills it. When the attachment is present,
 * cardContent shows ShowAttachmentBox with an optional remove button; when it is null, it shows
 * AddAttachmentColumn with an icon and a subtitle. Each composable packs per-parameter change bits
 * into a dirty mask and passes a test on it to the composer's C call; if C returns false, it calls
 * A instead of running the body. AddAttachmentCard, AddAttachmentColumn and ShowAttachmentBox each
 * register, on a non-null scope from y(), a lambda that re-enters them through their restart
 * function.
 */
package unnamed;

import android.content.Context;

import ir.dradevo.kilid.common.domain.model.PaymentDestination;

import java.util.Objects;

/**
 * Abstract with only static members, so it cannot be instantiated directly; the invoke* methods
 * are the entry points the lambdas below call.
 */
public abstract class AddAttachmentCardKt {
    /**
     * Forwards unchanged to restartShowAttachmentBox; the restart lambda in ShowAttachmentBox
     * calls it after casting the composer and unboxing the Integer changed value, which would
     * throw on a null Integer.
     */
    public static y1b invokeRestartShowAttachmentBox(int index, PaymentDestination.PaymentRowAttachment attachment,
            g14 onRemoveClicked, int changed, wt1 composer, int ignored) {
        return restartShowAttachmentBox(index, attachment, onRemoveClicked, changed, composer, ignored);
    }

    /**
     * Called from the card content lambda in AddAttachmentCard, which unboxes cardChanged into
     * this int parameter.
     */
    public static y1b invokeCardContent(PaymentDestination.PaymentRowAttachment attachment, int index,
            g14 onRemoveClicked, Boolean readOnly, String attachmentIconSubTitle, wk1 cardScope, wt1 composer,
            int changed) {
        return cardContent(attachment, index, onRemoveClicked, readOnly, attachmentIconSubTitle, cardScope, composer,
                changed);
    }

    /**
     * Target of the restart lambda registered by AddAttachmentColumn.
     */
    public static y1b invokeRestartAddAttachmentColumn(String attachmentIconSubTitle, int changed, wt1 composer,
            int ignored) {
        return restartAddAttachmentColumn(attachmentIconSubTitle, changed, composer, ignored);
    }

    /**
     * Target of the restart lambda registered by AddAttachmentCard; it receives the original
     * changed and defaults, not the computed dirty mask.
     */
    public static y1b invokeRestartAddAttachmentCard(float width, Boolean readOnly, int index,
            PaymentDestination.PaymentRowAttachment attachment, String attachmentIconSubTitle, g14 onCardClicked,
            g14 onRemoveClicked, int changed, int defaults, wt1 composer, int ignored) {
        return restartAddAttachmentCard(width, readOnly, index, attachment, attachmentIconSubTitle, onCardClicked,
                onRemoveClicked, changed, defaults, composer, ignored);
    }

    /**
     * Bit value 1 of defaults means width was omitted and becomes sw2.k(100); bit value 2 means
     * readOnly was omitted and becomes Boolean.FALSE. The three nt4.f checks on the subtitle and
     * callbacks run before restarted is obtained from composer.q.
     */
    public static final void AddAttachmentCard(float width, Boolean readOnly, int index,
            PaymentDestination.PaymentRowAttachment attachment, String attachmentIconSubTitle, g14 onCardClicked,
            g14 onRemoveClicked, wt1 composer, int changed, int defaults) {
        // dirty gives each parameter a slot of bits. For width, 6 marks the slot as supplied;
        // otherwise restarted.g(width) picks 4 or 2. Example: changed 0 with defaults 1 gives
        // dirty 6.
        int dirty = changed;
        nt4.f(attachmentIconSubTitle, "attachmentIconSubTitle");
        nt4.f(onCardClicked, "onCardClicked");
        nt4.f(onRemoveClicked, "onRemoveClicked");
        wt1 restarted = composer.q(1513144544);
        int widthDefault = defaults & 1;
        if (widthDefault != 0) {
            dirty = changed | 6;
        } else if ((changed & 6) == 0) {
            dirty = (restarted.g(width) ? 4 : 2) | changed;
        }
        // The readOnly slot is 0x30: a defaulted readOnly sets both bits, otherwise T picks 32 or
        // 16.
        int readOnlyDefault = defaults & 2;
        if (readOnlyDefault != 0) {
            dirty |= 0x30;
        } else if ((changed & 0x30) == 0) {
            dirty |= restarted.T(readOnly) ? 32 : 16;
        }
        // Remaining slots: index 0x180 (256/128), attachment 0xc00 (2048/1024), subtitle 0x6000,
        // onCardClicked 0x30000 and onRemoveClicked 0x180000. Each is probed only when the caller
        // left its slot at zero.
        if ((changed & 0x180) == 0) {
            dirty |= restarted.i(index) ? 256 : 128;
        }
        if ((changed & 0xc00) == 0) {
            // Bit 0x1000 of changed selects l instead of T for probing the attachment.
            dirty |= ((changed & 0x1000) == 0 ? restarted.T(attachment) : restarted.l(attachment)) ? 2048 : 1024;
        }
        if ((changed & 0x6000) == 0) {
            dirty |= restarted.T(attachmentIconSubTitle) ? 16384 : 8192;
        }
        if ((0x30000 & changed) == 0) {
            dirty |= restarted.l(onCardClicked) ? 131072 : 65536;
        }
        if ((0x180000 & changed) == 0) {
            dirty |= restarted.l(onRemoveClicked) ? 1048576 : 524288;
        }
        Boolean resultReadOnly;
        // The mask 0x92493 keeps bit 0 plus the lower bit of each of the seven slots, and 599186
        // is 0x92492. The test is therefore false only when bit 0 is clear and every slot holds
        // its lower marker: 2+16+128+1024+8192+65536+524288 = 599186.
        if (restarted.C((0x92493 & dirty) != 599186, dirty & 1)) {
            if (widthDefault != 0) {
                width = sw2.k(100);
            }
            // Defaults are applied only in this branch; the else branch keeps readOnly as passed,
            // possibly null.
            Boolean readOnlyValue = readOnlyDefault != 0 ? Boolean.FALSE : readOnly;
            if (iu1.j()) {
                iu1.n(1513144544, dirty, -1,
                        "ir.dradevo.kilid.presentation.ui.fragment.paymentRequest.compose.AddAttachmentCard (AddAttachmentCard.kt:54)");
            }
            mg6.a modifierCompanion = mg6.a_4;
            // The column modifier chains oq9.e over the companion and then c77.r with the values 8
            // and 16. Its measure policy comes from tk1.a with the g() horizontal alignment.
            mg6 columnModifier = c77.r(oq9.e(modifierCompanion, 0.0F, 1, null), 0.0F, sw2.k(8), 0.0F, sw2.k(16), 5,
                    null);
            qg.b horizontalAlignment = qg.a_4.g();
            o76 measurePolicy = tk1.a(i00.a.i(), horizontalAlignment, restarted, 48);
            int hashCode = Long.hashCode(ls1.b(restarted, 0));
            sv1 localMap = restarted.G();
            mg6 materialized = ut1.f(restarted, columnModifier);
            ft1.a nodeFactory = ft1.c_3;
            q04 constructor = nodeFactory.b();
            // Node sequence repeated in every layout here: ls1.d runs when restarted.v() is null,
            // and s() starts the node. If n() is true the factory constructor goes to m(),
            // otherwise I() is called. The updater then writes measure policy, local map, hash and
            // modifier, and R() closes the node after its content.
            if (!Objects.nonNull(restarted.v())) {
                ls1.d();
            }
            restarted.s();
            if (restarted.n()) {
                restarted.m(constructor);
            } else {
                restarted.I();
            }
            wt1 updater = v3b.b(restarted);
            v3b.f(updater, measurePolicy, nodeFactory.f());
            v3b.f(updater, localMap, nodeFactory.h());
            v3b.c(updater, hashCode, nodeFactory.c());
            v3b.d(updater, nodeFactory.a());
            v3b.f(updater, materialized, nodeFactory.g());
            xk1 columnScope = xk1.a;
            // Card styling: shape from it8.c(10), a border of width 1 in Colors.secondary_gray,
            // colors built from Colors.background, and the caller's width applied through oq9.n.
            ht8 shape = it8.c(sw2.k(10));
            wd0 border = xd0.a(sw2.k(1), ri1.a(Colors.secondary_gray, restarted, 0));
            vr0 cardColors = ot0.a.b(ri1.a(Colors.background, restarted, 0), 0L, 0L, 0L, restarted, ot0.b << 12, 14);
            mg6 cardModifier = oq9.n(modifierCompanion, width);
            // The remembered click handler is rebuilt when index, onCardClicked or attachment change
            int invalid = ((dirty & 0x380) == 256 ? 1 : 0) | ((0x70000 & dirty) == 131072 ? 1 : 0)
                    | ((dirty & 0x1c00) != 2048 && ((dirty & 0x1000) == 0 || !restarted.l(attachment)) ? 0 : 1);
            // f() returns the stored handler. A new lambda is built and stored through K when
            // invalid is 1 or the stored value equals wt1.a_4.a(). invalid is 1 when the index
            // slot reads exactly 256, when onCardClicked reads 131072, or when attachment reads
            // 2048 or has bit 0x1000 with l(attachment) true.
            Object onClick = restarted.f();
            if (invalid != 0 || onClick == wt1.a_4.a()) {
                onClick = (q04) () -> cardClicked(onCardClicked, index, attachment);
                restarted.K(onClick);
            }
            mg6 clickableModifier = hf1.p(cardModifier, false, null, null, null, (q04) onClick, 15, null);
            Boolean cardReadOnly = readOnlyValue;
            // The card content comes from ko1.e under key -1887034680, the same key cardContent
            // reports to iu1.n. The lambda forwards its scope, composer and changed to cardContent
            // through invokeCardContent.
            ev0.b(clickableModifier, shape, cardColors, null, border,
                    ko1.e(-1887034680, true,
                    (i14) (cardScope, cardComposer, cardChanged) -> invokeCardContent(attachment, index,
                    onRemoveClicked, cardReadOnly, attachmentIconSubTitle, (wk1) cardScope, (wt1) cardComposer,
                    (Integer) cardChanged), restarted, 54), restarted, 196608, 8);
            restarted.R();
            if (iu1.j()) {
                iu1.m();
            }
            // resultReadOnly carries the defaulted value, so the restart lambda re-enters with
            // FALSE rather than null.
            resultReadOnly = cardReadOnly;
        } else {
            // A is called instead of the body, and width and readOnly keep their passed values.
            restarted.A();
            resultReadOnly = readOnly;
        }
        // y() may return null, in which case nothing is registered. width is copied into a final
        // local because the body may have replaced it with the default.
        i89 restartScope = restarted.y();
        if (restartScope != null) {
            float finalWidth = width;
            Boolean finalReadOnly = resultReadOnly;
            restartScope.a((nextComposer, nextChanged) -> invokeRestartAddAttachmentCard(finalWidth, finalReadOnly,
                    index, attachment, attachmentIconSubTitle, onCardClicked, onRemoveClicked, changed, defaults,
                    (wt1) nextComposer, (Integer) nextChanged));
        }
    }

    /**
     * Reports the tap with the row index and the attachment as given, which may be null when the
     * card is empty.
     */
    public static final y1b cardClicked(g14 onCardClicked, int index,
            PaymentDestination.PaymentRowAttachment attachment) {
        onCardClicked.invoke(index, attachment);
        return y1b.a;
    }

    /**
     * With a null attachment, only an empty U/J group is emitted, and boxResult stays null so the
     * tail emits AddAttachmentColumn. Otherwise a box holds ShowAttachmentBox and possibly a
     * remove button, and boxResult becomes y1b.a.
     */
    public static final y1b cardContent(PaymentDestination.PaymentRowAttachment attachment, int index,
            g14 onRemoveClicked, Boolean readOnly, String attachmentIconSubTitle, wk1 $this$Card, wt1 composer,
            int changed) {
        nt4.f($this$Card, "$this$Card");
        // The scope slot is bits 6, and T picks 4 or 2. Only this slot and bits 0 and 16 reach C:
        // 0x13 is 16+2+1, so 18 means bit 0 clear, scope marker 2 and bit 16 set.
        if ((changed & 6) == 0) {
            changed |= composer.T($this$Card) ? 4 : 2;
        }
        if (composer.C((changed & 0x13) != 18, changed & 1)) {
            if (iu1.j()) {
                iu1.n(-1887034680, changed, -1,
                        "ir.dradevo.kilid.presentation.ui.fragment.paymentRequest.compose.AddAttachmentCard.<anonymous>.<anonymous> (AddAttachmentCard.kt:71)");
            }
            y1b boxResult;
            // Each branch opens its own U group and closes it with J, so both paths emit a
            // balanced group.
            if (attachment == null) {
                composer.U(176834724);
                composer.J();
                boxResult = null;
            } else {
                composer.U(176834725);
                mg6.a modifierCompanion = mg6.a_4;
                qg.a alignments = qg.a_4;
                o76 measurePolicy = ch0.i(alignments.o(), false);
                int hashCode = Long.hashCode(ls1.b(composer, 0));
                sv1 localMap = composer.G();
                mg6 materialized = ut1.f(composer, modifierCompanion);
                ft1.a nodeFactory = ft1.c_3;
                q04 constructor = nodeFactory.b();
                if (!Objects.nonNull(composer.v())) {
                    ls1.d();
                }
                composer.s();
                if (composer.n()) {
                    composer.m(constructor);
                } else {
                    composer.I();
                }
                wt1 updater = v3b.b(composer);
                v3b.f(updater, measurePolicy, nodeFactory.f());
                v3b.f(updater, localMap, nodeFactory.h());
                v3b.c(updater, hashCode, nodeFactory.c());
                v3b.d(updater, nodeFactory.a());
                v3b.f(updater, materialized, nodeFactory.g());
                hh0 boxScope = ih0.a;
                // PaymentRowAttachment.$stable shifted left by 3 lands in the bits
                // ShowAttachmentBox reads for its attachment slot, 0x30 and 0x40.
                ShowAttachmentBox(index, attachment, onRemoveClicked, composer,
                        PaymentDestination.PaymentRowAttachment.$stable << 3);
                // The remove button is only shown when the card is not read-only
                if (nt4.a(readOnly, Boolean.FALSE)) {
                    composer.U(-1754161898);
                    mg6 buttonModifier = c77.n(boxScope.e(oq9.n(modifierCompanion, sw2.k(35)), alignments.n()),
                            sw2.k(4));
                    // The non-short-circuit | makes all three composer probes run every time,
                    // whatever the first one returns.
                    boolean invalid = composer.T(onRemoveClicked) | composer.i(index) | composer.l(attachment);
                    Object onRemove = composer.f();
                    if (invalid || onRemove == wt1.a_4.a()) {
                        onRemove = (q04) () -> removeClicked(onRemoveClicked, index, attachment);
                        composer.K(onRemove);
                    }
                    // The button's size 35 comes from oq9.n, its placement from alignments.n() in
                    // the box scope, and its c77.n value is 4. Tapping it goes through
                    // removeClicked.
                    RemoveIconButtonKt.RemoveIconButton(buttonModifier, (q04) onRemove, composer, 0, 0);
                } else {
                    composer.U(-1757304461);
                }
                // J, R and J close, in order, the readOnly branch group, the box node and the
                // U(176834725) group; each must match the call that opened it.
                composer.J();
                composer.R();
                composer.J();
                boxResult = y1b.a;
            }
            // boxResult is null only when attachment was null, so the placeholder column shows
            // only for an empty card.
            if (boxResult == null) {
                composer.U(177445611);
                AddAttachmentColumn(attachmentIconSubTitle, composer, 0);
                composer.J();
            } else {
                composer.U(-964127392);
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
     * Reached only from the remove handler built in the non-null attachment branch of cardContent.
     */
    public static final y1b removeClicked(g14 onRemoveClicked, int index,
            PaymentDestination.PaymentRowAttachment attachment) {
        Integer boxedIndex = index;
        Integer id = attachment.getId();
        // A missing id is sent as -1; for example, index 2 with a null id calls onRemoveClicked
        // with (2, -1).
        onRemoveClicked.invoke(boxedIndex, id != null ? id.intValue() : -1);
        return y1b.a;
    }

    public static final y1b restartAddAttachmentCard(float width, Boolean readOnly, int index,
            PaymentDestination.PaymentRowAttachment attachment, String attachmentIconSubTitle, g14 onCardClicked,
            g14 onRemoveClicked, int changed, int defaults, wt1 composer, int ignored) {
        // zg8.a receives changed with bit 0 set before re-entering.
        AddAttachmentCard(width, readOnly, index, attachment, attachmentIconSubTitle, onCardClicked, onRemoveClicked,
                composer, zg8.a(changed | 1), defaults);
        return y1b.a;
    }

    /**
     * Shows ic_attach_file_black_28dp at size 24 with the Strings.adding_attachment text, an nw9.a
     * element built from oq9.f(10), and then the subtitle. The column uses oq9.c over the
     * companion and the d() arrangement from i00.
     */
    public static final void AddAttachmentColumn(String attachmentIconSubTitle, wt1 composer, int changed) {
        wt1 restarted = composer.q(-922670794);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = changed | (restarted.T(attachmentIconSubTitle) ? 4 : 2);
        } else {
            dirty = changed;
        }
        // The test is false only when bit 0 is clear and the subtitle slot reads exactly 2.
        if (restarted.C((dirty & 3) != 2, dirty & 1)) {
            if (iu1.j()) {
                iu1.n(-922670794, dirty, -1,
                        "ir.dradevo.kilid.presentation.ui.fragment.paymentRequest.compose.AddAttachmentColumn (AddAttachmentCard.kt:96)");
            }
            mg6.a modifierCompanion = mg6.a_4;
            mg6 columnModifier = oq9.c(modifierCompanion, 0.0F, 1, null);
            qg.b horizontalAlignment = qg.a_4.g();
            o76 measurePolicy = tk1.a(i00.a.d(), horizontalAlignment, restarted, 54);
            int hashCode = Long.hashCode(ls1.b(restarted, 0));
            sv1 localMap = restarted.G();
            mg6 materialized = ut1.f(restarted, columnModifier);
            ft1.a nodeFactory = ft1.c_3;
            q04 constructor = nodeFactory.b();
            if (!Objects.nonNull(restarted.v())) {
                ls1.d();
            }
            restarted.s();
            if (restarted.n()) {
                restarted.m(constructor);
            } else {
                restarted.I();
            }
            wt1 updater = v3b.b(restarted);
            v3b.f(updater, measurePolicy, nodeFactory.f());
            v3b.f(updater, localMap, nodeFactory.h());
            v3b.c(updater, hashCode, nodeFactory.c());
            v3b.d(updater, nodeFactory.a());
            v3b.f(updater, materialized, nodeFactory.g());
            xk1 columnScope = xk1.a;
            mg6 iconModifier = oq9.n(modifierCompanion, sw2.k(24));
            rj4.c(u77.c(Drawables.ic_attach_file_black_28dp, restarted, 0),
                    u3a.a(Strings.adding_attachment, restarted, 0), iconModifier, null, null, 0.0F, null, restarted,
                    q77.t | 0x180, 120);
            nw9.a(oq9.f(modifierCompanion, sw2.k(10)), restarted, 6);
            int textAlign = eaa.b.a();
            long fontSize = hla.f(12);
            long textColor = ri1.a(Colors.greyish_2, restarted, 0);
            xr3 fontFamily = k66.a.e(restarted, k66.b).w().j();
            // Subtitle style: color greyish_2, font size hla.f(12), font family taken from k66.a
            // for k66.b, and alignment eaa.b.a(). dirty & 0xe forwards the subtitle's slot bits as
            // the first-parameter slot of qja.i.
            qja.i(attachmentIconSubTitle, null, 0L, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                    null,
                    new wka(textColor, fontSize, null, null, null, fontFamily, null, 0L, null, null, null, 0L, null,
                    null, null, textAlign, 0, 0L, null, null, null, 0, 0, null, 16744412, null), restarted,
                    dirty & 0xe, 0, 131070);
            restarted.R();
            if (iu1.j()) {
                iu1.m();
            }
        } else {
            restarted.A();
        }
        // The lambda captures the original changed, so every restart recomputes the subtitle slot.
        i89 restartScope = restarted.y();
        if (restartScope != null) {
            restartScope.a((nextComposer, nextChanged) -> invokeRestartAddAttachmentColumn(attachmentIconSubTitle,
                    changed, (wt1) nextComposer, (Integer) nextChanged));
        }
    }

    public static final y1b restartAddAttachmentColumn(String attachmentIconSubTitle, int changed, wt1 composer,
            int ignored) {
        AddAttachmentColumn(attachmentIconSubTitle, composer, zg8.a(changed | 1));
        return y1b.a;
    }

    /**
     * The body reads only attachment. index and onRemoveClicked are just checked and handed to the
     * restart lambda, so only the 0x30 slot is computed.
     */
    public static final void ShowAttachmentBox(int index, PaymentDestination.PaymentRowAttachment attachment,
            g14 onRemoveClicked, wt1 composer, int changed) {
        int dirty = changed;
        nt4.f(onRemoveClicked, "onRemoveClicked");
        wt1 restarted = composer.q(1539764854);
        if ((changed & 0x30) == 0) {
            // Bit 0x40 of changed selects l over T for probing the attachment, giving 32 or 16.
            dirty = (((changed & 0x40) == 0 ? restarted.T(attachment) : restarted.l(attachment)) ? 32 : 16)
                    | changed;
        }
        // The test is false only when bit 0 is clear and the attachment slot has its 16 marker.
        if (restarted.C((dirty & 0x11) != 16, dirty & 1)) {
            if (iu1.j()) {
                iu1.n(1539764854, dirty, -1,
                        "ir.dradevo.kilid.presentation.ui.fragment.paymentRequest.compose.ShowAttachmentBox (AddAttachmentCard.kt:122)");
            }
            Context context = (Context) restarted.z(androidx.compose.ui.platform.h.d());
            // The padding is 24 for a PDF and 30 otherwise, but only when attachment is non-null
            // and ifPadding() is true; in every other case it is 0. du9.j receives sw2.f of it,
            // and the value is read back through getDpValue.
            oz9 paddingState = du9.j(sw2.f((attachment != null && attachment.ifPadding() ? 1 : 0) != 0
                    ? attachment.isPDF() ? sw2.k(24) : sw2.k(30) : sw2.k(0)), restarted, 0);
            // Image source: PDF icon, stored file, attachment path, or a placeholder chosen by type
            Object model;
            // When neither type test passes, the source chain is tried in turn:
            // AttachmentFileStore first, then getPath(), then a drawable. That drawable is
            // ic_placeholder_attachment when nt4.a matches the type to "image", and ic_error for
            // any other non-null type. The empty string is used when there is neither an
            // attachment nor a type.
            if (!nt4.a(attachment != null ? attachment.getType() : null, "application/pdf")
                    && !nt4.a(attachment != null ? attachment.getType() : null, "pdf")) {
                model = AttachmentFileStore.getAttachmentPath$default(AttachmentFileStore.INSTANCE, context,
                        attachment, null, 4, null);
                if (model == null) {
                    if (attachment != null) {
                        model = attachment.getPath();
                    } else {
                        model = null;
                    }
                    if (model == null) {
                        String type;
                        if (attachment != null && (type = attachment.getType()) != null) {
                            model = nt4.a(type, "image") ? Drawables.ic_placeholder_attachment : Drawables.ic_error;
                        } else {
                            model = null;
                        }
                        if (model == null) {
                            model = "";
                        }
                    }
                }
            } else {
                model = Drawables.ic_pdf;
            }
            // restarted.r receives the current padding with key -2049634232. The N() call after
            // the box's R() follows it, so both must move together.
            restarted.r(-2049634232, sw2.f(getDpValue(paddingState)));
            mg6.a modifierCompanion = mg6.a_4;
            // The box fills its parent through oq9.c and is inset by the padding read from
            // paddingState.
            mg6 boxModifier = c77.n(oq9.c(modifierCompanion, 0.0F, 1, null), getDpValue(paddingState));
            qg.a alignments = qg.a_4;
            o76 measurePolicy = ch0.i(alignments.e(), false);
            int hashCode = Long.hashCode(ls1.b(restarted, 0));
            sv1 localMap = restarted.G();
            mg6 materialized = ut1.f(restarted, boxModifier);
            ft1.a nodeFactory = ft1.c_3;
            q04 constructor = nodeFactory.b();
            if (!Objects.nonNull(restarted.v())) {
                ls1.d();
            }
            restarted.s();
            if (restarted.n()) {
                restarted.m(constructor);
            } else {
                restarted.I();
            }
            wt1 updater = v3b.b(restarted);
            v3b.f(updater, measurePolicy, nodeFactory.f());
            v3b.f(updater, localMap, nodeFactory.h());
            v3b.c(updater, hashCode, nodeFactory.c());
            v3b.d(updater, nodeFactory.a());
            v3b.f(updater, materialized, nodeFactory.g());
            // zp9.a receives the chosen model, the string "image", a modifier aligned by
            // alignments.e() inside the box, and the ic_error painter from u77.c.
            zp9.a(model, "image", ih0.a.e(modifierCompanion, alignments.e()), null,
                    u77.c(Drawables.ic_error, restarted, 0), null, null, null, null, null, null, 0.0F, null, 0,
                    restarted, q77.t << 12 | 0x30, 0, 16360);
            restarted.R();
            restarted.N();
            if (iu1.j()) {
                iu1.m();
            }
        } else {
            restarted.A();
        }
        i89 restartScope = restarted.y();
        if (restartScope != null) {
            restartScope.a((nextComposer, nextChanged) -> invokeRestartShowAttachmentBox(index, attachment,
                    onRemoveClicked, changed, (wt1) nextComposer, (Integer) nextChanged));
        }
    }

    /**
     * The cast to sw2 throws ClassCastException if the state holds any other type; p() supplies
     * the float.
     */
    public static final float getDpValue(oz9 state) {
        return ((sw2) state.getValue_2()).p();
    }

    public static final y1b restartShowAttachmentBox(int index, PaymentDestination.PaymentRowAttachment attachment,
            g14 onRemoveClicked, int changed, wt1 composer, int ignored) {
        // Re-enters ShowAttachmentBox with zg8.a(changed | 1).
        ShowAttachmentBox(index, attachment, onRemoveClicked, composer, zg8.a(changed | 1));
        return y1b.a;
    }
}
