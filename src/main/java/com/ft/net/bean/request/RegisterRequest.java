package com.ft.net.bean.request;

import app.ui.JsonBean;

/**
 * Body of the user-center request; it carries no fields of its own.
 */
public class RegisterRequest extends JsonBean {
}
