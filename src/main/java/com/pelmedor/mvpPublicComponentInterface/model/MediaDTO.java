/*
 * A media data type that declares no fields or methods.
 */
package com.pelmedor.mvpPublicComponentInterface.model;

public class MediaDTO {
}
