// Stand-in for the Unity engine's player class, which no registry serves. It holds only what this
// project reads: the activity that Unity runs in, which Unity's player sets as it starts.
package com.unity3d.player;

import android.app.Activity;

public class UnityPlayer {
    public static Activity currentActivity;
}
