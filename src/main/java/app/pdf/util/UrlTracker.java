/*
 * Sends each URL as the "url" parameter of a "web_url" analytics event through EventTracker, using
 * the app context.
 */
package app.pdf.util;

import app.base.AppContext;
import app.core.base.util.EventTracker;

/**
 * Records each URL a web page navigates to, as an analytics event.
 */
public class UrlTracker {

    public static void track(String url) {
        EventTracker.onEventWithParam(AppContext.getContext(), "web_url", "url", url);
    }
}
