package com.evsalix.app.bean;

/**
 * 与 gamelib 的 ResponseBase 同一返回结构（tokenStatus、code、message）
 */
public class ResponseBase extends com.evsalix.gamelib.bean.ResponseBase {
}
