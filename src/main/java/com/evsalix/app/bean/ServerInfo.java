/*
 * Declares no fields or methods of its own, so everything comes from Base.
 */
package com.evsalix.app.bean;

public class ServerInfo extends Base {
}
