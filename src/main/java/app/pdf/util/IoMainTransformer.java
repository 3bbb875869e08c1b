package app.pdf.util;

import f.a.e1.b;
import f.a.h0;
import f.a.s0.d.a;

public class IoMainTransformer {

    /**
     * One shared transformer, so every stream gets the same two scheduler calls in the same order.
     */
    public static <T> h0<T, T> applySchedulers() {
        return upstream -> upstream
                .c4(a.c())
                .K5(b.d());
    }

}
