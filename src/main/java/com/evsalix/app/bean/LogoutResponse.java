package com.evsalix.app.bean;

/**
 * 注销账号信息
 */

public class LogoutResponse extends ResponseBase {
}
