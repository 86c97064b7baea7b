package com.nordelor.event.entity;

/**
 * Event for the activities that hold the fragment pagers.
 */
public class FragmentEntity {
}
