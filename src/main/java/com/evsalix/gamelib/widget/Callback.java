/*
 * Declares one no-argument hook, onComplete, for signalling finished work.
 */
package com.evsalix.gamelib.widget;

public interface Callback
{
    void onComplete();
}
