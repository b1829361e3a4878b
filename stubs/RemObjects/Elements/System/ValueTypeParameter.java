// Stand-in for the RemObjects Elements runtime (System) annotation ValueTypeParameter, outside code
// that no registry serves; written from its callers in src/main/java. It marks a parameter that
// carries a value type of the source language; it has no effect at run time.
package RemObjects.Elements.System;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.PARAMETER)
public @interface ValueTypeParameter {
}
