// Plain stand-in for a handler of the security module bundled with the Pangle SDK (not served).
package b.d.b.a.a;

public class a_2 implements b_2 {
}
