/*
 * isPlaying reads the current player's state flag, while the library asks its media decoder.
 */
package cn.jzvd;

/** Stand-in for JiaoZiVideoPlayer 6.2's JZMediaManager: the current data source and volume, no decoder. */
public class JZMediaManager {
    private static final JZMediaManager INSTANCE = new JZMediaManager();
    private static Object currentDataSource;
    public JZMediaInterface jzMediaInterface = new JZMediaInterface();

    public static JZMediaManager instance() {
        return INSTANCE;
    }

    public static Object getCurrentDataSource() {
        return currentDataSource;
    }

    public static void setCurrentDataSource(Object dataSource) {
        currentDataSource = dataSource;
    }

    public static boolean isPlaying() {
        JZVideoPlayer jzvd = JZVideoPlayerManager.getCurrentJzvd();
        return jzvd != null && jzvd.currentState == JZVideoPlayer.CURRENT_STATE_PLAYING;
    }
}
