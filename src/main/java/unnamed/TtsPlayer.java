/*
 * Plays queued 16 kHz mono 16-bit PCM chunks through one static AudioTrack while holding audio
 * focus. enqueue adds chunks and wakes the lock. start submits a single PlayTask through l0 and
 * fires onPlayStart. The task's runTask loop takes chunks, requests focus before writing, switches
 * between the music and voice-call streams, and gives focus back after 300 ms without writes. stop
 * ends the loop and clears the queue, and release also drops the track and the listeners. The
 * track, the lock and both settings are static, so every instance shares them.
 */
package unnamed;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioFocusRequest;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.os.Build;

import com.amap.api.navi.TTSPlayListener;
import com.autonavi.amap.navicore.AMapNaviCoreManager;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import org.json.JSONException;
import org.json.JSONObject;

/**
 *  播放排队的 PCM 语音数据
 */
public final class TtsPlayer implements AudioManager.OnAudioFocusChangeListener {
    /**
     * Shared by all instances. The play loop creates it on demand and rebuilds it whenever the
     * stream type has to change.
     */
    public static AudioTrack audioTrack;
    /**
     * Each constructor reloads this from PreferenceStore, so the most recently built instance sets
     * the shared value.
     */
    public static boolean listenDuringCall;
    public static int musicVolumeMode;
    public static final Object lock = new Object();

    public final String tag = "TtsPlayer";
    public Context context;
    public AudioManager audioManager;
    public String currentText;
    public long lastWriteTime = 0;
    public boolean running = true;
    public boolean playStarted = false;
    public boolean focusHeld = false;
    public AudioFocusRequest focusRequest;
    public final List<TTSPlayListener> playListeners = new CopyOnWriteArrayList<>();
    /**
     * Unbounded and thread-safe, so enqueue never blocks the producer.
     */
    public BlockingQueue<byte[]> audioQueue = new LinkedBlockingQueue<>();


    public TtsPlayer(Context context) {
        this.context = context;
        this.audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        listenDuringCall = PreferenceStore.getBoolean(this.context, "LISTEN_TO_VOICE_DURING_CALL", false);
        musicVolumeMode = PreferenceStore.getInt(this.context, "MUSIC_VOLUME_MODE", 0);
    }

    private static void releaseAudioTrack() {
        if (null != audioTrack) {
            // flush drops unplayed data before release frees the native track. The field is then
            // nulled so the play loop builds a new track.
            audioTrack.flush();
            audioTrack.release();
            audioTrack = null;
        }
    }

    private static void notifyLock() {
        synchronized (lock) {
            lock.notifyAll();
        }
    }

    public static boolean isListenDuringCallSetting() {
        return listenDuringCall;
    }

    public static boolean isListenDuringCall() {
        return listenDuringCall;
    }

    public static void releaseTrack() {
        releaseAudioTrack();
    }

    public static AudioTrack obtainAudioTrack(int streamType) {
        return createAudioTrack(streamType);
    }

    public static void abandonFocus(TtsPlayer player) {
        player.abandonAudioFocus();
    }

    private static int getLegacyStreamType() {
        // Used only before API 26, where focus is requested per stream: the voice-call stream when
        // listening during calls, otherwise music.
        return listenDuringCall
                ? AudioManager.STREAM_VOICE_CALL
                : AudioManager.STREAM_MUSIC;
    }

