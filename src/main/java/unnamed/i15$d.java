/*
 * Classifies a named method of a Java class by building its signature and checking four sets from
 * l15 in order. The first match is stored in the shared holder's field n. c returns true only
 * while n is still null, and a reports n, falling back to NOT_CONSIDERED.
 */
package unnamed;

public final class i15$d extends xb2.b {
    public final String val$a;
    public final oi8 val$b;

    public i15$d(String name, oi8 holder) {
        this.val$a = name;
        this.val$b = holder;
    }

    @Override
    public i15.a a() {
        i15.a status = (i15.a) val$b.n;
        return status == null ? i15.a.NOT_CONSIDERED : status;
    }

    @Override
    public boolean c(Object descriptor) {
        return d((ud1) descriptor);
    }

    public boolean d(ud1 javaClassDescriptor) {
        nt4.f(javaClassDescriptor, "javaClassDescriptor");
        String signature = be6.a(ao9.a, javaClassDescriptor, this.val$a);
        l15 instance = l15.a_4;
        // The first matching set wins, so a signature found in several sets gets the earliest
        // status. When nothing matches, any earlier value of n stays.
        if (instance.f().contains(signature)) {
            this.val$b.n = i15.a.HIDDEN;
        } else if (instance.i().contains(signature)) {
            this.val$b.n = i15.a.VISIBLE;
        } else if (instance.c().contains(signature)) {
            this.val$b.n = i15.a.DEPRECATED_LIST_METHODS;
        } else if (instance.d().contains(signature)) {
            this.val$b.n = i15.a.DROP;
        }
        return this.val$b.n == null;
    }
}
