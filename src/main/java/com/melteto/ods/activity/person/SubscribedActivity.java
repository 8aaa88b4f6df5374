/*
 * Edits the record named by the id in the launching bundle. A picked image is uploaded on its own
 * and its returned path goes to the scene through upload. The form's four strings are written with
 * the id, token and mobile number. write then marks the subscriber entry in the local store and
 * closes the screen.
 */
package com.melteto.ods.activity.person;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.teldenia.faith.RuntimeContext;
import com.melteto.ods.activity.BaseActivity;
import com.melteto.ods.datasource.net.UserRepository;
import com.melteto.ods.scene.person.SubscribedScene;

import java.io.File;
import java.net.URLConnection;
import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class SubscribedActivity extends BaseActivity<SubscribedScene> {
    /**
     * Filled from the launching bundle in handleIntent, and null if the bundle has no id.
     */
    private String id;

    @Override
    protected SubscribedScene bindScene(RuntimeContext runtime) {
        return new SubscribedScene(runtime, this);
    }

    @Override
    protected void handleIntent(Bundle bundle) {
        id = bundle.getString("id");
    }

    @Override
    public void submit(String... params) {
        // params must hold four strings in order, and the id comes from the intent rather than the
        // form.
        subscribe(dataSource.getStatement(UserRepository.class)
                .write(id, params[0], params[1], params[2], params[3], getToken(), getMobile()));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        if (requestCode == 1 && resultCode == RESULT_OK) {
            // The picker returns a single path here, which is uploaded at once under the form
            // field file.
            String path = data.getStringExtra("picuz_result");
            subscribe(dataSource.getStatement(UserRepository.class)
                    .upload(getUploadPart("file", path, ".jpg"), getToken(), getMobile()));
        }
    }

    public void upload(HashMap<String, String> map) {
        // Reads the path key of the response map, so a missing key hands null to the scene.
        scene.build(map.get("path"));
    }

    public void write() {
        // Stores the Void class object under subscriber as a marker, and the value itself carries
        // no data.
        database.put("subscriber", Void.class);
        finish();
    }

    private MediaType getMimeType(String filename) {
        String type = URLConnection.getFileNameMap().getContentTypeFor(filename);
        if (type == null) type = "application/octet-stream";
        return MediaType.parse(type);
    }

    public MultipartBody.Part getUploadPart(String key, String path, String suffix) {
        File file = new File(path);
        // suffix is appended to the whole name, so a.png with .jpg gives a.png.jpg, and that name
        // also decides the media type.
        String name = file.getName() + suffix;
        MediaType mediaType = getMimeType(name);
        return MultipartBody.Part.createFormData(key, name, RequestBody.create(mediaType, file));
    }
}
