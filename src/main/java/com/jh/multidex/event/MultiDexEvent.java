package com.jh.multidex.event;

/**
 * Posted once the application has finished its start (MultiDexApplication.dexLoad is true).
 */
public class MultiDexEvent {
}
