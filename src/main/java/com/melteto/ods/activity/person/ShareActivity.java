/*
 * Shows the stored user next to a QR code of the share link.
 */
package com.melteto.ods.activity.person;

import android.graphics.Bitmap;

import com.teldenia.faith.RuntimeContext;
import com.melteto.ods.activity.BaseActivity;
import com.melteto.ods.config.URI;
import com.melteto.ods.domain.User;
import com.melteto.ods.scene.person.ShareScene;
import com.melteto.ods.util.QRCodeUtils;

public class ShareActivity extends BaseActivity<ShareScene> {

    @Override
    protected ShareScene bindScene(RuntimeContext runtime) {
        // The value stored under user is cast to User, so whatever is kept there must be a User or
        // null.
        return new ShareScene(runtime, this, (User) database.get("user"));
    }

    @Override
    public void onContentChanged() {
        super.onContentChanged();
        // Encodes the download link as an 800×800 bitmap, rebuilt each time the content view changes.
        Bitmap bitmap = QRCodeUtils.createQRCodeBitmap(URI.SHARE, 800, 800);
        scene.attach(bitmap);
    }
}
