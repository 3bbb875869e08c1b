package com.ft.pdf.event;

/**
 * Asks the file list to reload the saved tasks.
 */
public class RefreshFileEvent {
}
