package cn.jzvd;

/**
 * Stand-in for JiaoZiVideoPlayer 6.2's JZVideoPlayerManager: the first floor is the playing player,
 * the second floor the one in fullscreen (here the same view, its screen flag set).
 */
public class JZVideoPlayerManager {
    public static JZVideoPlayer FIRST_FLOOR_JZVD;
    public static JZVideoPlayer SECOND_FLOOR_JZVD;

    public static JZVideoPlayer getFirstFloor() {
        return FIRST_FLOOR_JZVD;
    }

    public static void setFirstFloor(JZVideoPlayer jzvd) {
        FIRST_FLOOR_JZVD = jzvd;
    }

    public static JZVideoPlayer getSecondFloor() {
        return SECOND_FLOOR_JZVD;
    }

    public static void setSecondFloor(JZVideoPlayer jzvd) {
        SECOND_FLOOR_JZVD = jzvd;
    }

    public static JZVideoPlayer getCurrentJzvd() {
        return SECOND_FLOOR_JZVD != null ? SECOND_FLOOR_JZVD : FIRST_FLOOR_JZVD;
    }

    public static void completeAll() {
        JZVideoPlayer first = FIRST_FLOOR_JZVD, second = SECOND_FLOOR_JZVD;
        FIRST_FLOOR_JZVD = SECOND_FLOOR_JZVD = null;
        if (second != null && second != first) second.onCompletion();
        if (first != null) first.onCompletion();
    }
}
