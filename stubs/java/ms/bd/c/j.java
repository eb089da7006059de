// Plain stand-in for the security module's threading strategy bundled with the Pangle SDK (not served).
package ms.bd.c;

public class j {
    public static j a;
}
