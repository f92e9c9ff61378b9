package com.lorrorio.U3D_Bobble.a;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
