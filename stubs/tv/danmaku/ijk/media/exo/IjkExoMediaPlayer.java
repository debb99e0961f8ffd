// Stand-in for the ExoPlayer-backed media player, which no registry serves: it only lets
// MediaPlayerPlugin create one for its activity, and plays nothing.
package tv.danmaku.ijk.media.exo;

import android.content.Context;

public class IjkExoMediaPlayer {
    /**
     * The context is ignored in this stub, unlike ijkplayer's class, which keeps the application
     * context for the player it builds.
     */
    public IjkExoMediaPlayer(Context context) {
    }
}
