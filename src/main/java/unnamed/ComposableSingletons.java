/*
 * Holds the card components' shared composable lambdas as static fields. Each is built once by
 * ComposableLambdas.create from a numeric key and a lambda that calls a render_ method, which
 * forwards to the matching content_ method. Func2 lambdas take a composer and change flags; Func3
 * lambdas also take a ButtonScope, which none of their bodies read. Every content_ method follows
 * one pattern: ask the composer whether to render, wrap the UI calls in optional trace markers,
 * otherwise skip the group, and return UnitResult.INSTANCE. Two icon-button lambdas nest others by
 * reading those fields when they run.
 */
package unnamed;

public final class ComposableSingletons {
    /**
     * Sole instance, needed only to call the instance getters at the end of the class; the lambda
     * fields themselves are static.
     */
    public static final ComposableSingletons INSTANCE = new ComposableSingletons();
    // Shared composable lambdas of the card components, keyed by their composition keys.
    public static Func3 lambda_955916224 = ComposableLambdas.create(-955916224, false,
            (Func3) (scope, composer, changed) -> render_955916224((ButtonScope) scope, (UiComposer) composer, (Integer) changed));
    /**
     * This lambda and lambda$_1465238207 draw the same back-arrow icon; only their keys and trace
     * labels differ.
     */
    public static Func2 lambda$872773706 = ComposableLambdas.create(872773706, false,
            (Func2) (composer, changed) -> render_872773706((UiComposer) composer, (Integer) changed));
    public static Func2 lambda$_1465238207 = ComposableLambdas.create(-1465238207, false,
            (Func2) (composer, changed) -> render_1465238207((UiComposer) composer, (Integer) changed));
    /**
     * Read directly by content_898733287 as its icon-button content; unlike most fields it has no
     * getter.
     */
    public static Func2 lambda$677114423 = ComposableLambdas.create(677114423, false,
            (Func2) (composer, changed) -> render_677114423((UiComposer) composer, (Integer) changed));
    public static Func2 lambda_898733287 = ComposableLambdas.create(-898733287, false,
            (Func2) (composer, changed) -> render_898733287((UiComposer) composer, (Integer) changed));
    public static Func2 lambda_1752213193 = ComposableLambdas.create(-1752213193, false,
            (Func2) (composer, changed) -> render_1752213193((UiComposer) composer, (Integer) changed));
    /**
     * Read by content_1969720228 as its icon-button content; that lambda body reads this field
     * each time it runs, not when lambda_1969720228 is built.
     */
    public static Func2 lambda_472204610 = ComposableLambdas.create(472204610, false,
            (Func2) (composer, changed) -> render_472204610((UiComposer) composer, (Integer) changed));
    public static Func2 lambda_1969720228 = ComposableLambdas.create(1969720228, false,
            (Func2) (composer, changed) -> render_1969720228((UiComposer) composer, (Integer) changed));
    /**
     * Func3 fields pass a ButtonScope first, and their content methods test changed against 0x11
     * instead of 3.
     */
    public static Func3 lambda_188567658 = ComposableLambdas.create(-188567658, false,
            (Func3) (scope, composer, changed) -> render_188567658((ButtonScope) scope, (UiComposer) composer, (Integer) changed));
    public static Func3 lambda_1496617285 = ComposableLambdas.create(1496617285, false,
            (Func3) (scope, composer, changed) -> render_1496617285((ButtonScope) scope, (UiComposer) composer, (Integer) changed));
    public static Func3 lambda_1380037042 = ComposableLambdas.create(1380037042, false,
            (Func3) (scope, composer, changed) -> render_1380037042((ButtonScope) scope, (UiComposer) composer, (Integer) changed));
    public static Func3 lambda_830587547 = ComposableLambdas.create(830587547, false,
            (Func3) (scope, composer, changed) -> render_830587547((ButtonScope) scope, (UiComposer) composer, (Integer) changed));
    public static Func3 lambda_1424076218 = ComposableLambdas.create(1424076218, false,
            (Func3) (scope, composer, changed) -> render_1424076218((ButtonScope) scope, (UiComposer) composer, (Integer) changed));

