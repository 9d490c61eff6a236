// Stand-in for retrofit2.Retrofit, the real name of j.l (code written against the real name takes the same object):
// the real Retrofit cannot read the obfuscated annotations of the service interfaces, so j.l does its work.
package retrofit2;

public abstract class Retrofit {
    public abstract <T> T create(Class<T> service);
}
