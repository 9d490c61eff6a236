// Stand-in for Retrofit's obfuscated name j.p.q (@retrofit2.http.Query), read by j.l.
package j.p;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Target(ElementType.PARAMETER)
@Retention(RetentionPolicy.RUNTIME)
public @interface q {
    /** The query name. */
    String value();
}
