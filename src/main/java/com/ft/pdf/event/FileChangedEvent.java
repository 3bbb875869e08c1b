package com.ft.pdf.event;

/**
 * Posted after a saved task was renamed or deleted.
 */
public class FileChangedEvent {
}
