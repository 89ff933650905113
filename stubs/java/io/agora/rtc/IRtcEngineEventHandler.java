package io.agora.rtc;

// Stand-in for the Agora RTC SDK 2.x: what the engine reports; the app overrides the calls it wants.
public abstract class IRtcEngineEventHandler {

    public static class AudioVolumeInfo {
    }

    public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
    }

    public void onUserJoined(int uid, int elapsed) {
    }

    /**
     * @param reason 0 when the user left
     */
    public void onUserOffline(int uid, int reason) {
    }

    public void onUserMuteAudio(int uid, boolean muted) {
    }

    public void onAudioVolumeIndication(AudioVolumeInfo[] speakers, int totalVolume) {
    }
}
