/*
 * Interface joining java.util.List and c55, adding no members.
 */
package unnamed;

import java.util.List;

public interface ra3 extends List, c55 {

}
