// Plain stand-in for a handler of the security module bundled with the Pangle SDK (not served).
package ms.bd.c;

public class e_2 {
}
