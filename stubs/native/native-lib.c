/* Stand-in for the native cloud-game client library (libnative-lib.so) that com.evsalix.gamelib.tcp.Client
 * and com.evsalix.webrtcmodule.WebrtcModule bind to: no network, decoding or game server behind it.
 * It accepts every call, reports a 1280x720 picture, a quality list, the cursor's model and
 * visibility and a heartbeat through the callbacks the Java side registers when a client is
 * created, reports the stream's figures about once a second while a client runs (OnStreamAnalysis),
 * answers quality, cursor-model and frame-rate switches, and records each input event and
 * command it receives (last EVENT_LOG_SIZE kept in memory, one line each on stderr, and each shown
 * through the player's OnTestShow callback). */
#include <jni.h>
#include <pthread.h>
#include <unistd.h>
#include <stdarg.h>
#include <stdio.h>
#include <string.h>

#define EVENT_LOG_SIZE 64
#define EVENT_LEN 512
#define VIDEO_WIDTH 1280
#define VIDEO_HEIGHT 720
#define STREAM_FPS 30   /* the frame rate the stream is set to */

static char event_log[EVENT_LOG_SIZE][EVENT_LEN];
static int event_count = 0;

static JavaVM *java_vm = NULL;
static jobject game_info_callback = NULL;   /* GameInfoCallback */
static jobject quality_callback = NULL;     /* VideoQualityCallback */
static jobject webrtc_callback = NULL;      /* WebrtcClient */
static int connected = 0;
static int selected_quality = 2;
static int mouse_mode = 4;
static int session = 0;   /* counts the clients started; a report thread serves only its own */
static pthread_mutex_t callback_lock = PTHREAD_MUTEX_INITIALIZER;

static const struct { int id; const char *name; } qualities[] = {
    /* the player stops reading the list at the adaptive entry, so it comes last */
    {1, "标清"}, {2, "高清"}, {3, "超清"}, {0, "自适应"},
};
#define QUALITY_COUNT ((int) (sizeof(qualities) / sizeof(qualities[0])))

static int call_void(JNIEnv *env, jobject target, const char *name, const char *sig, ...);

static void record(const char *fmt, ...) {
    char *slot = event_log[event_count % EVENT_LOG_SIZE];
    va_list args;
    va_start(args, fmt);
    vsnprintf(slot, EVENT_LEN, fmt, args);
    va_end(args);
    event_count++;
    fprintf(stderr, "native-lib: %s\n", slot);
    fflush(stderr);
    /* The player shows the line in its test label (tv_show_test). */
    JNIEnv *env = NULL;
    if (java_vm != NULL && game_info_callback != NULL
            && (*java_vm)->GetEnv(java_vm, (void **) &env, JNI_VERSION_1_6) == JNI_OK
            && !(*env)->ExceptionCheck(env)) {
        jstring text = (*env)->NewStringUTF(env, slot);
        if (text != NULL) {
            call_void(env, game_info_callback, "OnTestShow", "(Ljava/lang/String;)V", text);
            (*env)->DeleteLocalRef(env, text);
        }
    }
}

static void set_callback(JNIEnv *env, jobject *slot, jobject callback) {
    pthread_mutex_lock(&callback_lock);
    if (*slot != NULL) {
        (*env)->DeleteGlobalRef(env, *slot);
        *slot = NULL;
    }
    if (callback != NULL) {
        *slot = (*env)->NewGlobalRef(env, callback);
    }
    pthread_mutex_unlock(&callback_lock);
}

/* Looks the method up on the callback's class and calls it; returns 0 if there is no callback. */
static int call_void(JNIEnv *env, jobject target, const char *name, const char *sig, ...) {
    if (target == NULL) {
        return 0;
    }
    jclass cls = (*env)->GetObjectClass(env, target);
    jmethodID method = (*env)->GetMethodID(env, cls, name, sig);
    (*env)->DeleteLocalRef(env, cls);
    if (method == NULL) {
        return 0;
    }
    va_list args;
    va_start(args, sig);
    (*env)->CallVoidMethodV(env, target, method, args);
    va_end(args);
    return 1;
}

