/*
 * Callback interface whose one method takes no arguments and returns nothing.
 */
package com.jh.publicshareinterface.callback;

public interface ShareContentEvent {
    void getShareContent();
}
