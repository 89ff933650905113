package io.agora.rtc;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

// Stand-in for the Agora RTC SDK 2.x: no audio. Channels are kept in this JVM: joining, leaving and muting reach the
// handlers of the engines in the same channel, on the main thread.
public class RtcEngine {

    /** joinChannel's answer while the engine is in a channel already. */
    private static final int ERR_JOIN_CHANNEL_REJECTED = -17;
    private static final int USER_OFFLINE_QUIT = 0;

    private static final Map<String, List<RtcEngine>> membersByChannel = new HashMap<>();
    private static int lastAssignedUid = 10000;
    private static RtcEngine instance;

    private final IRtcEngineEventHandler handler;
    private String channel;
    private int uid;
    private long joinedAt;
    private boolean localAudioMuted;

    private RtcEngine(IRtcEngineEventHandler handler) {
        this.handler = handler;
    }

    /**
     * A new engine; destroy() ends the last one created.
     */
    public static synchronized RtcEngine create(Context context, String appId, IRtcEngineEventHandler handler) {
        instance = new RtcEngine(handler);
        return instance;
    }

    public static synchronized void destroy() {
        if (instance != null) {
            instance.leaveChannel();
            instance = null;
        }
    }

    /**
     * Empties every channel, as a new process would find them: for tests, whose screens stay open after them.
     */
    public static synchronized void reset() {
        for (List<RtcEngine> members : membersByChannel.values()) {
            for (RtcEngine member : members) {
                member.channel = null;
            }
        }
        membersByChannel.clear();
        instance = null;
    }

    /**
     * Joins {@code channelName} as {@code optionalUid}, or as a new uid when it is 0: this engine hears
     * onJoinChannelSuccess and onUserJoined for each user there, they hear onUserJoined for this one.
     */
    public int joinChannel(String token, String channelName, String optionalInfo, int optionalUid) {
        synchronized (RtcEngine.class) {
            if (channel != null) {
                return ERR_JOIN_CHANNEL_REJECTED;
            }
            channel = channelName;
            uid = optionalUid != 0 ? optionalUid : ++lastAssignedUid;
            joinedAt = SystemClock.elapsedRealtime();
            List<RtcEngine> members = membersByChannel.get(channelName);
            if (members == null) {
                members = new ArrayList<>();
                membersByChannel.put(channelName, members);
            }
            final String joined = channelName;
            final int joinedUid = uid;
            final boolean joinedMuted = localAudioMuted;
            onMainThread(new Runnable() {
                @Override
                public void run() {
                    handler.onJoinChannelSuccess(joined, joinedUid, 0);
                }
            });
            for (final RtcEngine other : members) {
                final int otherUid = other.uid;
                final boolean otherMuted = other.localAudioMuted;
                onMainThread(new Runnable() {
                    @Override
                    public void run() {
                        handler.onUserJoined(otherUid, 0);
                        if (otherMuted) {
                            handler.onUserMuteAudio(otherUid, true);
                        }
                    }
                });
                final int elapsed = (int) (joinedAt - other.joinedAt);
                onMainThread(new Runnable() {
                    @Override
                    public void run() {
                        other.handler.onUserJoined(joinedUid, elapsed);
                        if (joinedMuted) {
                            other.handler.onUserMuteAudio(joinedUid, true);
                        }
                    }
                });
            }
            members.add(this);
            return 0;
        }
    }

    /**
     * Leaves the channel, if in one: the others there hear onUserOffline.
     */
    public int leaveChannel() {
        synchronized (RtcEngine.class) {
            if (channel == null) {
                return 0;
            }
            List<RtcEngine> members = membersByChannel.get(channel);
            members.remove(this);
            if (members.isEmpty()) {
                membersByChannel.remove(channel);
            }
            final int leftUid = uid;
            for (final RtcEngine other : members) {
                onMainThread(new Runnable() {
                    @Override
                    public void run() {
                        other.handler.onUserOffline(leftUid, USER_OFFLINE_QUIT);
                    }
                });
            }
            channel = null;
            return 0;
        }
    }

    public int enableAudioVolumeIndication(int interval, int smooth) {
        // No audio is carried, so there are no volumes to report.
        return 0;
    }

    public int setEnableSpeakerphone(boolean enabled) {
        // No audio is played.
        return 0;
    }

    /**
     * The others in the channel, and those who join later, hear onUserMuteAudio.
     */
    public int muteLocalAudioStream(final boolean muted) {
        synchronized (RtcEngine.class) {
            localAudioMuted = muted;
            if (channel == null) {
                return 0;
            }
            final int mutedUid = uid;
            for (final RtcEngine other : membersByChannel.get(channel)) {
                if (other != this) {
                    onMainThread(new Runnable() {
                        @Override
                        public void run() {
                            other.handler.onUserMuteAudio(mutedUid, muted);
                        }
                    });
                }
            }
            return 0;
        }
    }

    private static void onMainThread(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
