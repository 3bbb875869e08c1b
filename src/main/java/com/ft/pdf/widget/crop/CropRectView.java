/*
 * A bare View with only a Context constructor, so it is built in code and not inflated from XML.
 */
package com.ft.pdf.widget.crop;

import android.content.Context;
import android.view.View;

/**
 * Crop frame view handed out by DocumentScanActivity.getCropRectView(); the corners are edited in PolygonView.
 */
public class CropRectView extends View {

    public CropRectView(Context context) {
        super(context);
    }
}