static void copy_string(JNIEnv *env, jstring value, char *out, size_t size) {
    out[0] = '\0';
    if (value != NULL) {
        const char *chars = (*env)->GetStringUTFChars(env, value, NULL);
        if (chars != NULL) {
            snprintf(out, size, "%s", chars);
            (*env)->ReleaseStringUTFChars(env, value, chars);
        }
    }
}

/* "110,{json QualityBean}" as the Java side parses it in onVideoQuality. */
static void report_quality(JNIEnv *env) {
    char json[EVENT_LEN] = "110,{\"list\":[";
    for (int i = 0; i < QUALITY_COUNT; i++) {
        char item[96];
        snprintf(item, sizeof(item), "%s{\"id\":%d,\"name\":\"%s\",\"selected\":%s}", i > 0 ? "," : "",
                 qualities[i].id, qualities[i].name, qualities[i].id == selected_quality ? "true" : "false");
        strncat(json, item, sizeof(json) - strlen(json) - 1);
    }
    strncat(json, "]}", sizeof(json) - strlen(json) - 1);
    if (quality_callback != NULL) {
        jstring text = (*env)->NewStringUTF(env, json);
        call_void(env, quality_callback, "onVideoQuality", "(Ljava/lang/String;)V", text);
        (*env)->DeleteLocalRef(env, text);
    }
}

/* Calls a (byte[], int) callback of the player with the text's bytes. */
static void call_bytes(JNIEnv *env, const char *name, const char *text) {
    jsize len = (jsize) strlen(text);
    jbyteArray bytes = (*env)->NewByteArray(env, len);
    if (bytes == NULL) return;
    (*env)->SetByteArrayRegion(env, bytes, 0, len, (const jbyte *) text);
    call_void(env, game_info_callback, name, "([BI)V", bytes, (jint) len);
    (*env)->DeleteLocalRef(env, bytes);
}

/* "id,{json CursorTypeInfo}" as onCursorModel cuts it after the first comma. */
static void report_cursor_model(JNIEnv *env) {
    char json[EVENT_LEN];
    snprintf(json, sizeof(json), "111,{\"list\":[{\"type\":0,\"name\":\"绝对\",\"selected\":%s},"
             "{\"type\":4,\"name\":\"常规\",\"selected\":%s},{\"type\":5,\"name\":\"3D\",\"selected\":%s}]}",
             mouse_mode == 0 ? "true" : "false", mouse_mode == 4 ? "true" : "false", mouse_mode == 5 ? "true" : "false");
    call_bytes(env, "onCursorModel", json);
}

static void report_connected(JNIEnv *env) {
    /* TCPClientActivity.getVideoSize takes the height first, then the width. */
    call_void(env, game_info_callback, "getVideoSize", "(II)V", (jint) VIDEO_HEIGHT, (jint) VIDEO_WIDTH);
    if ((*env)->ExceptionCheck(env)) return;
    report_quality(env);
    if ((*env)->ExceptionCheck(env)) return;
    /* the remote cursor's model, and the cursor shown ("id,1") */
    report_cursor_model(env);
    if ((*env)->ExceptionCheck(env)) return;
    call_bytes(env, "onCursorVisible", "112,1");
    if ((*env)->ExceptionCheck(env)) return;
    call_void(env, game_info_callback, "onHeartbeat", "()V");
}

/* Once a second while its client runs, the stream's figures as OnStreamAnalysis parses them (ClientDataInfo):
 * the frames this session has counted at STREAM_FPS, the seconds it has run and the picture size. */
