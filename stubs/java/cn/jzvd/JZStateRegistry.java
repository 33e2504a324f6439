package cn.jzvd;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the play-state broadcast of the app's JiaoZiVideoPlayer fork (obfuscated cn.jzvd.l.b,
 * listener cn.jzvd.l.a / l.b.c_2): every player state change is told to each registered listener.
 */
public class JZStateRegistry {

    public interface Listener {
        void onStateChanged(int state);
    }

    private static final JZStateRegistry INSTANCE = new JZStateRegistry();
    private final List<Listener> listeners = new CopyOnWriteArrayList<>();

    public static JZStateRegistry getInstance() {
        return INSTANCE;
    }

    public void register(Listener listener) {
        if (!listeners.contains(listener)) listeners.add(listener);
    }

    public void unregister(Listener listener) {
        listeners.remove(listener);
    }

    public void notifyStateChanged(int state) {
        for (Listener listener : listeners) listener.onStateChanged(state);
    }
}
