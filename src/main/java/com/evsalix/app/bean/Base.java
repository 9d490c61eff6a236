/*
 * Abstract, memberless parent that makes subclasses such as AppInfo Serializable.
 */
package com.evsalix.app.bean;

import java.io.Serializable;

public abstract class Base implements Serializable {
}
