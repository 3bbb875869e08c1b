/*
 * A single status value that marks a failed crop.
 */
package app.pdf.scan.state;

public enum CropStatus {
    CROP_ERROR
}
