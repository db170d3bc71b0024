// Stand-in for ProjectE's NormalizedSimpleStack (NeoForge 1.21): something that can have an EMC value.
package moze_intel.projecte.api.nss;

public interface NormalizedSimpleStack {
}
