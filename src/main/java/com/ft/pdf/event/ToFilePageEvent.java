package com.ft.pdf.event;

/**
 * Asks the main screen to show the files page.
 */
public class ToFilePageEvent {
}
