// Stand-in for the XDroidMvp fork's VideoUtils (cn.droidlover.xdroidmvp, not served): reads a video's length.
package cn.droidlover.xdroidmvp.kit;

import android.content.Context;
import android.media.MediaMetadataRetriever;

import cn.droidlover.xdroidmvp.domain.VideoMetadata;

public class VideoUtils {
    public static VideoMetadata analyzeVideoProperties(Context context, String path) {
        long duration = 0;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            String value = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            if (value != null) duration = Long.parseLong(value);
        } catch (RuntimeException e) {
            e.printStackTrace();
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
        return new VideoMetadata(path, duration);
    }
}
