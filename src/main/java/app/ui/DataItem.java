package app.ui;

/**
 * One item of a list handed to the onListLoaded hooks of the activity and fragment bases.
 */
public class DataItem {
}
