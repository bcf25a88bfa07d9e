/*
 * Stand-in for the Monaco PDF runtime: this is not the real engine. It builds
 * libcom-peldevo-DL180PDFL.so, whose JNI_OnLoad binds every native method of
 * com.peldevo.PDFL.PDFLJNI to a libffi closure. Each closure boxes its arguments and calls
 * monaco.Monaco.invoke(name, returnType, args), the engine written in Java (stubs/monaco/java),
 * then unboxes what it returns. An exception that the engine throws stays pending and so reaches
 * the binding's caller.
 */
#include <jni.h>
#include <ffi.h>
#include <stdlib.h>
#include <string.h>

typedef struct {
  jstring name;   /* global reference to the native's name */
  jclass ret;     /* global reference to its return type */
  char kind;      /* JNI type letter of the return type */
  int count;      /* parameters, without JNIEnv and jclass */
  char *kinds;    /* JNI type letter of each parameter */
  ffi_cif cif;
} Native;

static jclass monaco, objectClass, box[128];
static jmethodID invoke, valueOf[128], unbox[128];

static char kindOf(JNIEnv *env, jclass cls, jmethodID getName) {
  jstring n = (*env)->CallObjectMethod(env, cls, getName);
  const char *s = (*env)->GetStringUTFChars(env, n, NULL);
  static const char *prims[] = {"long", "int", "boolean", "double", "float", "short", "byte", "char", "void"};
  static const char letters[] = "JIZDFSBCV";
  char k = 'L';
  for (int i = 0; i < 9; i++)
    if (!strcmp(s, prims[i])) k = letters[i];
  (*env)->ReleaseStringUTFChars(env, n, s);
  (*env)->DeleteLocalRef(env, n);
  return k;
}

static ffi_type *ffiType(char k) {
  switch (k) {
  case 'J': return &ffi_type_sint64;
  case 'I': return &ffi_type_sint32;
  case 'Z': return &ffi_type_uint8;
  case 'D': return &ffi_type_double;
  case 'F': return &ffi_type_float;
  case 'S': return &ffi_type_sint16;
  case 'B': return &ffi_type_sint8;
  case 'C': return &ffi_type_uint16;
  case 'V': return &ffi_type_void;
  default: return &ffi_type_pointer;
  }
}

static void call(ffi_cif *cif, void *ret, void **args, void *data) {
  Native *n = data;
  JNIEnv *env = *(JNIEnv **)args[0];
  jobjectArray array = (*env)->NewObjectArray(env, n->count, objectClass, NULL);
  for (int i = 0; i < n->count; i++) {
    void *a = args[i + 2];
    int k = n->kinds[i];
    jobject v;
    switch (k) {
    case 'J': v = (*env)->CallStaticObjectMethod(env, box[k], valueOf[k], *(jlong *)a); break;
    case 'I': v = (*env)->CallStaticObjectMethod(env, box[k], valueOf[k], *(jint *)a); break;
    case 'Z': v = (*env)->CallStaticObjectMethod(env, box[k], valueOf[k], *(jboolean *)a); break;
    case 'D': v = (*env)->CallStaticObjectMethod(env, box[k], valueOf[k], *(jdouble *)a); break;
    case 'F': v = (*env)->CallStaticObjectMethod(env, box[k], valueOf[k], *(jfloat *)a); break;
    case 'S': v = (*env)->CallStaticObjectMethod(env, box[k], valueOf[k], *(jshort *)a); break;
    case 'B': v = (*env)->CallStaticObjectMethod(env, box[k], valueOf[k], *(jbyte *)a); break;
    case 'C': v = (*env)->CallStaticObjectMethod(env, box[k], valueOf[k], *(jchar *)a); break;
    default: v = (*env)->NewLocalRef(env, *(jobject *)a);
    }
    (*env)->SetObjectArrayElement(env, array, i, v);
    (*env)->DeleteLocalRef(env, v);
  }
  jobject r = (*env)->CallStaticObjectMethod(env, monaco, invoke, n->name, n->ret, array);
  (*env)->DeleteLocalRef(env, array);
  if (n->kind == 'V') return;
  if (n->kind == 'L') { *(jobject *)ret = r; return; }
  if ((*env)->ExceptionCheck(env) || r == NULL) { memset(ret, 0, sizeof(ffi_arg)); return; }
  jmethodID m = unbox[(int)n->kind];
  switch (n->kind) {
  case 'J': *(jlong *)ret = (*env)->CallLongMethod(env, r, m); break;
  case 'D': *(jdouble *)ret = (*env)->CallDoubleMethod(env, r, m); break;
  case 'F': *(jfloat *)ret = (*env)->CallFloatMethod(env, r, m); break;
  case 'Z': *(ffi_arg *)ret = (*env)->CallBooleanMethod(env, r, m); break;
  case 'C': *(ffi_arg *)ret = (*env)->CallCharMethod(env, r, m); break;
  default: *(ffi_sarg *)ret = (*env)->CallIntMethod(env, r, m);
  }
  (*env)->DeleteLocalRef(env, r);
}

static void boxing(JNIEnv *env, char k, const char *cls) {
  char sig[64];
  jclass c = (*env)->FindClass(env, cls);
  box[(int)k] = (*env)->NewGlobalRef(env, c);
  snprintf(sig, sizeof sig, "(%c)L%s;", k, cls);
  valueOf[(int)k] = (*env)->GetStaticMethodID(env, c, "valueOf", sig);
}

static void unboxing(JNIEnv *env, const char *cls, const char *kinds, const char *name, const char *sig) {
  jclass c = (*env)->FindClass(env, cls);
  for (const char *k = kinds; *k; k++) unbox[(int)*k] = (*env)->GetMethodID(env, c, name, sig);
}

