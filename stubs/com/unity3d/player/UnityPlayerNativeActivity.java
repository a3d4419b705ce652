/*
 * Stand-in for the Unity engine's host activity, which no registry reached here serves. It is a
 * plain Activity with no engine: the Unity game's part is played by the start (see README).
 */
package com.unity3d.player;

import android.app.Activity;

public class UnityPlayerNativeActivity extends Activity {
}
