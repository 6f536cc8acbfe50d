package com.talbenex.individual;

public final class BuildConfig {
	public final static boolean DEBUG = false;
}