static void *report_stream(void *arg) {
    int mine = (int) (long) arg;
    long seconds = 0, frames = 0;
    JNIEnv *env = NULL;
    if ((*java_vm)->AttachCurrentThreadAsDaemon(java_vm, (void **) &env, NULL) != JNI_OK) {
        return NULL;
    }
    while (sleep(1) == 0 && connected && session == mine) {
        seconds++;
        frames += STREAM_FPS;
        char json[EVENT_LEN];
        snprintf(json, sizeof(json), "{\"ClientInfo\":{\"ConnectMinutes\":%ld},\"video\":{\"VideoFrameRate\":%d,"
                 "\"CurrentVideoFrameRate\":%d,\"FrameCount\":%ld,\"VideoWidth\":%d,\"VideoHeight\":%d}}",
                 seconds / 60, STREAM_FPS, STREAM_FPS, frames, VIDEO_WIDTH, VIDEO_HEIGHT);
        pthread_mutex_lock(&callback_lock);
        jobject target = game_info_callback != NULL ? (*env)->NewLocalRef(env, game_info_callback) : NULL;
        pthread_mutex_unlock(&callback_lock);
        jstring text = (*env)->NewStringUTF(env, json);
        if (target != NULL && text != NULL) {
            call_void(env, target, "OnStreamAnalysis", "(Ljava/lang/String;)V", text);
        }
        if ((*env)->ExceptionCheck(env)) {
            (*env)->ExceptionDescribe(env);
            (*env)->ExceptionClear(env);
        }
        (*env)->DeleteLocalRef(env, text);
        (*env)->DeleteLocalRef(env, target);
    }
    (*java_vm)->DetachCurrentThread(java_vm);
    return NULL;
}

static jboolean start_client(JNIEnv *env, const char *what, jstring net, jint codec, jboolean soft) {
    char network[EVENT_LEN - 64];
    copy_string(env, net, network, sizeof(network));
    record("%s codec=%d softdec=%d network=%s", what, (int) codec, (int) soft, network);
    connected = 1;
    if (webrtc_callback != NULL && strstr(network, "\"useudp\":1") != NULL) {
        jclass cls = (*env)->GetObjectClass(env, webrtc_callback);
        jmethodID init = (*env)->GetMethodID(env, cls, "InitRTCModule", "(Ljava/lang/String;J)I");
        (*env)->DeleteLocalRef(env, cls);
        if (init != NULL) {
            jint result = (*env)->CallIntMethod(env, webrtc_callback, init, net, (jlong) 1);
            if ((*env)->ExceptionCheck(env)) return JNI_FALSE;
            record("InitRTCModule -> %d", (int) result);
            if (result < 0) {
                connected = 0;
                call_void(env, game_info_callback, "onError", "(I)V", result);
                return JNI_FALSE;
            }
        }
    }
    report_connected(env);
    pthread_t thread;
    if (pthread_create(&thread, NULL, report_stream, (void *) (long) ++session) == 0) {
        pthread_detach(thread);
    }
    return JNI_TRUE;
}

/* A real client reports the new list once the stream has switched, from its own thread, after the
 * call that asked for it has returned. */
static void *report_quality_later(void *arg) {
    (void) arg;
    JNIEnv *env = NULL;
    usleep(100 * 1000);
    if ((*java_vm)->AttachCurrentThread(java_vm, (void **) &env, NULL) != JNI_OK) {
        return NULL;
    }
    if (connected) {
        report_quality(env);
    }
    if ((*env)->ExceptionCheck(env)) {
        (*env)->ExceptionDescribe(env);
        (*env)->ExceptionClear(env);
    }
    (*java_vm)->DetachCurrentThread(java_vm);
    return NULL;
}

JNIEXPORT jint JNICALL JNI_OnLoad(JavaVM *vm, void *reserved) {
    (void) reserved;
    java_vm = vm;
    return JNI_VERSION_1_6;
}

#define CLIENT(name) Java_com_evsalix_gamelib_tcp_Client_##name

JNIEXPORT void JNICALL CLIENT(SetWebrtcClientCallBack)(JNIEnv *env, jclass cls, jobject callback) {
    set_callback(env, &webrtc_callback, callback);
    record("SetWebrtcClientCallBack %s", callback != NULL ? "set" : "cleared");
}

JNIEXPORT void JNICALL CLIENT(callToGetSize)(JNIEnv *env, jclass cls, jobject callback) {
    set_callback(env, &game_info_callback, callback);
    record("callToGetSize %s", callback != NULL ? "set" : "cleared");
}

JNIEXPORT void JNICALL CLIENT(callTogetQuality)(JNIEnv *env, jclass cls, jobject callback) {
    set_callback(env, &quality_callback, callback);
    record("callTogetQuality %s", callback != NULL ? "set" : "cleared");
}

JNIEXPORT jboolean JNICALL CLIENT(CreateClientEx)(JNIEnv *env, jclass cls, jstring net, jobject surface, jint codec, jboolean soft) {
    return start_client(env, "CreateClientEx", net, codec, soft);
}

