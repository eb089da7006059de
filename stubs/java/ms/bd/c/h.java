// Plain stand-in for the security module's bridge bundled with the Pangle SDK (not served): it decodes nothing and
// hands back the text it was given.
package ms.bd.c;

public class h {
    public static Object a(int command, int flags, long value, String text, byte[] data) {
        return text;
    }
}
