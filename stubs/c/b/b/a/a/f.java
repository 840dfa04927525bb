// Stand-in for c.b.b.a.a.f, the obfuscated banner-ad size; f is the standard banner.
package c.b.b.a.a;

public class f {
    public static final f f = new f();
}