JNIEXPORT jboolean JNICALL CLIENT(ReconnectClient)(JNIEnv *env, jclass cls, jstring net, jobject surface, jint codec, jboolean soft) {
    return start_client(env, "ReconnectClient", net, codec, soft);
}

JNIEXPORT void JNICALL CLIENT(SwitchMode)(JNIEnv *env, jclass cls, jstring net, jobject surface, jint codec, jboolean soft) {
    start_client(env, "SwitchMode", net, codec, soft);
}

JNIEXPORT void JNICALL CLIENT(DestroyClient)(JNIEnv *env, jclass cls) {
    record("DestroyClient%s", connected ? "" : " (no client)");
    connected = 0;
}

JNIEXPORT void JNICALL CLIENT(restartClient)(JNIEnv *env, jclass cls) {
    record("restartClient");
}

JNIEXPORT void JNICALL CLIENT(switchWindow)(JNIEnv *env, jclass cls) {
    record("switchWindow");
}

JNIEXPORT void JNICALL CLIENT(optionGoBack)(JNIEnv *env, jclass cls) {
    record("optionGoBack");
}

JNIEXPORT void JNICALL CLIENT(isClientGame)(JNIEnv *env, jclass cls, jboolean value) {
    record("isClientGame %d", (int) value);
}

JNIEXPORT void JNICALL CLIENT(changeInputMethod)(JNIEnv *env, jclass cls, jint method) {
    record("changeInputMethod %d", (int) method);
}

JNIEXPORT void JNICALL CLIENT(selectMouseMode)(JNIEnv *env, jclass cls, jint mode) {
    record("selectMouseMode %d", (int) mode);
    if (mode == 0 || mode == 4 || mode == 5) {
        mouse_mode = mode;
        if (connected) {
            report_cursor_model(env);
        }
    }
}

JNIEXPORT void JNICALL CLIENT(sendVideoQualityEvent)(JNIEnv *env, jclass cls, jint quality) {
    record("sendVideoQualityEvent %d", (int) quality);
    for (int i = 0; i < QUALITY_COUNT; i++) {
        if (qualities[i].id == quality) {
            selected_quality = quality;
            pthread_t thread;
            if (connected && pthread_create(&thread, NULL, report_quality_later, NULL) == 0) {
                pthread_detach(thread);
            }
            break;
        }
    }
}

JNIEXPORT void JNICALL CLIENT(SendRefreshFPS)(JNIEnv *env, jclass cls) {
    record("SendRefreshFPS");
    /* The stream restarts at the new frame rate; the heartbeat tells the player it is back. */
    if (connected) {
        call_void(env, game_info_callback, "onHeartbeat", "()V");
    }
}

JNIEXPORT jboolean JNICALL CLIENT(SetAudioCatchPack)(JNIEnv *env, jclass cls, jint packets) {
    record("SetAudioCatchPack %d", (int) packets);
    return JNI_TRUE;
}

JNIEXPORT void JNICALL CLIENT(getASRBitrate)(JNIEnv *env, jclass cls, jdouble rate) {
    record("getASRBitrate %.1f", (double) rate);
}

JNIEXPORT void JNICALL CLIENT(InitDirection)(JNIEnv *env, jclass cls, jint width, jint left, jint top) {
    record("InitDirection %d %d %d", (int) width, (int) left, (int) top);
}

JNIEXPORT void JNICALL CLIENT(UninitDirection)(JNIEnv *env, jclass cls) {
    record("UninitDirection");
}

JNIEXPORT void JNICALL CLIENT(MouseMove)(JNIEnv *env, jclass cls, jint x, jint y) {
    record("MouseMove %d,%d", (int) x, (int) y);
}

JNIEXPORT void JNICALL CLIENT(MouseDown)(JNIEnv *env, jclass cls, jint x, jint y) {
    record("MouseDown %d,%d", (int) x, (int) y);
}

JNIEXPORT void JNICALL CLIENT(MouseUP)(JNIEnv *env, jclass cls, jint x, jint y) {
    record("MouseUP %d,%d", (int) x, (int) y);
}

