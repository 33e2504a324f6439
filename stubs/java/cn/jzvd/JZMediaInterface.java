package cn.jzvd;

/** Stand-in for JiaoZiVideoPlayer 6.2's JZMediaInterface: there is no decoder, it keeps the volume set. */
public class JZMediaInterface {
    public float leftVolume = 1f, rightVolume = 1f;

    public void setVolume(float leftVolume, float rightVolume) {
        this.leftVolume = leftVolume;
        this.rightVolume = rightVolume;
    }
}
