/*
 * Holds one field, filled from the reply and null if absent.
 */
package com.ft.pdf.bean.response;

/**
 * Answer of a conversion request: the token to poll the conversion with.
 */
public class Pdf2WordResponse {
    private String token;

    public String getToken() {
        return token;
    }
}
