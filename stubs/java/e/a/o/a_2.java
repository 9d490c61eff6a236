// Stand-in for RxJava 2's obfuscated name e.a.o.a (io.reactivex.disposables.Disposable).
package e.a.o;

import io.reactivex.disposables.Disposable;

public interface a_2 extends Disposable {
}
