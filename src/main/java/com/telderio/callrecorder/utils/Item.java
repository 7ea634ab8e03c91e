package com.telderio.callrecorder.utils;

/**
 * Lets a list tell section headers apart from ordinary entries.
 */
public interface Item {
    public boolean isSection();
}
