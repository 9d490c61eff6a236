package com.evsalix.app.util;

import android.content.Context;
import android.content.res.Configuration;
import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.media.MediaFormat;

/**
 * Device class and video decoder support. The stream codec is 1 (H.265) when an HEVC decoder is
 * present, else 0 (H.264).
 */
public class CodecUtils {

    private static final int TABLET_SMALLEST_WIDTH_DP = 600;

    /**
     * A tablet has a smallest width of at least 600dp or a large/xlarge screen.
     */
    public static boolean isPad(Context context) {
        Configuration config = context.getResources().getConfiguration();
        return config.smallestScreenWidthDp >= TABLET_SMALLEST_WIDTH_DP
                || HardDecodeUtil.isTabletDevice(context);
    }

    public static boolean isTablet(Context context) {
        return isPad(context);
    }

    /**
     * Whether any decoder (hardware or software) handles HEVC.
     */
    public static boolean supportsH265() {
        return supportsDecoder(MediaFormat.MIMETYPE_VIDEO_HEVC);
    }

    public static boolean isCodecSupported() {
        return supportsH265();
    }

    public static boolean isSupported() {
        return supportsH265();
    }

    public static boolean supportsCodec() {
        return supportsH265();
    }

    /**
     * Whether a vendor (hardware) HEVC decoder is present.
     */
    public static boolean isHardwareDecodeSupported() {
        return HardDecodeUtil.isSupportHardDecode();
    }

    private static boolean supportsDecoder(String mimeType) {
        try {
            MediaCodecList list = new MediaCodecList(MediaCodecList.REGULAR_CODECS);
            for (MediaCodecInfo info : list.getCodecInfos()) {
                if (info.isEncoder()) {
                    continue;
                }
                for (String type : info.getSupportedTypes()) {
                    if (type.equalsIgnoreCase(mimeType)) {
                        return true;
                    }
                }
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
        return false;
    }
}
