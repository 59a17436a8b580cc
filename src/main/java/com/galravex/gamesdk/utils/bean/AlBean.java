/*
 * Empty class with no fields or methods.
 */
package com.galravex.gamesdk.utils.bean;

public class AlBean {
}
