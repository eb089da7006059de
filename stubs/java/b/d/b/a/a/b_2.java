// Plain stand-in for a handler type of the security module bundled with the Pangle SDK (not served).
package b.d.b.a.a;

public interface b_2 {
}
