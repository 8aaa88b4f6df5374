/*
 * Uploads one picked image, then submits its returned path with the id from the launching bundle.
 * Calls must come in order: the picker result is uploaded, upload stores the returned path in url
 * and shows it, and submit sends the id and url with the token and mobile number.
 * submit(ArrayList) then marks the subscriber entry and closes the screen.
 */
package com.melteto.ods.activity.person;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.teldenia.faith.RuntimeContext;
import com.melteto.ods.activity.BaseActivity;
import com.melteto.ods.datasource.net.UserRepository;
import com.melteto.ods.scene.person.UploadScene;

import java.io.File;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class UploadActivity extends BaseActivity<UploadScene> {
    private String id;
    /**
     * Holds the path from the last upload response and stays null until upload runs, so a submit
     * before that sends null.
     */
    private String url;

    @Override
    protected UploadScene bindScene(RuntimeContext runtime) {
        return new UploadScene(runtime, this);
    }

    @Override
    protected void handleIntent(Bundle bundle) {
        this.id = bundle.getString("id");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        if (requestCode == 1 && resultCode == RESULT_OK) {
            String path = data.getStringExtra("picuz_result");
            // The file goes up under the form field file, with .jpg appended to its name.
            subscribe(dataSource.getStatement(UserRepository.class).upload(getUploadPart("file", path, ".jpg"), getToken(), getMobile()));
        }
    }

    @Override
    public void submit(String... params) {
        subscribe(dataSource.getStatement(UserRepository.class)
                .upload(id, url, getToken(), getMobile()));
    }

    public void upload(HashMap<String, String> map) {
        // The assignment keeps the path for the later submit and passes the same value to the
        // scene.
        scene.setImage(url = map.get("path"));
    }

    public void submit(ArrayList<Void> list) {
        // Puts the Void class object under subscriber as a marker, then closes the screen.
        database.put("subscriber", Void.class);
        finish();
    }

    private MediaType getMimeType(String filename) {
        String type = URLConnection.getFileNameMap().getContentTypeFor(filename);
        if (type == null) type = "application/octet-stream";
        return MediaType.parse(type);
    }

    /**
     * The suffix follows the full file name, so cat.jpg with .jpg becomes cat.jpg.jpg, and that
     * name sets the media type.
     */
    public MultipartBody.Part getUploadPart(String key, String path, String suffix) {
        File file = new File(path);
        String name = file.getName() + suffix;
        MediaType mediaType = getMimeType(name);
        return MultipartBody.Part.createFormData(key, name, RequestBody.create(mediaType, file));
    }
}
