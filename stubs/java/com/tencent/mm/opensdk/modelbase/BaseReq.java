// Stand-in for the WeChat app's SDK: a request handed to the app.
package com.tencent.mm.opensdk.modelbase;

public abstract class BaseReq {
    public String transaction;
}
