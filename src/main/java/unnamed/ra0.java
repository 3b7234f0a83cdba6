/*
 * Starting from focusTarget, finds the nearest ancestor node that matches the mask zv6.a(1024) and
 * is an er3. If that ancestor has the same w2() value as focusTarget, the method returns null.
 * Otherwise it maps direction to a pa0.b.a value and returns what focusTarget.w2().e0 gives for
 * that value and block. If w2() is null, it returns null.
 */
package unnamed;

public abstract class ra0 {
    public static final Object a(er3 focusTarget, int direction, s04 block) {
        int mask = zv6.a(1024);
        if (!focusTarget.g().R1()) {
            pn4.b("visitAncestors called on an unattached node");
        }
        // The walk starts from O1() of focusTarget's own node and from the layout node
        // bl2.q(focusTarget).
        mg6.c node = focusTarget.g().O1();
        dh5 layoutNode = bl2.q(focusTarget);
        mg6.c found;
        // Looks for the nearest focus target among the ancestors, walking up layout node by layout node
        search: while (true) {
            if (layoutNode == null) {
                found = null;
                break;
            }
            // H1() of the layout node's head is tested against the mask first, so a layout node
            // with no matching bits there is passed over without visiting its nodes.
            if ((layoutNode.x0().k().H1() & mask) != 0) {
                for (; node != null; node = node.O1()) {
                    if ((node.M1() & mask) != 0) {
                        found = node;
                        bn6 pending = null;
                        while (found != null) {
                            if (found instanceof er3) {
                                break search;
                            }
                            // A matching gl2 is opened up. With exactly one matching child, that
                            // child is examined next; with two or more, all of them go onto
                            // pending, and the next candidate comes from bl2.b(pending).
                            if ((found.M1() & mask) != 0 && found instanceof gl2) {
                                mg6.c child = ((gl2) found).n2();
                                int count = 0;
                                for (; child != null; child = child.I1()) {
                                    if ((child.M1() & mask) != 0) {
                                        if (++count == 1) {
                                            found = child;
                                        } else {
                                            if (pending == null) {
                                                pending = new bn6(new mg6.c[16], 0);
                                            }
                                            if (found != null) {
                                                pending.b(found);
                                                found = null;
                                            }
                                            pending.b(child);
                                        }
                                    }
                                }
                                if (count == 1) {
                                    continue;
                                }
                            }
                            found = bl2.b(pending);
                        }
                    }
                }
            }
            // When a layout node is done, the walk moves to D0() and restarts at p() of its chain.
            // It ends with found = null once D0() gives null.
            layoutNode = layoutNode.D0();
            if (layoutNode != null) {
                uv6 chain = layoutNode.x0();
                if (chain != null) {
                    node = chain.p();
                    continue;
                }
            }
            node = null;
        }
        er3 ancestor = (er3) found;
        if (ancestor != null && nt4.a(ancestor.w2(), focusTarget.w2())) {
            return null;
        }
        pa0 provider = focusTarget.w2();
        if (provider != null) {
            op3.a directions = op3.b;
            int layoutDirection;
            // Each of the six op3 directions picks one pa0.b.a value, and any other direction
            // throws IllegalStateException.
            if (op3.l(direction, directions.h())) {
                layoutDirection = pa0.b.a.a();
            } else if (op3.l(direction, directions.a())) {
                layoutDirection = pa0.b.a.d();
            } else if (op3.l(direction, directions.d())) {
                layoutDirection = pa0.b.a.e();
            } else if (op3.l(direction, directions.g())) {
                layoutDirection = pa0.b.a.f();
            } else if (op3.l(direction, directions.e())) {
                layoutDirection = pa0.b.a.b();
            } else {
                if (!op3.l(direction, directions.f())) {
                    throw new IllegalStateException("Unsupported direction for beyond bounds layout");
                }
                layoutDirection = pa0.b.a.c();
            }
            return provider.e0(layoutDirection, block);
        }
        return null;
    }
}
