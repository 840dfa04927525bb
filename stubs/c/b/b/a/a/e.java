// Stand-in for c.b.b.a.a.e, the obfuscated banner-ad request, built from its builder a_2.
package c.b.b.a.a;

public class e {
    public e(a_2 builder) {
    }

    public static class a_2 {
    }
}
