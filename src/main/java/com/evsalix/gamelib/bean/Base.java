/*
 * Abstract Serializable base with no members; LocalSettingsInfo extends it.
 */
package com.evsalix.gamelib.bean;

import java.io.Serializable;

public abstract class Base implements Serializable {
}
