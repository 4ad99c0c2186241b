package com.jh.templateinterface.model;

/**
 * A side menu item of the template host.
 */
public class SideiItemDto {
}
