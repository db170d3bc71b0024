// Stand-in for ProjectE's @EMCMapper (NeoForge 1.21): marks a class ProjectE's scan finds.
package moze_intel.projecte.api.mapper;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface EMCMapper {
}
