/*
 * Binds a RequestedScene and uploads a single picked image. When an image result returns,
 * UserRepository.upload is called with a multipart part built from the file, and upload passes the
 * "path" entry of a result map to scene.build. The MIME type is guessed from the file name and
 * falls back to application/octet-stream.
 */
package com.melteto.ods.activity.product;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.Nullable;

import com.teldenia.faith.RuntimeContext;
import com.melteto.ods.activity.BaseActivity;
import com.melteto.ods.datasource.net.UserRepository;
import com.melteto.ods.scene.product.RequestedScene;

import java.io.File;
import java.net.URLConnection;
import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class RequestedActivity extends BaseActivity<RequestedScene> {
    @Override
    protected RequestedScene bindScene(RuntimeContext context) {
        return new RequestedScene(context, this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Only request code 100 with RESULT_OK is handled; the path comes from the "picuz_result"
        // extra and is sent under the form key "file".
        if(requestCode==100&&resultCode==Activity.RESULT_OK){
            String filePath = data.getStringExtra("picuz_result");
            subscribe(dataSource.getStatement(UserRepository.class).upload(getUploadPart("file", filePath, ".jpg"), getToken(), getMobile()));
        }
    }

    public void upload(HashMap<String, String> result){
        scene.build(result.get("path"));
    }

    private MediaType getMimeType(String fileUrl) {
        String type = URLConnection.getFileNameMap().getContentTypeFor(fileUrl);
        if (type == null) {
            type = "application/octet-stream";
        }
        return MediaType.parse(type);
    }

    public MultipartBody.Part getUploadPart(String key, String filePath, String suffix){
        File file = new File(filePath);
        // The suffix is always appended, so "a.png" with ".jpg" becomes "a.png.jpg", and the MIME
        // lookup resolves through ".jpg".
        String fileName = file.getName() + suffix;
        RequestBody fileBody = RequestBody.create(getMimeType(fileName), file);
        return MultipartBody.Part.createFormData(key, fileName, fileBody);
    }
}
