/*
 * Holds two groups of top-level helpers: Compose UI pieces (a drag handle and a search bar whose
 * clear button empties the query state) and image file utilities. The image path goes from a
 * camera Bitmap in a Bundle, through JPEG bytes, to a file in the app cache. A separate path
 * recompresses an existing image file in place and carries its orientation tag across. Each
 * composable registers a recompose lambda on its scope so that it can be called again with the
 * same arguments. Checked exceptions from file work escape unwrapped through sneakyThrow.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Objects;

public abstract class CompressorKt {
    public static final void CustomDragHandle(final wt1 composer, final int changed) {
        final wt1 current = composer.q(1152045535);
        // Passes whether any changed bit is set, together with bit 0, to decide whether to emit
        // content or skip this call.
        final boolean shouldExecute = current.C(changed != 0, changed & 0x1);
        if (shouldExecute) {
            if (iu1.j()) {
                iu1.n(1152045535, changed, -1, "ir.dradevo.kilid.common.utils.compressor.CustomDragHandle (Compressor.kt:144)");
            }
            final mg6.a companion = mg6.a_4;
            final mg6 modifier = c77.r(h60.b(oq9.e(companion, 0.0f, 1, null), bi1.b.h(), null, 2, null), 0.0f, sw2.k(8.0f), 0.0f, sw2.k(12.0f), 5, null);
            final o76 measurePolicy = ch0.i(qg.a_4.e(), false);
            // Compound key hash for this position, compared below so that it is written only when
            // new or different.
            final int hashCode = Long.hashCode(ls1.b(current, 0));
            final sv1 applier = current.G();
            final mg6 materialized = ut1.f(current, modifier);
            final ft1.a uiNode = ft1.c_3;
            final q04 factory = uiNode.b();
            // Reports an error through ls1.d when current.v() is null, before the node is created
            // or reused.
            if (!Objects.nonNull(current.v())) {
                ls1.d();
            }
            current.s();
            // Takes the factory path when current.n() holds; otherwise the existing node is reused
            // through current.I().
            if (current.n()) {
                current.m(factory);
            } else {
                current.I();
            }
            final wt1 updater = v3b.b(current);
            v3b.f(updater, measurePolicy, uiNode.f());
            v3b.f(updater, applier, uiNode.h());
            final g14 setCompositeKeyHash = uiNode.c();
            // The hash is stored only when updater.n() holds or the stored value differs from
            // hashCode, so an unchanged position is not written twice.
            if (updater.n() || !nt4.a(updater.f(), hashCode)) {
                updater.K(hashCode);
                updater.V(hashCode, setCompositeKeyHash);
            }
            v3b.f(updater, materialized, uiNode.g());
            final ih0 boxScope = ih0.a;
            // Inner box sized from sw2.k(80.0f) and sw2.k(2.0f) and clipped with it8.a(50); it is
            // then filled with R.color.gray_warm.
            final mg6 handleModifier = qf1.a(oq9.f(oq9.s(companion, sw2.k(80.0f)), sw2.k(2.0f)), it8.a(50));
            ch0.b(h60.b(handleModifier, ri1.a(R.color.gray_warm, current, 0), null, 2, null), current, 0);
            current.R();
            if (iu1.j()) {
                iu1.m();
            }
        } else {
            current.A();
        }
        final i89 lastScope = current.y();
        if (lastScope != null) {
            // Registered only when a scope exists; the lambda re-enters through
            // DragHandleRecompose with the original changed flags.
            lastScope.a((nested, flags) -> DragHandleRecompose(changed, (wt1) nested, (Integer) flags));
        }
    }

    public static final y1b DragHandleRecompose(final int changed, final wt1 composer, final int flags) {
        // Sets bit 0 of changed before calling CustomDragHandle again.
        CustomDragHandle(composer, zg8.a(changed | 0x1));
        return y1b.a;
    }

    public static final void SearchBar(final ym6 searchQuery, final s04 onSearchQueryChanged, wt1 composer, final int changed) {
        nt4.f(searchQuery, "searchQuery");
        nt4.f(onSearchQueryChanged, "onSearchQueryChanged");
        composer = composer.q(-395331595);
        int dirty = changed;
        // When the caller supplied no bits for searchQuery (bits 0x6 clear), the composer is
        // asked: 4 if composer.T returns true, else 2.
        if ((changed & 0x6) == 0) {
            dirty |= (composer.T(searchQuery) ? 4 : 2);
        }
        // The same check for the callback in bits 0x30, recording 32 or 16.
        if ((changed & 0x30) == 0) {
            dirty |= (composer.l(onSearchQueryChanged) ? 32 : 16);
        }
        // Skips work only when both parameters report the 'false' answers and bit 0 is clear: for
        // example, dirty = 2 | 16 = 18 gives 18 & 0x13 = 18, so the first argument is false.
        final boolean shouldExecute = composer.C((dirty & 0x13) != 18, dirty & 0x1);
        if (shouldExecute) {
            if (iu1.j()) {
                iu1.n(-395331595, dirty, -1, "ir.dradevo.kilid.common.utils.compressor.SearchBar (Compressor.kt:163)");
            }
            // The current query text is read from the state on every execution, so the field shows
            // the latest value.
            final String query = (String)searchQuery.getValue_2();
            final mg6.a companion = mg6.a_4;
            final mg6 fillWidth = oq9.e(companion, 0.0f, 1, null);
            final mg6 bordered = od0.h(fillWidth, sw2.k(1.0f), bi1.b.h(), it8.c(sw2.k(10.0f)));
            final mg6 clipped = qf1.a(bordered, it8.c(sw2.k(10.0f)));
            final mg6 fieldModifier = h60.b(clipped, ri1.a(R.color.background, composer, 0), null, 2, null);
            final int imeActionValue = jda.b.e();
            final int keyboardTypeValue = eaa.b.f();
            final wka textStyle = new wka((long)0, (long)0, null, null, null, k66.a.e(composer, k66.b).w().j(), null, (long)0, null, null, null, (long)0, null, null, null, keyboardTypeValue, imeActionValue, (long)0, null, null, null, 0, 0, null, 16678879, null);
            final qda colors = rk1.c(composer, 0);
            final cr1 singletons = cr1.a;
            // The clear button is a composable lambda keyed 1437963934 that captures the same
            // searchQuery state; only the callback's dirty bits (0x70) are forwarded, combined
            // with fixed flags.
            u47.e(query, onSearchQueryChanged, fieldModifier, false, false, textStyle, null, singletons.f(), singletons.g(), ko1.e(1437963934, true, (g14) (nested, flags) -> SearchBarClearButton(searchQuery, (wt1) nested, (Integer) flags), composer, 54), null, null, null, false, null, null, null, true, 1, 0, null, null, colors, composer, dirty & 0x70 | 0x36C00000, 113246208, 0, 3800152);
            if (iu1.j()) {
                iu1.m();
            }
        } else {
            composer.A();
        }
        final i89 lastScope = composer.y();
        if (lastScope != null) {
            lastScope.a((nested, flags) -> SearchBarRecompose(searchQuery, onSearchQueryChanged, changed, (wt1) nested, (Integer) flags));
        }
    }

    /**
     * Body of the clear button inside the search field; it follows the same skip rule as the
     * search bar, with 2 meaning nothing to redraw.
     */
    public static final y1b SearchBarClearButton(final ym6 searchQuery, final wt1 composer, final int changed) {
        if (composer.C((changed & 0x3) != 2, changed & 0x1)) {
            if (iu1.j()) {
                iu1.n(1437963934, changed, -1, "ir.dradevo.kilid.common.utils.compressor.SearchBar.<anonymous> (Compressor.kt:189)");
            }
            final boolean queryChanged = composer.T(searchQuery);
            Object onClick = composer.f();
            // Rebuilds and stores the click lambda only when composer.T reports a change for
            // searchQuery or the slot still holds the empty marker; otherwise the cached lambda is
            // reused.
            if (queryChanged || onClick == wt1.a_4.a()) {
                onClick = (q04) () -> clearSearchQuery(searchQuery);
                composer.K(onClick);
            }
            wi4.d((q04) onClick, null, false, null, null, cr1.a.h(), composer, 196608, 30);
            if (iu1.j()) {
                iu1.m();
            }
        } else {
            composer.A();
        }
        return y1b.a;
    }

    public static final y1b clearSearchQuery(final ym6 state) {
        // Clearing writes an empty string into the shared state, and the search bar then shows it
        // on its next read.
        state.setValue("");
        return y1b.a;
    }

    public static final y1b SearchBarRecompose(final ym6 searchQuery, final s04 onSearchQueryChanged, final int changed, final wt1 composer, final int flags) {
        // Re-enters SearchBar with bit 0 of changed set.
        SearchBar(searchQuery, onSearchQueryChanged, composer, zg8.a(changed | 0x1));
        return y1b.a;
    }

    /**
     * Writes bytes once into a cache subfolder and returns that File, or null when the folder
     * cannot be created.
     */
    public static final File createCacheFile(final Context context, final byte[] byteArray, final String fileName) {
        try {
            nt4.f(context, "context");
            nt4.f(byteArray, "byteArray");
            nt4.f(fileName, "fileName");
            final File file = new File(context.getCacheDir(), "attachmentCache");
            // Treats an existing folder as ready; otherwise the result of mkdir decides whether to
            // go on.
            if (!file.exists() ? file.mkdir() : true) {
                final File file2 = new File(file, fileName + ".jpeg");
                // An existing file with the same name is returned as it is, and byteArray is not
                // written to it.
                if (!file2.exists()) {
                    final FileOutputStream fileOutputStream = new FileOutputStream(file2);
                    try {
                        fileOutputStream.write(byteArray);
                        final y1b written = y1b.a;
                    } catch (Throwable t) {
                        try {
                            throw t;
                        } finally {
                            dg1.a(fileOutputStream, t);
                        }
                    }
                    dg1.a(fileOutputStream, null);
                    return file2;
                }
                return file2;
            }
            return null;
        } catch (Throwable t) {
            // Rethrows the original exception, including IOException, without wrapping it.
            throw sneakyThrow(t);
        }
    }

    /**
     * Encodes the bitmap as JPEG at the given quality into memory and returns the bytes.
     */
    public static final byte[] toJpegBytes(final Bitmap bitmap, final int quality) {
        nt4.f(bitmap, "bitmap");
        final ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, byteArrayOutputStream);
        final byte[] byteArray = byteArrayOutputStream.toByteArray();
        nt4.e(byteArray, "toByteArray(...)");
        return byteArray;
    }

    public static final File saveCameraBitmap(final Context context, final Bundle bundle, final String name) {
        nt4.f(context, "context");
        nt4.f(bundle, "bundle");
        nt4.f(name, "name");
        // Uses the typed getParcelable on API 33 and later and the untyped form below that; both
        // read the "camera_bitmap" key.
        if (Build.VERSION.SDK_INT >= 33) {
            final Bitmap bitmap = (Bitmap)bundle.getParcelable("camera_bitmap", Bitmap.class);
            if (bitmap != null) {
                // Stores at quality 100 under the given name with ".jpeg" appended, so a second
                // call with the same name returns the first file.
                return createCacheFile(context, toJpegBytes(bitmap, 100), name);
            }
        }
        else {
            final Bitmap bitmap2 = (Bitmap)bundle.getParcelable("camera_bitmap");
            if (bitmap2 != null) {
                return createCacheFile(context, toJpegBytes(bitmap2, 100), name);
            }
        }
        // Null when the bundle has no bitmap under that key.
        return null;
    }

    /**
     * Recompresses inputFile in place as JPEG and keeps its orientation tag; it returns true only
     * when the new data replaced the original.
     */
    public static final boolean compressImageFile(final File inputFile, final File outputFile, final int quality) {
        try {
            nt4.f(inputFile, "inputFile");
            nt4.f(outputFile, "outputFile");
            final Bitmap bitmapDecodeFile = BitmapFactory.decodeFile(inputFile.getAbsolutePath());
            if (bitmapDecodeFile == null) {
                // Returns false for a file that BitmapFactory cannot decode, leaving it untouched.
                return false;
            }
            // The temp file sits in the same directory as the input, so the later rename only
            // moves within that directory.
            final File tempFile = File.createTempFile("temp_", ".tmp", inputFile.getParentFile());
            try {
                final FileOutputStream fileOutputStream = new FileOutputStream(tempFile);
                try {
                    bitmapDecodeFile.compress(Bitmap.CompressFormat.JPEG, quality, fileOutputStream);
                } catch (Throwable t) {
                    try {
                        throw t;
                    } finally {
                        dg1.a(fileOutputStream, t);
                    }
                }
                dg1.a(fileOutputStream, null);
                nt4.c(tempFile);
                // Orientation is copied after the stream is closed, so the JPEG data is complete
                // first.
                copyExifOrientation(inputFile, tempFile);
                // The original is deleted before the rename; if that delete fails, the temp file
                // is removed and the input stays as it was.
                if (inputFile.delete()) {
                    return tempFile.renameTo(inputFile);
                }
                tempFile.delete();
                return false;
            } catch (Exception ex) {
                ex.printStackTrace();
                tempFile.delete();
                return false;
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    public static boolean compressImageFile(final File inputFile, final File outputFile, final int quality, final int mask, final Object marker) {
        // Follows Kotlin's default-argument bridge: bit 0x4 of mask replaces quality with 85, so
        // mask 4 gives 85 and mask 0 keeps the value passed.
        return compressImageFile(inputFile, outputFile, (mask & 0x4) != 0x0 ? 85 : quality);
    }

    public static final void copyExifOrientation(final File sourceFile, final File destFile) throws IOException {
        nt4.f(sourceFile, "sourceFile");
        nt4.f(destFile, "destFile");
        // Reads "Orientation" through qe3 on the source path; nothing is written when it is
        // absent.
        final String orientation = new qe3(sourceFile.getAbsolutePath()).d("Orientation");
        if (orientation != null) {
            final qe3 exif = new qe3(destFile.getAbsolutePath());
            exif.X("Orientation", orientation);
            // T is called after the attribute is set, so the change is applied to the destination.
            exif.T();
        }
    }

    // Rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
