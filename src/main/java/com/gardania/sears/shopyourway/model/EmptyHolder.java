/*
 * Declares an empty class with no fields or methods of its own.
 */
package com.gardania.sears.shopyourway.model;

public class EmptyHolder {
}
