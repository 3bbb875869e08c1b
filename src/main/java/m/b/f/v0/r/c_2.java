/*
 * Builds seven constant pairs of non-negative BigIntegers once, at class load, from pairs of hex
 * strings, and keeps the source strings in private fields.
 */
package m.b.f.v0.r;

import java.math.BigInteger;

import m.b.f.j1.i2;
import m.b.z.a0.j_2;

public class c_2 {
    private static final String a;
    private static final String b;
    private static final String d;
    private static final String e;
    private static final String g;
    private static final String h;
    private static final String j;
    private static final String k;
    private static final String m_3;
    private static final String n;
    private static final String p;
    private static final String q;
    private static final String s;
    private static final String t;
    public static final i2 c;
    public static final i2 f;
    public static final i2 i;
    public static final i2 l;
    public static final i2 o;
    public static final i2 r;
    public static final i2 u;

    // Decodes the hex string and reads it as an unsigned value.
    private static BigInteger a(String value) {
        return new BigInteger(1, j_2.d(value));
    }

    /**
     * The first string becomes the constructor's first argument and the second string its second.
     */
    private static i2 b(String a, String b) {
        return new i2(a(a), a(b));
    }

    static {
        String str = "";
        // Each assignment inside the call stores a source string before that string is decoded,
        // and any decoding failure here stops the class from loading.
        c = b(a = str, b = str);
        f = b(d = str, e = str);
        i = b(g = str, h = str);
        l = b(j = str, k = str);
        o = b(m_3 = str, n = str);
        r = b(p = str, q = str);
        u = b(s = str, t = str);
    }
}
