package com.evsalix.app.bean;

/**
 * 本地缓存信息
 */

public class LocalStorge extends Base {
}
