// Stand-in for MultiImageSelector's picker screen (not served): system picker's images copied to files, as "select_result".
package me.nereo.multi_image_selector;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public class MultiImageSelectorActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) return;
        // The system content picker stands in for the library's own image grid with its camera
        // tile.
        startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*")
                .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, getIntent().getIntExtra("count", 1) > 1), 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK && data != null) {
            ArrayList<Uri> picked = new ArrayList<>();
            for (int i = 0; data.getClipData() != null && i < data.getClipData().getItemCount(); i++) {
                picked.add(data.getClipData().getItemAt(i).getUri());
            }
            if (picked.isEmpty() && data.getData() != null) picked.add(data.getData());
            // A copy: unparcelled (tests), the origin list is the caller's own, which it clears before adding the answer.
            ArrayList<String> paths = new ArrayList<>(), origin = getIntent().getStringArrayListExtra("origin");
            if (origin != null) paths.addAll(origin);
            int count = getIntent().getIntExtra("count", 1);
            for (Uri uri : picked) {
                // The system picker has no limit, so picks beyond count are dropped here.
                if (paths.size() >= count) break;
                try {
                    // Each pick is copied into a cache file, so the answer holds file paths, as
                    // the library gives, rather than content URIs.
                    File file = File.createTempFile("select", ".jpg", getCacheDir());
                    try (InputStream in = getContentResolver().openInputStream(uri); OutputStream out = new FileOutputStream(file)) {
                        byte[] buffer = new byte[8192];
                        for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
                    }
                    paths.add(file.getPath());
                } catch (IOException e) {
                    // an unreadable pick is left out
                }
            }
            setResult(RESULT_OK, new Intent().putStringArrayListExtra(MultiImageSelector.EXTRA_RESULT, paths));
        }
        finish();
    }
}
