/*
 * Sends a post made of three text fields and a list of picked image paths, together with the
 * device name, token and mobile number, as one multipart publish request. Picked paths arrive in
 * onActivityResult and are handed to the scene. _submit reads them back from params[3] and turns
 * each path into an image part. publish shows a message and closes the screen.
 */
package com.melteto.ods.activity.person;

import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.support.annotation.Nullable;

import com.teldenia.faith.RuntimeContext;
import com.melteto.ods.activity.BaseActivity;
import com.melteto.ods.datasource.net.UserRepository;
import com.melteto.ods.scene.person.SenderScene;

import java.io.File;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class SenderActivity extends BaseActivity<SenderScene> {

    @Override
    protected SenderScene bindScene(RuntimeContext runtime) {
        return new SenderScene(runtime, this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Only request code 1 with RESULT_OK is handled, so a cancelled pick leaves the scene
        // unchanged.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            ArrayList<String> list = data.getStringArrayListExtra("picuz_result");
            scene.update(list);
        }
    }

    @Override
    public void _submit(Object... params) {
        // The device's Bluetooth adapter name is sent as the user name; a device without Bluetooth
        // has no adapter and sends none.
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        String userName = adapter == null ? null : adapter.getName();
        // params must hold three strings followed by a List<String> of file paths at index 3, in
        // that order, or the casts fail.
        subscribe(dataSource.getStatement(UserRepository.class)
                .publish(userName, (String) params[0], (String) params[1], (String) params[2],
                        getToken(), getMobile(), getUploadPart((List<String>) params[3])));
    }

    /**
     * Looks the type up from the file name's extension, and falls back to a generic binary type
     * when the extension is unknown.
     */
    private MediaType getMimeType(String filename) {
        String type = URLConnection.getFileNameMap().getContentTypeFor(filename);
        if (type == null) type = "application/octet-stream";
        return MediaType.parse(type);
    }

    public List<MultipartBody.Part> getUploadPart(List<String> list) {
        List<MultipartBody.Part> parts = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            String path = list.get(i);
            File file = new File(path);
            // .jpg is always appended to the full name, so photo.png becomes photo.png.jpg and the
            // type lookup sees a jpg name.
            String name = file.getName() + ".jpg";
            MediaType mediaType = getMimeType(name);
            // Every part shares the field name images[], so the files go up as one array, and an
            // empty list yields no parts.
            MultipartBody.Part part = MultipartBody.Part.createFormData("images[]", name, RequestBody.create(mediaType, file));
            parts.add(part);
        }
        return parts;
    }

    public void publish() {
        scene.show("发布成功!");
        finish();
    }
}
