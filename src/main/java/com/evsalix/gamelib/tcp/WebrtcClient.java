/*
 * Wraps a WebrtcModule created from an Android Context and forwards permission checks,
 * initialization, data sending, round-trip requests and teardown to it. While the module is null,
 * those calls return false or do nothing. The constructor registers this object with the native
 * layer through Client.SetWebrtcClientCallBack and then creates the module. After Uninitialize
 * drops the module, InitRTCModule can build a new one from the stored context.
 */
package com.evsalix.gamelib.tcp;

import android.content.Context;

import com.evsalix.gamelib.callback.EmptyCallback;
import com.evsalix.webrtcmodule.WebrtcModule;

public class WebrtcClient implements EmptyCallback
{
    /**
     * Supplied by the caller; InitRTCModule asks it with brequest false and stops with -1000 when
     * it answers false.
     */
    public interface PermissionChecker
    {
        boolean CheckPermissions(boolean brequest);
    }

    private WebrtcModule rtcModule = null;
    private Context m_context = null;
    private PermissionChecker m_WebrtcClientCheckPermissions = null;

    public WebrtcClient(Context nativeActivity, PermissionChecker WebrtcClientCheckPermissions)
    {
        Client.SetWebrtcClientCallBack(this);

        if (m_context == null)
        {
            m_context = nativeActivity;
        }

        if (rtcModule == null)
        {
            rtcModule = new WebrtcModule(nativeActivity);
        }

        if (WebrtcClientCheckPermissions != null)
        {
            m_WebrtcClientCheckPermissions = WebrtcClientCheckPermissions;
        }
    }

    public boolean CheckPermissions(Context context, boolean brequest)
    {
        if (rtcModule != null)
        {
            return rtcModule.CheckPermissions(context, brequest);
        }

        return false;
    }

    public boolean CheckRecordAudioPermissions(Context c, boolean brequest)
    {
        if (rtcModule != null)
        {
            return rtcModule.CheckRecordAudioPermissions(c, brequest);
        }

        return false;
    }

    /**
     * A method, not a constructor, because it declares a void return type; calling it registers
     * this object with the native layer again.
     */
    public void WebrtcClient()
    {
        Client.SetWebrtcClientCallBack(this);
    }

    /**
     * Returns 1 on success and -1 when the module fails or cannot be created because no context is
     * stored. Returns -1000 when the permission checker declines; without a checker the permission
     * step is skipped.
     */
    public int InitRTCModule(String strappInstanceData, long baseInstance)
    {
        int nRes = -1;
        if (null == rtcModule)
        {
            if (null != m_context)
            {
                rtcModule = new WebrtcModule(m_context);
            }
        }

        if (null != m_WebrtcClientCheckPermissions)
        {
            if (false == m_WebrtcClientCheckPermissions.CheckPermissions(false))
            {
                return -1000;
            }
        }

        if (null != rtcModule)
        {
            nRes = rtcModule.InitWebrtcModule(strappInstanceData, baseInstance) ? 1 : -1;
        }

        return nRes;
    }

    public void SendData(String strData)
    {
        if (rtcModule != null)
        {
            rtcModule.WebrtcSendData(strData);
        }
    }

    public void SendBinaryData(byte[] pdata, int nlength, boolean bBinary)
    {
        if (rtcModule != null)
        {
            rtcModule.WebrtcSendData(pdata, nlength, bBinary);
        }
    }

    public void RttRequest() {
        if (rtcModule != null) {
            rtcModule.RttRequest();
        }
    }

    public boolean Uninitialize()
    {
        boolean bRes = false;
        if (rtcModule != null)
        {
            bRes = rtcModule.Uninitialize();
            // Clearing the field makes later send calls do nothing and lets InitRTCModule create a
            // fresh module from m_context.
            rtcModule = null;
        }

        return bRes;
    }
}
