/*
 * Builds four parameter objects once, when the class loads; TinkBugException.a turns any exception
 * from a builder into an unchecked failure.
 */
package unnamed;

import com.google.crypto.tink.internal.TinkBugException;

public abstract class TinkKeyTemplates {
    public static final od4 gcmKeyTemplate = (od4) TinkBugException.a(() -> od4.b()
            .c(32)
            .b(((od4.c) null).d)
            .a());
    /**
     * These two use sizes 32 and 64 with different le4.c choices.
     */
    public static final le4 ctrKeyTemplate = (le4) TinkBugException.a(() -> le4.b().c(32).b(le4.c.d).a());
    public static final le4 ctrKeyTemplate64 = (le4) TinkBugException.a(() -> le4.b().c(64).b(le4.c.f).a());
    public static final dc keyTemplate = (dc) TinkBugException.a(() -> dc.b(32));
}