    /**
     * Emits an empty text padded by 8 in two slots and set in the theme body font with default
     * alignment. content_830587547 and content_1380037042 repeat this body exactly apart from the
     * trace key and label, so edit all three together if they must stay alike.
     */
    public static final UnitResult content_1424076218(ButtonScope scope, UiComposer composer, int changed) {
        // The first argument is (changed & 0x11) != 16 and the second is bit 0 of changed. With
        // changed 16, 16 & 17 is 16, so the test is false and shouldRender may skip; with 0 or 17
        // it is true.
        if (composer.shouldRender((changed & 0x11) != 16, changed & 1)) {
            // Tracing is checked separately before the start and before the end call; the string
            // is a fixed label for this lambda and is not read elsewhere in this class.
            if (ComposeTrace.isTracing()) {
                ComposeTrace.traceStart(1424076218, changed, -1,
                        "ir.dradevo.kilid.presentation.ui.fragment.cardtocard.ComposableSingletons$CardComponentsKt.lambda$1424076218.<anonymous> (CardComponents.kt:772)");
            }
            UiModifier.Companion base = UiModifier.Companion;
            float padding = 8;
            // Only the second and fourth padding values, 8 each, are given explicitly; mask 5 has
            // bits 0 and 2 set, matching the two slots that hold 0.0F placeholders.
            UiModifier modifier = Paddings.padding(base, 0.0F, DpValue.of(padding), 0.0F, DpValue.of(padding), 5, null);
            // The default alignment fills the sixteenth TextStyleSpec slot, and the font family
            // fills the sixth.
            int alignment = TextAlignment.Companion.defaultValue();
            // Only the font family is taken from the theme body style; its size, color and other
            // values are not copied into this style.
            FontFace fontFamily = AppTheme.INSTANCE.typography(composer, AppTheme.STABLE).bodyStyle().fontFamily();
            // Apart from the empty text, the explicit choices are the modifier, body font family
            // and default alignment; the remaining style slots are zeros or nulls except the
            // integer word 16744415.
            TextViews.text("", modifier, 0L, null, 0L, null, null, null, 0L, null, null, 0L, 0,
                    false, 0, 0, null,
                    new TextStyleSpec(0L, 0L, null, null, null, fontFamily, null, 0L, null, null, null, 0L, null, null, null, alignment, 0, 0L,
                    null, null, null, 0, 0, null, 16744415, null), composer, 54, 0, 131068);
            if (ComposeTrace.isTracing()) {
                ComposeTrace.traceEnd();
            }
        } else {
            // Taken when shouldRender returns false: the group is skipped and nothing is emitted,
            // but UnitResult.INSTANCE is still returned, as on the render path.
            composer.skipRemaining();
        }
        return UnitResult.INSTANCE;
    }

    /**
     * Emits a fixed label colored with the green_transfer_type_icon color resource; it passes null
     * for modifier and style, unlike the empty-text methods.
     */
    public static final UnitResult content_1496617285(ButtonScope scope, UiComposer composer, int changed) {
        if (composer.shouldRender((changed & 0x11) != 16, changed & 1)) {
            if (ComposeTrace.isTracing()) {
                ComposeTrace.traceStart(1496617285, changed, -1,
                        "ir.dradevo.kilid.presentation.ui.fragment.cardtocard.ComposableSingletons$CardComponentsKt.lambda$1496617285.<anonymous> (CardComponents.kt:614)");
            }
            TextViews.text("درخواست رمز پویا", null,
                    ColorResources.color(ColorIds.green_transfer_type_icon, composer, 0), null, 0L, null, null, null, 0L, null, null, 0L, 0,
                    false, 0, 0, null, null, composer, 6, 0, 262138);
            if (ComposeTrace.isTracing()) {
                ComposeTrace.traceEnd();
            }
        } else {
            composer.skipRemaining();
        }
        return UnitResult.INSTANCE;
    }

    /**
     * Emits an icon button that has a no-op click handler and shows lambda_472204610, the
     * accent-tinted card image, as its content.
     */
    public static final UnitResult content_1969720228(UiComposer composer, int changed) {
        // Func2 form of the guard: (changed & 3) != 2. With changed 2 it is false and lets
        // shouldRender skip; with 0, 1 or 3 it is true.
        if (composer.shouldRender((changed & 3) != 2, changed & 1)) {
            if (ComposeTrace.isTracing()) {
                ComposeTrace.traceStart(1969720228, changed, -1,
                        "ir.dradevo.kilid.presentation.ui.fragment.cardtocard.ComposableSingletons$CardComponentsKt.lambda$1969720228.<anonymous> (CardComponents.kt:414)");
            }
            // Remembered no-op click handler
            Object onClick = composer.rememberedValue();
            // A handler is built and stored with updateRememberedValue only when the slot still
            // holds the empty sentinel; later passes that find the stored object reuse that same
            // Func0.
            if (onClick == UiComposer.Companion.empty()) {
                onClick = (Func0) () -> onClick_1969720228();
                composer.updateRememberedValue(onClick);
            }
            // The static field lambda_472204610 is read at this call and passed as the button
            // content; the null and false arguments leave the other button options unset.
            IconButtons.iconButton((Func0) onClick, null, false, null, null, null, lambda_472204610, composer, 1572870, 62);
            if (ComposeTrace.isTracing()) {
                ComposeTrace.traceEnd();
            }
        } else {
            composer.skipRemaining();
        }
        return UnitResult.INSTANCE;
    }

