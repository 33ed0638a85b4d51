/* Stand-in for the game's native library (a native engine, not in this repo): the game's memory that
   dfw.ifast.dfwface reads and writes. Each slot holds four ints; slot 1 is the game's recharge
   request, slot 2 the answer. */
#include <jni.h>

static jint slots[8][4];

JNIEXPORT void JNICALL Java_dfw_ifast_dfwface_readmemory(JNIEnv *env, jclass cls, jintArray mem, jint s)
{
	(*env)->SetIntArrayRegion(env, mem, 0, 4, slots[s]);
}

JNIEXPORT void JNICALL Java_dfw_ifast_dfwface_writememory(JNIEnv *env, jclass cls, jintArray mem, jint s)
{
	(*env)->GetIntArrayRegion(env, mem, 0, 4, slots[s]);
}