    private static int getFocusGainHint() {
        // On API 26 and later, musicVolumeMode 1 asks for plain transient focus. Every other case
        // accepts ducking; for example, mode 0 gives AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            return musicVolumeMode == 1
                    ? AudioManager.AUDIOFOCUS_GAIN_TRANSIENT
                    : AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK;
        }
        return AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK;
    }

    private static AudioTrack createAudioTrack(int streamType) {
        int sampleRate = 16000;
        int channelConfig = AudioFormat.CHANNEL_OUT_MONO;
        int encoding = AudioFormat.ENCODING_PCM_16BIT;
        // The buffer is exactly the platform minimum for this format, and MODE_STREAM lets write
        // feed chunks as they arrive.
        int minBufferSize = AudioTrack.getMinBufferSize(sampleRate, channelConfig, encoding);
        return new AudioTrack(streamType, sampleRate, channelConfig, encoding, minBufferSize, AudioTrack.MODE_STREAM);
    }

    public final int requestAudioFocus() {
        // Stays 0, the value of AUDIOFOCUS_REQUEST_FAILED, when the request throws, so the play
        // loop treats an exception as a refusal.
        int result = 0;
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                int focusHint = getFocusGainHint();
                AudioFocusRequest.Builder builder = new AudioFocusRequest.Builder(focusHint);
                focusRequest = null;
                // Mode 1 also tags the request as navigation speech; otherwise the builder's
                // default attributes are used.
                if (musicVolumeMode == 1) {
                    builder.setAudioAttributes(new AudioAttributes.Builder()
                            .setUsage(AudioAttributes.USAGE_ASSISTANCE_NAVIGATION_GUIDANCE)
                            .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH)
                            .build());
                }
                // With pause-when-ducked set, ducking events reach onAudioFocusChange instead of
                // lowering the volume, and that method ignores them, so speech keeps playing.
                focusRequest = builder
                        .setWillPauseWhenDucked(true)
                        .setOnAudioFocusChangeListener(this)
                        .build();
                result = audioManager.requestAudioFocus(focusRequest);
            } else {
                int streamType = getLegacyStreamType();
                int focusHint = getFocusGainHint();
                result = audioManager.requestAudioFocus(this, streamType, focusHint);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    private void abandonAudioFocus() {
        // The focusHeld guard makes onPlayEnd and the record fire once per period of held focus,
        // even when stop and the idle timeout both call this method.
        if (!focusHeld) {
            return;
        }
        try {
            focusHeld = false;
            // Clearing TtsState.playing lets the idle play loop block on the lock instead of
            // polling.
            TtsState.playing = false;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                audioManager.abandonAudioFocusRequest(focusRequest);
            } else {
                audioManager.abandonAudioFocus(this);
            }
            for (TTSPlayListener listener : playListeners) {
                listener.onPlayEnd(currentText);
            }
            // When u.e() returns true, a JSON record with type 3 is passed to recordTbtOptMsg.
            if (com.amap.api.col._3nl.u.e()) {
                JSONObject json = new JSONObject();
                try {
                    json.put("type", 3);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                AMapNaviCoreManager.recordTbtOptMsg(System.currentTimeMillis(), 5, 4, json.toString());
            }
        } catch (Exception e) {
            ErrorReporter.report(e, "AliTTS", "abandonAudioFocus");
        }
    }

    public final void setListenDuringCall(boolean enabled) {
        // Without a context the setting is neither changed nor saved; setMusicVolumeMode follows
        // the same rule.
        if (context == null) {
            return;
        }
        listenDuringCall = enabled;
        PreferenceStore.saveListenDuringCall(context, enabled);
    }

    public final void setMusicVolumeMode(int mode) {
        if (context == null) {
            return;
        }
        musicVolumeMode = mode;
        PreferenceStore.saveMusicVolumeMode(context, mode);
    }

    public final void enqueue(byte[] data) {
        // The wake-up matters only when the loop is blocked on the lock. A loop that is still
        // polling finds the chunk on its next pass.
        audioQueue.add(data);
        notifyLock();
    }

    public final void start() {
        running = true;
        // Resumes a track left stopped by stop(). A null track is built later by the play loop.
        if (audioTrack != null && audioTrack.getPlayState() != AudioTrack.PLAYSTATE_PLAYING) {
            audioTrack.play();
        }
        // playStarted limits each run to one PlayTask. The task's finally block clears it, so a
        // start after the loop has ended submits a new task.
        if (!playStarted) {
            com.amap.api.col._3nl.l0.a().b(new PlayTask());
            playStarted = true;
        }
        // Setting playing to true keeps the loop polling instead of waiting, until focus is next
        // abandoned.
        TtsState.playing = true;
        if (com.amap.api.col._3nl.u.e()) {
            JSONObject json = new JSONObject();
            try {
                json.put("type", 2);
                json.put("text", currentText);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            AMapNaviCoreManager.recordTbtOptMsg(System.currentTimeMillis(), 5, 4, json.toString());
        }
        for (TTSPlayListener listener : playListeners) {
            listener.onPlayStart(currentText);
        }
    }

    public final void stop() {
        running = false;
        // Stopping an uninitialized track throws, hence the state check.
        if (audioTrack != null && audioTrack.getState() != AudioTrack.STATE_UNINITIALIZED) {
            audioTrack.stop();
        }
        audioQueue.clear();
        abandonAudioFocus();
        // Wakes a loop blocked on the lock so it sees running false and exits. The queue was
        // cleared first, so nothing more is played.
        notifyLock();
    }

    public final void release() {
        // stop runs first, so focus is returned and the loop is released before the track is
        // freed.
        stop();
        releaseAudioTrack();
        playListeners.clear();
    }

    @Override
    public final void onAudioFocusChange(int focusChange) {
        // A permanent loss stops playback; a transient loss stops it only when listenDuringCall is
        // off; other focus changes are ignored.
        if (focusChange == AudioManager.AUDIOFOCUS_LOSS
                || (focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT && !listenDuringCall)) {
            stop();
        }
    }

    public final void addPlayListener(TTSPlayListener listener) {
        if (listener != null && !playListeners.contains(listener)) {
            playListeners.add(listener);
        }
    }

    public final void removePlayListener(TTSPlayListener listener) {
        playListeners.remove(listener);
    }

    public final class PlayTask extends com.amap.api.col._3nl.m0 {
        /**
         * True while the track is the voice-call one built after a focus refusal. A later
         * successful focus request swaps back to music.
         */
        public boolean trackReady = false;

        private PlayTask() {
        }

        @Override
        public final void runTask() {
            try {
                if (getAudioTrack() == null) {
                    // The first pass always builds a music-stream track.
                    setAudioTrack(obtainAudioTrack(AudioManager.STREAM_MUSIC));
                }
                playTrack(getAudioTrack());
                while (running) {
                    byte[] data = audioQueue.poll();
                    if (data != null) {
                        // Focus is requested only when it is not already held, so a steady stream
                        // of chunks asks only once.
                        if (!isFocusHeld(TtsPlayer.this)) {
                            if (requestAudioFocus() == AudioManager.AUDIOFOCUS_REQUEST_FAILED) {
                                // Example: when focus is refused and listenDuringCall is true, the
                                // track is rebuilt on STREAM_VOICE_CALL and focus is marked as
                                // held, so the chunk is written. When the setting is false, the
                                // player stops and the chunk is not written.
                                if (isListenDuringCallSetting()) {
                                    if (!trackReady || getAudioTrack() == null) {
                                        releaseTrack();
                                        setAudioTrack(obtainAudioTrack(AudioManager.STREAM_VOICE_CALL));
                                        playTrack(getAudioTrack());
                                        trackReady = true;
                                    }
                                    setFocusHeld(TtsPlayer.this, true);
                                } else {
                                    setFocusHeld(TtsPlayer.this, false);
                                    stop();
                                }
                            } else {
                                // After a granted request, a voice-call track or a missing one is
                                // replaced by a music-stream track.
                                if (trackReady || getAudioTrack() == null) {
                                    releaseTrack();
                                    setAudioTrack(obtainAudioTrack(AudioManager.STREAM_MUSIC));
                                    playTrack(getAudioTrack());
                                    trackReady = false;
                                }
                                setFocusHeld(TtsPlayer.this, true);
                            }
                        }
                        // Writes only while focus counts as held. In streaming mode the write
                        // blocks until the track has accepted the chunk.
                        if (isFocusHeld(TtsPlayer.this) && getAudioTrack() != null) {
                            getAudioTrack().write(data, 0, data.length);
                            setLastWriteTime(TtsPlayer.this, System.currentTimeMillis());
                        }
                    } else {
                        // Example: with a write at time t and an empty queue at t + 301 ms, focus
                        // is given back, onPlayEnd fires and TtsState.playing is cleared.
                        if (System.currentTimeMillis() - getLastWriteTime(TtsPlayer.this) > 300) {
                            abandonFocus(TtsPlayer.this);
                        }
                        // It waits only once TtsState.playing is false; until then the loop keeps
                        // polling without blocking. Queue and flag are checked again under the
                        // lock, so an enqueue or stop just before the wait is not missed.
                        if (!TtsState.playing) {
                            synchronized (getLock()) {
                                try {
                                    if (running && audioQueue.isEmpty()) {
                                        getLock().wait();
                                    }
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                }
            } catch (Throwable throwable) {
                ErrorReporter.report(throwable, "AliTTS", "playTTS");
            } finally {
                // Reset even after an error, so neither flag stays set for a loop that has ended.
                TtsState.playing = false;
                clearPlayStarted(TtsPlayer.this);
            }
        }

        private void playTrack(AudioTrack audioTrack) {
            if (audioTrack != null && audioTrack.getPlayState() != AudioTrack.PLAYSTATE_PLAYING) {
                audioTrack.play();
            }
        }
    }

    public static AudioTrack getAudioTrack() {
        return audioTrack;
    }

    public static AudioTrack setAudioTrack(AudioTrack audioTrack) {
        TtsPlayer.audioTrack = audioTrack;
        return audioTrack;
    }

    public static Object getLock() {
        return lock;
    }

    public static long getLastWriteTime(TtsPlayer player) {
        return player.lastWriteTime;
    }

    public static long setLastWriteTime(TtsPlayer player, long time) {
        player.lastWriteTime = time;
        return time;
    }

    public static boolean isFocusHeld(TtsPlayer player) {
        return player.focusHeld;
    }

    public static boolean setFocusHeld(TtsPlayer player, boolean held) {
        player.focusHeld = held;
        return held;
    }

    /**
     * Returns false, the value it assigns. Clearing the flag lets start submit a fresh PlayTask.
     */
    public static boolean clearPlayStarted(TtsPlayer player) {
        player.playStarted = false;
        return false;
    }
}
