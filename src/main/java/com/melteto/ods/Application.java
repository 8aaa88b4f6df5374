package com.melteto.ods;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.webkit.WebView;
import android.widget.ImageView;

import com.pgyer.distribution.UpdateListener;
import com.pgyer.distribution.UpdateManager;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.squareup.picasso.Transformation;
import com.teldenia.faith.util.Tips;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.melteto.ods.config.Constant;
import com.melteto.ods.config.URI;
import com.melteto.ods.scene.commons.WebScene;
import com.melteto.ods.util.CustomException;
import com.melteto.ods.util.PortraitTransformation;

import io.reactivex.functions.Consumer;
import io.reactivex.plugins.RxJavaPlugins;

public class Application extends android.app.Application {
    private static final String WECHAT_APP_ID = "WECHAT_APP_ID";

    /**
     * One WebView shared by the web screens, made on first use.
     */
    private WebView view;

    @Override
    public void onCreate() {
        super.onCreate();
        // Errors the screens pass on: a server refusal is shown to the user, the rest only logged.
        RxJavaPlugins.setErrorHandler(new Consumer<Throwable>() {
            @Override
            public void accept(Throwable e) {
                if (e instanceof CustomException) {
                    Tips.show(Application.this, e.getMessage());
                } else {
                    Log.w(Constant.TAG, e);
                }
            }
        });
    }

    public WebView getView() {
        if (view == null) {
            view = WebScene.create(this);
        }
        return view;
    }

    public static IWXAPI getWXAPI(Context context) {
        IWXAPI api = WXAPIFactory.createWXAPI(context, WECHAT_APP_ID, false);
        api.registerApp(WECHAT_APP_ID);
        return api;
    }

    /**
     * Asks the distribution service for a newer version; without a listener a newer version is
     * offered in a dialog that opens its download address.
     */
    public static void update(final Activity activity, UpdateListener listener) {
        if (listener == null) {
            listener = new UpdateListener() {
                @Override
                public void onNoUpdate() {
                }

                @Override
                public void onUpdate(String version, final String url) {
                    new AlertDialog.Builder(activity)
                            .setTitle("发现新版本 " + version)
                            .setPositiveButton("更新", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                                }
                            })
                            .setNegativeButton("取消", null)
                            .show();
                }
            };
        }
        UpdateManager.check(activity, listener);
    }

    public static void setImage(String url, ImageView view) {
        setImage(url, view, null, 0);
    }

    public static void setAvatar(String url, ImageView view) {
        setImage(url, view, PortraitTransformation.getInstance(), R.drawable.temp_avatar);
    }

    /**
     * Loads url into view. A null or empty url leaves the view as it is, a relative one is on
     * URI.HOST, and res 0 means no placeholder.
     */
    public static void setImage(String url, ImageView view, Transformation transformation, int res) {
        if (url == null || url.isEmpty()) {
            return;
        }
        if (!url.startsWith("http")) {
            url = URI.HOST + (url.startsWith("/") ? url.substring(1) : url);
        }
        RequestCreator creator = Picasso.with(view.getContext()).load(url);
        if (transformation != null) {
            creator.transform(transformation);
        }
        if (res != 0) {
            creator.placeholder(res).error(res);
        }
        creator.into(view);
    }
}
