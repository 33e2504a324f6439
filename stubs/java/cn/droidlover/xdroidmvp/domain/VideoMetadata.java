// Stand-in for the XDroidMvp fork's VideoMetadata (cn.droidlover.xdroidmvp, not served): a video file's path and length.
package cn.droidlover.xdroidmvp.domain;

public class VideoMetadata {
    private final String path;
    private final long duration;

    public VideoMetadata(String path, long duration) {
        this.path = path;
        this.duration = duration;
    }

    public String getPath() {
        return path;
    }

    /** Milliseconds. */
    public long getDuration() {
        return duration;
    }
}
