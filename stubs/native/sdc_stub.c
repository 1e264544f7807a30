/*
 * Stand-in for the SDK's native engine libraries (the engine itself is not part of this project).
 * The build compiles this one file into each library the loaders load: sdc-core, sdc-barcode,
 * sdc-label and sdc-id-aamva-barcode-verification. The engine's work is done by the Java Native*
 * classes; these libraries only have to load, and the AAMVA one (built with SDC_AAMVA) alone
 * serves the JNI init that AamvaBarcodeVerificationInitializer declares.
 */
#ifdef SDC_AAMVA
static int initialized = 0;

void Java_com_belritra_datacapture_idaamvabarcodeverification_internal_sdk_AamvaBarcodeVerificationInitializer_init(void *env, void *clazz)
{
    initialized = 1;
}
#else
int sdc_stub_library = 1;
#endif