    /**
     * Does nothing but return UnitResult.INSTANCE, so the button built in content_1969720228 has
     * no click effect.
     */
    public static final UnitResult onClick_1969720228() {
        return UnitResult.INSTANCE;
    }

    /**
     * Draws the ic_card drawable filling the available size, scaled to fit, tinted with the accent
     * color and wrapped in an alpha modifier of 1.0F.
     */
    public static final UnitResult content_472204610(UiComposer composer, int changed) {
        if (composer.shouldRender((changed & 3) != 2, changed & 1)) {
            if (ComposeTrace.isTracing()) {
                ComposeTrace.traceStart(472204610, changed, -1,
                        "ir.dradevo.kilid.presentation.ui.fragment.cardtocard.ComposableSingletons$CardComponentsKt.lambda$472204610.<anonymous> (CardComponents.kt:415)");
            }
            ImagePainter painter = PainterResources.painter(DrawableIds.ic_card, composer, 0);
            // This tint line is repeated verbatim in content_677114423 and content_1752213193; all
            // three images use accent_color, fit scaling and fillMaxSize.
            ColorFilterSpec filter = ((ColorFilterSpec.Companion) null).tint(ColorFilterSpec.Companion, ColorResources.color(ColorIds.accent_color, composer, 0), 0, 2, null);
            ScaleMode scale = ScaleMode.Companion.fit();
            Images.image(painter, "", AlphaModifiers.alpha(SizeModifiers.fillMaxSize(UiModifier.Companion, 0.0F, 1, null), 1.0F), null, scale, 0.0F, filter, composer, ImagePainter.STABLE | 0x61b0, 40);
            if (ComposeTrace.isTracing()) {
                ComposeTrace.traceEnd();
            }
        } else {
            composer.skipRemaining();
        }
        return UnitResult.INSTANCE;
    }

    /**
     * Same image call as content_1752213193 with the ic_favorite drawable, but wrapped in an alpha
     * modifier of 0.0F where content_472204610 uses 1.0F; this is the content placed in
     * content_898733287's icon button.
     */
    public static final UnitResult content_677114423(UiComposer composer, int changed) {
        if (composer.shouldRender((changed & 3) != 2, changed & 1)) {
            if (ComposeTrace.isTracing()) {
                ComposeTrace.traceStart(677114423, changed, -1,
                        "ir.dradevo.kilid.presentation.ui.fragment.cardtocard.ComposableSingletons$CardComponentsKt.lambda$677114423.<anonymous> (CardComponents.kt:162)");
            }
            ImagePainter painter = PainterResources.painter(DrawableIds.ic_favorite, composer, 0);
            ColorFilterSpec filter = ((ColorFilterSpec.Companion) null).tint(ColorFilterSpec.Companion, ColorResources.color(ColorIds.accent_color, composer, 0), 0, 2, null);
            ScaleMode scale = ScaleMode.Companion.fit();
            Images.image(painter, "", AlphaModifiers.alpha(SizeModifiers.fillMaxSize(UiModifier.Companion, 0.0F, 1, null), 0.0F), null, scale, 0.0F, filter, composer, ImagePainter.STABLE | 0x61b0, 40);
            if (ComposeTrace.isTracing()) {
                ComposeTrace.traceEnd();
            }
        } else {
            composer.skipRemaining();
        }
        return UnitResult.INSTANCE;
    }

