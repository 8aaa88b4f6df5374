// Stand-in for the WeChat app's SDK: the app is "installed", takes every request and keeps the last one; a share is
// answered as done through the calling app's <package>.wxapi.WXEntryActivity; payments are never confirmed.
package com.tencent.mm.opensdk.openapi;

import android.content.Context;
import android.content.Intent;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

public class WXAPIFactory {
    private static final String SHARED = "_wxapi_sendmessagetowx_resp_transaction";

    private static BaseReq lastRequest;

    /**
     * appId and checkSignature are ignored here, and registerApp accepts any ID.
     */
    public static IWXAPI createWXAPI(final Context context, String appId, boolean checkSignature) {
        return new IWXAPI() {
            @Override
            public boolean isWXAppInstalled() {
                return true;
            }

            @Override
            public boolean registerApp(String id) {
                return true;
            }

            @Override
            public boolean sendReq(BaseReq req) {
                lastRequest = req;
                if (req instanceof SendMessageToWX.Req) {
                    context.startActivity(new Intent()
                            .setClassName(context, context.getPackageName() + ".wxapi.WXEntryActivity")
                            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            .putExtra(SHARED, true));
                }
                return true;
            }

            @Override
            public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
                // Only intents that this stub started are recognized, and each gets a bare ERR_OK
                // reply with no other fields set.
                if (!intent.hasExtra(SHARED)) return false;
                SendMessageToWX.Resp resp = new SendMessageToWX.Resp();
                resp.errCode = BaseResp.ErrCode.ERR_OK;
                handler.onResp(resp);
                return true;
            }
        };
    }

    public static BaseReq lastRequest() {
        return lastRequest;
    }
}
