/*
 * Adds no fields or methods; everything it holds comes from ResponseBase.
 */
package com.evsalix.gamelib.bean;

public class CloseAppBean extends ResponseBase {
}
