/* Native stand-ins: the shared part of every generated library. Boxes the arguments, calls
   standin.natives.NativeBridge.call(String className, String method, Object self, Object[] args)
   and unboxes its result. A Java exception stays pending and is thrown to the caller on return. */
#include <jni.h>

static jobjectArray sb_args(JNIEnv *e, int n) {
	return (*e)->NewObjectArray(e, n, (*e)->FindClass(e, "java/lang/Object"), NULL);
}

static void sb_set(JNIEnv *e, jobjectArray a, int i, jobject v) {
	(*e)->SetObjectArrayElement(e, a, i, v);
}

#define SB_BOX(S, T, CLS, DESC) \
static jobject sb_box_##S(JNIEnv *e, T v) { \
	jclass c = (*e)->FindClass(e, CLS); \
	return (*e)->CallStaticObjectMethod(e, c, (*e)->GetStaticMethodID(e, c, "valueOf", DESC), v); \
}
SB_BOX(I, jint, "java/lang/Integer", "(I)Ljava/lang/Integer;")
SB_BOX(J, jlong, "java/lang/Long", "(J)Ljava/lang/Long;")
SB_BOX(Z, jboolean, "java/lang/Boolean", "(Z)Ljava/lang/Boolean;")
SB_BOX(B, jbyte, "java/lang/Byte", "(B)Ljava/lang/Byte;")
SB_BOX(S, jshort, "java/lang/Short", "(S)Ljava/lang/Short;")
SB_BOX(C, jchar, "java/lang/Character", "(C)Ljava/lang/Character;")
SB_BOX(F, jfloat, "java/lang/Float", "(F)Ljava/lang/Float;")
SB_BOX(D, jdouble, "java/lang/Double", "(D)Ljava/lang/Double;")

#define SB_UNBOX(S, T, CALL, CLS, M, DESC) \
static T sb_unbox_##S(JNIEnv *e, jobject r) { \
	if (r == NULL || (*e)->ExceptionCheck(e)) return (T) 0; \
	jclass c = (*e)->FindClass(e, CLS); \
	return (*e)->Call##CALL##Method(e, r, (*e)->GetMethodID(e, c, M, DESC)); \
}
SB_UNBOX(I, jint, Int, "java/lang/Number", "intValue", "()I")
SB_UNBOX(J, jlong, Long, "java/lang/Number", "longValue", "()J")
SB_UNBOX(Z, jboolean, Boolean, "java/lang/Boolean", "booleanValue", "()Z")
SB_UNBOX(B, jbyte, Byte, "java/lang/Number", "byteValue", "()B")
SB_UNBOX(S, jshort, Short, "java/lang/Number", "shortValue", "()S")
SB_UNBOX(C, jchar, Char, "java/lang/Character", "charValue", "()C")
SB_UNBOX(F, jfloat, Float, "java/lang/Number", "floatValue", "()F")
SB_UNBOX(D, jdouble, Double, "java/lang/Number", "doubleValue", "()D")

static jobject sb_call(JNIEnv *e, const char *cls, const char *method, jobject self, jobjectArray args) {
	jclass b = (*e)->FindClass(e, "standin/natives/NativeBridge");
	if (b == NULL) return NULL;
	jmethodID m = (*e)->GetStaticMethodID(e, b, "call",
		"(Ljava/lang/String;Ljava/lang/String;Ljava/lang/Object;[Ljava/lang/Object;)Ljava/lang/Object;");
	return (*e)->CallStaticObjectMethod(e, b, m, (*e)->NewStringUTF(e, cls), (*e)->NewStringUTF(e, method), self, args);
}
