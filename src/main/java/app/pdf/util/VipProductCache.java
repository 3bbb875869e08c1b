/*
 * Holds one VIP product object in a static field; save replaces it and get returns the last one
 * saved, with no expiry.
 */
package app.pdf.util;

import com.ft.pdf.bean.response.VipProduct;

/**
 * The last VIP product list loaded from the server; null before the first load.
 */
public class VipProductCache {

    private static VipProduct vipProduct;

    public static VipProduct get() {
        return vipProduct;
    }

    public static void save(VipProduct product) {
        vipProduct = product;
    }
}
