/*
 * Bottom-anchored share sheet that sends either a bitmap or a web link through IWXAPI. The caller
 * picks the payload with one of the set overloads, which also fix type, and then shows the dialog.
 * The friend and chat buttons both call share, which checks that the client app is installed and
 * then builds the message in shareWx. A send or the cancel button ends in
 * dismissAllowingStateLoss.
 */
package com.melteto.ods.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.teldenia.faith.util.Tips;
import com.melteto.ods.Application;
import com.melteto.ods.R;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;

public class ShareDialog extends DialogFragment {
    public static final int IMAGE = 0;
    public static final int URL = 1;
    public static final int TEXT = 2;

    /**
     * Holds IMAGE, URL or TEXT; it starts at 0, which is IMAGE, until a set overload changes it.
     */
    private int type;
    private Bitmap bitmap;
    private String url;
    /**
     * Used as the description of URL shares; nothing in this class changes it from empty.
     */
    private String msg = "";
    private boolean show;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Window window = getDialog().getWindow();
        container = container != null ? container : (ViewGroup)window.findViewById(android.R.id.content);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setGravity(Gravity.BOTTOM);
        View view = inflater.inflate(R.layout.dialog_share, container, false);
        ViewGroup.LayoutParams params = view.getLayoutParams();
        window.setLayout(params.width, params.height);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        // A dialog the system rebuilt (after a rotation, say) has lost what set(...) gave it, so it
        // closes.
        if (savedInstanceState != null) dismiss();
    }

    @SuppressLint("RestrictedApi")
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Key events go to the host activity instead of the dialog, so keys such as back reach the
        // activity while the sheet is up.
        Dialog dialog = new Dialog(getActivity(), getTheme()){
            @Override
            public boolean dispatchKeyEvent(KeyEvent event) {
                return getActivity().dispatchKeyEvent(event);
            }
        };
        // Neither back nor an outside touch closes the sheet; it closes through cancel or after a
        // share.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    @OnClick(R.id.cancel)
    @Override
    public void dismiss() {
        // The state-loss variant keeps a dismiss after the host has saved its state from throwing.
        dismissAllowingStateLoss();
    }

    @OnClick({ R.id.friend, R.id.chat })
    public void share(View view) {
        IWXAPI api = Application.getWXAPI(getActivity().getApplicationContext());
        if (api.isWXAppInstalled()) {
            // The scene comes from the clicked view's tag: no tag gives 0 and any tag gives 1, so
            // the layout's tags decide which button maps to which scene.
            shareWx(view.getTag() == null ? 0 : 1, api);
        } else {
            Tips.show(getActivity(), "您还未安装微信客户端!");
        }
    }

    private void shareWx(int scene, IWXAPI api) {
        String type;
        WXMediaMessage mediaMessage = null;
        switch (this.type) {
            case IMAGE:
                type = "imgshareappdata";
                WXImageObject image = new WXImageObject(bitmap);
                mediaMessage = new WXMediaMessage();
                mediaMessage.description = "王者讲堂";
                mediaMessage.mediaObject = image;
                mediaMessage.setThumbImage(Bitmap.createScaledBitmap(bitmap, 200, 338, true));
                break;
            case URL:
                type = "webpage";
                WXWebpageObject web = new WXWebpageObject();
                web.webpageUrl = url;
                mediaMessage = new WXMediaMessage(web);
                mediaMessage.title = "直造890";
                mediaMessage.description = msg;
                // The link's thumbnail is the launcher icon scaled to 150 x 150; the full-size
                // decode is recycled right away because only the scaled copy is kept.
                Bitmap bmp = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
                Bitmap thumb = Bitmap.createScaledBitmap(bmp, 150, 150, true);
                bmp.recycle();
                mediaMessage.setThumbImage(thumb);
                break;
            case TEXT:
            // TEXT, and any unknown type, leave mediaMessage null and get a transaction made only
            // of the timestamp.
            default:
                type = null;
        }

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The transaction is the payload kind followed by the millisecond clock, for example
        // webpage plus the digits; a null kind gives only the digits.
        req.transaction = buildTransaction(type);
        req.message = mediaMessage;
        req.scene = scene;
        api.sendReq(req);
        dismiss();
    }

    private String buildTransaction(String type) {
        return type == null ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        super.show(manager, tag);
    }

    /**
     * Call one of these before show; each call overwrites type, so the last one wins.
     */
    public void set(Bitmap bitmap) {
        this.bitmap = bitmap;
        this.type = IMAGE;
    }

    public void set(String url) {
        this.url = url;
        this.type = URL;
    }
}
