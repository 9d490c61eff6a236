/*
 * Checks whether the device offers a vendor (non-software) HEVC decoder, whether a physical mouse
 * or keyboard is attached, and whether the screen is large. isSupportHardDecode first applies
 * fixed model lists. It then runs a brand-specific probe: the codec list when CheckBrandUtil
 * reports MIUI or Samsung, and the system media_codecs.xml otherwise. After that it always scans
 * the codec list, and any hit from any probe makes the result true. hasInputDevice shares one
 * static flag between a listener registered once per process and a scan of attached devices done
 * on every call.
 */
package com.evsalix.app.util;

import android.content.Context;
import android.content.res.Configuration;
import android.hardware.input.InputManager;
import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.os.Build;
import android.util.Log;
import android.view.InputDevice;

import java.io.File;
import java.io.FileInputStream;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

public class HardDecodeUtil {
    /**
     * Written by both the listener and the scan. The scan only ever sets it true. The listener can
     * set it back to false when an added device id does not resolve or the device is virtual.
     */
    private static boolean hasInputDevice = false;
    /**
     * Set before registering, so the listener is added at most once, even if hasInputDevice is
     * called repeatedly.
     */
    private static boolean sInputListenerRegistered = false;

    public static boolean isSupportHardDecode() {
        String model = Build.MODEL;
        // The block list is checked before the allow list, so a model matching both returns false.
        // Matching uses substrings, so longer model strings containing these codes also match.
        if (model.contains("BKL-AL20") || model.contains("COR-AL00")) {
            //不支持的型号不查
            return false;
        }

        if (model.contains("SM-G9500") || model.contains("LDN-AL00") || model.contains("ONEPLUS A3010")) {
            //特殊的型号直接支持
            return true;
        }

        FileInputStream in = null;
        // Starts false, and every probe below only sets it true, so a later probe can never clear
        // an earlier hit.
        boolean supportType = false;

        //小米和三星通过MediaCodecList判断，其他机型读取media_codecs.xml
        if (CheckBrandUtil.isMIUI() || CheckBrandUtil.isSamSung()) {
            try {
                MediaCodecList list = new MediaCodecList(MediaCodecList.ALL_CODECS);
                for (MediaCodecInfo codecInfo : list.getCodecInfos()) {
                    Log.i("TAG","codecInfo ="+codecInfo.getName());
                    String name = codecInfo.getName();
                    // Keeps vendor OMX codecs and skips OMX.google ones. For example,
                    // "OMX.example.video.decoder.hevc" counts, while "OMX.google.hevc.decoder"
                    // fails the prefix test.
                    if (name.startsWith("OMX.") && !name.startsWith("OMX.google.")) {
                        // The name is lowercased first, so "Decoder.HEVC" also matches.
                        if (codecInfo.getName().toLowerCase().contains("decoder.hevc")) {
                            supportType = true;
                        }
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

        } else {
            File useFile = new File("/system/etc/media_codecs.xml");
            try {
                in = new FileInputStream(useFile);
            } catch (Exception e) {

            }
            // A missing or unreadable file leaves in null. That case is only logged here; any
            // failure while parsing below is caught and ignored, which leaves supportType as it
            // was.
            if (in == null) {
                Log.i("xp", "in == null");
            } else {
                Log.i("xp", "in != null");
            }
            String hevcKey = "MediaCodec";

            try {
                XmlPullParser pullparster = XmlPullParserFactory.newInstance().newPullParser();
                pullparster.setInput(in, "UTF-8");
                int event = pullparster.getEventType();

                while (event != XmlPullParser.END_DOCUMENT) {
                    String nodename = pullparster.getName();
                    if (event == XmlPullParser.START_TAG && hevcKey.equals(nodename)) {
                        // The first attribute of each MediaCodec start tag is taken as the codec
                        // name, whatever that attribute is called. An exception here ends the
                        // parse and is swallowed by the catch below.
                        String codeName = pullparster.getAttributeValue(0);
                        Log.i("xp", codeName);

                        if (codeName.startsWith("OMX.") && !codeName.startsWith("OMX.google.")) {
                            if (codeName.toLowerCase().contains("decoder.hevc")) {
                                supportType = true;
                            }
                        }
                    }
                    // Advances one parser event; the loop stops at END_DOCUMENT or at the first
                    // exception.
                    event = pullparster.next();
                }
            } catch (Exception e) {

            } finally {
                // Runs on success and on failure, so the stream opened above is closed on every
                // path where it was opened.
                if (in != null) {
                    try {
                        in.close();
                    } catch (Exception e) {

                    }
                }
            }
        }

        // Runs for every brand after the brand-specific probe. On MIUI or Samsung the codec list
        // is therefore scanned twice, and on other brands the XML result is OR-ed with this scan.
        try {
            MediaCodecList list = new MediaCodecList(MediaCodecList.ALL_CODECS);
            for (MediaCodecInfo codecInfo : list.getCodecInfos()) {
                Log.i("TAG","codecInfo ="+codecInfo.getName());
                String name = codecInfo.getName();
                if (name.startsWith("OMX.") && !name.startsWith("OMX.google.")) {
                    if (codecInfo.getName().toLowerCase().contains("decoder.hevc")) {
                        supportType = true;
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return supportType;
    }

    /**
     * Registers a listener on the first call, checks the devices already attached, and returns
     * the static flag.
     */
    public static boolean hasInputDevice(Context context) {
        InputManager mInputManager = (InputManager) context.getSystemService(Context.INPUT_SERVICE);
        // A null handler in the call below means the callbacks are delivered on the calling
        // thread's looper.
        if (mInputManager != null && !sInputListenerRegistered) {
            sInputListenerRegistered = true;
            mInputManager.registerInputDeviceListener(new InputManager.InputDeviceListener() {
                @Override
                public void onInputDeviceAdded(int i) {
                    InputDevice device = InputDevice.getDevice(i);
                    // An added id that no longer resolves to a device clears the flag.
                    if (device == null) {
                        hasInputDevice = false;
                    } else if (!device.isVirtual()) {
                        // The name match is case-sensitive: "USB Keyboard" sets the flag, but "usb
                        // keyboard" does not. Non-matching physical devices leave the flag
                        // unchanged.
                        if (device.getName().contains("Mouse") || device.getName().contains("Keyboard")) {
                            hasInputDevice = true;
                        }
                    } else {
                        // Adding any virtual device clears the flag, even if a matching physical
                        // device is still attached.
                        hasInputDevice = false;
                    }
                }

                @Override
                public void onInputDeviceRemoved(int i) {

                }

                @Override
                public void onInputDeviceChanged(int i) {

                }
            }, null);
        }

        // Uses the same name rule as the listener but only ever sets the flag true, so it never
        // undoes a true left by earlier calls.
        for (int id : InputDevice.getDeviceIds()) {
            InputDevice device = InputDevice.getDevice(id);
            if (device != null && !device.isVirtual()
                    && (device.getName().contains("Mouse") || device.getName().contains("Keyboard"))) {
                hasInputDevice = true;
            }
        }

        return hasInputDevice;
    }

    public static boolean isTabletDevice(Context context) {
        // The mask isolates the size class. Because SMALL < NORMAL < LARGE < XLARGE, both LARGE
        // and XLARGE count as tablet.
        return (context.getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }
}
