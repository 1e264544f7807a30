/*
 * Stand-in for the SDK's native engine libraries (the engine itself is not part of this project).
 * The build compiles this one file into each library the loaders load: sdc-core, sdc-barcode,
 * sdc-label and sdc-id-aamva-barcode-verification. The engine's work is done by the Java Native*
 * classes; these libraries only have to load, and the AAMVA one (built with SDC_AAMVA) alone
 * serves the JNI init that AamvaBarcodeVerificationInitializer declares. That init marks the module
 * initialized where the process can see it: the system property
 * sdc.id-aamva-barcode-verification.initialized.
 */
#ifdef SDC_AAMVA
#include <jni.h>

JNIEXPORT void JNICALL
Java_com_belritra_datacapture_idaamvabarcodeverification_internal_sdk_AamvaBarcodeVerificationInitializer_init(JNIEnv *env, jclass clazz)
{
    jclass system = (*env)->FindClass(env, "java/lang/System");
    jmethodID setProperty = (*env)->GetStaticMethodID(env, system, "setProperty",
            "(Ljava/lang/String;Ljava/lang/String;)Ljava/lang/String;");
    (*env)->CallStaticObjectMethod(env, system, setProperty,
            (*env)->NewStringUTF(env, "sdc.id-aamva-barcode-verification.initialized"),
            (*env)->NewStringUTF(env, "true"));
}
#else
int sdc_stub_library = 1;
#endif
