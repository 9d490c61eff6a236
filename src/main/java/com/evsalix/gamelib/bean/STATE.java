/*
 * Groups six transfer-state figures as public double fields that callers read and write directly,
 * with no methods.
 */
package com.evsalix.gamelib.bean;

/**
 * description : 传输状态数据(码率、缓冲、间隔、往返时延)
 */
public class STATE {

    public double bitrate;
    public double recv_bitrate;
    public double buffer_size;
    public double min_interval_s;
    public double max_interval_s;
    public double rtt_s;

}
