/*
 * Loads the effect_jni native library and exposes native calls to attach and detach an effect,
 * process an audio byte buffer and set the effect mode, detaching again when finalized.
 */
package cn.symetix.aceffect;

import com.qihoo.livecloud.tools.Logger;

public class AudioEffect {
	
    static {
    	// A failed load is only logged, and only when logging is enabled; the class still
    	// initializes, but later native calls then throw UnsatisfiedLinkError.
    	try {
            System.loadLibrary("effect_jni");
    	} catch (Throwable e) {
    		if (Logger.LOG_ENABLE){
                Logger.e("AudioEffect","loadLibrary :"+ e.getMessage());
    		}
    	}
    }
 
    public native void attachEffect();
    public native void detachEffect();
    public native int doEffect(byte [] data, int len, int fourLoop, int isfromMic);
    public native void setEffectParam(int effectMode);
    @Override
    protected void finalize() throws Throwable {
    	// Runs when the object is garbage-collected, and before the superclass finalizer.
    	detachEffect();
    	super.finalize();
    }
}
