// Stand-in for okhttp3.Callback under the obfuscated package g, as JanusApiClient names it.
package g;

public interface Callback extends okhttp3.Callback {
}
