// Stand-in for Retrofit's obfuscated name j.p.e (@retrofit2.http.GET), read by j.l.
package j.p;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface e_2 {
    /** The relative path. */
    String value();
}
