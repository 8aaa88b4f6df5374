/*
 * Drives a review screen that uploads one picked image and submits a review. When an image result
 * returns, the file is sent to UserRepository.upload as a multipart part, and upload passes the
 * "path" entry of a result map to scene.build. review joins the picture list into one
 * comma-separated string and sends it with three scores through UserRepository.pj. Multipart parts
 * are built from local file paths, with a MIME type guessed from the file name.
 */
package com.melteto.ods.activity.product;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.Nullable;

import com.teldenia.faith.RuntimeContext;
import com.melteto.ods.activity.BaseActivity;
import com.melteto.ods.datasource.net.UserRepository;
import com.melteto.ods.scene.product.MomentScene;

import java.io.File;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class MomentActivity extends BaseActivity<MomentScene> {
    @Override
    protected MomentScene bindScene(RuntimeContext context) {
        return new MomentScene(context, this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Only request code 100 with RESULT_OK is handled; the local path comes from the
        // "picuz_result" extra and is sent under the form key "file" with ".jpg" appended to the
        // name.
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            String filePath = data.getStringExtra("picuz_result");
            subscribe(dataSource.getStatement(UserRepository.class).upload(getUploadPart("file", filePath, ".jpg"), getToken(), getMobile()));
        }
    }

    public void review(String content, int shopScore, int serviceScore, int deliveryScore, List<String> pictures) {
        StringBuffer stringBuffer = new StringBuffer();
        for(int i = 0; i < pictures.size(); i++){
            stringBuffer.append(pictures.get(i));
            stringBuffer.append(",");
        }
        // Drops the trailing comma, e.g. ["a", "b"] builds "a,b," and sends "a,b"; an empty list
        // sends null rather than an empty string.
        String images = pictures.size() > 0 ? stringBuffer.toString().substring(0, stringBuffer.length() - 1) : null;
        subscribe(dataSource.getStatement(UserRepository.class).pj(get("id"), content, images, shopScore, serviceScore, deliveryScore, getToken(), getMobile()));
    }

    public void upload(HashMap<String, String> result){
        scene.build(result.get("path"));
    }

    private MediaType getMimeType(String fileUrl) {
        // The lookup goes by the file name's extension; when nothing matches, the type falls back
        // to application/octet-stream.
        String type = URLConnection.getFileNameMap().getContentTypeFor(fileUrl);
        if (type == null) {
            type = "application/octet-stream";
        }
        return MediaType.parse(type);
    }

    public MultipartBody.Part getUploadPart(String key, String filePath, String suffix){
        File file = new File(filePath);
        // The suffix is always appended, so "a.png" with ".jpg" becomes "a.png.jpg", and the MIME
        // lookup resolves through the final ".jpg".
        String fileName = file.getName() + suffix;
        RequestBody fileBody = RequestBody.create(getMimeType(fileName), file);
        return MultipartBody.Part.createFormData(key, fileName, fileBody);
    }

    /**
     * Builds one part per path, all under the repeated form key "img[]" with ".jpg" appended to
     * each name; an empty list yields an empty list of parts.
     */
    public List<MultipartBody.Part> getUploadPart(List<String> list) {
        List<MultipartBody.Part> parts = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            File file = new File(list.get(i));
            String fileName = file.getName() + ".jpg";
            RequestBody fileBody = RequestBody.create(getMimeType(fileName), file);
            parts.add(MultipartBody.Part.createFormData("img[]", fileName, fileBody));
        }
        return parts;
    }
}
