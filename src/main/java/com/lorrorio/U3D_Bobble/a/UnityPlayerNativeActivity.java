/*
 * A bare Activity whose onCreate stores the newest instance in the static ins, which StartGame and
 * the plug-in tests read as the Context.
 */
package com.lorrorio.U3D_Bobble.a;

import android.app.Activity;
import android.os.Bundle;

/**
 * The game's activity. On a phone the Unity engine runs in it; that engine is not here. It keeps
 * itself in ins for the plug-ins.
 */
public class UnityPlayerNativeActivity extends Activity {
    public static UnityPlayerNativeActivity ins;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ins = this;
    }
}
