/*
 * Plays a prepared alert sound and a 100 ms one-shot vibration together. The constructor calls
 * initialize, which builds a non-looping MediaPlayer from a raw resource and fetches the vibrator,
 * through VibratorManager on API 31 and newer. initialize, close, playAlert and onError all
 * synchronize on the instance, so an error-driven rebuild cannot interleave with a playback call.
 * close releases only the player.
 */
package feedback;

import com.garrorio.uicomponents.android.RawResources;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.os.VibratorManager;

import com.king.logx.LogX;

import java.io.Closeable;

public final class AlertPlayer implements MediaPlayer.OnErrorListener, Closeable {

    private final Context context;
    private MediaPlayer player;
    private Vibrator vibrator;
    private boolean soundEnabled = true;
    private boolean vibrationEnabled = true;

    public AlertPlayer(Context context) {
        this.context = context;
        this.player = null;
        this.initialize();
    }

    /**
     * Returns a prepared player or null: any failure is logged, the partly set-up player is
     * released, and null makes playAlert skip the sound. try-with-resources closes the descriptor
     * right after setDataSource, before prepare runs.
     */
    private MediaPlayer createPlayer(Context context) {
        MediaPlayer player = new MediaPlayer();
        try {
            try (AssetFileDescriptor descriptor = context.getResources().openRawResourceFd(RawResources.alert)) {
                player.setDataSource(descriptor.getFileDescriptor(), descriptor.getStartOffset(), descriptor.getLength());
            }
            player.setOnErrorListener(this);
            player.setLooping(false);
            player.prepare();
            return player;
        } catch (Exception e) {
            LogX.w(e);
            player.release();
            return null;
        }
    }

    private synchronized void initialize() {
        // The null checks let onError call this after close and rebuild only the player; the
        // vibrator is fetched once and kept.
        if (this.player == null) {
            this.player = this.createPlayer(this.context);
        }
        if (this.vibrator == null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                VibratorManager manager = (VibratorManager) this.context
                        .getSystemService(Context.VIBRATOR_MANAGER_SERVICE);
                this.vibrator = manager.getDefaultVibrator();
            } else {
                this.vibrator = (Vibrator) this.context.getSystemService(Context.VIBRATOR_SERVICE);
            }
        }
    }

    @Override
    public synchronized void close() {
        try {
            MediaPlayer player = this.player;
            if (player != null) {
                player.release();
                this.player = null;
            }
        } catch (Exception e) {
            LogX.w(e);
        }
    }

    public synchronized void playAlert() {
        if (this.soundEnabled && this.player != null) {
            this.player.start();
        }

        if (this.vibrationEnabled && this.vibrator != null) {
            if (this.vibrator.hasVibrator()) {
                VibrationEffect effect = VibrationEffect.createOneShot(100, VibrationEffect.DEFAULT_AMPLITUDE);
                this.vibrator.vibrate(effect);
            }
        }
    }

    @Override
    public synchronized boolean onError(MediaPlayer player, int what, int extra) {
        this.close();
        this.initialize();
        return true;
    }
}
