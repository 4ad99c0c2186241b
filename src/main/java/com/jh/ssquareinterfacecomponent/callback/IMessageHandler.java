/*
 * Empty marker interface; it declares no methods to implement.
 */
package com.jh.ssquareinterfacecomponent.callback;

public interface IMessageHandler {
}