    /**
     * Identical in body to content_1424076218 and content_1380037042; only the trace key and label
     * differ.
     */
    public static final UnitResult content_830587547(ButtonScope scope, UiComposer composer, int changed) {
        if (composer.shouldRender((changed & 0x11) != 16, changed & 1)) {
            if (ComposeTrace.isTracing()) {
                ComposeTrace.traceStart(830587547, changed, -1,
                        "ir.dradevo.kilid.presentation.ui.fragment.cardtocard.ComposableSingletons$CardComponentsKt.lambda$830587547.<anonymous> (CardComponents.kt:749)");
            }
            UiModifier.Companion base = UiModifier.Companion;
            float padding = 8;
            UiModifier modifier = Paddings.padding(base, 0.0F, DpValue.of(padding), 0.0F, DpValue.of(padding), 5, null);
            int alignment = TextAlignment.Companion.defaultValue();
            FontFace fontFamily = AppTheme.INSTANCE.typography(composer, AppTheme.STABLE).bodyStyle().fontFamily();
            TextViews.text("", modifier, 0L, null, 0L, null, null, null, 0L, null, null, 0L, 0,
                    false, 0, 0, null,
                    new TextStyleSpec(0L, 0L, null, null, null, fontFamily, null, 0L, null, null, null, 0L, null, null, null, alignment, 0, 0L,
                    null, null, null, 0, 0, null, 16744415, null), composer, 54, 0, 131068);
            if (ComposeTrace.isTracing()) {
                ComposeTrace.traceEnd();
            }
        } else {
            composer.skipRemaining();
        }
        return UnitResult.INSTANCE;
    }

    /**
     * Emits the filled back-arrow icon with the content description Back and the iconTint color.
     */
    public static final UnitResult content_872773706(UiComposer composer, int changed) {
        if (composer.shouldRender((changed & 3) != 2, changed & 1)) {
            if (ComposeTrace.isTracing()) {
                ComposeTrace.traceStart(872773706, changed, -1,
                        "ir.dradevo.kilid.presentation.ui.fragment.cardtocard.ComposableSingletons$CardComponentsKt.lambda$872773706.<anonymous> (CardComponents.kt:96)");
            }
            IconViews.icon(ArrowBackIcon.get(IconSet.Companion.filled()), "Back", null, ColorValues.Companion.iconTint(), composer, 3120, 4);
            if (ComposeTrace.isTracing()) {
                ComposeTrace.traceEnd();
            }
        } else {
            composer.skipRemaining();
        }
        return UnitResult.INSTANCE;
    }

    /**
     * Same body as content_872773706 apart from key and trace label, so a change to the back icon
     * must be made in both.
     */
    public static final UnitResult content_1465238207(UiComposer composer, int changed) {
        if (composer.shouldRender((changed & 3) != 2, changed & 1)) {
            if (ComposeTrace.isTracing()) {
                ComposeTrace.traceStart(-1465238207, changed, -1,
                        "ir.dradevo.kilid.presentation.ui.fragment.cardtocard.ComposableSingletons$CardComponentsKt.lambda$-1465238207.<anonymous> (CardComponents.kt:117)");
            }
            IconViews.icon(ArrowBackIcon.get(IconSet.Companion.filled()), "Back", null, ColorValues.Companion.iconTint(), composer, 3120, 4);
            if (ComposeTrace.isTracing()) {
                ComposeTrace.traceEnd();
            }
        } else {
            composer.skipRemaining();
        }
        return UnitResult.INSTANCE;
    }

    /**
     * Draws the accent-tinted ic_favorite image filling the available size with no alpha modifier,
     * unlike content_677114423, which wraps the same image in alpha 0.0F.
     */
    public static final UnitResult content_1752213193(UiComposer composer, int changed) {
        if (composer.shouldRender((changed & 3) != 2, changed & 1)) {
            if (ComposeTrace.isTracing()) {
                ComposeTrace.traceStart(-1752213193, changed, -1,
                        "ir.dradevo.kilid.presentation.ui.fragment.cardtocard.ComposableSingletons$CardComponentsKt.lambda$-1752213193.<anonymous> (CardComponents.kt:371)");
            }
            ImagePainter painter = PainterResources.painter(DrawableIds.ic_favorite, composer, 0);
            ColorFilterSpec filter = ((ColorFilterSpec.Companion) null).tint(ColorFilterSpec.Companion, ColorResources.color(ColorIds.accent_color, composer, 0), 0, 2, null);
            ScaleMode scale = ScaleMode.Companion.fit();
            Images.image(painter, "", SizeModifiers.fillMaxSize(UiModifier.Companion, 0.0F, 1, null), null, scale, 0.0F, filter, composer, ImagePainter.STABLE | 0x61b0, 40);
            if (ComposeTrace.isTracing()) {
                ComposeTrace.traceEnd();
            }
        } else {
            composer.skipRemaining();
        }
        return UnitResult.INSTANCE;
    }