JNIEXPORT void JNICALL CLIENT(MouseEvent)(JNIEnv *env, jclass cls, jint x, jint y, jint button, jint modifier, jboolean absolute) {
    record("MouseEvent x=%d y=%d button=%d modifier=%d absolute=%d", (int) x, (int) y, (int) button, (int) modifier, (int) absolute);
}

JNIEXPORT void JNICALL CLIENT(KeyBoardEvent)(JNIEnv *env, jclass cls, jint down, jint code) {
    record("KeyBoardEvent state=%d code=%d", (int) down, (int) code);
}

JNIEXPORT void JNICALL CLIENT(MTouchEvent)(JNIEnv *env, jclass cls, jint index, jint x, jint y) {
    record("MTouchEvent index=%d x=%d y=%d", (int) index, (int) x, (int) y);
}

JNIEXPORT void JNICALL CLIENT(xboxHandleEvent)(JNIEnv *env, jclass cls, jint a, jint b, jint c, jint d, jint e, jint f, jint g) {
    record("xboxHandleEvent %d,%d,%d,%d,%d,%d,%d", (int) a, (int) b, (int) c, (int) d, (int) e, (int) f, (int) g);
}

JNIEXPORT void JNICALL CLIENT(HandleEvent)(JNIEnv *env, jclass cls, jint a, jint b, jint c, jint d, jint e, jint f, jint g) {
    record("HandleEvent %d,%d,%d,%d,%d,%d,%d", (int) a, (int) b, (int) c, (int) d, (int) e, (int) f, (int) g);
}

JNIEXPORT void JNICALL CLIENT(vibrationFeedbackEvent)(JNIEnv *env, jclass cls, jint strong, jint weak) {
    record("vibrationFeedbackEvent strong=%d weak=%d", (int) strong, (int) weak);
}

JNIEXPORT void JNICALL CLIENT(sendEvent)(JNIEnv *env, jclass cls, jstring message) {
    char text[EVENT_LEN - 16];
    copy_string(env, message, text, sizeof(text));
    record("sendEvent %s", text);
}

JNIEXPORT void JNICALL CLIENT(SendUserInfo)(JNIEnv *env, jclass cls, jint uid, jstring account, jstring password) {
    char name[128];
    copy_string(env, account, name, sizeof(name));
    jsize secret = password != NULL ? (*env)->GetStringLength(env, password) : 0;
    /* The password itself is not written anywhere. */
    record("SendUserInfo uid=%d account=%s password=<%d chars>", (int) uid, name, (int) secret);
}

#define MODULE(name) Java_com_evsalix_webrtcmodule_WebrtcModule_##name

static int channel_open = 0;

JNIEXPORT jboolean JNICALL MODULE(nativeInit)(JNIEnv *env, jclass cls, jstring data, jlong base) {
    char text[EVENT_LEN - 48];
    copy_string(env, data, text, sizeof(text));
    channel_open = 1;
    record("WebrtcModule init base=%lld data=%s", (long long) base, text);
    return JNI_TRUE;
}

JNIEXPORT void JNICALL MODULE(nativeSend)(JNIEnv *env, jclass cls, jbyteArray data, jint length, jboolean binary) {
    char text[EVENT_LEN - 48];
    jsize size = data != NULL ? (*env)->GetArrayLength(env, data) : 0;
    if (length < 0 || length > size) length = size;
    if (binary || length >= (jint) sizeof(text)) {
        record("WebrtcModule send %d bytes%s", (int) length, binary ? " (binary)" : "");
        return;
    }
    (*env)->GetByteArrayRegion(env, data, 0, length, (jbyte *) text);
    text[length] = '\0';
    record("WebrtcModule send %s", text);
}

JNIEXPORT void JNICALL MODULE(nativeRtt)(JNIEnv *env, jclass cls) {
    record("WebrtcModule RttRequest%s", channel_open ? "" : " (channel closed)");
}

JNIEXPORT jboolean JNICALL MODULE(nativeUninit)(JNIEnv *env, jclass cls) {
    jboolean was_open = channel_open ? JNI_TRUE : JNI_FALSE;
    channel_open = 0;
    record("WebrtcModule uninitialize");
    return was_open;
}
