package com.pelmedor.audioplayinterface.constants;

/**
 * An enum of play states that declares no constants.
 */
public enum PlayState {
}
