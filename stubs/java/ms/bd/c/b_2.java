// Plain stand-in for the security module bundled with the Pangle SDK (not served): a registry of handlers by id.
package ms.bd.c;

import java.util.HashMap;
import java.util.Map;

public class b_2 {
    static final Map<Integer, Object> HANDLERS = new HashMap<>();

    public static synchronized void a(int id, Object handler) {
        HANDLERS.put(id, handler);
    }
}
