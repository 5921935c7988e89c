/*
 * Builds a WeChat API object for the app id, registers the app, then asks WeChat to open the given
 * path of the released mini program. launch returns whether the request was handed to WeChat.
 */
package com.Jalrelin.fitting.user.utils;

import android.content.Context;

import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * Opens a page (path with its query) of the app's WeChat mini program.
 */
public class MiniProgramLauncher {
    static final String WECHAT_APP_ID = "YOUR_WECHAT_APP_ID";
    static final String MINI_PROGRAM_ID = "YOUR_MINI_PROGRAM_ID";

    public static boolean launch(Context context, String path) {
        IWXAPI api = WXAPIFactory.createWXAPI(context, WECHAT_APP_ID);
        api.registerApp(WECHAT_APP_ID);
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = MINI_PROGRAM_ID;
        req.path = path;
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
        // False means sendReq did not pass the request on.
        return api.sendReq(req);
    }
}
