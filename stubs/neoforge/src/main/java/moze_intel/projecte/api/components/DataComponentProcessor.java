// Stand-in for ProjectE's @DataComponentProcessor (NeoForge 1.21): marks a class ProjectE's scan finds.
package moze_intel.projecte.api.components;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface DataComponentProcessor {
}