    /**
     * Emits a fixed label in the primary color at 16 sp using the theme body font; unlike the
     * empty-text methods it sets no modifier or alignment.
     */
    public static final UnitResult content_188567658(ButtonScope scope, UiComposer composer, int changed) {
        if (composer.shouldRender((changed & 0x11) != 16, changed & 1)) {
            if (ComposeTrace.isTracing()) {
                ComposeTrace.traceStart(-188567658, changed, -1,
                        "ir.dradevo.kilid.presentation.ui.fragment.cardtocard.ComposableSingletons$CardComponentsKt.lambda$-188567658.<anonymous> (CardComponents.kt:592)");
            }
            // fontSize and color are both long values and fill the first two TextStyleSpec slots,
            // which the empty-text methods leave at 0L.
            long fontSize = TextUnits.sp(16);
            long color = ColorResources.color(ColorIds.primary_color, composer, 0);
            FontFace fontFamily = AppTheme.INSTANCE.typography(composer, AppTheme.STABLE).bodyStyle().fontFamily();
            TextViews.text("حذف تاریخ", null, 0L, null, 0L, null, null, null, 0L, null,
                    null, 0L, 0, false, 0, 0, null,
                    new TextStyleSpec(color, fontSize, null, null, null, fontFamily, null, 0L, null, null, null, 0L, null, null, null, 0, 0,
                    0L, null, null, null, 0, 0, null, 16777180, null), composer, 6, 0, 131070);
            if (ComposeTrace.isTracing()) {
                ComposeTrace.traceEnd();
            }
        } else {
            composer.skipRemaining();
        }
        return UnitResult.INSTANCE;
    }

    /**
     * Mirrors content_1969720228: an icon button with its own remembered no-op handler, but with
     * lambda$677114423 as content.
     */
    public static final UnitResult content_898733287(UiComposer composer, int changed) {
        if (composer.shouldRender((changed & 3) != 2, changed & 1)) {
            if (ComposeTrace.isTracing()) {
                ComposeTrace.traceStart(-898733287, changed, -1,
                        "ir.dradevo.kilid.presentation.ui.fragment.cardtocard.ComposableSingletons$CardComponentsKt.lambda$-898733287.<anonymous> (CardComponents.kt:159)");
            }
            // Remembered no-op click handler
            Object onClick = composer.rememberedValue();
            // Same remember-once check as content_1969720228, storing onClick_898733287 as the
            // handler.
            if (onClick == UiComposer.Companion.empty()) {
                onClick = (Func0) () -> onClick_898733287();
                composer.updateRememberedValue(onClick);
            }
            IconButtons.iconButton((Func0) onClick, null, false, null, null, null, lambda$677114423, composer, 1572870, 62);
            if (ComposeTrace.isTracing()) {
                ComposeTrace.traceEnd();
            }
        } else {
            composer.skipRemaining();
        }
        return UnitResult.INSTANCE;
    }

    /**
     * No effect beyond returning UnitResult.INSTANCE.
     */
    public static final UnitResult onClick_898733287() {
        return UnitResult.INSTANCE;
    }

    /**
     * On the render path only the trace section is opened and closed; no UI call is made, so this
     * lambda adds nothing inside the button scope it is given.
     */
    public static final UnitResult content_955916224(ButtonScope scope, UiComposer composer, int changed) {
        if (composer.shouldRender((changed & 0x11) != 16, changed & 1)) {
            if (ComposeTrace.isTracing()) {
                ComposeTrace.traceStart(-955916224, changed, -1,
                        "ir.dradevo.kilid.presentation.ui.fragment.cardtocard.ComposableSingletons$CardComponentsKt.lambda$-955916224.<anonymous> (CardComponents.kt:73)");
            }
            if (ComposeTrace.isTracing()) {
                ComposeTrace.traceEnd();
            }
        } else {
            composer.skipRemaining();
        }
        return UnitResult.INSTANCE;
    }

    // Entry points used by the lambdas stored in the fields above.
    public static UnitResult render_1496617285(ButtonScope scope, UiComposer composer, int changed) {
        // The field lambdas cast their arguments before calling a render_ method, so a wrong scope
        // or flag type fails at that cast, and a null Integer fails when it is unboxed to int
        // here.
        return content_1496617285(scope, composer, changed);
    }

