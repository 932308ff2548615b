/*
 * Declares no methods, so implementing it adds no obligations.
 */
package com.gardania.sears.shopyourway.ui.callbacks;

public interface EmptyCallback {
}
