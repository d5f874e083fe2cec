// Stand-in for the Hikvision VMS SDK's UtilAudioPlay: plays a raw sound resource through the platform's MediaPlayer.
package com.hikvision.sdk.utils;

import android.content.Context;
import android.media.MediaPlayer;

public class UtilAudioPlay {

    public static void playAudioFile(Context context, int rawResId) {
        MediaPlayer player = MediaPlayer.create(context, rawResId);
        if (player == null) {
            CNetSDKLog.error("UtilAudioPlay::playAudioFile() cannot play resource " + rawResId);
            return;
        }
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                mp.release();
            }
        });
        player.start();
    }
}
