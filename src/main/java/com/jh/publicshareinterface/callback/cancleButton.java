/*
 * Callback interface with a single click method that takes no arguments and returns nothing.
 */
package com.jh.publicshareinterface.callback;

public interface cancleButton {
    void click();
}
