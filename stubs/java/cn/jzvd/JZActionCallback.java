package cn.jzvd;

/**
 * Stand-in for the player action callback of the app's JiaoZiVideoPlayer fork (obfuscated cn.jzvd.k.a).
 * Action ids as the code uses them: 0 play tapped, 2 mobile-data warning cancelled, 3 confirmed,
 * 4 fullscreen entered, 5 fullscreen quit.
 */
public interface JZActionCallback {
    void onAction(int action);
}
