// Plain stand-in for a threading strategy of the security module bundled with the Pangle SDK (not served).
package ms.bd.c;

public class i extends j {
}
