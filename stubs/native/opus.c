/* Stand-in for the Opus audio codec library (libopus.so) that com.evsalix.gamelib.tcp.Client loads
 * before libnative-lib: the Java code declares no Opus functions, so the stand-in only has to load.
 * Audio is not decoded anywhere in the stand-in client. */
const char *opus_get_version_string(void) {
    return "libopus stand-in";
}
