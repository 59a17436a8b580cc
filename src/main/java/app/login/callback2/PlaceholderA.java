/*
 * Final class with no fields or methods, so it carries no behaviour.
 */
package app.login.callback2;

public final class PlaceholderA {}