    public static UnitResult render_955916224(ButtonScope scope, UiComposer composer, int changed) {
        return content_955916224(scope, composer, changed);
    }

    public static UnitResult render_677114423(UiComposer composer, int changed) {
        return content_677114423(composer, changed);
    }

    public static UnitResult render_1424076218(ButtonScope scope, UiComposer composer, int changed) {
        return content_1424076218(scope, composer, changed);
    }

    public static UnitResult render_872773706(UiComposer composer, int changed) {
        return content_872773706(composer, changed);
    }

    public static UnitResult render_188567658(ButtonScope scope, UiComposer composer, int changed) {
        return content_188567658(scope, composer, changed);
    }

    public static UnitResult render_1752213193(UiComposer composer, int changed) {
        return content_1752213193(composer, changed);
    }

    public static UnitResult render_1465238207(UiComposer composer, int changed) {
        return content_1465238207(composer, changed);
    }

    public static UnitResult render_472204610(UiComposer composer, int changed) {
        return content_472204610(composer, changed);
    }

    public static UnitResult render_830587547(ButtonScope scope, UiComposer composer, int changed) {
        return content_830587547(scope, composer, changed);
    }

    public static UnitResult render_1969720228(UiComposer composer, int changed) {
        return content_1969720228(composer, changed);
    }

    public static UnitResult render_898733287(UiComposer composer, int changed) {
        return content_898733287(composer, changed);
    }

    /**
     * Forwards like the other render_ methods, though it is declared apart from them, next to its
     * content method.
     */
    public static UnitResult render_1380037042(ButtonScope scope, UiComposer composer, int changed) {
        return content_1380037042(scope, composer, changed);
    }

    /**
     * Third copy of the padded empty-text body shared with content_1424076218 and
     * content_830587547.
     */
    public static final UnitResult content_1380037042(ButtonScope scope, UiComposer composer, int changed) {
        if (composer.shouldRender((changed & 0x11) != 16, changed & 1)) {
            if (ComposeTrace.isTracing()) {
                ComposeTrace.traceStart(1380037042, changed, -1,
                        "ir.dradevo.kilid.presentation.ui.fragment.cardtocard.ComposableSingletons$CardComponentsKt.lambda$1380037042.<anonymous> (CardComponents.kt:726)");
            }
            UiModifier.Companion base = UiModifier.Companion;
            float padding = 8;
            UiModifier modifier = Paddings.padding(base, 0.0F, DpValue.of(padding), 0.0F, DpValue.of(padding), 5, null);
            int alignment = TextAlignment.Companion.defaultValue();
            FontFace fontFamily = AppTheme.INSTANCE.typography(composer, AppTheme.STABLE).bodyStyle().fontFamily();
            TextViews.text("", modifier, 0L, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                    null,
                    new TextStyleSpec(0L, 0L, null, null, null, fontFamily, null, 0L, null, null, null, 0L, null, null, null, alignment, 0, 0L,
                    null, null, null, 0, 0, null, 16744415, null), composer, 54, 0, 131068);
            if (ComposeTrace.isTracing()) {
                ComposeTrace.traceEnd();
            }
        } else {
            composer.skipRemaining();
        }
        return UnitResult.INSTANCE;
    }

    /**
     * Instance getters return the static fields and are called through INSTANCE; ten of the
     * thirteen fields have one, while lambda_472204610, lambda$677114423 and lambda_1496617285 do
     * not.
     */
    public final Func3 getLambda_955916224() {
        return lambda_955916224;
    }

    public final Func2 getLambda$_1465238207() {
        return lambda$_1465238207;
    }

    public final Func2 getLambda$872773706() {
        return lambda$872773706;
    }

    public final Func2 getLambda_898733287() {
        return lambda_898733287;
    }

    public final Func2 getLambda_1752213193() {
        return lambda_1752213193;
    }

    public final Func2 getLambda_1969720228() {
        return lambda_1969720228;
    }

    public final Func3 getLambda_188567658() {
        return lambda_188567658;
    }

    public final Func3 getLambda_1380037042() {
        return lambda_1380037042;
    }

    public final Func3 getLambda_830587547() {
        return lambda_830587547;
    }

    public final Func3 getLambda_1424076218() {
        return lambda_1424076218;
    }
}
