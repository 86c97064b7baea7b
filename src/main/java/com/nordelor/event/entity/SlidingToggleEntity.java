package com.nordelor.event.entity;

/**
 * Event asking the side menu to open or close.
 */
public class SlidingToggleEntity {
}
