/*
 * Declares an empty class with no fields, constructors or methods.
 */
package app.banner;

public class BannerPlaceholderG {
}
