package com.evsalix.gamelib.config;

/**
 * Three video quality levels: smooth, HD and SD.
 */
public enum VideoQuality {
    VIDEOQUALITY_SMOOTH,
    VIDEOQUALITY_HD,
    VIDEOQUALITY_SD
}
