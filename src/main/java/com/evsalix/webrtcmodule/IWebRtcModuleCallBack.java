/*
 * Declares an empty public class with no fields or methods.
 */
package com.evsalix.webrtcmodule;

public class IWebRtcModuleCallBack {

}
