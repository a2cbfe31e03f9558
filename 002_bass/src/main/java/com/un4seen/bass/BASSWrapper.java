/*
 * Static Java bindings to the native bass and bass_fx libraries, with no state of their own.
 * Creation calls such as BASS_StreamCreateFile, BASS_FX_TempoCreate and BASS_Encode_Start return
 * int handles that callers pass back into the channel, tempo and encoder calls. Results come back
 * as return values or through arrays and objects the caller supplies. Native code reaches Java
 * through the two callback interfaces, each registered together with a user object.
 */
package com.un4seen.bass;

import anywheresoftware.b4a.BA;

@BA.Version(1.0f)
public class BASSWrapper {
	static {
		// Loading happens in the static initializer, so it runs before any native method here can
		// be called; if a library cannot be found, class initialization fails with
		// UnsatisfiedLinkError.
		System.loadLibrary("bass");
		System.loadLibrary("bass_fx");
	}
	
	/**
	 * Holder object that callers allocate and hand to BASS_ChannelGetInfo to be filled in.
	 */
	public static class BASS_CHANNELINFO {
		public int freq;
		public int chans;
		public int flags;
		public int ctype;
		public int origres;	
		public int plugin;
		public int sample;
		public int filename;
	}
	
	public interface SYNCPROC {
		public void onSync(int handle, int channel, int data, Object user);
	}

	public interface ENCODERPROC { // encoder callback function
		public void onEncode(int handle, int channel, byte[] buffer, int length, Object user);
	}
	
	public static native boolean BASS_Init(int device, int freq, int flags);
	public static native boolean BASS_Free();
	public static native int BASS_GetVersion();
	public static native boolean BASS_Start();
	public static native boolean BASS_Stop();
	public static native boolean BASS_Pause();
	public static native int BASS_ErrorGetCode();
	public static native int BASS_StreamCreateFile(String file, long offset, long length, int flags);
	public static native boolean BASS_StreamFree(int handle);
	public static native boolean BASS_ChannelPlay(int handle, boolean restart);
	public static native boolean BASS_ChannelStop(int handle);
	public static native boolean BASS_ChannelPause(int handle);
	public static native boolean BASS_ChannelSetAttribute(int handle, int attrib, float value);
	/**
	 * The attribute value comes back through the float array rather than the return value, which
	 * only reports success.
	 */
	public static native boolean BASS_ChannelGetAttribute(int handle, int attrib, float[] value);
	public static native boolean BASS_ChannelSlideAttribute(int handle, int attrib, float value, int time);
	public static native boolean BASS_ChannelIsSliding(int handle, int attrib);
	public static native boolean BASS_ChannelSetPosition(int handle, long pos, int mode);
	public static native long BASS_ChannelGetPosition(int handle, int mode);
	public static native boolean BASS_ChannelSetDevice(int handle, int device);
	public static native int BASS_ChannelGetDevice(int handle);
	public static native boolean BASS_ChannelGetData(int handle, byte[] buffer, int length);
	public static native int BASS_ChannelGetLevel(int handle);
	public static native boolean BASS_ChannelGetInfo(int handle, BASS_CHANNELINFO info);
	/**
	 * The user object passed here has the same type as the last parameter of onSync.
	 */
	public static native boolean BASS_ChannelSetSync(int handle, int type, long param, SYNCPROC proc, Object user);
	/**
	 * The int returned here is the handle that BASS_FX_TempoSet and BASS_FX_TempoGet take.
	 */
	public static native int BASS_FX_TempoCreate(int handle, int flags);
	public static native boolean BASS_FX_TempoSet(int handle, float tempo);
	public static native boolean BASS_FX_TempoGet(int handle, float[] tempo);
	public static native boolean BASS_FX_PitchShift(int handle, float semitones);
	public static native int BASS_Encode_Start(int handle, String cmdline, int flags, ENCODERPROC proc, Object user);
	public static native boolean BASS_Encode_Stop(int handle);
	public static native boolean BASS_Encode_CastInit(int handle, String server, String password, String mount, String name, String url, String genre, String desc, String irc, int bitrate, boolean isPublic);
	public static native boolean BASS_Encode_CastSetTitle(int handle, String title, String url);
}