JNIEXPORT jint JNICALL JNI_OnLoad(JavaVM *vm, void *reserved) {
  JNIEnv *env;
  if ((*vm)->GetEnv(vm, (void **)&env, JNI_VERSION_1_8) != JNI_OK) return JNI_ERR;
  boxing(env, 'J', "java/lang/Long");
  boxing(env, 'I', "java/lang/Integer");
  boxing(env, 'Z', "java/lang/Boolean");
  boxing(env, 'D', "java/lang/Double");
  boxing(env, 'F', "java/lang/Float");
  boxing(env, 'S', "java/lang/Short");
  boxing(env, 'B', "java/lang/Byte");
  boxing(env, 'C', "java/lang/Character");
  unboxing(env, "java/lang/Number", "J", "longValue", "()J");
  unboxing(env, "java/lang/Number", "ISB", "intValue", "()I");
  unboxing(env, "java/lang/Number", "D", "doubleValue", "()D");
  unboxing(env, "java/lang/Number", "F", "floatValue", "()F");
  unboxing(env, "java/lang/Boolean", "Z", "booleanValue", "()Z");
  unboxing(env, "java/lang/Character", "C", "charValue", "()C");
  objectClass = (*env)->NewGlobalRef(env, (*env)->FindClass(env, "java/lang/Object"));
  monaco = (*env)->NewGlobalRef(env, (*env)->FindClass(env, "monaco/Monaco"));
  if (monaco == NULL) return JNI_ERR;
  invoke = (*env)->GetStaticMethodID(env, monaco, "invoke",
      "(Ljava/lang/String;Ljava/lang/Class;[Ljava/lang/Object;)Ljava/lang/Object;");

  jclass jni = (*env)->FindClass(env, "com/peldevo/PDFL/PDFLJNI");
  jclass classClass = (*env)->FindClass(env, "java/lang/Class");
  jclass methodClass = (*env)->FindClass(env, "java/lang/reflect/Method");
  jmethodID getMethods = (*env)->GetMethodID(env, classClass, "getDeclaredMethods", "()[Ljava/lang/reflect/Method;");
  jmethodID getClassName = (*env)->GetMethodID(env, classClass, "getName", "()Ljava/lang/String;");
  jmethodID getName = (*env)->GetMethodID(env, methodClass, "getName", "()Ljava/lang/String;");
  jmethodID getModifiers = (*env)->GetMethodID(env, methodClass, "getModifiers", "()I");
  jmethodID getParams = (*env)->GetMethodID(env, methodClass, "getParameterTypes", "()[Ljava/lang/Class;");
  jmethodID getReturn = (*env)->GetMethodID(env, methodClass, "getReturnType", "()Ljava/lang/Class;");
  jobjectArray methods = (*env)->CallObjectMethod(env, jni, getMethods);
  jsize total = (*env)->GetArrayLength(env, methods);
  for (jsize i = 0; i < total; i++) {
    jobject m = (*env)->GetObjectArrayElement(env, methods, i);
    if (!((*env)->CallIntMethod(env, m, getModifiers) & 0x100)) { /* not Modifier.NATIVE */
      (*env)->DeleteLocalRef(env, m);
      continue;
    }
    Native *n = calloc(1, sizeof(Native));
    jobjectArray params = (*env)->CallObjectMethod(env, m, getParams);
    n->count = (*env)->GetArrayLength(env, params);
    n->kinds = calloc(n->count + 1, 1);
    ffi_type **types = calloc(n->count + 2, sizeof(ffi_type *));
    types[0] = types[1] = &ffi_type_pointer;
    char *sig = calloc(n->count * 256 + 260, 1), *p = sig;
    *p++ = '(';
    for (int j = 0; j <= n->count; j++) {
      jclass c = j < n->count ? (*env)->GetObjectArrayElement(env, params, j) : (*env)->CallObjectMethod(env, m, getReturn);
      char k = kindOf(env, c, getClassName);
      if (j == n->count) { *p++ = ')'; n->kind = k; n->ret = (*env)->NewGlobalRef(env, c); }
      else { n->kinds[j] = k; types[j + 2] = ffiType(k); }
      if (k != 'L') *p++ = k;
      else {
        jstring cn = (*env)->CallObjectMethod(env, c, getClassName);
        const char *s = (*env)->GetStringUTFChars(env, cn, NULL);
        p += sprintf(p, s[0] == '[' ? "%s" : "L%s;", s);
        for (char *q = p - strlen(s) - (s[0] == '[' ? 0 : 1); q < p; q++) if (*q == '.') *q = '/';
        (*env)->ReleaseStringUTFChars(env, cn, s);
        (*env)->DeleteLocalRef(env, cn);
      }
      (*env)->DeleteLocalRef(env, c);
    }
    ffi_prep_cif(&n->cif, FFI_DEFAULT_ABI, n->count + 2, ffiType(n->kind), types);
    void *code;
    ffi_closure *closure = ffi_closure_alloc(sizeof(ffi_closure), &code);
    ffi_prep_closure_loc(closure, &n->cif, call, n, code);
    jstring name = (*env)->CallObjectMethod(env, m, getName);
    n->name = (*env)->NewGlobalRef(env, name);
    const char *cname = (*env)->GetStringUTFChars(env, name, NULL);
    JNINativeMethod reg = {(char *)cname, sig, code};
    jint ok = (*env)->RegisterNatives(env, jni, &reg, 1);
    (*env)->ReleaseStringUTFChars(env, name, cname);
    free(sig);
    if (ok != 0) return JNI_ERR;
    (*env)->DeleteLocalRef(env, name);
    (*env)->DeleteLocalRef(env, params);
    (*env)->DeleteLocalRef(env, m);
  }
  return JNI_VERSION_1_8;
}
