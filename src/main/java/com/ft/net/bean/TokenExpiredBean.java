package com.ft.net.bean;

/**
 * Posted on EventBus when the server answers that the token expired or is invalid.
 */
public class TokenExpiredBean {
}
