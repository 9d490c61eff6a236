/*
 * Concrete Serializable base with no members, extended by AccountsInfo, AdditionInfo and
 * AppStartParam.
 */
package com.evsalix.gamelib.bean;

import java.io.Serializable;

public class BaseBean implements Serializable{
}
